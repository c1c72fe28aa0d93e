/*
 * Validates a card response held as bytes against header rules and keeps the outcome as a
 * ResultCode. A single shared instance is reused: create stores the bytes and an EntryRequest
 * delegate on it, isValid runs the checks, and getResult or getState returns the code. A null
 * state means every check passed, so isValid must run before getResult has any meaning. The checks
 * read the inherited data field through ApduFields. A node reached through the delegate is
 * validated first, and an offline accessibility flag decides the expected length. Static counters
 * are rewritten modulo 128 as the methods run.
 */
package app.payment;

import java.lang.reflect.Method;

public class ResultChecker extends BaseProvider {
    private static final byte tag = 19;
    private static final int zero = 0;
    /**
     * One instance serves all callers, so each create call replaces the bytes and delegate seen by
     * earlier callers.
     */
    private static ResultChecker instance;
    private static final byte count = 14;
    private static final int zeroInt = 0;
    /**
     * Read only by decode.
     */
    private static final byte[] key = {71, 44, 40, -68, 10, -15, 14, 40, -41, 14, 2};
    private static int index = 0;
    private static int nextIndex = 1;
    private EntryRequest delegate;
    /**
     * Null both before isValid runs and after every check passes.
     */
    private ResultCode state;

    public ResultChecker() {
    }

    @Override
    public Object getResult() {
        nextIndex = (index + 87) % 128;
        ResultCode result = this.getState();
        index = (nextIndex + 9) % 128;
        return result;
    }

    /**
     * Reuses or creates the shared instance, loads the bytes, then sets the delegate. isValid
     * needs both before it can run.
     */
    public static ResultChecker create(byte[] bytes, EntryRequest entryRequest) {
        try {
            int counter = nextIndex + 27;
            index = counter % 128;
            if (counter % 2 != 0) {
                ResultChecker current = instance;
                // always throws ArithmeticException
                int quotient = 9 / 0;
                if (current == null) {
                    instance = new ResultChecker();
                }
            } else if (instance == null) {
                instance = new ResultChecker();
            }
            instance.load(bytes);
            instance.setDelegate(entryRequest);
            ResultChecker res = instance;
            int counter2 = nextIndex + 107;
            index = counter2 % 128;
            if (counter2 % 2 != 0) {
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
            return res;
        } catch (Throwable undeclared) {
            // create declares no checked exceptions, so a reflective failure is rethrown
            // unchanged.
            throw sneakyThrow(undeclared);
        }
    }

    @Override
    public boolean isValid() {
        OfflineChecker oc;
        // Cleared first so a code from an earlier check cannot survive a passing one.
        state = null;
        oc = OfflineChecker.getInstance(delegate);
        boolean accessible = oc.isAccessible();
        int expectedLength;
        // When offline access is unavailable the expected length is 14. Otherwise parity chooses:
        // with nextIndex 1, counter is 62, which is even, so the length is 19.
        if (!accessible) {
            expectedLength = 14;
        } else {
            int counter = nextIndex + 61;
            index = counter % 128;
            expectedLength = counter % 2 != 0 ? 88 : 19;
        }

        // Each step of this chain must be non-null, or a NullPointerException is thrown before any
        // byte is checked.
        UwbDataHolder uwbProfile = delegate.getContent().getNode().getChild().getNode();
        uwbProfile.validate();
        // -128 is the signed form of 0x80. Any other tag leaves the result PENDING.
        if (ApduFields.readTag(data) != -128) {
            state = ResultCode.PENDING;
        } else if (ApduFields.readCheck(data) == 0 && ApduFields.readFlags(data) == 0) {
            if (ApduFields.readLength(data) != expectedLength) {
                nextIndex = (index + 109) % 128;
                state = ResultCode.REJECTED;
            } else if (ApduFields.readValue(data)[1] != ApduFields.readLength(data) - 2) {
                state = ResultCode.INVALID;
            }
        } else {
            state = ResultCode.UNSUPPORTED;
        }
        if (state == null) {
            return true;
        }
        return false;
    }

    public void setDelegate(EntryRequest entryRequest) {
        int counter = index + 103;
        nextIndex = counter % 128;
        // The delegate is stored before the parity test, so the assignment holds whichever branch
        // follows.
        delegate = entryRequest;
        if (counter % 2 == 0) {
            // always throws NullPointerException
            int length = ((Object[]) null).length;
        }
        nextIndex = (index + 49) % 128;
    }

    public ResultCode getState() {
        try {
            int counter = index + 13;
            nextIndex = counter % 128;
            ResultCode rs;
            if (counter % 2 == 0) {
                // Both branches return the same field; only the counter updates differ.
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
            nextIndex = (index + 65) % 128;
            return rs;
        } catch (Throwable undeclared) {
            throw sneakyThrow(undeclared);
        }
    }

    // decodes a method name from the key bytes
    private static String decode(byte a, int b, short i) {
        byte[] obstringArray2 = key;
        int value = 104 - a * 4;
        // With i = 0 the name is 8 characters. The loop stops after writing index last, which is
        // challength - 1.
        int challength = i * 3 + 8;
        int position = 3 - b * 4;
        byte[] decoded = new byte[challength];
        int last = challength - 1;
        int count;
        if (obstringArray2 == null) {
            value = last + -value + 3;
            count = 0;
        } else {
            count = 0;
        }
        while (true) {
            ++position;
            decoded[count] = (byte) value;
            int next = count + 1;
            if (count == last) {
                return new String(decoded, 0);
            }
            // Each character is the previous one plus 3 minus the key byte at the advanced
            // position.
            value += (-1 * obstringArray2[position]) + 3;
            count = next;
        }
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
