package app.payment;

/**
 * Thrown when a stored, encoded message cannot be decoded.
 */
public class MessageDecoder2 extends RuntimeException {

    public MessageDecoder2() {
        super();
    }

    public MessageDecoder2(String message) {
        super(message);
    }
}
