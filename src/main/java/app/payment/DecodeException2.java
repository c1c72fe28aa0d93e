package app.payment;

/**
 * Thrown when an encoded value cannot be decoded.
 */
public class DecodeException2 extends RuntimeException {

    public DecodeException2() {
        super();
    }

    public DecodeException2(String message) {
        super(message);
    }
}
