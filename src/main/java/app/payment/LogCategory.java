package app.payment;

/**
 * Category of a log record sent through {@link Analytics}: EVENT for the bus-event log.
 */
public enum LogCategory {
    EVENT
}
