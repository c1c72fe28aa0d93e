package app.payment;

/**
 * Thrown when a service (such as messaging) cannot be initialised.
 */
public class InitialisationException extends RuntimeException {

    public InitialisationException(String message) {
        super(message);
    }
}
