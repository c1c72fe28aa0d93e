package app.payment;

/**
 * Level of a log or trace request built by RequestFactory.
 */
public enum LogLevel {
    DEBUG,
    DEFAULT,
    DUMP,
    ERROR,
    INFO,
    NORMAL,
    RECEIVED,
    REPORT,
    RESULT,
    SENT,
    STANDARD,
    START;
}
