package core;

/**
 * A request's failure as it is handed on: a code and a message.
 */
public class ResponseException extends Exception {
    private static final long serialVersionUID = 1L;

    private final int code;

    public ResponseException(int code, String message) {
        super(message);
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
