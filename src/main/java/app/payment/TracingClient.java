package app.payment;

import io.opentracing.Span;

import java.util.Map;

/** Tags and finishes the span of one traced event, and holds the tracing configuration in effect for it. */
public class TracingClient {
    private final Span span;
    private final TracingConfig config = new TracingConfig();

    public TracingClient(Span span) {
        this.span = span;
    }

    public TracingConfig getConfig() {
        return config;
    }

    public void addTags(Map<String, String> tags) {
        for (Map.Entry<String, String> tag : tags.entrySet()) {
            span.setTag(tag.getKey(), tag.getValue());
        }
    }

    public void putParam(String key, String value) {
        span.setTag(key, value);
    }

    public void finish() {
        span.finish();
    }
}
