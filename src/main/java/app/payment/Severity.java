package app.payment;

/**
 * Severity of an analytics event sent through {@link Analytics} for a broadcast wallet event.
 */
public enum Severity {
    INFO;
}
