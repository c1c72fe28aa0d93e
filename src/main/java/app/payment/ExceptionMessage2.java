package app.payment;

/**
 * Thrown when a card, session or entry needed by a PIN or sync operation cannot be read.
 */
public class ExceptionMessage2 extends RuntimeException {

    public ExceptionMessage2() {
        super();
    }

    public ExceptionMessage2(String message) {
        super(message);
    }
}
