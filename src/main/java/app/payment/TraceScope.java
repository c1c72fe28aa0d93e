package app.payment;

/** The part of the SDK a traced operation belongs to. */
public enum TraceScope {
    CRYPTO
}
