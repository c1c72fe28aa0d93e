package app.payment;

/**
 * Which messaging implementation is used: the primary one, the secondary one or the fallback.
 */
public enum ImplType {
    PRIMARY,
    SECONDARY,
    FALLBACK
}
