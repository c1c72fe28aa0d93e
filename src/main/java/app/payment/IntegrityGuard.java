/*
 * Checks whether the running app is marked debuggable, using names rebuilt at run time from a
 * character table and an XOR key. isDebuggable gets text from decodeChars and decryptString. It
 * uses that text for a reflective field read on ApplicationInfo and for a call to
 * ClassLoaderHelper.setValue, and consults DebuggableChecker when the field bit is clear. All
 * methods share static step counters that each update reduces modulo 128, and later branches test
 * their parity. The static initializer sets xorKey before any of these static methods run.
 */
package app.payment;

import android.content.Context;
import android.content.pm.ApplicationInfo;

public abstract class IntegrityGuard {
    /**
     * Indexed by key bytes or characters in decryptString; offset is subtracted from every entry
     * read from it.
     */
    private static char[] charTable = new char[0];
    private static final String emptyText = null;
    private static int offset = 190;
    private static boolean opA = true;
    private static boolean opB = true;
    /**
     * opCounter, cursor, savedCounter and index are step counters: each update adds a constant and
     * keeps the remainder of 128, and branches elsewhere test that remainder's parity.
     */
    private static int opCounter = 1;
    private static int cursor = 0;
    private static int savedCounter = 1;
    private static int index = 0;
    /**
     * Combined with every character in decodeChars; the final cast to char there keeps only its
     * low 16 bits.
     */
    private static long xorKey = 0;

    /**
     * Run from the static initializer, so the key is in place before any decodeChars call.
     */
    static void initXorKey() {
        xorKey = -5995437553216850317L;
    }

    static {
        initXorKey();
        savedCounter = 1;
        // With opCounter starting at 1, next is 104, so index becomes 104 and the even value skips
        // the branch below.
        int next = opCounter + 103;
        index = next % 128;
        if ((next % 2 != 0 ? 1 : 0) != 0) {
            try {
                ((IntegrityGuard) null).superHashCode();
            } catch (Throwable e) {
                throw e;
            }
        }
    }

    protected IntegrityGuard() {}

    // Decodes a string through the character table, from key bytes, characters or code points.
    private static String decryptString(String bytes, String keyString, int[] chars, int key) {
        try {
            Object keyData = keyString;
            Object charData = bytes;
            // These counter steps only move shared state; the characters produced come from the
            // arguments, charTable, offset and the two mode flags.
            int next = savedCounter + 55;
            cursor = next % 128;
            if (next % 2 == 0) {
                int step = index + 57;
                opCounter = step % 128;
                int parity = step % 2;
            }
            int pos = 0;
            // A non-null keyString is turned into bytes with a charset whose name is itself
            // produced by decodeChars; both paths below do that same conversion.
            if (keyString != null) {
                int step = opCounter + 89;
                index = step % 128;
                int path;
                branch: {
                    if (step % 2 != 0) {
                        int mixed = cursor % 88;
                        savedCounter = mixed % 27577;
                        if (mixed + 3 != 0) {
                            path = 1;
                            break branch;
                        }
                    } else {
                        int mixed = cursor + 71;
                        savedCounter = mixed % 128;
                        if (mixed % 2 != 0) {
                            path = 1;
                            break branch;
                        }
                    }
                    int mixed = index + 67;
                    opCounter = mixed % 128;
                    int parity = mixed % 2;
                    path = 0;
                }
                if (path != 0) {
                    keyData = keyString.getBytes(decodeChars(new char[0]).intern());
                } else {
                    keyData = keyString.getBytes(decodeChars(new char[0]).intern());
                    try {
                        int length = ((Object[]) null).length;
                    } catch (Throwable e) {
                        throw e;
                    }
                    int mixed = opCounter + 107;
                    index = mixed % 128;
                    int parity = mixed % 2;
                }
            }
            byte[] keyBytes = (byte[]) keyData;
            if (bytes != null) {
                int step = index + 123;
                opCounter = step % 128;
                if (step % 2 == 0) {
                    charData = bytes.toCharArray();
                    try {
                        ((IntegrityGuard) null).superHashCode();
                    } catch (Throwable e) {
                        throw e;
                    }
                } else {
                    charData = bytes.toCharArray();
                }
            }
            char[] source = (char[]) charData;
            char[] cTable = charTable;
            int off = offset;
            // Mode choice: opB selects the key-byte mode, otherwise opA selects the characters of
            // bytes, and with both clear the int array chars is used.
            if ((opB ? 78 : 4) != 4) {
                int length = keyBytes.length;
                char[] result = new char[length];
                for (int i = 0; (i < length ? 0 : 1) != 1; i++) {
                    // Reads keyBytes from the end, so the output is reversed: for length 3,
                    // result[0] comes from keyBytes[2]. Each byte plus key indexes cTable and
                    // offset is subtracted from the entry; a sum below zero would be a negative
                    // index and throw.
                    result[i] = (char) (cTable[keyBytes[length - 1 - i] + key] - off);
                }
                return new String(result);
            }
            if (opA) {
                int length = source.length;
                char[] result = new char[length];
                while (pos < length) {
                    // Same reversal as the key-byte mode, but key is subtracted from each
                    // character before it indexes cTable.
                    result[pos] = (char) (cTable[source[length - 1 - pos] - key] - off);
                    pos++;
                    int step = index + 115;
                    opCounter = step % 128;
                    int parity = step % 2;
                }
                String text = new String(result);
                int step = cursor + 93;
                savedCounter = step % 128;
                if (step % 2 == 0) {
                    int mixed = index + 43;
                    opCounter = mixed % 128;
                    int parity = mixed % 2;
                    try {
                        ((IntegrityGuard) null).superHashCode();
                        return text;
                    } catch (Throwable e) {
                        throw e;
                    }
                }
                return text;
            }
            int step = index + 51;
            opCounter = step % 128;
            int parity = step % 2;
            // Int-array mode: chars[length - 1 - i] minus key indexes the table, and state 88 ends
            // the loop once i reaches length.
            int length = chars.length;
            char[] result = new char[length];
            int i = 0;
            while (true) {
                int state;
                if (i < length) {
                    state = 36;
                } else {
                    int mixed = opCounter + 67;
                    index = mixed % 128;
                    int mixedParity = mixed % 2;
                    state = 88;
                }
                if (state == 88) {
                    return new String(result);
                }
                result[i] = (char) (cTable[chars[length - 1 - i] - key] - off);
                i++;
                int mixed = savedCounter + 89;
                cursor = mixed % 128;
                if (mixed % 2 != 0) {
                    int inner = index + 111;
                    opCounter = inner % 128;
                    if (inner % 2 == 0) {}
                }
            }
        } catch (Throwable undeclared) {
            // Any throwable, checked or not, leaves through sneakyThrow, so the method needs no
            // throws clause.
            throw sneakyThrow(undeclared);
        }
    }

    // XOR-decodes the characters after the first one, using the first as seed.
    private static String decodeChars(char[] chars) {
        try {
            int next = index + 85;
            opCounter = next % 128;
            int parity = next % 2;
        } catch (Exception e) {
            throw e;
        }
        // The first character serves only as the seed, so the output is one character shorter than
        // the input.
        char seed = chars[0];
        char[] decoded = new char[chars.length - 1];
        for (int i = 1; (i < chars.length ? 1 : 0) != 0; i++) {
            int next = index + 79;
            opCounter = next % 128;
            int parity = next % 2;
            // Multiplication binds before XOR, so character i is mixed with i times the seed and
            // then with xorKey, and the long result is narrowed to char. At i = 1 this is chars[1]
            // ^ seed ^ xorKey.
            decoded[i - 1] = (char) (int) (chars[i] ^ i * seed ^ xorKey);
        }
        return new String(decoded);
    }

    // Returns true when bit 2 of an ApplicationInfo field read by reflection is set,
    // or when the debug flag check reports it.
    protected static boolean isDebuggable(Context context) {
        try {
            int next = opCounter + 125;
            index = next % 128;
            int parity = next % 2;
            int mixed = savedCounter;
            // Bitwise form of savedCounter + 0x2f: (~m & k | m & ~k) is m ^ k, and ((m | k) << 1)
            // - (m ^ k) equals m + k.
            int scrambled = ((mixed | 0x2f) << 1) - (~mixed & 0x2f | mixed & ~0x2f);
            cursor = scrambled % 128;
            int scrambledParity = scrambled % 2;
            // Hands a decoded string to ClassLoaderHelper.setValue before any flag is read; the
            // returned method result does not depend on it.
            ClassLoaderHelper.setValue(decryptString(null,
                    decodeChars(new char[0]).intern(), null,
                    127).intern());
            ApplicationInfo applicationInfo = context.getApplicationInfo();
            // Loads a class and a public field whose names are decoded at run time, and reads that
            // field as an int from applicationInfo. It then tests the bit with value 2: set gives
            // 48, clear gives 19.
            int flagState = (Class.forName(decryptString(null,
                    decodeChars(new char[0]).intern(), null, 127).intern())
                    .getField(decryptString(null,
                    decodeChars(new char[0]).intern(), null, 127)
                    .intern()).getInt(applicationInfo) & 2) == 0 ? 19 : 48;
            boolean debuggable = false;
            check: {
                // When the bit is set this block is skipped and control reaches debuggable = true;
                // otherwise DebuggableChecker decides.
                if (flagState != 48) {
                    int state = savedCounter;
                    // Bitwise form of savedCounter + 0x65; its parity picks which of the two
                    // DebuggableChecker branches runs.
                    int stateMix = (state & ~0x65 | ~state & 0x65) - ~((state & 0x65) << 1) - 1;
                    cursor = stateMix % 128;
                    int route;
                    if (stateMix % 2 != 0) {
                        route = 21;
                    } else {
                        int step = index + 125;
                        opCounter = step % 128;
                        route = (step % 2 == 0 ? 86 : 13) != 86 ? 80 : 126;
                    }
                    int tick;
                    if (route != 80) {
                        int flag = DebuggableChecker.getDebugFlag(context);
                        int flagSet;
                        try {
                            int length = ((Object[]) null).length;
                            flagSet = flag != 0 ? 1 : 0;
                        } catch (Throwable e) {
                            throw e;
                        }
                        // A zero debug flag breaks out with debuggable still false; a non-zero one
                        // falls through to the code that sets it.
                        if (flagSet == 0) {
                            tick = savedCounter + 90 - 1;
                            cursor = tick % 128;
                            int tickParity = tick % 2;
                            break check;
                        }
                    } else {
                        int outcome;
                        // A non-zero flag gives 74 and falls through to true. With a zero flag, an
                        // odd index + 1 gives 42, which breaks out false, while an even one gives
                        // 89, which also falls through to true.
                        if (DebuggableChecker.getDebugFlag(context) != 0) {
                            outcome = 74;
                        } else {
                            int step = index + 1;
                            opCounter = step % 128;
                            outcome = (step % 2 == 0 ? 1 : 0) != 0 ? 89 : 42;
                        }
                        if (outcome == 42) {
                            tick = savedCounter + 90 - 1;
                            cursor = tick % 128;
                            int tickParity = tick % 2;
                            break check;
                        }
                    }
                }
                int state = savedCounter;
                // Bitwise form of savedCounter + 5.
                int stateMix = ((state | 5) << 1) - (state ^ 5);
                cursor = stateMix % 128;
                if (stateMix % 2 != 0) {
                    int step = opCounter + 59;
                    index = step % 128;
                    int stepParity = step % 2;
                }
                debuggable = true;
            }
            int state = cursor;
            // Every normal return passes here, so savedCounter is always updated from cursor +
            // 0x23 before the result leaves.
            int stateMix = ((state | 0x23) << 1) - (state ^ 0x23);
            savedCounter = stateMix % 128;
            int stateParity = stateMix % 2;
            return debuggable;
        } catch (Throwable undeclared) {
            throw sneakyThrow(undeclared);
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // T is inferred as RuntimeException at each call site, so checked throwables get past the
        // compiler. The cast does not change the object thrown. Callers write throw
        // sneakyThrow(...) so the compiler sees the statement end.
        throw (T) thrown;
    }

    private int superHashCode() {
        return super.hashCode();
    }
}
