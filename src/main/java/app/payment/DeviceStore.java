package app.payment;

/**
 * What the card enrollment reads of this device: its id (the installation's) and the key material
 * of the CVM session in progress.
 */
public final class DeviceStore {

    private static final DeviceStore INSTANCE = new DeviceStore();

    private DeviceStore() {
    }

    public static DeviceStore getInstance() {
        return INSTANCE;
    }

    public String getDeviceId() {
        return ServiceLocator.loadAch().getId();
    }

    /** The device id when the installation has none yet: the Android id. */
    public String fetchKey() {
        return Device.getInstance().getAndroidId();
    }

    public KeyMaterial getKeyMaterial() {
        return SessionVault.current();
    }
}
