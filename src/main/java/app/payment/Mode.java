package app.payment;

/**
 * Form of an EMV tag, read from the constructed bit of its first byte: ENCRYPTED for a
 * constructed tag, whose value holds further tags, PLAIN for a primitive one.
 */
public enum Mode {
    ENCRYPTED,
    PLAIN
}
