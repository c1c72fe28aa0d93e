package app.payment;

/**
 * Thrown when the CVM record of a stored card cannot be read or written.
 */
public class CvmRequest extends RuntimeException {

    public CvmRequest() {
        super();
    }

    public CvmRequest(Throwable cause) {
        super(cause);
    }
}
