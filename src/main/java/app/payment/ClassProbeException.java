package app.payment;

/**
 * Thrown when no CVM entry matches the account that is probed.
 */
public class ClassProbeException extends RuntimeException {

    public ClassProbeException() {
        super();
    }
}
