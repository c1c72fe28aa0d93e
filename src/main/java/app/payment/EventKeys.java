package app.payment;

/**
 * Keys of a pushed event's payload map: the session it belongs to, the new MPA status, and the ids
 * and statuses of the cards it concerns.
 */
public enum EventKeys {
    CARD_IDS,
    CARD_STATUSES,
    MPA_STATUS,
    SESSION_ID
}
