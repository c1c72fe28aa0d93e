package app.payment;

/**
 * Thrown when the digital card of an information intent cannot be read.
 */
public class DigitalCardException extends RuntimeException {

    public DigitalCardException() {
        super();
    }

    public DigitalCardException(String message) {
        super(message);
    }
}
