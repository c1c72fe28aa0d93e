package app.payment;

import com.cysafen.cbp.application.Callback;

/**
 * Request carrying this device's id (CvmCommands.requestWithDeviceId).
 */
public class DeviceIdTask extends CvmTask {
    private final String id;

    public DeviceIdTask(String id, Callback callback) {
        this.id = id;
        setService(callback);
    }
}
