package app.payment;

import java.util.HashMap;
import java.util.Map;

/** A tracing configuration: named values, set locally or fetched from the remote configuration. */
public class TracingConfig {
    private final Map<String, String> values = new HashMap<>();

    public TracingConfig() {
    }

    public TracingConfig(Map<String, String> values) {
        this.values.putAll(values);
    }

    public Map<String, String> getValues() {
        return values;
    }
}
