package app.payment;

import java.util.HashMap;
import java.util.Map;

/**
 * The headers that the backend hands back, kept per component id and sent again with the next
 * requests of that component (BaseRequest reads and writes them). The default headers are those
 * of the current key; a component without headers of its own gets the default ones.
 */
public final class HeaderStore {

    static final String DEFAULT_KEY = "";

    private final Map<String, Map<String, String>> headers = new HashMap<>();

    public synchronized String getCurrentKey() {
        return DEFAULT_KEY;
    }

    public synchronized void putHeaders(String key, Map<String, String> values) {
        if (values == null) {
            return;
        }
        String k = key == null ? DEFAULT_KEY : key;
        Map<String, String> stored = headers.get(k);
        if (stored == null) {
            stored = new HashMap<>();
            headers.put(k, stored);
        }
        stored.putAll(values);
    }

    public synchronized Map<String, String> getDefaultHeaders() {
        Map<String, String> stored = headers.get(getCurrentKey());
        return stored == null ? new HashMap<>() : new HashMap<>(stored);
    }

    /** The session's received config: the default headers. */
    public Map<String, String> getConfig() {
        return getDefaultHeaders();
    }

    /** The headers to send to a service (ServiceRegistry.getEndpoints()). */
    public Map<String, String> lookup(String name) {
        return getHeaders(name);
    }

    public synchronized Map<String, String> getHeaders(String componentId) {
        Map<String, String> stored = componentId == null ? null : headers.get(componentId);
        return stored == null ? getDefaultHeaders() : new HashMap<>(stored);
    }

    public synchronized void clear() {
        headers.clear();
    }
}
