/*
 * Checks that the low bit of the byte at index 4 of the shared provider data is set, and records
 * FLAG_NOT_SET when it is not. getInstance keeps one static instance and rebinds it to each
 * caller's array with setData. process runs the check and returns whether it passed, while run and
 * getResult return the stored code, which is null after success. The static callIndex and
 * lastIndex are advanced modulo 128 by each method and feed its branch choices. process and
 * getResult wrap their bodies so that any throwable, checked or not, is rethrown unchanged through
 * sneakyThrow.
 */
package app.payment;

public final class StringUtil extends BaseProvider {
    private static StringUtil instance;
    private static final byte[] EMPTY_KEY = {};
    private static int MASK = 90;
    private static int callIndex = 0;
    private static int lastIndex = 1;
    /**
     * Null after a passing check or before any check; FLAG_NOT_SET when bit 0 was clear.
     */
    private ResultCode result;

    @Override
    public Object run() {
        int temp = callIndex + 99;
        lastIndex = temp % 128;
        boolean isEven = temp % 2 == 0;
        boolean branch = true;
        ResultCode resultCode;
        // branch is always true, so this condition reduces to !isEven.
        if (!(isEven ? branch : false)) {
            resultCode = getResult();
        } else {
            resultCode = getResult();
            try {
                int unused = 91 / 0;
            } catch (Throwable e) {
                throw e;
            }
        }

        int next = lastIndex + 61;
        callIndex = next % 128;
        if (next % 2 != 0) {
            try {
                int unused = ((Object[]) null).length;
                return resultCode;
            } catch (Throwable e) {
                throw e;
            }
        }
        return resultCode;
    }

    public static StringUtil getInstance(byte[] data) {
        // With lastIndex at its initial 1, temp is 26 and callIndex becomes 26; the even result
        // takes the else-if path that reuses an existing instance.
        int temp = lastIndex + 25;
        callIndex = temp % 128;
        boolean isEven = temp % 2 == 0;
        boolean branch = true;
        if (!(isEven ? branch : false)) {
            StringUtil existing = instance;
            try {
                int unused = ((Object[]) null).length;
            } catch (Throwable e) {
                throw e;
            }

            if (existing != null) {
                instance.setData(data);
                return instance;
            }
        } else if (instance != null) {
            instance.setData(data);
            return instance;
        }

        // Created only on the first call; every later call rebinds this same object to its own
        // array.
        instance = new StringUtil();
        int next = lastIndex + 47;
        callIndex = next % 128;
        boolean isOdd = next % 2 != 0;
        instance.setData(data);
        return instance;
    }

    @Override
    public boolean process() {
        try {
            int temp = callIndex + 3;
            lastIndex = temp % 128;
            boolean isEven = temp % 2 == 0;

            // Reset before the check so a code from the previous array is not reported for this
            // one.
            result = null;
            // The array must hold at least five bytes; a shorter one raises
            // ArrayIndexOutOfBoundsException, which the outer catch rethrows as is.
            byte flag = data[4];
            boolean valid = true;
            // Only bit 0 counts: 0x05 passes, while 0x04 or 0xFE sets FLAG_NOT_SET, and higher
            // bits are ignored.
            if ((flag & 1) != 1) {
                int next = lastIndex + 117;
                callIndex = next % 128;
                if (next % 2 != 0) {
                    result = ResultCode.FLAG_NOT_SET;
                    try {
                        byte base = (byte) 0;
                        byte copy = base;
                        ((Integer) Object.class.getMethod(decodeLabel(base, copy, copy), (Class<?>[]) null).invoke(null, (Object[]) null)).intValue();
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                } else {
                    // Both branches store the same code; the counter value only decides which path
                    // stores it.
                    result = ResultCode.FLAG_NOT_SET;
                }
            }

            // valid starts true and is cleared only when a code was stored, so a set bit yields
            // true.
            if (result == null) {
                int next = callIndex + 41;
                lastIndex = next % 128;
                isEven = next % 2 == 0;
            } else {
                valid = false;
            }

            return valid;
        } catch (Throwable e) {
            throw sneakyThrow(e);
        }
    }

    public ResultCode getResult() {
        try {
            int temp = lastIndex + 83;
            callIndex = temp % 128;
            boolean isEven = temp % 2 == 0;
            ResultCode resultCode;

            // Both branches read the same field, so the counter value does not change the returned
            // code.
            if (isEven) {
                resultCode = result;
            } else {
                resultCode = result;
                try {
                    byte base = (byte) 0;
                    byte copy = base;
                    ((Integer) Object.class.getMethod(decodeLabel(base, copy, copy), (Class<?>[]) null).invoke(null, (Object[]) null)).intValue();
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
            }

            int next = callIndex + 39;
            lastIndex = next % 128;
            boolean isOdd = next % 2 != 0;
            return resultCode;
        } catch (Throwable e) {
            throw sneakyThrow(e);
        }
    }

    /**
     * Fills a byte array of 8 minus four times size entries: the first value comes from seed, and
     * each later one subtracts the next table entry, read from position offset*4+4 onward, and
     * adds 3.
     */
    private static String decodeLabel(int seed, int offset, byte size) {
        int value = 104 - seed * 2;
        int length = 8 - size * 4;
        int index = offset * 4 + 4;
        byte[] table = EMPTY_KEY;
        byte[] out = new byte[length];
        int last = length - 1;
        int pos;
        if (table == null) {
            index++;
            value = last + -value + 3;
            pos = 0;
        } else {
            pos = 0;
        }

        while (true) {
            out[pos] = (byte) value;
            int next = pos + 1;
            if (pos == last) {
                // String(byte[], int) turns each byte into the low eight bits of a char whose high
                // byte is 0.
                return new String(out, 0);
            }
            byte diff = table[index];
            index++;
            value = value + -diff + 3;
            pos = next;
        }
    }

    /**
     * The cast to the type parameter E is erased at run time, so the original throwable leaves
     * unchanged even when it is checked, and the method need not declare it; the RuntimeException
     * return type lets callers write throw sneakyThrow(e), though the method never returns
     * normally.
     */
    private static <E extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws E {
        throw (E) thrown;
    }
}
