package app.payment;

/**
 * Analytics event of a cipher operation or of a broadcast wallet event, sent through {@link Analytics}.
 */
public enum AnalyticsEvent {
    AUTHENTICATION_REQUIRED,
    CVM_SETTING_REQUIRED,
    CVM_STATE_CHANGED,
    DECRYPT_BYTES,
    ENCRYPT,
    ENCRYPT_BYTES,
    FUNCTIONAL_STATUS_UPDATED,
    HARDWARE_UNAVAILABLE,
    NEW_TOKEN_INFORMATION,
    ONLINE_AUTHENTICATION_RESULT,
    PAYMENT,
    REPLENISHMENT_DONE,
    SEAL,
    SIGN,
    STEP_UP_AVAILABLE,
    TRANSACTION_EVENT;

    /** Starts an analytics event; same as {@link Analytics#create(Enum, Enum)}. */
    public static Analytics.RequestBuilder create(Enum<?> category, Enum<?> action) {
        return Analytics.create(category, action);
    }
}
