/*
 * Keeps one shared provider that carries a flags byte. getInstance creates the object on first use
 * and stores the given byte on every call, so the last caller's flags replace earlier ones.
 * process answers whether bit 0x10 of that byte is set. run returns the resultCode field through
 * getCard without changing it, and the static flowCounter and flowIndex are updated on most calls
 * and shared by every caller.
 */
package app.payment;

public class StateHolder extends BaseProvider {
    private static StateHolder instance;
    private static final byte[] ENCODED = {4, 71, 114, -91, -10, 15, -14, -40, 41, -14, -2};
    private static int seed = 184;
    // Counters driving the obfuscated control flow.
    private static int flowCounter = 0;
    private static int flowIndex = 1;
    private ResultCode resultCode;
    /**
     * The last byte given to getInstance or setFlags; only bit 0x10 is read, by process.
     */
    private byte flags;

    @Override
    public Object run() {
        int i = flowCounter + 95;
        flowIndex = i % 128;
        int i1 = i % 2;
        ResultCode code = getCard();
        int i2 = flowIndex + 3;
        flowCounter = i2 % 128;
        int i3 = i2 % 2;
        return code;
    }

    public static StateHolder getInstance(byte b) {
        int i = flowCounter + 21;
        flowIndex = i % 128;
        // Either parity branch reuses an existing instance after storing the new flags; only a
        // missing instance reaches the creation below.
        if ((i % 2 == 0 ? 73 : 86) != 73) {
            if (instance != null) {
                instance.setFlags(b);
                return instance;
            }
        } else {
            StateHolder current = instance;
            try {
                int length = ((Object[]) null).length;
            } catch (Throwable e) {
                throw e;
            }
            if (current != null) {
                instance.setFlags(b);
                return instance;
            }
        }
        // Created when instance is null, then given its flags exactly as on the reuse paths.
        instance = new StateHolder();
        int i1 = flowCounter + 13;
        flowIndex = i1 % 128;
        int i2 = i1 % 2;
        instance.setFlags(b);
        return instance;
    }

    @Override
    public boolean process() {
        try {
            // Only bit 0x10 counts, whatever the sign: flags 0x13 and (byte) 0x90 both give 82 and
            // result true, while 0x0F gives 22 and result false.
            int i = (flags & 0x10) != 0 ? 82 : 22;
            int i1 = 1;
            boolean result;
            if (i != 82) {
                result = false;
            } else {
                int i2 = flowIndex + 19;
                flowCounter = i2 % 128;
                int i3 = i2 % 2;
                result = true;
            }
            int i2 = flowCounter + 37;
            flowIndex = i2 % 128;
            // i1 is fixed at 1, so this test is true when flowCounter + 37 is even; the result has
            // already been decided above.
            if ((i2 % 2 != 0 ? 0 : i1) != 0) {
                try {
                    Class<Object> c = Object.class;
                    byte b = (byte) 0;
                    byte b1 = (byte) b;
                    ((Integer) c.getMethod(decodeString(b, b1, (byte) (b1 - 1)), null).invoke(null, null)).intValue();
                    return result;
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
            return result;
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    public void setFlags(byte b) {
        try {
            int i = flowIndex + 113;
            flowCounter = i % 128;
            int i1 = i % 2 != 0 ? 0 : 1;
            flags = b;
            if (i1 != 1) {
                try {
                    Class<Object> c = Object.class;
                    byte b1 = (byte) 0;
                    byte b2 = (byte) b1;
                    ((Integer) c.getMethod(decodeString(b1, b2, (byte) (b2 - 1)), null).invoke(null, null)).intValue();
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
            throw rethrow$(undeclared$);
        }
    }

    /**
     * Both branches read the same field, so the value returned does not depend on the counter
     * parity.
     */
    public ResultCode getCard() {
        try {
            int i = flowIndex + 69;
            flowCounter = i % 128;
            ResultCode code;
            if ((i % 2 != 0 ? 69 : 91) != 69) {
                code = resultCode;
            } else {
                code = resultCode;
                try {
                    Class<Object> c = Object.class;
                    byte b = (byte) 0;
                    byte b1 = (byte) b;
                    ((Integer) c.getMethod(decodeString(b, b1, (byte) (b1 - 1)), null).invoke(null, null)).intValue();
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
            return code;
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    // Builds a string from the encoded byte table.
    private static String decodeString(int i, byte b, byte b1) {
        // The output holds i * 3 + 8 bytes. The first byte is b * 3 + 104, and each next one adds
        // the table entry read from position b1 + 5 onward, plus 3.
        int i1 = b1 + 4;
        int i2 = b * 3 + 104;
        byte[] data = StateHolder.ENCODED;
        int i3 = i * 3 + 8;
        byte[] buffer = new byte[i3];
        int i4 = -1;
        int i5 = i3 - 1;
        if (data == null) {
            i2 = i5 + i2 + 3;
        }
        while (true) {
            i4++;
            i1++;
            buffer[i4] = (byte) i2;
            if (i4 == i5) {
                return new String(buffer, 0);
            }
            i2 = i2 + data[i1] + 3;
        }
    }

    /**
     * The unchecked cast lets a caught Throwable leave methods that declare none; callers write
     * throw rethrow$(x).
     */
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
