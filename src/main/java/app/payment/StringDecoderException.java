/*
 * An exception whose getMessage text is produced by two decoding passes. decodeWith maps each
 * input code, read from the end towards the start, through the ALPHANUM table and subtracts
 * OFFSET. decodeText then takes the first character of that result as a key and XORs every later
 * character with its index times that key and with xorKey. initialize fills the table and flags
 * before any of this runs, and the static counters are updated at each step.
 */
package app.payment;

public class StringDecoderException extends Exception {

    /**
     * Lookup table read by decodeWith at each input code plus or minus the shift; filled by
     * initialize.
     */
    private static char[] ALPHANUM;
    private static int OFFSET;
    private static int secondaryCounter = 1;
    private static boolean reversed;
    private static boolean useByteTable;
    private static int baseCounter;
    private static int derivedCounter;
    /**
     * Only the low 16 bits affect decodeText, because its XOR result is cast to char.
     */
    private static long xorKey;
    private static int primaryCounter;

    static {
        initialize();
        baseCounter = 0;
        derivedCounter = 1;
        xorKey = -8777317766008222791L;
        // secondaryCounter's initializer runs before this block, so it is 1 here and
        // primaryCounter becomes 118.
        primaryCounter = (secondaryCounter + 117) % 128;
    }

    @Override
    public String getMessage() {
        secondaryCounter = (primaryCounter + 81) % 128;
        derivedCounter = (baseCounter + 91) % 128;

        // The decodeWith result is the input of decodeText; intern returns the pooled canonical
        // copy of each string.
        String message = decodeText(decodeWith(127, new byte[]{}, null, null).intern()).intern();

        int step = baseCounter + 59;
        derivedCounter = step % 128;
        boolean trap = true;
        if (step % 2 == 0) {
            secondaryCounter = (primaryCounter + 99) % 128;
            primaryCounter = (secondaryCounter + 51) % 128;
        } else {
            secondaryCounter = (primaryCounter + 119) % 128;
            trap = false;
        }
        if (trap) {
            // deliberately faults on this path
            int unused = 67 / 0;
            return message;
        }
        return message;
    }

    private static String decodeText(String encText) {
        char[] encChar;
        if (encText != null) {
            secondaryCounter = (primaryCounter + 59) % 128;
            encChar = encText.toCharArray();
        } else {
            encChar = null;
        }

        // the first character is the key for the remaining ones
        char origPwd = encChar[0];
        // The key character is consumed, so the output is one character shorter than the input.
        char[] buff = new char[encChar.length - 1];

        for (int index = 1; index < encChar.length; index++) {
            int step = baseCounter + 73;
            derivedCounter = step % 128;
            if (step % 2 == 0) {
                secondaryCounter = (primaryCounter + 77) % 128;
            }
            // Multiplication binds tighter than XOR, so index times key is computed first; mixing
            // in the long promotes the expression, and the cast keeps the low 16 bits. For key k
            // and input c at index 2, the output is c ^ 2k ^ the low bits of xorKey.
            buff[index - 1] = (char) (encChar[index] ^ index * origPwd ^ xorKey);
        }

        String s1 = new String(buff);
        primaryCounter = (secondaryCounter + 17) % 128;
        primaryCounter = (secondaryCounter + 123) % 128;
        derivedCounter = (baseCounter + 65) % 128;
        return s1;
    }

    /**
     * useByteTable is checked before reversed, and the ints path runs only when both flags are
     * false. Every path writes its output in reverse input order.
     */
    private static String decodeWith(int shift, byte[] bytes, int[] ints, char[] chars) {
        secondaryCounter = (primaryCounter + 29) % 128;
        char[] StrC = ALPHANUM;
        int offset = OFFSET;
        if (useByteTable) {
            secondaryCounter = (primaryCounter + 105) % 128;
            final int encSize = bytes.length;
            final char[] encodedString = new char[encSize];

            for (int index = 0; index < encSize; index++) {
                // Here shift is added to the byte, while the two other paths subtract it. With
                // encSize 3, output index 0 reads bytes[2] and index 2 reads bytes[0].
                encodedString[index] = (char) (StrC[bytes[(encSize - 1) - index] + shift] - offset);
            }

            return new String(encodedString);
        }
        if (reversed) {
            final int encSize = chars.length;
            final char[] encodedString = new char[encSize];

            for (int index = 0; index < encSize; index++) {
                encodedString[index] = (char) (StrC[chars[(encSize - 1) - index] - shift] - offset);
            }

            return new String(encodedString);
        }

        final int encSize = ints.length;
        final char[] encodedString = new char[encSize];
        primaryCounter = (secondaryCounter + 29) % 128;

        for (int index = 0; index < encSize; index++) {
            secondaryCounter = (primaryCounter + 97) % 128;
            encodedString[index] = (char) (StrC[ints[(encSize - 1) - index] - shift] - offset);
        }

        return new String(encodedString);
    }

    /**
     * Runs first in the static block and sets both flags to true, so decodeWith takes the
     * byte-table path.
     */
    static void initialize() {
        OFFSET = 268;
        reversed = true;
        useByteTable = true;
        ALPHANUM = new char[]{};
    }
}
