package app.payment;

/**
 * Whether a command is processed with the CVM of the card active or in the default mode.
 */
public enum CvmMode {
    DEFAULT,
    ACTIVE
}
