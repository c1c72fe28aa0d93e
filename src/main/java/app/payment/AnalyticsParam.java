package app.payment;

/**
 * Parameter of an analytics event sent through {@link Analytics}.
 */
public enum AnalyticsParam {
    STATUS;
}
