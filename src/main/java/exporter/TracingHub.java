package exporter;

import app.payment.StoredItem;

import io.jaegertracing.internal.JaegerSpan;
import io.jaegertracing.internal.JaegerSpanContext;
import io.jaegertracing.spi.Sender;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The spans that the tracer has finished and that are not stored yet: the tracer's reporter
 * hands them here, and SaveTracingDataWorker takes them out to store them.
 */
public final class TracingHub implements Sender {
    private static final TracingHub INSTANCE = new TracingHub();

    private final List<StoredItem> spans = new ArrayList<>();

    private TracingHub() {
    }

    public static TracingHub getInstance() {
        return INSTANCE;
    }

    /** Takes out the finished spans kept so far. */
    public synchronized List<StoredItem> getSpans() {
        List<StoredItem> taken = new ArrayList<>(spans);
        spans.clear();
        return taken;
    }

    @Override
    public synchronized int append(JaegerSpan span) {
        JaegerSpanContext context = span.context();
        Map<String, String> tags = new HashMap<>();
        for (Map.Entry<String, Object> tag : span.getTags().entrySet()) {
            tags.put(tag.getKey(), String.valueOf(tag.getValue()));
        }
        spans.add(new StoredItem(context.getTraceId(), Long.toHexString(context.getSpanId()),
                context.getParentId() == 0 ? null : Long.toHexString(context.getParentId()),
                span.getOperationName(), span.getStart(), span.getDuration(), tags));
        return 0;
    }

    @Override
    public int flush() {
        return 0;
    }

    @Override
    public int close() {
        return 0;
    }
}
