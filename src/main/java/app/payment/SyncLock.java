/*
 * Holds one shared monitor object for code that synchronizes on it.
 */
package app.payment;

public final class SyncLock {

    public static final Object LOCK = new Object();

    private SyncLock() {
    }
}
