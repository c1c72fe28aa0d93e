package app.payment;

/**
 * State of the key that protects the CVM of the wallet, as the key manager last found it.
 */
public enum CvmKeyState {
    NONE(0),
    DEFAULT(1),
    DEFAULT_KEY(2),
    SKIPPED(3),
    USER_AUTH(4),
    AUTH_UNAVAILABLE(5),
    KEY_INVALIDATED(6);

    private final byte code;

    CvmKeyState(int code) {
        this.code = (byte) code;
    }

    public byte getCode() {
        return code;
    }
}
