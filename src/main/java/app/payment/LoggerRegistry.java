package app.payment;

import java.util.logging.Logger;

/**
 * Holds the logger that TraceLog writes its records to; TraceLog logs only when it is loggable at
 * FINE.
 */
public final class LoggerRegistry {

    public static final LoggerRegistry INSTANCE = new LoggerRegistry();

    private final Logger logger = Logger.getLogger(TraceLog.class.getName());

    private LoggerRegistry() {
    }

    public Logger getLogger() {
        return logger;
    }
}
