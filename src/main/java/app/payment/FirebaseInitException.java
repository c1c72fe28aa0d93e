/*
 * Checked exception that carries a message, with three message constants for a missing messaging
 * service, a failed initialisation and a null context.
 */
package app.payment;

public class FirebaseInitException extends Exception {

    public FirebaseInitException(String message) {
        super(message);
    }

    public static final String NO_MESSAGING_SERVICE = "No messaging service available (Firebase or HMS)";
    public static final String INIT_ERROR = "Error during initialisation";
    public static final String NULL_CONTEXT = "The provided context is null";
}
