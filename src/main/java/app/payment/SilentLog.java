/*
 * Offers static logging entry points that discard their arguments. Each call only moves the shared
 * counters state and scratch modulo 128, and in several methods the parity of that sum decides
 * whether the call returns or reaches a throwing statement. The private constructor throws, so no
 * instance is made, and its message comes from decode, which rebuilds characters from the static
 * tables. The counters are static and unsynchronized, so the branch a call takes depends on every
 * earlier call.
 */
package app.payment;

public final class SilentLog {

    private SilentLog() {
        throw new UnsupportedOperationException(decode(-53, (byte) 92, 1360951765, -122891780, (short) -66).intern());
    }

    private static final boolean enabled = false;

    private static final String nullMarker = null;

    /**
     * decode reads byteTable whenever it is non-null and falls back to shortTable otherwise.
     */
    private static byte[] byteTable = {};
    private static short[] shortTable;

    private static int base = 122891780;
    private static int offset = 103;
    private static int state;
    private static int charOffset = -1360951681;
    private static int scratch = 1;


    // Rebuilds a string from the byte table (or the short table when there is none).
    private static String decode(int lengthSeed, byte mask, int firstChar, int index, short delta) {
        StringBuilder sb = new StringBuilder();
        // Only a sum of -1, for example seed -104 with offset 103, makes decode take the length
        // from a table entry and shift the start position by one.
        int len = lengthSeed + offset;
        int fromTable;

        if (len != -1) {
            fromTable = 0;
        } else {
            scratch = (state + 91) % 128;
            fromTable = 1;
        }

        if (fromTable != 0) {
            if (byteTable != null) {
                state = (scratch + 87) % 128;
                // The table entry at index + base, plus offset and narrowed to byte, becomes the
                // length.
                len = (byte) (byteTable[index + base] + offset);
            } else {
                len = (short) (shortTable[index + base] + offset);
            }
        }

        if (len > 0) {
            // i starts at the run's last entry and steps down, so the table is consumed in reverse
            // order.
            int i = index + len - 2 + base + fromTable;
            // The first character comes straight from firstChar + charOffset, not from a table.
            char ch = (char) (firstChar + charOffset);
            sb.append(ch);
            for (int n = 1; n < len; n++) {
                state = (scratch + 117) % 128;
                int next;
                if (state % 2 != 0) {
                    // always throws ArithmeticException
                    int trap = 88 / 0;
                    if (byteTable == null) {
                        next = (short) (shortTable[i] + delta);
                    } else {
                        next = (byte) (byteTable[i] + delta);
                    }
                } else if (byteTable == null) {
                    next = (short) (shortTable[i] + delta);
                } else {
                    next = (byte) (byteTable[i] + delta);
                }

                // Each later character is the previous one plus the narrowed table value XOR mask,
                // so one entry's value shifts every character after it.
                ch += next ^ mask;
                i--;
                sb.append(ch);
            }
        }

        String result = sb.toString();
        state = (scratch + 69) % 128;
        return result;
    }

    public static void log(String msg) {
        // While scratch is still its initial 1, next is 92, which is even, so the call returns at
        // once.
        int next = scratch + 0x5b;
        state = next % 128;
        if (next % 2 == 0) {
            return;
        }
        // always throws NullPointerException
        ((SilentLog) null).baseHashCode();
    }

    public static void logInfo(String msg) {
        // Only scratch changes; msg is ignored.
        scratch = (state + 0x05) % 128;
    }

    public static void logWarning(String msg) {
        scratch = (state + 0x33) % 128;
    }

    public static void logError(String msg, Exception e) {
        // With state at its default 0, next is 75, which is odd, so the call returns.
        int next = state + 0x4b;
        scratch = next % 128;
        if (next % 2 != 0) {
            return;
        }
        // always throws NullPointerException
        int length = ((Object[]) null).length;
    }

    public static void logArgs(String msg, Object... args) {
        scratch = (state + 0x17) % 128;
    }

    public static void logData(String msg, byte[] data) {
        state = (scratch + 0x7b) % 128;
    }

    public static void logException(String msg, Exception e) {
        state = (scratch + 0x4f) % 128;
    }

    public static void logPair(String key, String value) {
        // With scratch at 1, next is 68, which is even, so the call returns.
        int next = scratch + 0x43;
        state = next % 128;
        if (next % 2 == 0) {
            return;
        }
        // always throws ArithmeticException
        int trap = 80 / 0;
    }

    public static void logBytes(String label, byte[] bytes) {
        // With scratch at 1, next is 30, which is even, so the call returns.
        int next = scratch + 0x1d;
        state = next % 128;
        if (next % 2 == 0) {
            return;
        }
        // always throws NullPointerException
        int length = ((Object[]) null).length;
    }

    public static void logNotice(String msg) {
        scratch = (state + 0x3d) % 128;
    }

    public static void logFailure(String msg, Exception e) {
        state = (scratch + 0x7b) % 128;
    }

    public static void logFine(String msg) {
        // With state at 0, next is 121, which is odd, so the block is skipped.
        int next = state + 121;
        scratch = next % 128;
        if (next % 2 == 0) {
            // always throws ArithmeticException
            int trap = 12 / 0;
        }
    }

    private int baseHashCode() {
        // Returns Object's identity-based hash code through super.
        return super.hashCode();
    }

}
