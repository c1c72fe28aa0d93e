package app.payment;

/**
 * Raised when bytes cannot be parsed as a TLV structure.
 */
public class TlvParseException extends RuntimeException {
    private static final long serialVersionUID = 1L;
}
