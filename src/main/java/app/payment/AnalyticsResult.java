package app.payment;

/**
 * Result of the flow that an analytics event sent through {@link Analytics} reports.
 */
public enum AnalyticsResult {
    SUCCESS;
}
