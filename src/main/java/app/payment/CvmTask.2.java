package app.payment;

/**
 * Asynchronous task that updates the cached model registered under a key.
 */
final class CvmTask implements Runnable {
    // Control-flow obfuscation counters
    private static int flowStep;
    private static int flowSeed = 1;
    final CvmHandler owner;
    final String busKey;
    final boolean flag;


    /**
     * Constructs a new execution task.
     *
     * @param owner the owner
     * @param busKey the event key
     * @param b the flag passed on to the update
     */
    CvmTask(CvmHandler owner, String busKey, boolean b) {
        this.owner = owner;
        this.busKey = busKey;
        this.flag = b;
    }

    @Override
    public void run() {
        int i = flowSeed + 107;
        flowStep = i % 128;
        int i1 = i % 2;
        CachedModel bus = EventBus.obtain(busKey);
        bus.update(Providers.getCardService().find(bus.getId()), flag);
        int i2 = flowStep + 9;
        flowSeed = i2 % 128;
        if (i2 % 2 == 0) {
            ((CvmTask) null).hashCode();
        }
    }

}
