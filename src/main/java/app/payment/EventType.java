package app.payment;

/**
 * Type of an event posted on the bus or logged through EventLog.
 */
public enum EventType {
    CALL,
    CVM_VERIFIED,
    PIN_CHANGED,
    PIN_PROMPT,
    RESPONSE,
    TASK_KIND;
}
