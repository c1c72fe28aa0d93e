package app.payment;

import android.os.Build;

/**
 * Description of the device the app runs on: maker, model, serial number, display and ids, as
 * Device reads them. Brand, product, hardware and board come from Build when the description is
 * made.
 */
public class DeviceInfo2 {
    private final String manufacturer;
    private final String model;
    private final String device;
    private final String serial;
    private final String displayDensity;
    private final String displayHeight;
    private final String displayWidth;
    private final String androidId;
    private final String osVersion;
    private final String brand = Build.BRAND;
    private final String product = Build.PRODUCT;
    private final String hardware = Build.HARDWARE;
    private final String board = Build.BOARD;

    public DeviceInfo2(String manufacturer, String model, String device, String serial, String displayDensity,
                       String displayHeight, String displayWidth, String androidId, String osVersion) {
        this.manufacturer = manufacturer;
        this.model = model;
        this.device = device;
        this.serial = serial;
        this.displayDensity = displayDensity;
        this.displayHeight = displayHeight;
        this.displayWidth = displayWidth;
        this.androidId = androidId;
        this.osVersion = osVersion;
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
}
