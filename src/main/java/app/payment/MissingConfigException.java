package app.payment;

/**
 * Thrown when a crypto configuration that is needed has not been given.
 */
public class MissingConfigException extends Exception {

    public MissingConfigException(String message) {
        super(message);
    }
}
