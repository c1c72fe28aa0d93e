package app.payment;

/**
 * Which key an auth token carries: the credential key or the primary key. AuthToken4 writes it to
 * JSON by getHeader() and reads it back with valueOf, so getHeader() is the constant's name.
 */
public enum Header {
    CREDENTIAL,
    PRIMARY;

    public String getHeader() {
        return name();
    }
}
