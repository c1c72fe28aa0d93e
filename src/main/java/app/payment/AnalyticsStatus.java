package app.payment;

/**
 * Status of an analytics event sent through {@link Analytics} for a cipher operation.
 */
public enum AnalyticsStatus {
    RUN;
}
