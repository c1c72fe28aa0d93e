package app.payment;

/**
 * What TraceLog logs a message for: the message ends with the record's name.
 */
public interface Record {

    String getName();
}
