/*
 * One shared object checks a single byte, picked by position, from the array that
 * ApduFields.readData builds out of the object's data. getInstance creates that object on first
 * use and then overwrites its data and index on every call. So process must run after getInstance
 * and before any other caller rebinds it. process stores ResultCode.EMPTY when the byte is
 * rejected or the index falls outside the array, and leaves the code null when the byte passes.
 * run and getResultCode hand back that stored code. Two static counters are advanced by nearly
 * every method, and only their parity picks between branches.
 */
package app.payment;

public final class ApduHolder extends BaseProvider {
    private static ApduHolder instance;
    public static final int INDEX_29 = 29;
    public static final int INDEX_12 = 12;
    public static final int INDEX_2 = 2;
    public static final int INDEX_21 = 21;
    private static final byte[] ENCODED = {17, -79, 106, 25, -10, 15, -14, -40, 41, -14, -2};
    private static int seed = 15;
    // Counters driving the obfuscated control flow.
    private static int flowCounter = 0;
    private static int flowIndex = 1;
    /**
     * Position within the array from ApduFields.readData. It is not range-checked when set; an
     * out-of-range value is caught in process instead.
     */
    private int index;
    /**
     * Null after process means the selected byte was accepted, and ResultCode.EMPTY means it was
     * rejected or could not be read.
     */
    private ResultCode resultCode;

    @Override
    public Object run() {
        int i = flowIndex + 123;
        flowCounter = i % 128;
        ResultCode code;
        if ((i % 2 != 0 ? 77 : 0) != 0) {
            code = getResultCode();
            try {
                int i1 = 99 / 0;
            } catch (Throwable e) {
                throw e;
            }
        } else {
            code = getResultCode();
        }
        return code;
    }

    /**
     * Every call after the first returns the same object, so the bytes and index passed most
     * recently apply to everyone holding it.
     */
    public static ApduHolder getInstance(byte[] bytes, int i) {
        int i1 = flowCounter + 99;
        flowIndex = i1 % 128;
        int i2 = i1 % 2;
        if (instance == null) {
            instance = new ApduHolder();
            int i3 = flowIndex + 11;
            flowCounter = i3 % 128;
            int i4 = i3 % 2;
        }
        instance.setData(bytes);
        instance.setIndex(i);
        return instance;
    }

    @Override
    public boolean process() {
        int i = flowCounter + 5;
        flowIndex = i % 128;
        int i1 = i % 2;
        // Cleared first so that a code left by an earlier check cannot carry over into this one.
        resultCode = null;
        l1: {
            l2: {
                ArrayIndexOutOfBoundsException e;
                try {
                    // An index past either end of the array lands in the catch below and is
                    // treated the same as a rejected byte.
                    if (isSupported(ApduFields.readData(data)[index])) {
                        break l1;
                    }
                } catch (ArrayIndexOutOfBoundsException ex) {
                    e = ex;
                    break l2;
                }
                int i2 = flowCounter + 115;
                flowIndex = i2 % 128;
                int i3 = i2 % 2;
                try {
                    resultCode = ResultCode.EMPTY;
                    break l1;
                } catch (ArrayIndexOutOfBoundsException ex) {
                    e = ex;
                }
            }
            resultCode = ResultCode.EMPTY;
        }
        ResultCode code = resultCode;
        boolean result = false;
        // A stored result code always yields false; only the accepted case, with a null code, can
        // return true.
        if (code == null) {
            int i2 = flowCounter + 79;
            flowIndex = i2 % 128;
            if ((i2 % 2 == 0 ? 48 : 84) != 48) {
                result = true;
            }
        } else {
            int i2 = flowIndex + 43;
            flowCounter = i2 % 128;
            int i3 = i2 % 2;
        }
        return result;
    }

    public ResultCode getResultCode() {
        int i = flowCounter + 21;
        flowIndex = i % 128;
        int i1 = i % 2;
        // Returns the field as it stands, so it reads null until process rejects a byte.
        ResultCode code = resultCode;
        int i2 = flowCounter + 105;
        flowIndex = i2 % 128;
        int i3 = i2 % 2;
        return code;
    }

    public void setIndex(int i) {
        try {
            int i1 = flowIndex + 87;
            flowCounter = i1 % 128;
            int i2 = i1 % 2;
            index = i;
            int i3 = flowCounter + 33;
            flowIndex = i3 % 128;
            if ((i3 % 2 == 0 ? 46 : 87) != 87) {
                try {
                    Class<Object> c = Object.class;
                    byte b = (byte) (ENCODED[10] + 1);
                    byte b1 = (byte) (b + 1);
                    ((Integer) c.getMethod(decodeString(b, b1, (byte) b1), null).invoke(null, null)).intValue();
                    return;
                } catch (Throwable e) {
                    try {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    } catch (Throwable inner) {
                        throw inner;
                    }
                }
            }
        } catch (Throwable undeclared$) {
            // Any Throwable from the body, checked or not, is thrown on unchanged.
            throw rethrow$(undeclared$);
        }
    }

    // Rejects bytes whose low nibble is 3 or 6.
    private boolean isSupported(byte b) {
        // Masking keeps bits 0 to 3 of the signed byte. For example, -10 (0xF6) gives 6 and is
        // rejected, while 0x1A gives 10 and passes.
        byte nibble = (byte) (b & 0xf);
        boolean z;
        int i;
        if (nibble != 3) {
            int i1 = flowIndex + 43;
            flowCounter = i1 % 128;
            int i2 = i1 % 2;
            if ((nibble != 6 ? 24 : 96) == 24) {
                int i3 = flowCounter + 89;
                flowIndex = i3 % 128;
                int i4 = i3 % 2;
                z = true;
                i = flowIndex + 119;
            } else {
                z = false;
                i = flowIndex + 99;
            }
        } else {
            z = false;
            i = flowIndex + 99;
        }
        flowCounter = i % 128;
        int i1 = i % 2;
        return z;
    }

    // Builds a string from the encoded byte table.
    private static String decodeString(int i, short s, short s1) {
        // The output has s*3+8 bytes and the first one is 104 - s1*3. Each later byte adds the
        // next table entry plus 3 to the previous value, wrapped to a byte, with reading starting
        // at table position i+5.
        int i1 = s * 3 + 8;
        int i2 = 104 - s1 * 3;
        int i3 = i + 4;
        byte[] data = ENCODED;
        byte[] buffer = new byte[i1];
        int i4;
        if (data == null) {
            i4 = 0;
            i2 = i1 + i3 + 3;
        } else {
            i4 = 0;
        }
        while (true) {
            int i5 = i4 + 1;
            buffer[i4] = (byte) i2;
            i3++;
            if (i5 == i1) {
                // This String constructor puts its second argument in each char's high byte, so
                // every char is its buffer byte read as unsigned 0 to 255.
                return new String(buffer, 0);
            }
            byte b = data[i3];
            i4 = i5;
            i2 = i2 + b + 3;
        }
    }

    /**
     * The cast to the type parameter lets any Throwable leave a method without a throws clause.
     * The RuntimeException return type lets callers write throw rethrow$(...) so the statement
     * ends the branch.
     */
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
