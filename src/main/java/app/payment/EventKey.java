package app.payment;

/**
 * Keys of the values an EventLog entry carries.
 */
public enum EventKey {
    ID,
    INDEX,
    RESULT;
}
