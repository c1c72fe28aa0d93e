package app.payment;

import org.json.JSONException;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;

/**
 * What the backend session is opened with: this device's description and its OS's, as JSON
 * (WalletRequestHandler encrypts its bytes under the session key).
 */
public class SessionPayload extends JsonBase {
    private DeviceDescription deviceInfo;
    private Account4 osInfo;
    private Location location;

    public SessionPayload() {
    }

    public SessionPayload(DeviceDescription deviceInfo, Account4 osInfo) {
        this.deviceInfo = deviceInfo;
        this.osInfo = osInfo;
    }

    /** With whether the device lets the app use its location (RequestSender). */
    public SessionPayload(DeviceDescription deviceInfo, Account4 osInfo, Location location) {
        this(deviceInfo, osInfo);
        this.location = location;
    }

    @Override
    public JSONObject toJson() throws JSONException {
        return super.toJson().put("deviceInfo", deviceInfo == null ? null : deviceInfo.toJson())
                .put("osInfo", osInfo == null ? null : osInfo.toJson())
                .putOpt("location", location == null ? null : location.name());
    }

    /** The payload of this device, as UTF-8 bytes of its JSON. */
    public static byte[] get() {
        Device device = Device.getInstance();
        try {
            return new SessionPayload(device.getDeviceInfo(), device.getOsInfo()).toJson().toString()
                    .getBytes(StandardCharsets.UTF_8);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }
}
