package app.payment;

/**
 * The identity of this device towards the backend.
 */
public final class DeviceIdentity {

    private DeviceIdentity() {
    }

    /** The device id, as the messaging service gives it (see ServerRequestSender). */
    public static String getId() {
        return ServiceLocator.loadMessagingInterface().getDeviceId();
    }
}
