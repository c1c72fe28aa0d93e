/*
 * Builds log tags made of a decoded prefix plus a class's simple name, and passes formatted and
 * warning messages on to Logger2. Each method sets i or j from the other plus a constant, reduced
 * modulo 128, and parity then picks a branch. The decoding fields are set where they are declared,
 * so no init call is needed. A true useFallbackFlag sends decodeString down its byte path.
 */
package app.payment2;

/**
 * Builds log tags and forwards log calls to Logger2.
 */
public class LogHelper {


    private static int charOffset = 264;
    private static boolean useFallbackFlag = true;

    private static boolean isMini = true;

    // Parity counters that drive the branch choices below
    private static int j = 1;
    private static char[] alphabet = new char[]{};


    private static int i = 0;

    /**
     * Returns the decoded prefix followed by clazz.getSimpleName(). The decodeString call comes
     * first, and it sets j to (i + 5) % 128.
     */
    public static String tagFor(Class<?> clazz) {
        String basePrefix = decodeString(127, new byte[]{}, null, null);
        int current = j;
        int flipped = current & ~0x29 | ~current & 0x29;
        int carry = (current & 0x29) << 1;
        // This xor-plus-carry sum equals current + 41. On a first call, j is 5 after decoding, so
        // i becomes 46.
        int sum = (flipped & carry) + (carry | flipped);
        i = sum % 128;
        int parity = sum % 2;
        String tag = basePrefix.intern() + clazz.getSimpleName();
        int stateCopy = j;
        int mixed = stateCopy ^ 0x27;
        int doubled = (stateCopy & 0x27 | mixed) << 1;
        int negated = -mixed;
        // The result equals stateCopy + 39, so its parity is the opposite of j's. An odd j, such
        // as 5 on a first call, gives 44: the block below is skipped and i becomes 44.
        int result = (doubled ^ negated) + ((doubled & negated) << 1);
        i = result % 128;

        if ((result % 2 != 0 ? 0 : 1) != 1) {
            LogHelper dummy = null;
            dummy.hashCode();
        }
        return tag;
    }

    public static void logFormatted(String fmt, Object... args) {
        int current = i;
        int doubled = (current ^ 7 | current & 7) << 1;
        int negated = -(~current & 7 | current & ~7);
        // The sum equals i + 7, so j becomes (i + 7) % 128. An odd sum takes the else branch,
        // which calls Logger2.log.
        int sum = (doubled ^ negated) + ((negated & doubled) << 1);
        j = sum % 128;

        if (sum % 2 == 0) {
            Logger2.log(fmt, args);
            try {
                int ka = 67 / 0;
            } catch (Throwable tthr) {
                throw tthr;
            }
        } else {
            Logger2.log(fmt, args);
        }
        int after = i;
        // next equals after + 0x46 - 1, that is, i + 69.
        int next = ((after | 0x46) << 1) - (after ^ 0x46) - 1;
        j = next % 128;
        int parity = next % 2;
    }


    public static void logWarning(String message, Object... args) {
        int current = j;
        int flag1 = current & 0x45;
        int one = 1;
        int doubled = (current ^ 0x45 | flag1) << 1;
        int negated = -((current | 0x45) & ~flag1);
        // The sum equals j + 69. Logger2.warn is called on both branches.
        int sum = ((doubled | negated) << 1) - (negated ^ doubled);
        i = sum % 128;

        if ((sum % 2 != 0 ? 1 : 0) != 1) {
            Logger2.warn(message, args);
        } else {
            Logger2.warn(message, args);
            LogHelper log = null;
            log.hashCode();
        }

        int after = j;
        int high = (after ^ 0x4b | after & 0x4b) << 1;
        int low = -(~after & 0x4b | after & ~0x4b);
        // The result equals j + 75. An even result returns here.
        int result = (high & low) + (low | high);
        i = result % 128;
        if ((result % 2 != 0 ? 0 : one) != 0) {
            return;
        }
        try {
            int trap = 69 / 0;
        } catch (Throwable t) {
            throw t;
        }
    }

    /**
     * Mirrors ConfigConstants.decodeString, but here useFallbackFlag selects the bytes source, and
     * isMini chooses chars over ints when that flag is false.
     */
    private static String decodeString(int key, byte[] bytes, int[] ints, char[] chars) {
        int next = i + 5;
        j = next % 128;
        int parity = next % 2;

        char[] alphabetArray = alphabet;
        int offs = charOffset;
        boolean fromBytes = useFallbackFlag;
        int pos = 0;

        if ((fromBytes ? 1 : 0) != 1) {
            if ((isMini ? 59 : 11) != 11) {
                int length = chars.length;
                char[] out = new char[length];
                for (; pos < length; pos++) {
                    out[pos] = (char) (alphabetArray[chars[length - 1 - pos] - key] - offs);
                }
                return new String(out);
            }
            int length = ints.length;
            char[] out = new char[length];
            while (pos < length) {
                int round = i + 61;
                j = round % 128;
                if ((round % 2 == 0 ? 81 : 85) != 81) {
                    out[pos] = (char) (alphabetArray[ints[length - 1 - pos] - key] - offs);
                    pos++;
                    continue;
                }
                out[pos] = (char) (alphabetArray[ints[length % 0 >> pos] - key] + offs);
                pos += 11;
            }
            return new String(out);
        }
        int length = bytes.length;
        char[] out = new char[length];
        while (pos < length) {
            int round = i + 55;
            j = round % 128;
            if (round % 2 == 0) {
                out[pos] = (char) (alphabetArray[bytes[(length + 0) * pos] >> key] * offs);
                pos += 22;
                continue;
            }
            // An odd i + 55 reads bytes from the end: the element plus key indexes the table, and
            // offs is then subtracted.
            out[pos] = (char) (alphabetArray[bytes[length - 1 - pos] + key] - offs);
            pos++;
        }
        return new String(out);
    }

}
