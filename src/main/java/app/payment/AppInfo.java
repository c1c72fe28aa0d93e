package app.payment;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The application that the device runs the SDK in: its name, version, build number, SDK version
 * and variant, as sent with the device information.
 */
public class AppInfo extends JsonBase {
    private String name;
    private String version;
    private int build;
    private String sdkVersion;
    private String variant;

    public AppInfo() {
    }

    public AppInfo(String name, String version, int build, String sdkVersion, String variant) {
        this.name = name;
        this.version = version;
        this.build = build;
        this.sdkVersion = sdkVersion;
        this.variant = variant;
    }

    /** The code that identifies the application: its name. */
    public String getCode() {
        return name;
    }

    @Override
    public JSONObject toJson() throws JSONException {
        return super.toJson()
                .put("name", name)
                .put("version", version)
                .put("build", build)
                .put("sdkVersion", sdkVersion)
                .put("variant", variant);
    }

    @Override
    public JsonModel fromJson(JSONObject json) throws JSONException {
        super.fromJson(json);
        name = optString("name", false);
        version = optString("version", false);
        build = getInt("build", false);
        sdkVersion = optString("sdkVersion", false);
        variant = optString("variant", false);
        return this;
    }
}
