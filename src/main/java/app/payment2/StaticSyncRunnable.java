/*
 * Stateless, so the shared INSTANCE serves any caller; running it clears CardManager's static
 * session.
 */
package app.payment2;

class StaticSyncRunnable implements Runnable {
    public static final StaticSyncRunnable INSTANCE = new StaticSyncRunnable();

    public StaticSyncRunnable() {}

    @Override
    public void run() {
        CardManager.clearSession();
    }
}
