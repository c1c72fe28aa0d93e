package remoteconfig;

import java.util.Map;

/** Stand-in (see ConfigService): the metadata a tracing configuration is fetched for. */
public class MetadataRequest {
    private final Map<String, String> metadata;

    public MetadataRequest(Map<String, String> metadata) {
        this.metadata = metadata;
    }

    public Map<String, String> getMetadata() {
        return metadata;
    }
}
