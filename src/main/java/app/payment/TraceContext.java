package app.payment;

/**
 * The context that TraceLog logs a record under: its log prefix, and the environment whose clock
 * times a traced call (nanoseconds, as TraceLog.formatDuration reads them).
 */
public class TraceContext {

    /** The time source of the environment. */
    public interface Clock {
        long now();
    }

    public static class Environment {
        private final Clock clock;

        public Environment(Clock clock) {
            this.clock = clock;
        }

        public Clock getClock() {
            return clock;
        }
    }

    private final String logPrefix;
    private final Environment environment;

    public TraceContext(String logPrefix) {
        this.logPrefix = logPrefix;
        this.environment = new Environment(System::nanoTime);
    }

    public String getLogPrefix() {
        return logPrefix;
    }

    public Environment getEnvironment() {
        return environment;
    }
}
