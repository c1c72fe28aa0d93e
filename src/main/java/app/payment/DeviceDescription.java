package app.payment;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Description of the device the app runs on: maker, model, serial number, display and ids, as
 * Device reads them. Brand, product, hardware and board come from Build when the description is
 * made.
 */
public class DeviceDescription {
    private final String manufacturer;
    private final String model;
    private final String device;
    private final String serial;
    private final String displayDensity;
    private final String displayHeight;
    private final String displayWidth;
    private final String androidId;
    private final String osVersion;
    private final String appVersion;
    private final String brand = Build.BRAND;
    private final String product = Build.PRODUCT;
    private final String hardware = Build.HARDWARE;
    private final String board = Build.BOARD;

    public DeviceDescription(String manufacturer, String model, String device, String serial, String displayDensity,
                       String displayHeight, String displayWidth, String androidId, String osVersion, Context context) {
        this.manufacturer = manufacturer;
        this.model = model;
        this.device = device;
        this.serial = serial;
        this.displayDensity = displayDensity;
        this.displayHeight = displayHeight;
        this.displayWidth = displayWidth;
        this.androidId = androidId;
        this.osVersion = osVersion;
        this.appVersion = versionOf(context);
    }

    public String getManufacturer() {
        return manufacturer;
    }

    public String getModel() {
        return model;
    }

    public String getDevice() {
        return device;
    }

    public String getSerial() {
        return serial;
    }

    public String getOsVersion() {
        return osVersion;
    }

    public int getApiLevel() {
        return Build.VERSION.SDK_INT;
    }

    public String getBrand() {
        return brand;
    }

    public String getProduct() {
        return product;
    }

    public String getHardware() {
        return hardware;
    }

    public String getBoard() {
        return board;
    }

    /** The version name of the running app, or null when the package cannot be read. */
    public String getAppVersion() {
        return appVersion;
    }

    private static String versionOf(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    /** The description as the JSON object sent with the HCE approval request. */
    public JSONObject toJson() throws JSONException {
        return new JSONObject().put("manufacturer", manufacturer).put("model", model).put("device", device)
                .put("serial", serial).put("displayDensity", displayDensity).put("displayHeight", displayHeight)
                .put("displayWidth", displayWidth).put("androidId", androidId).put("osVersion", osVersion).put("appVersion", appVersion)
                .put("brand", brand).put("product", product).put("hardware", hardware).put("board", board);
    }
}
