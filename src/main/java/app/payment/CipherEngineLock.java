package app.payment;

/**
 * The monitor that every call into the cipher engine holds, so that those calls never overlap.
 */
public final class CipherEngineLock {

    public static final Object LOCK = new Object();

    private CipherEngineLock() {
    }
}
