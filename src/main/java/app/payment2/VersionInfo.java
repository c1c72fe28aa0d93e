package app.payment2;

/**
 * Nothing here assigns version, so getVersion returns null unless it is filled elsewhere.
 */
public class VersionInfo {

    @JsonKey(name = "version")
    private String version;

    public String getVersion() {
        return version;
    }
}
