package app.payment;

/**
 * Thrown when a CVM result cannot be decoded.
 */
public class DecodedException2 extends RuntimeException {

    public DecodedException2() {
        super();
    }

    public DecodedException2(String message) {
        super(message);
    }
}
