package app.payment;

/**
 * Key of a value carried by an analytics event sent through {@link Analytics}.
 */
public enum AnalyticsKey {
    LABEL;
}
