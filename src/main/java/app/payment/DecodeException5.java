package app.payment;

import vm.CharCipher2;

public class DecodeException5 extends Exception {
    private static int seedCounter = 1;
    private static char[] charPool;
    private static int roundCounter;
    private static int roundMirror;
    private static char gridWidth;
    private static char[] gridAlphabet;
    private static int seedMirror;

    static {
        initCharPool();
        roundCounter = 0;
        roundMirror = 1;
        gridWidth = '\u0004';
        gridAlphabet = new char[]{};
        int step = seedCounter + 9;
        seedMirror = step % 128;
        if (step % 2 != 0) {
            // Deliberately throws NullPointerException
            int trap = ((Object[]) null).length;
        }
    }

    @Override
    public String getMessage() {
        int step = seedMirror + 33;
        seedCounter = step % 128;
        int parity = step % 2;
        int check = seedCounter + 7;
        seedMirror = check % 128;
        int branch;
        pick: {
            if (check % 2 != 0) {
                int round = roundCounter;
                int mixed = (round | 0x4c) / 0 / (((round | 0xffffffff) ^ 0x4c) & (round | 0xffffffb3));
                roundMirror = mixed >>> 4621;
                if (mixed - 4 != 0) {
                    branch = 74;
                    break pick;
                }
            } else {
                int round = roundCounter;
                int mixed = ((round | 0x3d) << 1) - (~round & 0x3d | round & ~0x3d);
                roundMirror = mixed % 128;
                if (mixed % 2 != 0) {
                    branch = 74;
                    break pick;
                }
            }
            branch = 84;
            int next = seedCounter + 117;
            seedMirror = next % 128;
            int nextParity = next % 2;
        }
        int length = 30;
        String encoded;
        int shift;
        if (branch != 74) {
            encoded = decodePool(new byte[]{},
                    new int[]{}, false).intern();
            length = 45;
            shift = 89;
        } else {
            encoded = decodePool(new byte[]{},
                    new int[]{}, false).intern();
            shift = 103;
        }
        String message = decodePairs(encoded, length, (byte) shift).intern();
        int round = roundMirror;
        int low = round & 0x3f;
        int sum = ((round | 0x3f) & ~low) + (low << 1);
        roundCounter = sum % 128;
        int sumParity = sum % 2;
        int last = seedCounter + 19;
        seedMirror = last % 128;
        if (last % 2 == 0) {
            return message;
        }
        // Deliberately throws NullPointerException
        int trap = ((Object[]) null).length;
        return message;
    }

    /**
     * Decodes the text two characters at a time through the grid alphabet.
     */
    private static String decodePairs(String text, int length, byte offset) {
        int step = roundCounter + 51;
        roundMirror = step % 128;
        int parity = step % 2;
        char[] chars = text != null ? text.toCharArray() : null;
        char[] alphabet = gridAlphabet;
        char width = gridWidth;
        char[] result = new char[length];
        if (length % 2 != 0) {
            int counter = seedCounter;
            int next = counter + 107;
            seedMirror = next % 128;
            if (next % 2 != 0) {
                length += 124;
                result[length] = (char) (chars[length] % offset);
            } else {
                length--;
                result[length] = (char) (chars[length] - offset);
            }
        }
        if (length > 1) {
            int next = seedMirror + 125;
            seedCounter = next % 128;
            int nextParity = next % 2;
            for (int index = 0; index < length; index += 2) {
                char first = chars[index];
                int secondIndex = index + 1;
                char second = chars[secondIndex];
                if (first == second) {
                    result[index] = (char) (first - offset);
                    result[secondIndex] = (char) (second - offset);
                    int round = roundCounter + 17;
                    roundMirror = round % 128;
                    int roundParity = round % 2;
                } else {
                    int round = seedMirror + 27;
                    seedCounter = round % 128;
                    int roundParity = round % 2;
                    int firstColumn = CharCipher2.column(first, width);
                    int firstRow = CharCipher2.row(first, width);
                    int secondColumn = CharCipher2.column(second, width);
                    int secondRow = CharCipher2.row(second, width);
                    if (firstRow == secondRow) {
                        int inner = roundMirror + 81;
                        roundCounter = inner % 128;
                        int innerParity = inner % 2;
                        int shiftedFirst = CharCipher2.shift(firstColumn, width);
                        int shiftedSecond = CharCipher2.shift(secondColumn, width);
                        int firstCell = CharCipher2.cell(shiftedFirst, firstRow, width);
                        int secondCell = CharCipher2.cell(shiftedSecond, secondRow, width);
                        result[index] = alphabet[firstCell];
                        result[secondIndex] = alphabet[secondCell];
                    } else {
                        int inner = seedMirror + 91;
                        seedCounter = inner % 128;
                        int differentColumns;
                        compare: {
                            if (inner % 2 == 0) {
                                // Deliberately throws ArithmeticException
                                int trap = 0 / 0;
                                if (firstColumn != secondColumn) {
                                    differentColumns = 1;
                                    break compare;
                                }
                            } else if (firstColumn != secondColumn) {
                                differentColumns = 1;
                                break compare;
                            }
                            int same = seedCounter + 59;
                            seedMirror = same % 128;
                            int sameParity = same % 2;
                            differentColumns = 0;
                        }
                        int after;
                        if (differentColumns != 1) {
                            int shiftedFirst = CharCipher2.shift(firstRow, width);
                            int shiftedSecond = CharCipher2.shift(secondRow, width);
                            int firstCell = CharCipher2.cell(firstColumn, shiftedFirst, width);
                            int secondCell = CharCipher2.cell(secondColumn, shiftedSecond, width);
                            result[index] = alphabet[firstCell];
                            result[secondIndex] = alphabet[secondCell];
                            after = seedMirror + 45;
                            seedCounter = after % 128;
                        } else {
                            int firstCell = CharCipher2.cell(firstColumn, secondRow, width);
                            int secondCell = CharCipher2.cell(secondColumn, firstRow, width);
                            result[index] = alphabet[firstCell];
                            result[secondIndex] = alphabet[secondCell];
                            after = roundCounter + 45;
                            roundMirror = after % 128;
                        }
                        int afterParity = after % 2;
                    }
                }
            }
        }
        return new String(result);
    }

    /**
     * Takes a slice of the char pool and decodes it by the given flags,
     * rotation, reversal and offset.
     */
    private static String decodePool(byte[] flags, int[] spec, boolean reverse) {
        int position = 0;
        int start = spec[0];
        int count = spec[1];
        int offset = spec[2];
        int rotation = spec[3];
        char[] pool = charPool;
        char[] chars = new char[count];
        System.arraycopy(pool, start, chars, 0, count);
        if (flags != null) {
            char[] decoded = new char[count];
            char previous = '\0';
            for (int index = 0; index < count; index++) {
                if (flags[index] == 1) {
                    int step = seedMirror + 7;
                    seedCounter = step % 128;
                    int parity = step % 2;
                    decoded[index] = (char) ((chars[index] << 1) + 1 - previous);
                } else {
                    decoded[index] = (char) ((chars[index] << 1) - previous);
                    int step = seedMirror + 103;
                    seedCounter = step % 128;
                    int parity = step % 2;
                }
                previous = decoded[index];
            }
            chars = decoded;
        }
        if (rotation > 0) {
            char[] copy = new char[count];
            System.arraycopy(chars, 0, copy, 0, count);
            int rest = count - rotation;
            System.arraycopy(copy, 0, chars, rest, rotation);
            System.arraycopy(copy, rotation, chars, 0, rest);
        }
        if (reverse) {
            int step = seedMirror + 67;
            seedCounter = step % 128;
            int parity = step % 2;
            char[] reversed = new char[count];
            int next = seedMirror + 89;
            seedCounter = next % 128;
            int nextParity = next % 2;
            for (int index = 0; index < count; index++) {
                reversed[index] = chars[count - index - 1];
            }
            chars = reversed;
        }
        if (offset > 0) {
            for (; position < count; position++) {
                chars[position] -= spec[2];
            }
        }
        return new String(chars);
    }

    static void initCharPool() {
        charPool = new char[]{};
    }
}
