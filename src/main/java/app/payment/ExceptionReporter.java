/*
 * Builds an exception message at call time. getMessage joins three parts: a string from
 * decodeChars, the name of a Class obtained by reflectively invoking a no-argument Object method
 * on this instance, and a second decodeChars string. decodeChars and decodeText turn key arrays
 * into text through table lookups, running differences, rotation and reversal, and decodeBytes
 * builds a method name from byteKeys. Four static ints (guardCounter, guard, toggle, shift) are
 * advanced modulo 128 throughout, and their parity selects some branches. The static initializer
 * runs initTables first, because decodeText reads the table and flags that it sets.
 */
package app.payment;

import java.io.UnsupportedEncodingException;

public class ExceptionReporter extends com.cysafen.cbp.generic.common.model.ModelException {

    @Override
    public String getMessage() {
        try {
            int counter = guardCounter + 39;
            guard = counter % 128;
            int parity = counter % 2;
            int counter2 = guardCounter + 61;
            guard = counter2 % 128;
            int parity2 = counter2 % 2;
            String msg = decodeChars(false, decodeText(127, new byte[]{}, null, null).intern(), new int[]{}).intern();
            StringBuilder sb = new StringBuilder(msg);
            // The bit expression below equals toggle + 0x57: doubled is 2*(toggle | 0x57), negated
            // is -(toggle ^ 0x57), and the last line adds them; with toggle 0 the sum is 87, so
            // shift becomes 87.
            int phase = toggle;
            int masked = phase & 0x57;
            int one = 1;
            int doubled = (phase ^ 0x57 | masked) << 1;
            int negated = -((phase | 0x57) & ~masked);
            int sum = ((doubled | negated) << 1) - (negated ^ doubled);
            shift = sum % 128;
            int sumParity = sum % 2;

            Class c;
            try {
                // The Class comes from Object.getMethod with a built name, invoked on this, so the
                // lookup happens at run time and a wrong name surfaces as NoSuchMethodException
                // through the catch below.
                String className = decodeChars(true, decodeText(127, new byte[]{}, null, null).intern(), new int[]{}).intern();
                c = (Class) Object.class.getMethod(className, (Class<?>[]) null)
                        .invoke(this, (Object[]) null);
            } catch (Throwable t) {
                // Reflection wraps the invoked method's own exception in
                // InvocationTargetException, so its cause is thrown when present; lookup failures
                // have no cause and are thrown as they are.
                Throwable cause = t.getCause();
                if (cause != null) {
                    int counter3 = guardCounter + 115;
                    guard = counter3 % 128;
                    int parity3 = counter3 % 2;
                    throw cause;
                }
                throw t;
            }
            String msg1 = sb.append(c.getName()).append(decodeChars(false, decodeText(127, new byte[]{}, null, null).intern(), new int[]{}).intern()).toString();
            int counter4 = guardCounter + 29;
            guard = counter4 % 128;
            int parity4 = counter4 % 2;
            // Same identity as above: masked + widened is (toggle & 0x6F) + (toggle | 0x6F), which
            // is toggle + 0x6F, e.g. 111 when toggle is 0; an odd sum returns the message
            // directly.
            int phase2 = toggle;
            int masked2 = phase2 & 0x6f;
            int widened = -(-(phase2 | 0x6f));
            int sum2 = (masked2 & widened) + (widened | masked2);
            shift = sum2 % 128;
            if ((sum2 % 2 != 0 ? 0 : one) != 0) {
                try {
                    Class<Object> objectClass = Object.class;
                    byte zero = (byte) 0;
                    byte zeroCopy = (byte) zero;
                    ((Integer) objectClass.getMethod(decodeBytes(zero, zeroCopy, (byte) zeroCopy), (Class<?>[]) null).invoke(null, (Object[]) null)).intValue();
                    return msg1;
                } catch (Throwable e) {
                    try {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    } catch (Throwable e1) {
                        throw e1;
                    }
                }
            }
            return msg1;
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    private static final byte[] byteKeys;
    /**
     * Every assignment to these counters takes a sum of non-negative values modulo 128, so from
     * their small starting values they stay in 0..127.
     */
    private static int guardCounter;
    private static int guard;
    private static int toggle;
    private static int shift;
    private static int baseOffset;
    private static char[] charKeys;

    /**
     * Builds text from charKeys in up to four passes, in this order: mixing with the bytes of
     * text, a left rotation by params[3], a reversal when seed is true, and a per-char adjustment
     * by params[2]; params must hold at least four entries.
     */
    private static String decodeChars(boolean seed, String text,
                                           int[] params) throws UnsupportedEncodingException {
        Object source = text;
        if (text != null) {
            // The charset name is itself built by decodeText, and an unknown name throws the
            // declared UnsupportedEncodingException.
            source = text.getBytes(decodeText(127, new byte[]{}, null, null).intern());
        } else {
            int counter = guardCounter + 13;
            guard = counter % 128;
            int parity = counter % 2;
        }
        byte[] bits = (byte[]) source;
        int cursor = 0;

        // params[0] is the start in charKeys and params[1] the output length; arraycopy throws if
        // start plus length runs past charKeys.
        int cnt = params[0];
        int total = params[1];
        int rotA = params[2];
        int rotB = params[3];
        char[] keys = charKeys;
        char[] res = new char[total];
        System.arraycopy(keys, cnt, res, 0, total);

        // Each output char is twice the key char plus 0 or 1 minus the previous output char, so
        // positions must be computed in order; e.g. key 50 plus 1 with no previous gives 101, then
        // key 60 plus 0 gives 120 - 101 = 19. A null text skips this pass, and bits must be at
        // least total long.
        if (bits != null) {
            char[] outB = new char[total];
            char prev = '\0';
            for (int pos = 0; pos < total; pos++) {
                int counter = shift + 95;
                toggle = counter % 128;
                if (counter % 2 != 0) {
                    int branch;
                    if (bits[pos] == 0) {
                        int counter2 = guard + 87;
                        guardCounter = counter2 % 128;
                        int parity2 = counter2 % 2;
                        branch = 94;
                    } else {
                        branch = 97;
                    }
                    if (branch == 97) {
                        outB[pos] = (char) ((res[pos] << 1) - prev);
                    } else {
                        outB[pos] = (char) ((res[pos] << 1) + 1 - prev);
                    }
                } else {
                    int branch;
                    if (bits[pos] == 1) {
                        int counter2 = guard + 45;
                        guardCounter = counter2 % 128;
                        branch = counter2 % 2 != 0 ? 116 : 32;
                    } else {
                        branch = 93;
                    }
                    if (branch == 93) {
                        outB[pos] = (char) ((res[pos] << 1) - prev);
                    } else {
                        outB[pos] = (char) ((res[pos] << 1) + 1 - prev);
                    }
                }
                prev = outB[pos];
            }
            int counter = guardCounter + 99;
            guard = counter % 128;
            int parity = counter % 2;
            res = outB;
        }

        // Rotates left by rotB: for total 5 and rotB 2, abcde becomes cdeab, as tmp[0..1] moves to
        // the end and tmp[2..4] to the front; a rotB above total makes arraycopy throw.
        if (rotB > 0) {
            int k1 = toggle + 81;
            shift = k1 % 128;
            int parity = k1 % 2;
            char[] tmp = new char[total];
            System.arraycopy(res, 0, tmp, 0, total);
            System.arraycopy(tmp, 0, res, total - rotB, rotB);
            System.arraycopy(tmp, rotB, res, 0, total - rotB);
        }

        if (seed) {
            char[] revBuf = new char[total];
            for (int k = 0; k < total; k++) {
                int counter = guard + 103;
                guardCounter = counter % 128;
                int parity = counter % 2;
                int counter2 = shift + 57;
                toggle = counter2 % 128;
                int parity2 = counter2 % 2;
                revBuf[k] = res[total - k - 1];
            }
            int counter = guard + 9;
            guardCounter = counter % 128;
            if ((counter % 2 != 0 ? 0 : 1) == 0) {
                try {
                    ((ExceptionReporter) null).superHashCode();
                } catch (Throwable e) {
                    throw e;
                }
            }
            res = revBuf;
        }

        // From cursor onward, each char is lowered by params[2] when guard + 15 is even; cursor
        // starts at 1 instead of 0 when toggle + 23 is even.
        if (rotA > 0) {
            int k2 = toggle + 23;
            shift = k2 % 128;
            if ((k2 % 2 == 0 ? 0 : 1) != 1) {
                cursor = 1;
            }

            while (cursor < total) {
                int counter = guard + 15;
                guardCounter = counter % 128;
                if ((counter % 2 != 0 ? 82 : 98) != 82) {
                    res[cursor] -= params[2];
                    cursor++;
                    continue;
                }
                res[cursor] /= params[3];
                cursor += 46;
            }
        }

        return new String(res);
    }

    private static boolean useCharTable;
    private static boolean tableReady;
    private static int pivot;
    private static char[] charTable;

    /**
     * Maps numbers to chars by reading them back to front, indexing charTable with each, offset by
     * idx, and subtracting pivot. When tableReady is set, it reads the bytes of src with +idx;
     * otherwise, when useCharTable is set, it reads the chars of keys with -idx.
     */
    private static String decodeText(int idx, byte[] src,
                                          int[] k, char[] keys) {
        int counter = guardCounter + 117;
        guard = counter % 128;
        int parity = counter % 2;
        int pos = 0;
        char[] table;
        int base;
        fromBytes: {
            if (parity == 0) {
                boolean ready;
                try {
                    table = charTable;
                    base = pivot;
                    ready = tableReady;
                } catch (Exception e) {
                    throw e;
                }
                try {
                    int length = ((Object[]) null).length;
                } catch (Throwable e) {
                    throw e;
                }
                if (ready) {
                    break fromBytes;
                }
            } else {
                table = charTable;
                base = pivot;
                if ((tableReady ? 0 : 1) == 0) {
                    break fromBytes;
                }
            }
            if (useCharTable) {
                int total = keys.length;
                char[] result = new char[total];
                for (; pos < total; pos++) {
                    int counter2 = guard + 77;
                    guardCounter = counter2 % 128;
                    int parity2 = counter2 % 2;
                    result[pos] = (char) (table[keys[total - 1 - pos] - idx] - base);
                }
                return new String(result);
            }
            int total = k.length;
            char[] result = new char[total];
            int idx3 = 0;
            while ((idx3 < total ? 0 : 1) != 1) {
                int counter2 = guardCounter + 21;
                guard = counter2 % 128;
                if ((counter2 % 2 == 0 ? 1 : 0) != 1) {
                    result[idx3] = (char) (table[k[total - 1 - idx3] - idx] - base);
                    idx3++;
                    continue;
                }
                result[idx3] = (char) (table[k[total / 0 / idx3] >>> idx] + base);
                idx3 += 32;
            }
            return new String(result);
        }
        // For src of length 3, result[0] comes from src[2] and result[2] from src[0]; each char is
        // charTable[src + idx] - pivot, and an index outside the table throws
        // ArrayIndexOutOfBoundsException.
        int total = src.length;
        char[] result = new char[total];
        for (; pos < total; pos++) {
            result[pos] = (char) (table[src[total - 1 - pos] + idx] - base);
        }
        String text = new String(result);
        try {
            int counter2 = guardCounter + 115;
            guard = counter2 % 128;
            int parity2 = counter2 % 2;
            return text;
        } catch (Exception e) {
            throw e;
        }
    }

    static {
        // initTables runs before the other fields are set, and the whole initializer completes
        // before any static method of the class can run.
        guard = 1;
        initTables();
        byteKeys = new byte[]{};
        baseOffset = 144;
        toggle = 0;
        shift = 1;
        charKeys = new char[]{};
        int counter = guardCounter + 23;
        guard = counter % 128;
        int parity = counter % 2;
    }

    static void initTables() {
        pivot = 236;
        useCharTable = true;
        tableReady = true;
        charTable = new char[]{};
    }

    /**
     * Produces 8 - 3*lengthKey bytes: the first is seed*4 + 104 and each next is the previous
     * minus byteKeys[pos] plus 3, truncated to a byte, with pos starting at 3 - 4*offsetKey and
     * advanced before each read. With lengthKey 1 and offsetKey 0 that is 5 bytes, reading
     * byteKeys[4] to byteKeys[7].
     */
    private static String decodeBytes(int seed, byte lengthKey, byte offsetKey) {
        int value = seed * 4 + 104;
        byte[] matrix = byteKeys;
        int pos = 3 - offsetKey * 4;
        int length = 8 - lengthKey * 3;
        byte[] str = new byte[length];
        int index;
        if ((matrix == null ? 0 : 1) != 0) {
            index = 0;
        } else {
            int counter = guardCounter + 23;
            guard = counter % 128;
            int parity = counter % 2;
            index = 0;
            value = length + -pos + 3;
        }

        while (true) {
            int next = index + 1;
            str[index] = (byte) value;
            pos++;
            if (next == length) {
                // String(byte[], int) makes each char from the byte's low 8 bits and high byte 0,
                // so no charset is involved and chars lie in 0..255.
                return new String(str, 0);
            }
            byte delta = matrix[pos];
            int counter = guard + 11;
            guardCounter = counter % 128;
            int parity = counter % 2;
            index = next;
            value = value + -delta + 3;
        }
    }

    // Throws any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // T is erased, so this cast is never checked and the throwable propagates unchanged; the
        // RuntimeException return type lets callers write throw rethrow(t) so the compiler sees
        // the path end.
        throw (T) thrown;
    }

    private int superHashCode() {
        return super.hashCode();
    }
}
