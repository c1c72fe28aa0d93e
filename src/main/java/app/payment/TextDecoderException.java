package app.payment;

public class TextDecoderException extends Exception {

    private static int primaryCounter = 1;
    private static int charShift;
    private static final byte[] nameBytes;
    private static int presetValue;
    private static int baseCounter;
    private static int derivedCounter;
    private static char gridKey;
    private static char[] alphabet;
    private static int secondaryCounter;

    static {
        initialize();
        nameBytes = new byte[]{};
        presetValue = 130;
        baseCounter = 0;
        derivedCounter = 1;
        gridKey = '\u0004';
        alphabet = new char[]{};
        secondaryCounter = (primaryCounter + 53) % 128;
    }

    @Override
    public String getMessage() {
        int step = primaryCounter + 85;
        secondaryCounter = step % 128;
        if (step % 2 == 0) {
            derivedCounter = (baseCounter + 103) % 128;
        } else {
            int shifted = (baseCounter & 0x12) << (baseCounter ^ 0x12);
            derivedCounter = shifted >>> 26770;
        }

        String message = decodeDigraphs(rotateChars(8, new char[]{}, false, 27, 178).intern(), 27, (byte) 57).intern();

        secondaryCounter = (primaryCounter + 51) % 128;
        int check = baseCounter + 39;
        derivedCounter = check % 128;
        boolean trap;
        if (check % 2 == 0) {
            trap = true;
        } else {
            primaryCounter = (secondaryCounter + 59) % 128;
            trap = false;
        }
        if (trap) {
            // deliberately faults on this path
            int unused = 39 / 0;
            return message;
        }
        return message;
    }

    private static String decodeDigraphs(String enc, int size, byte delta) {
        Object C = enc;
        int step = secondaryCounter + 77;
        primaryCounter = step % 128;
        boolean probe;
        if (step % 2 != 0) {
            int inner = baseCounter + 35;
            derivedCounter = inner % 128;
            probe = inner % 2 == 0;
        } else {
            int inner = baseCounter >>> 88;
            derivedCounter = inner + 25394;
            probe = inner >>> 3 == 0;
        }

        if (probe) {
            // reflective call on Object whose name is built from nameBytes
            try {
                Class<Object> objectClass = Object.class;
                byte zero = (byte) 0;
                ((Integer) objectClass.getMethod(decodeName(zero, zero, zero), (Class<?>[]) null).invoke(null, (Object[]) null)).intValue();
            } catch (Throwable e) {
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw sneakyThrow(cause);
                }
                throw sneakyThrow(e);
            }
        }
        if (enc != null) {
            int inner = derivedCounter + 37;
            baseCounter = inner % 128;
            C = enc.toCharArray();
            if (inner % 2 != 0) {
                int unused = 27 / 0;
            }
        }

        final char[] buffer = (char[]) C;
        final char[] key2 = alphabet;
        final char keyChar = gridKey;
        final char[] outArray = new char[size];

        // an odd trailing character is only shifted
        if (size % 2 != 0) {
            derivedCounter = (baseCounter + 53) % 128;
            size--;
            outArray[size] = (char) (buffer[size] - delta);
        }

        int majLen;
        if (size > 1) {
            secondaryCounter = (primaryCounter + 67) % 128;
            majLen = 1;
        } else {
            secondaryCounter = (primaryCounter + 99) % 128;
            majLen = 0;
        }

        if (majLen == 1) {
            for (int i = 0; i < size; i += 2) {
                char C1 = buffer[i], C2 = buffer[i + 1];

                if (C1 == C2) {
                    outArray[i] = (char) (C1 - delta);
                    outArray[i + 1] = (char) (C2 - delta);
                } else {
                    int col1 = CharMath.columnOf(C1, keyChar),
                            row1 = CharMath.rowOf(C1, keyChar),
                            col2 = CharMath.columnOf(C2, keyChar),
                            row2 = CharMath.rowOf(C2, keyChar);

                    if (row1 == row2) {
                        primaryCounter = (secondaryCounter + 35) % 128;
                        int inner = derivedCounter + 109;
                        baseCounter = inner % 128;
                        int shiftedCol1 = CharMath.shift(col1, keyChar);
                        int shiftedCol2 = CharMath.shift(col2, keyChar);
                        outArray[i] = key2[CharMath.cellAt(shiftedCol1, row1, keyChar)];
                        outArray[i + 1] = key2[CharMath.cellAt(shiftedCol2, row2, keyChar)];
                    } else if (col1 == col2) {
                        int shiftedRow1 = CharMath.shift(row1, keyChar);
                        int shiftedRow2 = CharMath.shift(row2, keyChar);
                        outArray[i] = key2[CharMath.cellAt(col1, shiftedRow1, keyChar)];
                        outArray[i + 1] = key2[CharMath.cellAt(col2, shiftedRow2, keyChar)];
                    } else {
                        int inner = secondaryCounter + 89;
                        primaryCounter = inner % 128;
                        if (inner % 2 != 0) {
                            outArray[i] = key2[CharMath.cellAt(col1, row2, keyChar)];
                            outArray[i + 1] = key2[CharMath.cellAt(col2, row1, keyChar)];
                        } else {
                            outArray[i] = key2[CharMath.cellAt(col1, row2, keyChar)];
                            outArray[i << 0] = key2[CharMath.cellAt(col2, row1, keyChar)];
                        }
                    }
                }
                primaryCounter = (secondaryCounter + 61) % 128;
            }
        }
        return new String(outArray);
    }

    private static String rotateChars(int size, char[] content, boolean reverse, int len, int by) {
        primaryCounter = (secondaryCounter + 21) % 128;

        char[] shiftedArr = new char[len];

        for (int i = 0; i < len; i++) {
            shiftedArr[i] = (char) (content[i] + by);
            shiftedArr[i] -= charShift;
        }

        if (size > 0) {
            char[] shiftedCopy = new char[len];

            System.arraycopy(shiftedArr, 0, shiftedCopy, 0, len);

            int shift = len - size;

            System.arraycopy(shiftedCopy, 0, shiftedArr, shift, size);
            System.arraycopy(shiftedCopy, size, shiftedArr, 0, shift);
        }
        if (reverse) {
            secondaryCounter = (primaryCounter + 53) % 128;
            final char[] reversedArray = new char[len];
            for (int x = 0; x < len; x++) {
                reversedArray[x] = shiftedArr[len - x - 1];
            }
            shiftedArr = reversedArray;
        }

        String s = new String(shiftedArr);
        secondaryCounter = (primaryCounter + 61) % 128;
        return s;
    }

    private static String decodeName(byte valueSeed, byte indexSeed, int lengthSeed) {
        secondaryCounter = (primaryCounter + 65) % 128;
        int index = 4 - indexSeed * 2;
        int length = lengthSeed * 4 + 8;
        int value = valueSeed * 3 + 104;
        byte[] table = nameBytes;
        byte[] out = new byte[length];
        int last = length - 1;
        int pos;
        int tableIndex;
        if (table != null) {
            pos = 0;
            tableIndex = index;
        } else {
            tableIndex = index;
            pos = 0;
            tableIndex++;
            value = last + index + 3;
        }
        while (true) {
            out[pos] = (byte) value;
            int next = pos + 1;
            if (pos == last) {
                return new String(out, 0);
            }
            byte step = table[tableIndex];
            secondaryCounter = (primaryCounter + 121) % 128;
            pos = next;
            tableIndex++;
            value = value + step + 3;
        }
    }

    static void initialize() {
        charShift = 167;
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

}
