package app.payment;

/** A failure of the key store service: its store file could not be created, loaded or read. */
public class ZipReadException extends Exception {

    public ZipReadException(String message) {
        super(message);
    }

    public ZipReadException(String message, Exception cause) {
        super(message, cause);
    }
}
