package app.payment;

/**
 * The channel an online transaction's data goes through: PRIMARY while the session vault is
 * active, SECONDARY otherwise.
 */
public enum ApduChannel {
    PRIMARY,
    SECONDARY
}
