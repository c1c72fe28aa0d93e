/*
 * Singleton provider that checks that a stored record has every text field filled in, and reports
 * a result code. getInstance creates the single instance on first use and binds it to the given
 * record on every call, so process checks the record passed most recently. process tests the
 * fields in a fixed order and returns false at the first null or empty one. run returns getState,
 * which yields ResultCode.DEFAULT. The static counters cursor and wrapPos advance modulo 128 on
 * most calls, and their parity selects between branches.
 */
package app.payment;

public final class StateValidator extends BaseProvider {
    /**
     * Shared by all callers; each getInstance call replaces its config.
     */
    private static StateValidator instance;
    private static final byte[] EMPTY_BYTES = new byte[]{};
    private static int waitableSum = 85 * 1 + 92;
    /**
     * The record that process checks; it is set only through setConfig.
     */
    private StoredRecord config;
    private static int cursor = 0;
    private static int wrapPos = 1;

    private StateValidator() {
    }

    @Override
    public Object run() {
        int i = wrapPos;
        cursor = (i + 97) % 128;
        ResultCode state = getState();
        int i2 = cursor;
        wrapPos = (i2 + 59) % 128;
        if ((i2 + 59) % 2 == 0) {
            int quotient = 29 / 0;
        }
        return state;
    }

    /**
     * Rebinds even an existing instance, so anyone already holding it will see the new record.
     */
    public static StateValidator getInstance(StoredRecord config) {
        int i = cursor;
        wrapPos = (i + 121) % 128;
        if (instance == null) {
            instance = new StateValidator();
            int i2 = wrapPos;
            cursor = (i2 + 87) % 128;
        }
        instance.setConfig(config);
        return instance;
    }

    // Every field of the stored record has to be filled in
    @Override
    public boolean process() {
        if (!isNotEmpty(config.getAuthor())) {
            return false;
        }
        int i = cursor;
        wrapPos = (i + 65) % 128;
        // Description, MIME type and timezone are tested together; if any one is empty, control
        // falls to the final return false.
        if (isNotEmpty(config.getDescription()) && isNotEmpty(config.getMimeType()) && isNotEmpty(config.getTimezone())) {
            int i2 = cursor;
            wrapPos = (i2 + 119) % 128;
            if ((i2 + 119) % 2 != 0) {
                if (!isNotEmpty(config.getUsername())) {
                    return false;
                }
            } else {
                boolean usernameSet = isNotEmpty(config.getUsername());
                int quotient = 44 / 0;
                if (!usernameSet) {
                    return false;
                }
            }
            if (isNotEmpty(config.getCategory()) && isNotEmpty(config.getSource()) && isNotEmpty(config.getHostName())) {
                int i3 = wrapPos;
                cursor = (i3 + 27) % 128;
                if ((i3 + 27) % 2 != 0) {
                    // In either branch, an empty source2 returns false; only counter parity
                    // decides which branch runs.
                    boolean sourceSet = isNotEmpty(config.getSource2());
                    try {
                        byte b = (byte) 0;
                        ((Integer) Object.class.getMethod(decodeLiteral(b, b, b), null).invoke(null, null)).intValue();
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        throw sneakyThrow(cause != null ? cause : e);
                    }
                    if (!sourceSet) {
                        return false;
                    }
                } else if (!isNotEmpty(config.getSource2())) {
                    return false;
                }
                // Region and token are the last two fields, so true comes back only when every
                // earlier check has passed.
                if (isNotEmpty(config.getRegion())) {
                    int i4 = cursor;
                    wrapPos = (i4 + 45) % 128;
                    if (isNotEmpty(config.getToken())) {
                        int i5 = cursor;
                        wrapPos = (i5 + 103) % 128;
                        return true;
                    }
                }
            }
        }
        return false;
    }


    /**
     * Counts null and zero-length strings as empty; a string of spaces counts as filled.
     */
    private boolean isNotEmpty(String s) {
        int i = wrapPos;
        cursor = (i + 37) % 128;
        if (s != null) {
            int i2 = cursor;
            wrapPos = (i2 + 47) % 128;
            if (s.length() > 0) {
                int i3 = cursor;
                wrapPos = (i3 + 99) % 128;
                return true;
            }
        }
        return false;
    }

    public ResultCode getState() {
        int i = wrapPos;
        cursor = (i + 93) % 128;
        // The record is never consulted, so the state reported does not depend on validation.
        ResultCode state = ResultCode.DEFAULT;
        if ((i + 93) % 2 != 0) {
            int quotient = 62 / 0;
        }
        return state;
    }

    private void setConfig(StoredRecord config) {
        int i = cursor;
        wrapPos = (i + 111) % 128;
        this.config = config;
        if ((i + 111) % 2 == 0) {
            int length = ((Object[]) null).length;
        }
        int i2 = cursor;
        wrapPos = (i2 + 35) % 128;
        if ((i2 + 35) % 2 == 0) {
            int length = ((Object[]) null).length;
        }
    }

    // Builds a string from a running sum over the byte table
    private static String decodeLiteral(byte literalId, byte mask, short endIndex) {
        // With all arguments 0, as passed from process, the first byte is 104, index starts at 4
        // and the output holds 8 bytes. Each later byte adds the table entry and 3 to the previous
        // one.
        int value = literalId * 4 + 104;
        byte[] table = EMPTY_BYTES;
        int index = 4 - (mask * 4);
        int length = endIndex * 2 + 8;
        byte[] result = new byte[length];
        int pos;
        if (table == null) {
            value = length + value + 3;
            index++;
            pos = 0;
        } else {
            pos = 0;
        }
        while (true) {
            result[pos] = (byte) value;
            if (++pos == length) {
                // The high byte of 0 maps each stored byte to one char in 0..255.
                return new String(result, 0);
            }
            value = value + table[index] + 3;
            index++;
        }
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
