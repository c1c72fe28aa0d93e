package app.payment;

public final class CvmSession extends BaseProvider {

    private static final byte[] ENCODED_KEY = {0x2f, -0x21, -0x13, 0x56, 0x0a, -0x0f, 0x0e, 0x28, -0x29, 0x0e, 0x02};
    private static final byte ZERO_CODE = 0;
    private static final byte INSTANCE_KEY = 4;
    private static final byte TWO_CODE = 2;

    private static CvmSession instance;

    private static int keyIndex = 52;

    /**
     * One shared instance is reused; each call overwrites its data with the given userId, so
     * earlier holders see the latest one.
     */
    public static CvmSession getInstance(byte[] userId) {
        if (instance == null) {
            instance = new CvmSession();
        }

        instance.setData(userId);

        return instance;
    }

    private ResultCode state;


    /**
     * Passes only when state stays null. State is cleared first, so getState reflects only the
     * latest check.
     */
    @Override
    public boolean process() {
        state = null;

        // A set flag takes precedence, and the status checks are then skipped.
        if (ApduFields.readHeader(data) != 0) {
            state = ResultCode.FLAGGED;
        }

        if (state == null) {
            byte status = ApduFields.readCheck(data);
            byte subStatus = ApduFields.readFlags(data);
            // Requires status equal to INSTANCE_KEY and subStatus of ZERO_CODE or TWO_CODE;
            // anything else is INVALID_STATUS.
            if (status != INSTANCE_KEY || (subStatus != ZERO_CODE && subStatus != TWO_CODE)) {
                state = ResultCode.INVALID_STATUS;
            }
        }

        return state == null;
    }

    public ResultCode getState() {
        return state;
    }

    @Override
    public Object run() {
        return getState();
    }

    // Rebuilds an obfuscated ASCII string from ENCODED_KEY.
    private static String decode(int offset, byte lengthSeed, byte startSeed) {
        // Output length is lengthSeed*2+8, e.g. 1 gives 10 bytes.
        int length = lengthSeed * 2 + 8;
        byte[] table = ENCODED_KEY;
        int index = 3 - (startSeed * 2);
        int value = 104 - (offset * 3);
        int last = length - 1;
        byte[] bytes = new byte[length];
        int position = 0;
        if (table == null) {
            value = last + -value + 3;
        }
        while (true) {
            index++;
            bytes[position] = (byte) value;
            if (position == last) {
                return new String(bytes, 0);
            }
            position++;
            value = (value + (-table[index])) + 3;
        }
    }

}
