package app.payment;

/**
 * Thrown when a biometric or callback authentication of a transaction cannot be started.
 */
public class ErrorMessageException2 extends Exception {

    public ErrorMessageException2() {
        super();
    }

    public ErrorMessageException2(String message) {
        super(message);
    }
}
