package app.payment;

import com.cysafen.cbp.generic.common.model.BaseException;

import vm.CharCipher2;

public class CvmException extends BaseException {
    private static char key;
    private static char[] table;
    private static int charOffset;

    static {
        initCipherTable();
        charOffset = 114;
    }

    public CvmException() {
    }

    @Override
    public String getMessage() {
        try {
            StringBuilder builder = new StringBuilder();
            StringBuilder prefix = builder.append(unshift(decodePairs(8, new char[]{}, (byte) 14).intern(), true, 4, 209, 8).intern());
            Class<?> cls;
            try {
                // method name is stored encoded, so it is called by reflection
                cls = (Class<?>) Object.class
                        .getMethod(unshift(decodePairs(8, new char[]{}, (byte) 29).intern(), false, 4, 216, 8).intern(), (Class<?>[]) null)
                        .invoke(this, (Object[]) null);
            } catch (Throwable e) {
                Throwable cause = e.getCause();
                if (cause == null) {
                    throw e;
                }
                throw cause;
            }
            return prefix.append(cls.getName())
                    .append(unshift(decodePairs(9, new char[]{}, (byte) 28).intern(), true, 9, 212, 9).intern())
                    .toString();
        } catch (Throwable e) {
            throw sneakyThrow(e);
        }
    }

    private static String unshift(String str, boolean reverse, int rotation, int delta, int length) {
        char[] source = str != null ? str.toCharArray() : null;
        char[] chars = new char[length];
        for (int i = 0; i < length; i++) {
            chars[i] = (char) (source[i] + delta);
            chars[i] = (char) (chars[i] - charOffset);
        }
        if (rotation > 0) {
            char[] copy = new char[length];
            System.arraycopy(chars, 0, copy, 0, length);
            int rest = length - rotation;
            System.arraycopy(copy, 0, chars, rest, rotation);
            System.arraycopy(copy, rotation, chars, 0, rest);
        }
        if (reverse) {
            char[] reversed = new char[length];
            for (int i = 0; i < length; i++) {
                reversed[i] = chars[length - i - 1];
            }
            chars = reversed;
        }
        return new String(chars);
    }

    private static String decodePairs(int length, char[] data, byte shift) {
        char[] cipherTable = CvmException.table;
        char cipherKey = CvmException.key;
        char[] out = new char[length];
        if (length % 2 != 0) {
            length--;
            out[length] = (char) (data[length] - shift);
        }
        if (length > 1) {
            for (int i = 0; i < length; i += 2) {
                char first = data[i];
                int next = i + 1;
                char second = data[next];
                if (first == second) {
                    out[i] = (char) (first - shift);
                    out[next] = (char) (second - shift);
                } else {
                    int firstRow = CharCipher2.rowOf(first, cipherKey);
                    int firstColumn = CharCipher2.columnOf(first, cipherKey);
                    int secondRow = CharCipher2.rowOf(second, cipherKey);
                    int secondColumn = CharCipher2.columnOf(second, cipherKey);
                    if (firstColumn == secondColumn) {
                        int firstShifted = CharCipher2.shift(firstRow, cipherKey);
                        int secondShifted = CharCipher2.shift(secondRow, cipherKey);
                        out[i] = cipherTable[CharCipher2.indexAt(firstShifted, firstColumn, cipherKey)];
                        out[next] = cipherTable[CharCipher2.indexAt(secondShifted, secondColumn, cipherKey)];
                    } else if (firstRow == secondRow) {
                        int firstShifted = CharCipher2.shift(firstColumn, cipherKey);
                        int secondShifted = CharCipher2.shift(secondColumn, cipherKey);
                        out[i] = cipherTable[CharCipher2.indexAt(firstRow, firstShifted, cipherKey)];
                        out[next] = cipherTable[CharCipher2.indexAt(secondRow, secondShifted, cipherKey)];
                    } else {
                        out[i] = cipherTable[CharCipher2.indexAt(firstRow, secondColumn, cipherKey)];
                        out[next] = cipherTable[CharCipher2.indexAt(secondRow, firstColumn, cipherKey)];
                    }
                }
            }
        }
        return new String(out);
    }

    static void initCipherTable() {
        key = '\u0005';
        table = new char[]{};
    }

    // rethrows any throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    private static String decodeMessage(int i, char c, int j) {
        StringBuilder stringbuilder = new StringBuilder(j);
        for (int k = 0; k < j; k++) {
            stringbuilder.append((char) (messageChars[i + k] ^ (long) k * messageKey ^ (long) c));
        }
        return stringbuilder.toString();
    }

    private static char messageChars[] = new char[0];
    private static long messageKey = -2985984115561438466L;
}
