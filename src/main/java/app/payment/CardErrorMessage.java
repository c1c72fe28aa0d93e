package app.payment;

import com.cysafen.cbp.generic.common.model.BaseException;

import vm.CharCipher;

public class CardErrorMessage extends BaseException {
    private static char xorKey;
    private static char[] charTable;
    // Two pairs of rolling counters that only steer the opaque branches below
    private static int cycleNext;
    private static int round;
    private static int roundNext;
    private static int shift;
    private static boolean charMode;
    private static boolean byteMode;
    private static char[] charMap;
    private static int cycle;

    static {
        cycle = 1;
        initTables();
        round = 0;
        roundNext = 1;
        shift = 243;
        charMode = true;
        byteMode = true;
        charMap = new char[] {};
        int seq = cycleNext + 85;
        cycle = seq % 128;
        if (seq % 2 == 0) {
            ((CardErrorMessage) null).superHashCode();
        }
    }

    @Override
    public String getMessage() {
        try {
            StringBuilder builder = new StringBuilder().append(decodeText(null, decodeChars(8, new char[] {},
                    (byte) 1).intern(), null, 127).intern());
            int seq = cycle + 77;
            cycleNext = seq % 128;
            int parity = seq % 2;
            seq = cycleNext + 125;
            cycle = seq % 128;
            parity = seq % 2;
            seq = round + 40 - 1;
            roundNext = seq % 128;
            parity = seq % 2;
            seq = round;
            seq = ((seq | 63) << 1) - (seq ^ 63);
            roundNext = seq % 128;
            parity = seq % 2;
            Class<?> statusClass;
            try {
                statusClass = (Class<?>) Object.class.getMethod(decodeText(null, decodeChars(8, new char[] {},
                        (byte) 37).intern(), null, 127).intern(), (Class<?>[]) null).invoke(this, (Object[]) null);
            } catch (Throwable e) {
                Throwable cause = e.getCause();
                if (cause != null) {
                    seq = cycleNext + 107;
                    cycle = seq % 128;
                    parity = seq % 2;
                    throw cause;
                }
                seq = cycle + 77;
                cycleNext = seq % 128;
                if (seq % 2 == 0) {
                    throw e;
                }
                ((CardErrorMessage) null).superHashCode();
                throw e;
            }
            String message = builder.append(statusClass.getName()).append(decodeText(null, decodeChars(9, new char[] {},
                    (byte) 50).intern(), null, 127).intern()).toString();
            seq = roundNext;
            int low = seq & 1;
            seq = low - ~-(-((seq ^ 1) | low)) - 1;
            round = seq % 128;
            parity = seq % 2;
            return message;
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    private static String decodeText(int[] codes, String byteText, String charText, int offset) {
        try {
            Object chars = charText;
            Object bytes = byteText;
            int j = 0;
            if (charText != null) {
                int seq = roundNext + 23;
                round = seq % 128;
                if (seq % 2 == 0) {
                    chars = charText.toCharArray();
                } else {
                    chars = charText.toCharArray();
                    int fault = 87 / 0;
                }
            }
            char[] charInput = (char[]) chars;
            if (byteText != null) {
                int seq = round + 19;
                roundNext = seq % 128;
                if (seq % 2 == 0) {
                    int next = cycle + 3;
                    cycleNext = next % 128;
                    int parity = next % 2;
                }
                bytes = byteText.getBytes(decodeChars(10, new char[] {}, (byte) 49).intern());
            }
            byte[] byteInput = (byte[]) bytes;
            char[] map = charMap;
            int mask = shift;
            boolean fromBytes;
            if (byteMode) {
                fromBytes = true;
            } else {
                int seq = cycleNext + 103;
                cycle = seq % 128;
                fromBytes = false;
            }
            if (fromBytes) {
                int length = byteInput.length;
                char[] result = new char[length];
                for (; j < length; j++) {
                    result[j] = (char) (map[byteInput[length - 1 - j] + offset] - mask);
                }
                return new String(result);
            }
            if (charMode) {
                int seq = roundNext + 61;
                round = seq % 128;
                int length;
                char[] result;
                if (seq % 2 != 0) {
                    length = charInput.length;
                    result = new char[length];
                    j = 1;
                } else {
                    length = charInput.length;
                    result = new char[length];
                }
                for (; j < length; j++) {
                    result[j] = (char) (map[charInput[length - 1 - j] - offset] - mask);
                }
                return new String(result);
            }
            int length = codes.length;
            char[] result = new char[length];
            int pos = 0;
            while (pos < length) {
                int seq = cycleNext + 1;
                cycle = seq % 128;
                if (seq % 2 != 0) {
                    result[pos] = (char) (map[codes[length - 1 - pos] - offset] - mask);
                    pos++;
                    continue;
                }
                result[pos] = (char) (map[codes[(length >>> 0) - pos] << offset] >>> mask);
                pos += 49;
            }
            String out = new String(result);
            int seq = cycle + 15;
            cycleNext = seq % 128;
            int parity = seq % 2;
            return out;
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    private static String decodeChars(int len, char[] chars, byte offs) {
        char[] table = charTable;
        char key = xorKey;
        char[] result = new char[len];
        int odd = len % 2;
        int j = 1;
        if (odd != 0) {
            int seq = cycleNext + 9;
            cycle = seq % 128;
            if (seq % 2 == 0) {
                len += 82;
                result[len] = (char) (chars[len] >> offs);
            } else {
                len--;
                result[len] = (char) (chars[len] - offs);
            }
        }
        if (len > 1) {
            int seq = cycle + 91;
            cycleNext = seq % 128;
            if (seq % 2 == 0) {
                j = 0;
            }
            for (; j < len; j += 2) {
                int step = cycleNext + 95;
                cycle = step % 128;
                int parity = step % 2;
                char first = chars[j];
                int k = j + 1;
                char second = chars[k];
                if (first == second) {
                    result[j] = (char) (first - offs);
                    result[k] = (char) (second - offs);
                } else {
                    int rowA = CharCipher.rowOf(first, key);
                    int colA = CharCipher.colOf(first, key);
                    int rowB = CharCipher.rowOf(second, key);
                    int colB = CharCipher.colOf(second, key);
                    if (colA == colB) {
                        step = cycleNext + 15;
                        cycle = step % 128;
                        parity = step % 2;
                        int idxA = CharCipher.toIndex(rowA, key);
                        int idxB = CharCipher.toIndex(rowB, key);
                        int comboA = CharCipher.combine(idxA, colA, key);
                        int comboB = CharCipher.combine(idxB, colB, key);
                        result[j] = table[comboA];
                        result[k] = table[comboB];
                    } else if (rowA != rowB) {
                        int comboA = CharCipher.combine(rowA, colB, key);
                        int comboB = CharCipher.combine(rowB, colA, key);
                        result[j] = table[comboA];
                        result[k] = table[comboB];
                        step = cycleNext + 49;
                        cycle = step % 128;
                        parity = step % 2;
                    } else {
                        step = cycle + 107;
                        cycleNext = step % 128;
                        parity = step % 2;
                        int idxA = CharCipher.toIndex(colA, key);
                        int idxB = CharCipher.toIndex(colB, key);
                        int comboA = CharCipher.combine(rowA, idxA, key);
                        int comboB = CharCipher.combine(rowB, idxB, key);
                        result[j] = table[comboA];
                        result[k] = table[comboB];
                    }
                }
            }
        }
        String out = new String(result);
        int seq = cycleNext + 103;
        cycle = seq % 128;
        if (seq % 2 == 0) {
            int fault = 60 / 0;
            return out;
        }
        return out;
    }

    static void initTables() {
        xorKey = '\u0005';
        charTable = new char[] {};
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    private int superHashCode() {
        return super.hashCode();
    }
}
