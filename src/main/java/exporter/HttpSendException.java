package exporter;

/**
 * A span could not be sent to the tracing backend; the code is the HTTP status, 0 when no
 * response was had.
 */
public class HttpSendException extends Exception {
    private final int code;

    public HttpSendException(String message, int code) {
        super(message);
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
