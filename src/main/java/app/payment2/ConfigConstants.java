/*
 * Holds static settings: the Integer constants 6 and 4, a label string built by decodeString, and
 * two timeouts in milliseconds taken from TimeUnit.SECONDS. The static initializer calls initFlags
 * before decodeString, because decodeString reads alphabet, charOffset and the two flags. The int
 * fields state and counter are updated by modular arithmetic as initialization and decoding run,
 * and the parity of those sums chooses which branch runs.
 */
package app.payment2;

import java.util.concurrent.TimeUnit;

public final class ConfigConstants {
    private static boolean decodeBytes;
    private static boolean useFallbackFlag;
    private static char[] alphabet;
    private static int charOffset;
    public static final Integer six;
    // Parity counters that drive the branch choices below
    private static int counter;
    public static final Integer four;
    public static String label;
    public static long timeoutMillis;
    public static final long longTimeoutMillis;
    private static int state;

    static {
        state = 1;
        initFlags();
        six = 6;
        int next = state + 59;
        counter = next % 128;
        int parity = next % 2;
        four = 4;
        byte[] enc = new byte[]{};
        int seed = state;
        // (s & 0x27) + (s | 0x27) equals s + 39, so with state 1 this gives 40 and counter becomes
        // 40.
        int k = (seed & 0x27) + (seed | 0x27);
        counter = k % 128;
        int sw = k % 2;
        label = decodeString(127, enc, null, null).intern();
        TimeUnit unit = TimeUnit.SECONDS;
        int st = state;
        int y = st & 0x75;
        int z = (st | 0x75) & ~y;
        int one = 1;
        int shifted = y << 1;
        // With state 1: y is 1, z is 117 with bit 0 cleared, which is 116, and shifted is 2, so
        // result is 0 + 118 = 118. That is even, so the else branch at 52 runs.
        int result = (z & shifted) + (z | shifted);
        counter = result % 128;
        TimeUnit secUnit;
        if ((result % 2 != 0 ? 1 : 0) != 0) {
            timeoutMillis = unit.toMillis(60L);
            secUnit = TimeUnit.SECONDS;
            try {
                int trap = 39 / 0;
            } catch (Throwable t) {
                throw t;
            }
        } else {
            // 60 seconds becomes 60000 milliseconds.
            timeoutMillis = unit.toMillis(60L);
            secUnit = TimeUnit.SECONDS;
        }
        // secUnit is set on both branches, so this final field is definitely assigned: 200 seconds
        // becomes 200000 milliseconds.
        longTimeoutMillis = secUnit.toMillis(200L);
        int decl = counter;
        int n1 = decl | 0x51;
        // With counter at 118: n1 is 119, decl & 0x51 is 80, and ~80 & 119 is 39, so n6 = 238 - 39
        // = 199. state becomes 71, and since n6 is odd the block below is skipped.
        int n6 = (n1 << 1) - (~(decl & 0x51) & n1);
        state = n6 % 128;
        if ((n6 % 2 == 0 ? 0 : one) == 0) {
            try {
                int len = ((Object[]) null).length;
            } catch (Throwable t) {
                throw t;
            }
        }
    }

    /**
     * Builds a string by reading a source array from its last element to its first. Each element
     * is offset by key, used as an index into table, and then has offset applied. decodeBytes
     * selects the bytes source; otherwise useFallbackFlag selects chars, and ints is used when
     * both flags are false.
     */
    private static String decodeString(int key, byte[] bytes, int[] ints, char[] chars) {
        int next = state + 113;
        counter = next % 128;
        int parity = next % 2;
        int index = 0;
        char[] table;
        int offset;
        notFromBytes:
        {
            if (parity != 0) {
                table = alphabet;
                offset = charOffset;
                boolean fromBytes = decodeBytes;
                int skip;
                try {
                    int trap = 49 / 0;
                    skip = fromBytes ? 0 : 1;
                } catch (Throwable t) {
                    throw t;
                }
                if (skip != 0) {
                    break notFromBytes;
                }
            } else {
                table = alphabet;
                offset = charOffset;
                // A false decodeBytes leaves the labeled block and falls through to the chars or
                // ints path.
                if ((decodeBytes ? 1 : 0) == 0) {
                    break notFromBytes;
                }
            }
            int step = state + 45;
            counter = step % 128;
            int stepParity = step % 2;
            int length = bytes.length;
            char[] out = new char[length];
            while (index < length) {
                // The parity of counter + 45 picks the step each round; odd rounds take the path
                // at 112.
                int round = counter + 45;
                state = round % 128;
                if (round % 2 == 0) {
                    out[index] = (char) (table[bytes[(length - 1) % index] % key] >>> offset);
                    index += 76;
                    continue;
                }
                // Index i reads element length - 1 - i, so the output is reversed: for length 3,
                // index 0 reads bytes[2]. Key is added before the table lookup, and offset is
                // subtracted after it.
                out[index] = (char) (table[bytes[length - 1 - index] + key] - offset);
                index++;
            }
            return new String(out);
        }
        boolean fromChars = useFallbackFlag;
        if (fromChars) {
            int length = chars.length;
            char[] out = new char[length];
            for (; (index < length ? 21 : 92) != 92; index++) {
                // On this path key is subtracted from each char before the lookup.
                out[index] = (char) (table[chars[length - 1 - index] - key] - offset);
            }
            return new String(out);
        }
        int length = ints.length;
        char[] out = new char[length];
        int pos = 0;
        while ((pos < length ? 0 : 1) != 1) {
            int round = state + 3;
            counter = round % 128;
            // An even state + 3 (that is, an odd state) takes the mirrored read at 133.
            if ((round % 2 != 0 ? 19 : 65) != 19) {
                out[pos] = (char) (table[ints[length - 1 - pos] - key] - offset);
                pos++;
                continue;
            }
            out[pos] = (char) (table[ints[length - 1 + pos] / key] * offset);
            pos += 23;
        }
        return new String(out);
    }

    /**
     * Sets the decoding table, the offset of 31 and both flags to true. This lets decodeString
     * take the bytes path.
     */
    static void initFlags() {
        charOffset = 31;
        useFallbackFlag = true;
        decodeBytes = true;
        alphabet = new char[]{};
    }
}
