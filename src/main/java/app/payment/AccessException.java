package app.payment;

/**
 * A stored record could not be read back: it is missing or can't be decrypted.
 */
public class AccessException extends Exception {

    public AccessException() {
    }

    public AccessException(String message) {
        super(message);
    }
}
