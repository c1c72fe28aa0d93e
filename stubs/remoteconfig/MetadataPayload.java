package remoteconfig;

import java.util.Map;

/** Stand-in (see ConfigService): the metadata reported with a tracing configuration. */
public class MetadataPayload {
    private final Map<String, String> metadata;

    public MetadataPayload(Map<String, String> metadata) {
        this.metadata = metadata;
    }

    public Map<String, String> getMetadata() {
        return metadata;
    }
}
