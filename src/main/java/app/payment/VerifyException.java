package app.payment;

/**
 * Checked failure of a verified store operation.
 */
public class VerifyException extends Exception {

    public VerifyException() {
    }

    public VerifyException(String message) {
        super(message);
    }
}
