/*
 * Holds one span as a value that cannot change after construction, so a stored list of these can
 * be saved and loaded whole through Java serialization. The tags map is copied in when the item is
 * built and copied out on every read, so neither the caller's map nor a returned map can alter the
 * item.
 */
package app.payment;

import java.io.Serializable;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * One finished tracing span as the device keeps it until it is sent: its trace, its place in the
 * trace, its operation, when it ran and its tags.
 */
public final class StoredItem implements Serializable {

    private static final long serialVersionUID = 1L;

    private final String traceId;
    private final String spanId;
    private final String parentId;
    private final String operationName;
    private final long startMicros;
    private final long durationMicros;
    private final LinkedHashMap<String, String> tags;

    public StoredItem(String traceId, String spanId, String parentId, String operationName,
                      long startMicros, long durationMicros, Map<String, String> tags) {
        this.traceId = traceId;
        this.spanId = spanId;
        this.parentId = parentId;
        this.operationName = operationName;
        this.startMicros = startMicros;
        this.durationMicros = durationMicros;
        // A null map becomes an empty one, so getTags never returns null; the LinkedHashMap copy
        // keeps the caller's tag order.
        this.tags = tags == null ? new LinkedHashMap<>() : new LinkedHashMap<>(tags);
    }

    public String getTraceId() {
        return traceId;
    }

    public String getSpanId() {
        return spanId;
    }

    public String getParentId() {
        return parentId;
    }

    public String getOperationName() {
        return operationName;
    }

    public long getStartMicros() {
        return startMicros;
    }

    public long getDurationMicros() {
        return durationMicros;
    }

    public Map<String, String> getTags() {
        return new LinkedHashMap<>(tags);
    }
}
