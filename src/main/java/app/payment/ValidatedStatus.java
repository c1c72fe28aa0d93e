package app.payment;

/**
 * Singleton validator. check() reads a flag and a high/low marker pair and records the reason for
 * any failure in status.
 */
public final class ValidatedStatus extends BaseProvider {

    private ResultCode status;
    /**
     * This is the marker pair expected when the flag byte is zero: high 0x04, low 0x00.
     */
    private static final byte markerLow = 0x00;
    private static final byte markerHigh = 0x04;

    private static int tickC = 1;
    private static int mixSeedA = 250;
    private static int tickB = 0;

    private static ValidatedStatus instance;

    @Override
    public Object run() {
        int next = tickB + 23;
        tickC = next % 128;
        ResultCode output = getStatus();
        if (next % 2 == 0) {
            // Obfuscation guard: reflective call on a decoded method name
            try {
                ((Integer) Object.class.getMethod(decodeString(0, (byte) 0, 0), (Class<?>[]) null)
                        .invoke(null, (Object[]) null)).intValue();
            } catch (Throwable e) {
                // Unwraps the InvocationTargetException so the target's own exception is the one
                // rethrown.
                Throwable cause = e.getCause();
                throw rethrow(cause != null ? cause : e);
            }
        }
        return output;
    }


    /**
     * Every call reloads the single shared instance, so all holders see the last data loaded.
     */
    public static ValidatedStatus fromData(byte[] data) {
        tickC = (tickB + 7) % 128;
        if (instance == null) {
            instance = new ValidatedStatus();
        }
        instance.setData(data);
        ValidatedStatus current = instance;
        int after = tickB + 29;
        tickC = after % 128;
        if (after % 2 == 0) {
            // Obfuscation guard: reflective call on a decoded method name
            try {
                ((Integer) Object.class.getMethod(decodeString(0, (byte) 0, 0), (Class<?>[]) null)
                        .invoke(null, (Object[]) null)).intValue();
            } catch (Throwable e) {
                Throwable cause = e.getCause();
                throw rethrow(cause != null ? cause : e);
            }
        }
        return current;
    }

    @Override
    public boolean process() {
        // Cleared first so that a failure from an earlier check does not survive a later passing
        // one.
        status = null;
        byte flag = ApduFields.readHeader(data);
        boolean valid = true;
        // With a zero flag, the result is valid only if both markers match. Any nonzero flag fails
        // as FLAG_SET without reading the markers.
        if (flag == 0) {
            byte high = ApduFields.readCheck(data);
            byte low = ApduFields.readFlags(data);
            if (high != markerHigh || low != markerLow) {
                status = ResultCode.MARKER_MISMATCH;
            }
        } else {
            int next = tickC + 109;
            tickB = next % 128;
            status = ResultCode.FLAG_SET;
            if (next % 2 != 0) {
                // Obfuscation guard: reflective call on a decoded method name
                try {
                    ((Integer) Object.class.getMethod(decodeString(0, (byte) 0, 0), (Class<?>[]) null)
                            .invoke(null, (Object[]) null)).intValue();
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    throw rethrow(cause != null ? cause : e);
                }
            }
        }
        // valid is false exactly when a reason was recorded, so getStatus returns that reason
        // after a failure and null after success.
        if (status != null) {
            tickB = (tickC + 97) % 128;
            valid = false;
        }
        return valid;

    }

    public ResultCode getStatus() {
        int next = tickB + 87;
        tickC = next % 128;
        ResultCode output = status;
        if (next % 2 == 0) {
            // Obfuscation guard: deliberate NullPointerException
            int length = ((Object[]) null).length;
        }
        return output;
    }

    private static final byte[] encodedBytes = {15, 44, 71, -77, 10, -15, 14, 40, -41, 14, 2};

    // Decodes a method name from encodedBytes
    private static String decodeString(int value, byte shift, int length) {
        byte[] encoded = encodedBytes;
        int size = shift * 4 + 8;
        int accumulator = value * 3 + 104;
        int position = 4 - length * 2;
        byte[] out = new byte[size];
        int limit = size - 1;
        if (encoded == null) {
            accumulator = position + -accumulator + 3;
            position++;
        }
        for (int index = 0; ; index++) {
            out[index] = (byte) accumulator;
            if (index == limit) {
                // The hibyte constructor with 0 maps each byte to one char whose high byte is
                // zero.
                return new String(out, 0);
            }
            accumulator = accumulator + -encoded[position] + 3;
            position++;
        }
    }

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The generic cast rethrows checked exceptions undeclared. Returning RuntimeException lets
        // "throw rethrow(...)" end the branch.
        throw (T) thrown;
    }
}
