/*
 * Checks a second kind of card response and reports the outcome as a ResultCode, mirroring the
 * checker with different header rules. create reuses one shared instance and gives it the bytes
 * through setData and then an EntryRequest delegate. process clears the state and sets it to a
 * code for the first failed rule, returning true only if none failed. run returns that state. The
 * static index and nextIndex are updated modulo 128 by most methods, and the parity of those
 * counters picks which tag value process expects.
 */
package app.payment;

import java.lang.reflect.Method;

public final class ResultUpdater
        extends BaseProvider {
    private static final byte version = -64;
    private static final byte tag = 56;
    private static final byte zero = 0;
    /**
     * Shared by all callers; each create call overwrites its data and delegate.
     */
    private static ResultUpdater instance;
    /**
     * Read only by decode.
     */
    private static final byte[] key = {100, 82, -48, -103, -10, 15, -14, -40, 41, -14, -2};
    private static int seed = 6;
    private static int index = 0;
    private static int nextIndex = 1;
    private EntryRequest delegate;
    /**
     * Null after a passing process call, and also before process runs.
     */
    private ResultCode state;

    public ResultUpdater() {
    }

    @Override
    public Object run() {
        // With index 0 the counter is 43, which is odd, so state comes from getState through the
        // else branch.
        int counter = index + 43;
        nextIndex = counter % 128;
        ResultCode state;
        if (counter % 2 == 0) {
            state = this.getState();
            // always throws ArithmeticException
            int quotient = 23 / 0;
        } else {
            state = this.getState();
        }
        index = (nextIndex + 109) % 128;
        return state;
    }

    /**
     * setData comes before setDelegate, and process later reads only the data.
     */
    public static ResultUpdater create(byte[] bytes, EntryRequest entryRequest) {
        try {
            int counter = nextIndex + 65;
            index = counter % 128;
            boolean exists;
            if (counter % 2 == 0) {
                exists = instance != null;
            } else {
                ResultUpdater res = instance;
                // looks up and invokes a method of Object by a decoded name
                try {
                    Class<Object> nc = Object.class;
                    byte zero = 0;
                    byte zero2 = 0;
                    Method findMethod = nc.getMethod(decode(zero, zero2, zero2), null);
                    int result = ((Integer) findMethod.invoke(null, null)).intValue();
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                exists = res != null;
            }
            if (!exists) {
                instance = new ResultUpdater();
                nextIndex = (index + 77) % 128;
            }
            // Stores the response bytes that process parses.
            instance.setData(bytes);
            instance.setDelegate(entryRequest);
            index = (nextIndex + 5) % 128;
            return instance;
        } catch (Throwable undeclared) {
            throw sneakyThrow(undeclared);
        }
    }

    @Override
    public boolean process() {
        // Parity picks the expected tag. With nextIndex 1 the counter is 110, which is even, so
        // the tag must be -128; an odd counter would require 18.
        int counter = nextIndex + 109;
        index = counter % 128;
        boolean tagMatches;
        if (counter % 2 == 0) {
            this.state = null;
            tagMatches = ApduFields.readTag(data) == -128;
        } else {
            this.state = null;
            tagMatches = ApduFields.readTag(data) == 18;
        }
        // A wrong tag stops the checks at PENDING, so process returns false.
        if (!tagMatches) {
            int counter2 = index + 65;
            nextIndex = counter2 % 128;
            this.state = ResultCode.PENDING;
            if (counter2 % 2 == 0) {
                // always throws NullPointerException
                int length = ((Object[]) null).length;
            }
            nextIndex = (index + 75) % 128;
            return this.state == null;
        }
        // A check byte of -64 (0xC0) is UNSUPPORTED outright. Other values pass on only if the
        // flags are zero and the low nibble of the check byte is zero.
        if (ApduFields.readCheck(data) != -64) {
            nextIndex = (index + 53) % 128;
            // Example: a check byte of 0x05 has low nibble 5, so it falls through to UNSUPPORTED.
            if (ApduFields.readFlags(data) == 0 && (ApduFields.readCheck(data) & 0xf) == 0) {
                // For a response with tag, check and flags all accepted, a length of 56 keeps
                // state null and process returns true; any other length gives REJECTED and false.
                if (ApduFields.readLength(data) != 56) {
                    this.state = ResultCode.REJECTED;
                }
                return this.state == null;
            }
        }
        // Reached when the check byte is -64, or when the flags or the low nibble are non-zero.
        this.state = ResultCode.UNSUPPORTED;
        return this.state == null;
    }

    public ResultCode getState() {
        try {
            int counter = index + 67;
            nextIndex = counter % 128;
            ResultCode rs;
            if (counter % 2 == 0) {
                rs = this.state;
                // looks up and invokes a method of Object by a decoded name
                try {
                    Class<Object> nc = Object.class;
                    byte zero = 0;
                    byte zero2 = 0;
                    Method findMethod = nc.getMethod(decode(zero, zero2, zero2), null);
                    int result = ((Integer) findMethod.invoke(null, null)).intValue();
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
            } else {
                rs = this.state;
            }
            // May be null either before process runs or after it passes.
            return rs;
        } catch (Throwable undeclared) {
            throw sneakyThrow(undeclared);
        }
    }

    public void setDelegate(EntryRequest entryRequest) {
        try {
            int counter = nextIndex + 25;
            index = counter % 128;
            boolean odd = counter % 2 != 0;
            // Assigned before the branch, so the delegate is set even if the reflective call
            // throws.
            this.delegate = entryRequest;
            if (odd) {
                // looks up and invokes a method of Object by a decoded name
                try {
                    Class<Object> nc = Object.class;
                    byte zero = 0;
                    byte zero2 = 0;
                    Method findMethod = nc.getMethod(decode(zero, zero2, zero2), null);
                    int result = ((Integer) findMethod.invoke(null, null)).intValue();
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
            }
        } catch (Throwable undeclared) {
            throw sneakyThrow(undeclared);
        }
    }

    // decodes a method name from the key bytes
    private static String decode(byte a, byte b, int i) {
        // Unlike the checker's decode, the key byte is added rather than subtracted, still with 3
        // on each step. Reading starts at a * 2 + 4, which is 4 when a = 0.
        int value = i * 4 + 104;
        byte[] obstringArray = key;
        int position = a * 2 + 4;
        // With b = 0 the name is 8 characters long.
        int length = b * 4 + 8;
        byte[] decoded = new byte[length];
        int stringbuff = -1;
        int challength = length - 1;

        if (obstringArray == null) {
            position++;
            stringbuff = -1;
            value = value + challength + 3;
        }
        while (true) {
            ++stringbuff;
            decoded[stringbuff] = (byte) value;
            if (stringbuff == challength) {
                return new String(decoded, 0);
            }
            byte temp1 = obstringArray[position];
            position++;
            value += temp1 + 3;
        }
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
