package app.payment;

/**
 * Thrown when a stored value, card or binding asked for by its key or name does not exist.
 */
public class NotFoundException extends Exception {

    public NotFoundException() {
        super();
    }

    public NotFoundException(String key) {
        super(key);
    }
}
