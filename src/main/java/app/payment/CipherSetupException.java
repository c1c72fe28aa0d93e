package app.payment;

/**
 * Thrown when a cipher cannot be set up with the key it is given.
 */
public class CipherSetupException extends CipherException {

    public CipherSetupException(String message) {
        super(message);
    }
}
