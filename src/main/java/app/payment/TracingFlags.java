package app.payment;

/** Whether tracing is on (TracingManager turns it on at the SDK's start); the tracing log reads it. */
public final class TracingFlags {

    public static volatile boolean enabled;

    private TracingFlags() {
    }
}
