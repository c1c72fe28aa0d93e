package app.payment;

/**
 * Thrown when no handler is registered for a card's scheme.
 */
public class ApiPath extends Exception {

    public ApiPath() {
    }
}
