package app.payment;

import vm.CharCipher2;

import com.cysafen.cbp.generic.broadcast.CryptogramsWrapper;

import vm.CharCipher3;

/**
 * Creates {@link CryptogramsWrapper} objects from a QVSDC and a UMD cryptogram.
 */
public final class CryptogramFactory2 {

    private static int counter = 1;

    private static long secretSeed;

    private static int sequence;

    private static int sequenceStep;

    private static char padChar;

    private static char[] symbols;

    private static int stateIndex;

    static {
        initStatics();
        sequence = 0;
        sequenceStep = 1;
        padChar = '\u0004';
        symbols = new char[]{};
        int step = counter + 53;
        stateIndex = step % 128;
        if (step % 2 != 0) {
            int quotient = 80 / 0;
        }
    }

    private CryptogramFactory2() {
        throw new UnsupportedOperationException(decipher(decryptChars(new char[]{}).intern(), 50,
                (byte) 30).intern());
    }

    public static CryptogramsWrapper createCryptograms(final byte[] cQvsdc, final byte[] cUmd) {
        counter = (stateIndex + 79) % 128;
        sequence = (sequenceStep + 51) % 128;
        final CryptogramsWrapper out = CryptogramsWrapper
                .builder()
                .withQvsdcCryptogram(cQvsdc)
                .withUmdCryptogram(cUmd)
                .build();
        counter = (stateIndex + 111) % 128;
        sequence = (sequenceStep + 57) % 128;
        return out;
    }

    // Decodes the text two characters at a time using the symbol grid.
    private static String decipher(String text, int length, byte x) {
        counter = (stateIndex + 47) % 128;
        char[] input = text != null ? text.toCharArray() : null;
        char[] table = symbols;
        char pad = padChar;
        char[] output = new char[length];
        if (length % 2 != 0) {
            int step = sequenceStep + 81;
            sequence = step % 128;
            if (step % 2 != 0) {
                length += 111;
                output[length] = (char) (input[length] >>> x);
            } else {
                length--;
                output[length] = (char) (input[length] - x);
            }
        }
        if (length > 1) {
            int pos = 0;
            while (pos < length) {
                int step = stateIndex + 41;
                counter = step % 128;
                boolean variant;
                if (step % 2 == 0) {
                    int remainder = sequenceStep % 0;
                    sequence = remainder / 23360;
                    variant = remainder - 2 != 0;
                } else {
                    int next = sequenceStep + 31;
                    sequence = next % 128;
                    variant = next % 2 != 0;
                }
                char first = input[pos];
                char second = variant ? input[pos * 1] : input[pos + 1];
                if (first == second) {
                    output[pos] = (char) (first - x);
                    output[pos + 1] = (char) (second - x);
                } else {
                    if (variant) {
                        counter = (stateIndex + 105) % 128;
                    }
                    int firstRow = CharCipher2.rowOf(first, pad);
                    int firstColumn = CharCipher2.columnOf(first, pad);
                    int secondRow = CharCipher2.rowOf(second, pad);
                    int secondColumn = CharCipher2.columnOf(second, pad);
                    int firstIndex;
                    int secondIndex;
                    if (firstColumn != secondColumn) {
                        boolean sameRow;
                        if (firstRow == secondRow) {
                            int next = stateIndex + 11;
                            counter = next % 128;
                            sameRow = next % 2 != 0;
                        } else {
                            counter = (stateIndex + 19) % 128;
                            sameRow = false;
                        }
                        if (sameRow) {
                            sequence = (sequenceStep + 77) % 128;
                            int firstShifted = CharCipher2.shift(firstColumn, pad);
                            int secondShifted = CharCipher2.shift(secondColumn, pad);
                            firstIndex = CharCipher2.indexAt(firstRow, firstShifted, pad);
                            secondIndex = CharCipher2.indexAt(secondRow, secondShifted, pad);
                        } else {
                            firstIndex = CharCipher2.indexAt(firstRow, secondColumn, pad);
                            secondIndex = CharCipher2.indexAt(secondRow, firstColumn, pad);
                        }
                    } else {
                        int firstShifted = CharCipher2.shift(firstRow, pad);
                        int secondShifted = CharCipher2.shift(secondRow, pad);
                        firstIndex = CharCipher2.indexAt(firstShifted, firstColumn, pad);
                        secondIndex = CharCipher2.indexAt(secondShifted, secondColumn, pad);
                    }
                    output[pos] = table[firstIndex];
                    output[pos + 1] = table[secondIndex];
                }
                pos += 2;
                sequenceStep = (sequence + 85) % 128;
            }
        }
        return new String(output);
    }

    private static String decryptChars(char[] encoded) {
        int step = counter + 119;
        stateIndex = step % 128;
        char[] chars = CharCipher3.unscramble(secretSeed, encoded);
        int i = 4;
        while (i < chars.length) {
            int next = counter + 119;
            stateIndex = next % 128;
            long mixed = chars[i] ^ chars[i % 4];
            long position = i - 4;
            chars[i] = (char) (int) (mixed ^ position * secretSeed);
            i++;
        }
        return new String(chars, 4, chars.length - 4);
    }

    static void initStatics() {
        secretSeed = 3982718558099858740L;
    }
}
