package app.payment2;

/**
 * A request that could not be built, sent or read.
 */
public class RequestException extends Exception {

    public RequestException(Throwable cause) {
        super(cause);
    }
}
