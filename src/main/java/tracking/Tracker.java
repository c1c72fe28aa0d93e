package tracking;

import app.payment.SessionSource;
import app.payment.TracingEventBuilder;

import exporter.HttpSender;

/**
 * The SDK's tracker: it starts tracing events for the session the SDK works in, and sends the
 * stored spans to the collector (HttpSender).
 */
public class Tracker extends HttpSender {
    private final SessionSource session;
    private final String label;

    public Tracker(SessionSource session, String label) {
        this.session = session;
        this.label = label;
    }

    public SessionSource getSession() {
        return session;
    }

    public String getLabel() {
        return label;
    }

    /** Starts an event of the given name and type; its span begins when it is built. */
    public Event startEvent(Object name, Enum<?> type) {
        return new Event(new TracingEventBuilder().setEventName(String.valueOf(name)).putEnumName(type));
    }

    /** A tracing event being described before its span begins. */
    public static final class Event {
        private final TracingEventBuilder builder;

        Event(TracingEventBuilder builder) {
            this.builder = builder;
        }

        public Event putParameter(Enum<?> key, Object value) {
            builder.putObject(key, value);
            return this;
        }

        public TracingEventBuilder build() {
            return builder.init();
        }
    }
}
