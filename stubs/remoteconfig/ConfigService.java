package remoteconfig;

/**
 * Stand-in for the client of the remote tracing-configuration server, which cannot be had: no
 * configuration is ever fetched (fetch answers null, so the SDK keeps its local tracing
 * configuration and stores its metadata), and reports go nowhere. The configuration type is the
 * SDK's own, so it stays a type parameter here.
 */
public final class ConfigService {
    private static final ConfigService INSTANCE = new ConfigService();

    private ConfigService() {
    }

    public static ConfigService getInstance() {
        return INSTANCE;
    }

    public <C> void report(C config, ConfigScope.Type scope, MetadataPayload payload) {
    }

    public <C> C fetch(ConfigScope.Type scope, MetadataRequest request) {
        return null;
    }
}
