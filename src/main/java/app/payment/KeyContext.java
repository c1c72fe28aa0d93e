package app.payment;

/**
 * How the value of an EMV tag is to be read: binary, numeric (BCD), text, or a data object list.
 */
public enum KeyContext {
    BINARY,
    NUMERIC,
    TEXT,
    DOL
}
