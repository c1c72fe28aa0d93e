package store;

/**
 * Holds one half of the PIN data that CheckPinPresenter hands to the change-PIN screen, whose
 * CvmPresenter sends it as the old PIN.
 */
public final class BufferHeadStore {

    private static BufferHeadStore instance;
    private byte[] bytes;

    private BufferHeadStore() {
    }

    public static synchronized BufferHeadStore getInstance() {
        if (instance == null) {
            instance = new BufferHeadStore();
        }
        return instance;
    }

    public synchronized void put(byte[] bytes) {
        this.bytes = bytes;
    }

    public synchronized byte[] get() {
        return bytes;
    }
}
