/*
 * Maps the type byte of APDU data held by one shared session to a ResultCode and hands that code
 * back as the provider's result. getInstance passes the incoming bytes to setData on the single
 * instance, process compares ApduFields.readType(data) against three markers and stores the
 * matching code in state, and getState and run read that state back. The static flowCounter and
 * flowValue counters are shared across every call; their parity picks between branches, and some
 * branches first make a reflective call named through decodeName.
 */
package app.payment;

public final class CryptoSession extends BaseProvider {
    private static final byte[] nameTable = new byte[0];
    /**
     * Type markers compared with readType's result; byte 0x80 is stored as -128 because Java bytes
     * are signed.
     */
    private static final byte TYPE_10 = (byte) 16;
    private static final byte TYPE_80 = (byte) -128;
    private static final byte TYPE_00 = (byte) 0;
    /**
     * flowCounter and flowValue are updated with % 128, so they stay in 0–127, and every instance
     * shares them.
     */
    private static int flowCounter = 0;
    private static int flowSeed = 50;
    private static int flowValue = 1;
    /**
     * Created on the first getInstance call; state holds the code chosen by the latest process
     * call, or null when nothing matched.
     */
    private static CryptoSession instance;
    private ResultCode state;

    // Builds a method name from the byte table for the reflective calls below
    private static String decodeName(byte b, short s, short s1) {
        // Each argument is scaled by four: value starts at 104 - 4b, the read index at 3 - 4s and
        // the length at 8 - 4s1, so all-zero arguments ask for 8 bytes.
        int value = 104 - b * 4;
        int index = 3 - s * 4;
        byte[] source = nameTable;
        int length = 8 - s1 * 4;
        byte[] result = new byte[length];
        int pos;
        if (source == null) {
            value = value + -length + 3;
            pos = 0;
        } else {
            pos = 0;
        }
        // Each later byte is the previous value minus the next table byte plus 3; index is bumped
        // before each read, so the first byte read lies one past the starting index.
        while (true) {
            index++;
            int next = pos + 1;
            result[pos] = (byte) value;
            if (next == length) {
                // String(byte[], int) with high byte 0 maps each byte to one char in the range
                // 0–255.
                return new String(result, 0);
            }
            value = value + -source[index] + 3;
            pos = next;
        }
    }

    /**
     * Every caller gets the same object, and each call passes its bytes to setData, so a later
     * call replaces the data an earlier caller's session will process.
     */
    public static CryptoSession getInstance(byte[] bytes) {
        try {
            if (instance == null) {
                instance = new CryptoSession();
                int next = flowCounter + 11;
                flowValue = next % 128;
            }
            instance.setData(bytes);
            CryptoSession session = instance;
            int next = flowCounter + 45;
            flowValue = next % 128;
            // On even counts a public no-argument method found from Object, named through
            // decodeName, is invoked reflectively before returning; its Integer result is dropped.
            if (next % 2 == 0) {
                try {
                    Class<Object> objectClass = Object.class;
                    byte zero = (byte) 0;
                    byte arg = zero;
                    ((Integer) objectClass.getMethod(decodeName(zero, arg, (byte) arg), (Class<?>[]) null)
                            .invoke(null, (Object[]) null)).intValue();
                    return session;
                } catch (Throwable e) {
                    // Reflection wraps failures in InvocationTargetException, so the underlying
                    // cause is rethrown when present and callers see the original error.
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
            }
            return session;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Returns the code set by the last process call, or null when that call matched no marker or
     * process has not run.
     */
    public ResultCode getState() {
        int next = flowCounter + 89;
        flowValue = next % 128;
        ResultCode resultCode;
        if (next % 2 == 0) {
            resultCode = this.state;
            try {
                int length = ((Object[]) null).length;
            } catch (Throwable e) {
                throw e;
            }
        } else {
            resultCode = this.state;
        }
        int after = flowValue + 121;
        flowCounter = after % 128;
        return resultCode;
    }

    @Override
    public boolean process() {
        try {
            // Clearing state first keeps an earlier call's code from surviving when this data
            // matches no marker.
            this.state = null;
            if (ApduFields.readType(data) == TYPE_00) {
                this.state = ResultCode.CODE_00;
            } else if (ApduFields.readType(data) == TYPE_10) {
                int next = flowCounter + 85;
                flowValue = next % 128;
                if (next % 2 == 0) {
                    this.state = ResultCode.CODE_10;
                    try {
                        Class<Object> objectClass = Object.class;
                        byte zero = (byte) 0;
                        byte arg = zero;
                        ((Integer) objectClass.getMethod(decodeName(zero, arg, (byte) arg), (Class<?>[]) null)
                                .invoke(null, (Object[]) null)).intValue();
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                } else {
                    this.state = ResultCode.CODE_10;
                }
            } else if (ApduFields.readType(data) == TYPE_80) {
                this.state = ResultCode.CODE_80;
            }
            boolean empty;
            if (this.state == null) {
                int next = flowValue + 61;
                flowCounter = next % 128;
                empty = true;
            } else {
                empty = false;
            }
            int after = flowValue + 11;
            flowCounter = after % 128;
            if (after % 2 != 0) {
                try {
                    Class<Object> objectClass = Object.class;
                    byte zero = (byte) 0;
                    byte arg = zero;
                    ((Integer) objectClass.getMethod(decodeName(zero, arg, (byte) arg), (Class<?>[]) null)
                            .invoke(null, (Object[]) null)).intValue();
                    return empty;
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
            }
            return empty;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public Object run() {
        int next = flowCounter + 99;
        flowValue = next % 128;
        ResultCode result;
        if (next % 2 != 0) {
            result = getState();
        } else {
            result = getState();
            try {
                int length = ((Object[]) null).length;
            } catch (Throwable e) {
                throw e;
            }
        }
        int after = flowCounter + 33;
        flowValue = after % 128;
        return result;
    }

    // Rethrows any throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // T is inferred as an unchecked type at each call site and the cast is erased, so the
        // original throwable propagates unchanged; the RuntimeException return type lets callers
        // write throw sneakyThrow(...).
        throw (T) thrown;
    }
}
