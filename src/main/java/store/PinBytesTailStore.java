package store;

/**
 * Holds one half of the PIN data that CheckPinPresenter hands to the change-PIN screen, whose
 * CvmPresenter reads it.
 */
public final class PinBytesTailStore {

    private static PinBytesTailStore instance;
    private byte[] bytes;

    private PinBytesTailStore() {
    }

    public static synchronized PinBytesTailStore getInstance() {
        if (instance == null) {
            instance = new PinBytesTailStore();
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
