package app.payment;

import java.util.Arrays;

/**
 * Reads the parts of a short command APDU: CLA, INS, P1, P2, Lc, data, Le.
 */
public final class ResponseBytes {

    private static final int OFFSET_P1 = 2;
    private static final int OFFSET_P2 = 3;
    private static final int OFFSET_LC = 4;
    private static final int OFFSET_DATA = 5;

    private static ResponseBytes instance;

    private ResponseBytes() {
    }

    public static synchronized ResponseBytes getInstance() {
        if (instance == null) {
            instance = new ResponseBytes();
        }
        return instance;
    }

    /**
     * The command's data field, as long as Lc says and the command holds; empty when it has none.
     */
    public byte[] readPayload(byte[] apdu) {
        if (apdu == null || apdu.length <= OFFSET_DATA) {
            return new byte[0];
        }
        int length = Math.min(apdu[OFFSET_LC] & 0xff, apdu.length - OFFSET_DATA);
        return Arrays.copyOfRange(apdu, OFFSET_DATA, OFFSET_DATA + length);
    }

    /** P1. */
    public byte readThird(byte[] apdu) {
        return apdu[OFFSET_P1];
    }

    /** P2. */
    public byte readFourth(byte[] apdu) {
        return apdu[OFFSET_P2];
    }
}
