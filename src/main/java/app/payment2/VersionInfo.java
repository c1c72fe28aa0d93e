/*
 * Gson reads the version key into the field, and getVersion returns null if the key was absent.
 */
package app.payment2;

import com.google.gson.annotations.SerializedName;

public class VersionInfo {

    @SerializedName("version")
    private String version;

    public String getVersion() {
        return version;
    }
}
