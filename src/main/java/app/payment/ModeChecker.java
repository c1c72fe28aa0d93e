/*
 * Keeps one shared instance that reports an enabled mode read from the terminal configuration and
 * hands out a stored ResultCode. process reads bit 0 of one entry of the configuration's flag
 * array, choosing the entry by the parity of keyA + 105. run returns the same config field that
 * getConfig reads. Each public method also updates the static counters keyA and keyB from one
 * another plus a fixed amount, modulo 128.
 */
package app.payment;

public class ModeChecker extends BaseProvider {
    private static final byte[] ds = {};
    /**
     * Set by getInstance when it finds no instance, then reused by later calls.
     */
    private static ModeChecker instance;
    private static int keyA = 1;
    private static int keyB = 0;
    private static int keyC = 57;
    private ResultCode config;

    @Override
    public boolean process() {
        int counter = keyA + 105;
        keyB = counter % 128;
        int parity = counter % 2;
        int zero = 0;
        boolean enabled;
        // An odd keyA + 105 tests flags[1] and an even one flags[0]; with the initial keyA of 1
        // the sum is 106, so flags[0] decides, and only its bit 0 counts.
        if (parity != 0
                ? ((TerminalContext.getTerminalConfig().getFlags()[1] & 1) != 0 ? 1 : 0) == 1
                : ((TerminalContext.getTerminalConfig().getFlags()[0] & 1) != 0 ? 1 : 0) != 0) {
            enabled = true;
        } else {
            enabled = false;
        }
        int next = keyA + 81;
        keyB = next % 128;
        if ((next % 2 == 0 ? 1 : zero) != 0) {
            return enabled;
        }
        try {
            int length = ((Object[]) null).length;
            return enabled;
        } catch (Throwable th) {
            throw th;
        }
    }

    @Override
    public Object run() {
        int counter = keyA + 61;
        keyB = counter % 128;
        ResultCode result;
        // keyB is set to (keyA + 61) % 128 before the config is read, and getConfig then
        // overwrites keyB twice more.
        if ((counter % 2 != 0 ? 97 : 95) != 97) {
            result = getConfig();
        } else {
            result = getConfig();
            try {
                int length = ((Object[]) null).length;
            } catch (Throwable th) {
                throw th;
            }
        }
        return result;
    }

    public static ModeChecker getInstance() {
        try {
            int counter = keyB + 23;
            keyA = counter % 128;
            existing: {
                // keyA becomes (keyB + 23) % 128, and the parity of that sum picks one of two null
                // checks; with the initial keyB of 0 the sum is 23, odd, so the plain check on
                // instance runs.
                if ((counter % 2 == 0 ? 89 : 19) != 19) {
                    ModeChecker current = instance;
                    try {
                        Class<Object> objectClass = Object.class;
                        byte zero = (byte) 0;
                        byte zeroCopy = (byte) zero;
                        ((Integer) objectClass.getMethod(decodeStringInternal(zero, zeroCopy, (byte) zeroCopy), null)
                                .invoke(null, null)).intValue();
                    } catch (Throwable th) {
                        try {
                            // Reflection wraps a failure of the invoked method, so its cause is
                            // rethrown in place of the wrapper when one exists.
                            Throwable cause = th.getCause();
                            if (cause != null) {
                                throw cause;
                            }
                            throw th;
                        } catch (Throwable rethrown) {
                            throw rethrown;
                        }
                    }
                    // Tests the value of instance read before the reflective call, so a new
                    // instance is made only when that read saw null.
                    if (current != null) {
                        break existing;
                    }
                } else if (instance != null) {
                    break existing;
                }
                // Reached only when instance was null; the block label lets both null checks skip
                // creation and share the return below.
                instance = new ModeChecker();
                int next = keyA + 15;
                keyB = next % 128;
                int parity = next % 2;
            }
            ModeChecker current = instance;
            int next = keyA + 85;
            keyB = next % 128;
            int parity = next % 2;
            return current;
        } catch (Throwable undeclared) {
            // Passes any throwable, checked or not, out of a method that declares none.
            throw finallyHandler(undeclared);
        }
    }

    public ResultCode getConfig() {
        int counter = keyA + 51;
        keyB = counter % 128;
        int parity = counter % 2;
        ResultCode resultCode = this.config;
        int next = keyA + 95;
        keyB = next % 128;
        int nextParity = next % 2;
        return resultCode;
    }

    /** Decodes an obfuscated string from {@link #ds}. */
    private static String decodeStringInternal(int lengthSeed, int valueSeed, int indexSeed) {
        // The output has 8 - 3*lengthSeed bytes, so a lengthSeed of 3 or more gives a negative
        // size and the array creation throws. The first byte is 104 - 3*valueSeed, reading starts
        // at table index 3*indexSeed + 4, and each further byte is the previous one minus the next
        // table entry plus 3.
        int position = indexSeed * 3 + 4;
        int length = 8 - lengthSeed * 3;
        int value = 104 - valueSeed * 3;
        byte[] source = ds;
        byte[] output = new byte[length];
        int outIndex = -1;
        int last = length - 1;
        if (source == null) {
            value = position + -value + 3;
            position++;
            outIndex = -1;
        }
        while (true) {
            outIndex++;
            output[outIndex] = (byte) value;
            if (outIndex == last) {
                // This byte constructor gives every char a high byte of 0 and the byte's unsigned
                // value as its low byte.
                return new String(output, 0);
            }
            value = value + -source[position] + 3;
            position++;
        }
    }

    /** Rethrows any throwable without declaring it. */
    private static <T extends Throwable> RuntimeException finallyHandler(Throwable thrown) throws T {
        // The cast to T is unchecked and erased at runtime, so the throwable leaves unchanged; the
        // RuntimeException return type lets callers write throw finallyHandler(e) so the compiler
        // sees the path end.
        throw (T) thrown;
    }
}
