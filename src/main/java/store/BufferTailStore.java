package store;

/**
 * Holds one half of the PIN data that CheckPinPresenter hands to the change-PIN screen, whose
 * CvmPresenter sends it as the old PIN.
 */
public final class BufferTailStore {

    private static BufferTailStore instance;
    private byte[] bytes;

    private BufferTailStore() {
    }

    public static synchronized BufferTailStore getInstance() {
        if (instance == null) {
            instance = new BufferTailStore();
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
