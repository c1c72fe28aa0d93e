package app.payment;

/**
 * Notice of a status update on the bus: the status code of the record that changed (read as the
 * notice's source and as its card's id) and the data that came with it.
 */
public class UpdateNotice extends RequestContext {

    private final StatusCode code;
    private final Object data;

    public UpdateNotice(int code, Object data) {
        this.code = new StatusCode(code);
        this.data = data;
    }

    public StatusCode getSource() {
        return code;
    }

    public StatusCode getCard() {
        return code;
    }

    public Object getData() {
        return data;
    }

    /** The status code of the notice. */
    public static final class StatusCode {

        private final int value;

        StatusCode(int value) {
            this.value = value;
        }

        public int getSource() {
            return value;
        }

        public int getId() {
            return value;
        }
    }
}
