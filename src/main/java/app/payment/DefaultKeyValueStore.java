package app.payment;

import java.util.HashMap;
import java.util.Map;

/**
 * The tracing configuration's default {@link KeyValueStore}, kept in memory.
 */
public class DefaultKeyValueStore implements KeyValueStore {
    private static final String DEFAULT = "\u0000default";

    private final Map<String, String> values = new HashMap<>();
    private String current = DEFAULT;

    @Override
    public synchronized void put(String name, String json) {
        values.put(name, json);
    }

    @Override
    public synchronized String get(String name) {
        return values.get(name);
    }

    @Override
    public synchronized void setCurrent(String name) {
        current = name;
    }

    @Override
    public synchronized String getCurrent() {
        return values.get(current);
    }

    @Override
    public synchronized void saveHeaders(String json) {
        values.put(current, json);
    }

    @Override
    public synchronized void clear() {
        values.clear();
        current = DEFAULT;
    }
}
