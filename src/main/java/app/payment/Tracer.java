package app.payment;

import io.opentracing.Span;

/** Tracing sessions of the SDK's events, each over one span of the OpenTracing tracer. */
public final class Tracer {

    private Tracer() {
    }

    /** The tracing of one event: its started span, reached through its client. */
    public static final class Session {
        private final TracingClient client;

        public Session(Span span) {
            this.client = new TracingClient(span);
        }

        public TracingClient getClient() {
            return client;
        }

        /** Takes over the values of a fetched remote configuration, also as tags of the span. */
        public void applyConfig(TracingConfig remote) {
            client.getConfig().getValues().putAll(remote.getValues());
            client.addTags(remote.getValues());
        }
    }
}
