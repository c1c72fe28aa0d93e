package remoteconfig;

/** Stand-in (see ConfigService): the scopes a remote tracing configuration is fetched for. */
public final class ConfigScope {
    private ConfigScope() {
    }

    public enum Type {
        DEFAULT
    }
}
