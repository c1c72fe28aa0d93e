package app.payment;

/**
 * Category of an analytics event sent through {@link Analytics} about cards.
 */
public enum AnalyticsCategory {
    CARD,
    CARDS;
}
