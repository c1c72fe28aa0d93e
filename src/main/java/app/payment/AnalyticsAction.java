package app.payment;

/**
 * Action of an analytics event sent through {@link Analytics} about cards.
 */
public enum AnalyticsAction {
    CARD_ADDED,
    SEND,
    UPDATE;
}
