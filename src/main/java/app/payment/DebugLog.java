package app.payment;

/** The tracing events' log: the tracing log's lines under the names the events use. */
public final class DebugLog {

    private DebugLog() {
    }

    public static void d(String message) {
        TracingLog.debug(message);
    }

    public static void e(String message) {
        TracingLog.error(message);
    }
}
