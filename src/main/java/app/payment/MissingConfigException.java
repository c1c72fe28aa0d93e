package app.payment;

/**
 * Thrown when a crypto configuration that is needed has not been given.
 */
public class MissingConfigException extends CipherException {

    public MissingConfigException(String message) {
        super(message);
    }
}
