package app.payment;

/**
 * State of the mobile PIN check that MobilePinCheck runs: IDLE before and after a good check, INVALID
 * when the PIN block could not be encrypted.
 */
public enum PinState {
    IDLE,
    INVALID;

    /** The one-byte result of EmvCryptoManager.encryptPinBlock: 0 is success, anything else INVALID. */
    public static PinState fromByte(byte result) {
        return result == 0 ? IDLE : INVALID;
    }
}
