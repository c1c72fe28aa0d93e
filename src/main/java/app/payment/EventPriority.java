package app.payment;

/**
 * Priority, or header set, of an event or request built by RequestFactory.
 */
public enum EventPriority {
    FINISHED,
    HIGH,
    INFO,
    LOW,
    NORMAL,
    PRIMARY,
    SECONDARY,
    SUCCESS,
    WITH_MPA_STATUS,
    WITH_REPORT,
    WITH_TRANSACTION;
}
