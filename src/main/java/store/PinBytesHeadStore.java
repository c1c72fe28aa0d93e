package store;

/**
 * Holds one half of the PIN data that CheckPinPresenter hands to the change-PIN screen, whose
 * CvmPresenter reads it.
 */
public final class PinBytesHeadStore {

    private static PinBytesHeadStore instance;
    private byte[] bytes;

    private PinBytesHeadStore() {
    }

    public static synchronized PinBytesHeadStore getInstance() {
        if (instance == null) {
            instance = new PinBytesHeadStore();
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
