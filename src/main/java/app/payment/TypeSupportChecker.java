package app.payment;

public class TypeSupportChecker extends BaseProvider {

    // Opaque-predicate counters; their parity never changes.
    private static int stateIndex = 0;
    private static int stateCounter = 1;

    @Override
    public Object run() {
        stateIndex = (stateCounter + 99) % 128;
        ResultCode payload = getPayload();
        stateIndex = (stateCounter + 81) % 128;
        return payload;
    }

    // Encoded data read by decodeKey
    private static final byte[] keyBytes = new byte[]{37, -11, -11, -67, -10, 15, -14, -40, 41, -14, -2};
    private static int seed = 225;
    private static TypeSupportChecker instance;

    /**
     * Returns the shared instance, creating it on first use. Every call overwrites its flags with
     * the single byte b, so the most recent caller's byte wins.
     */
    public static TypeSupportChecker appendByte(byte b) {
        int next = stateCounter + 67;
        stateIndex = next % 128;
        // stateCounter stays odd and 67 is odd, so next is always even and the else branch is the
        // one that runs.
        if (next % 2 != 0) {
            TypeSupportChecker current = instance;
            byte zero = (byte) 0;
            try {
                ((Integer) Object.class.getMethod(decodeKey(zero, zero, zero), (Class<?>[]) null)
                        .invoke(null, (Object[]) null)).intValue();
            } catch (Throwable e) {
                Throwable cause = e.getCause();
                throw sneakyThrow(cause != null ? cause : e);
            }
            if (current != null) {
                instance.setData(new byte[]{b});
                return instance;
            }
        } else if (instance != null) {
            instance.setData(new byte[]{b});
            return instance;
        }
        instance = new TypeSupportChecker();
        stateIndex = (stateCounter + 63) % 128;
        instance.setData(new byte[]{b});
        return instance;
    }

    // Builds a string from the running sum of the encoded bytes.
    private static String decodeKey(byte b, byte b2, int i) {
        byte[] source = keyBytes;
        int index = 4 - b2 * 3;
        byte[] output = new byte[(8 - (b * 2))];
        int value = 104 + (i * 4);
        int position = 0;
        int length = output.length - 1;
        while (true) {
            output[position] = (byte) value;
            if (position == length) {
                // The hibyte-0 String constructor maps each byte to a char in 0..255 without any
                // charset.
                return new String(output, 0);
            }
            position++;
            value = (value + source[index]) + 3;
            index++;
        }
    }

    @Override
    public boolean process() {
        stateCounter = (stateIndex + 31) % 128;
        // Ready only when bit 0x10 of the first flag byte is set, so 0x30 passes and 0x20 does
        // not.
        if ((data[0] & 0x10) == 0) {
            return false;
        }
        stateCounter = (stateIndex + 67) % 128;
        return true;
    }

    public ResultCode getPayload() {
        int next = stateCounter + 111;
        stateIndex = next % 128;
        ResultCode payload;
        if (next % 2 != 0) {
            payload = this.payload;
            int unused = 48 / 0;
        } else {
            payload = this.payload;
        }
        stateIndex = (stateCounter + 57) % 128;
        return payload;
    }

    private ResultCode payload;

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
