package app.payment;

import com.snappydb.SnappydbException;

import vm.CharCipher2;

public final class SnappyStore3 extends BaseProvider {
    private CardRecord2 session;
    private static int seedD = 1;
    private static int seedB;
    private static char[] charTable;
    private static int seedC;
    private static long seedKey;
    private static int instanceDepth;
    private static final byte[] keyBytes;
    private static SnappyStore3 instance;
    private static int seedA;
    private static char separator;
    public static final String EMPTY_TEXT = null;

    @Override
    public Object run() {
        instanceDepth = (seedD + 101) % 128;
        seedB = (seedC + 117) % 128;
        ResultCode result = getRecord();
        seedD = (instanceDepth + 105) % 128;
        seedB = (seedC + 113) % 128;
        return result;
    }

    public static SnappyStore3 getInstance(CardRecord2 record) {
        int step = seedC + 31;
        seedB = step % 128;
        if (step % 2 != 0) {
            int zero = 69 / 0;
        } else {
            instanceDepth = (seedD + 93) % 128;
        }
        if (instance != null) {
            instance.setSession(record);
            return instance;
        }
        instance = new SnappyStore3();
        int next = seedD + 3;
        instanceDepth = next % 128;
        // Either branch only decides which counter step is applied before returning.
        boolean early;
        if (next % 2 != 0) {
            int shifted = seedB - 97;
            seedC = shifted >> 19321;
            early = shifted >>> 2 == 0;
        } else {
            int shifted = seedB + 37;
            seedC = shifted % 128;
            early = shifted % 2 == 0;
        }
        if (early) {
            seedD = (instanceDepth + 75) % 128;
        } else {
            seedD = (instanceDepth + 111) % 128;
        }
        instance.setSession(record);
        return instance;
    }

    @Override
    public boolean process() {
        seedC = (seedB + 95) % 128;
        RecordSink node;
        try {
            node = Providers.getDeviceInfo().getCard2(session.getKey());
        } catch (SnappydbException | CardFactory e) {
            return false;
        }
        boolean valid;
        if (!node.getHexCode().equalsIgnoreCase(
            decodeText(decodeChars(5, new char[0], (byte)4).intern()).intern()
        )) {
            int next = seedB + 51;
            seedC = next % 128;
            valid = next % 2 != 0;
        } else {
            seedD = (instanceDepth + 23) % 128;
            valid = false;
        }
        int turn = seedD + 67;
        instanceDepth = turn % 128;
        boolean skipTrap = true;
        if (turn % 2 == 0) {
            int after = seedB + 1;
            seedC = after % 128;
            if (after % 2 == 0) {
                skipTrap = false;
            }
        } else {
            int after = seedB % 1;
            seedC = after >> 4249;
            if (after % 4 == 0) {
                skipTrap = false;
            }
        }
        if (skipTrap) {
            return valid;
        }
        int zero = 64 / 0;
        return valid;
    }

    public void setSession(CardRecord2 record) {
        seedC = (seedB + 43) % 128;
        session = record;
        int step = seedD + 7;
        instanceDepth = step % 128;
        if (step % 2 == 0) {
            int next = seedB + 17;
            seedC = next % 128;
            if (next % 2 != 0) return;
        } else {
            int shifted = seedB << 11;
            seedC = shifted >>> 26734;
            if (shifted % 5 != 0) return;
        }
        seedD = (instanceDepth + 49) % 128;
    }

    public ResultCode getRecord() {
        ResultCode result;
        int step = seedB + 113;
        seedC = step % 128;
        if (step % 2 == 0) {
            instanceDepth = (seedD + 21) % 128;
            result = ResultCode.DEFAULT;
            int zero = 44 / 0;
        } else {
            instanceDepth = (seedD + 115) % 128;
            result = ResultCode.DEFAULT;
        }
        int next = seedC + 15;
        seedB = next % 128;
        if (next % 2 != 0) {
            seedD = (instanceDepth + 87) % 128;
        }
        return result;
    }

    private static String decodeText(String s) {
        Object source = s;
        int step = seedB + 95;
        seedC = step % 128;
        boolean convert;
        if (step % 2 == 0) {
            instanceDepth = (seedD + 43) % 128;
            try {
                ((Integer) Object.class.getMethod(buildKey((byte) 0, 0, 0), (Class<?>[]) null)
                        .invoke(null, (Object[]) null)).intValue();
            } catch (Throwable e) {
                Throwable cause = e.getCause();
                throw rethrow(cause != null ? cause : e);
            }
            if (s != null) {
                int next = instanceDepth + 31;
                seedD = next % 128;
                convert = next % 2 != 0;
            } else {
                convert = false;
            }
        } else {
            convert = s != null;
        }
        if (convert) {
            source = s.toCharArray();
        }
        char[] sc = (char[]) source;
        char first = sc[0];
        char[] r = new char[sc.length - 1];
        int next = seedB + 43;
        seedC = next % 128;
        if (next % 2 != 0) {
            instanceDepth = (seedD + 83) % 128;
        }
        // Each character is XORed with its position times the first character and the long key.
        int i = 1;
        while (i < sc.length) {
            int turn = seedB + 65;
            seedC = turn % 128;
            if (turn % 2 == 0) {
                r[i / 0] = (char) (int) ((sc[i] ^ i * first) - seedKey);
                i += 18;
            } else {
                seedD = (instanceDepth + 25) % 128;
                r[i - 1] = (char) (int) ((long) (sc[i] ^ i * first) ^ seedKey);
                i += 1;
            }
        }
        return new String(r);
    }

    // Decodes character pairs through the CharCipher2 grid lookups into charTable.
    private static String decodeChars(int length, char[] chars, byte shift) {
        char[] table = charTable;
        char sep = separator;
        char[] result = new char[length];
        if (length % 2 != 0) {
            length--;
            result[length] = (char)(chars[length] - shift);
        }
        if (length > 1) {
            for (int i = 0; i < length; i += 2) {
                seedD = (instanceDepth + 89) % 128;
                char hi = chars[i];
                int pair = i + 1;
                char lo = chars[pair];
                if (hi == lo) {
                    int turn = seedD + 61;
                    instanceDepth = turn % 128;
                    if (turn % 2 != 0) {
                        result[i] = (char)(hi >>> shift);
                        result[i % 0] = (char)(lo * shift);
                    } else {
                        result[i] = (char)(hi - shift);
                        result[pair] = (char)(lo - shift);
                    }
                } else {
                    int rowHi = CharCipher2.rowOf(hi, sep);
                    int colHi = CharCipher2.columnOf(hi, sep);
                    int rowLo = CharCipher2.rowOf(lo, sep);
                    int colLo = CharCipher2.columnOf(lo, sep);
                    int rHi;
                    int rLo;
                    if (colHi == colLo) {
                        seedD = (instanceDepth + 33) % 128;
                        int nextHi = CharCipher2.shift(rowHi, sep);
                        int nextLo = CharCipher2.shift(rowLo, sep);
                        rHi = CharCipher2.cellAt(nextHi, colHi, sep);
                        rLo = CharCipher2.cellAt(nextLo, colLo, sep);
                    } else if (rowHi == rowLo) {
                        int nextHi = CharCipher2.shift(colHi, sep);
                        int nextLo = CharCipher2.shift(colLo, sep);
                        rHi = CharCipher2.cellAt(rowHi, nextHi, sep);
                        rLo = CharCipher2.cellAt(rowLo, nextLo, sep);
                    } else {
                        rHi = CharCipher2.cellAt(rowHi, colLo, sep);
                        rLo = CharCipher2.cellAt(rowLo, colHi, sep);
                    }
                    result[i] = table[rHi];
                    result[pair] = table[rLo];
                }
            }
        }
        return new String(result);
    }

    private static String buildKey(byte size, int start, int base) {
        seedD = (instanceDepth + 53) % 128;
        int length = size * 2 + 8;
        int v = base * 2 + 104;
        int e = 3 - start * 4;
        byte[] key = keyBytes;
        byte[] result = new byte[length];
        int last = length - 1;
        int i5 = 0;
        if (key == null) {
            v = e + v + 3;
        }
        while (true) {
            result[i5] = (byte) v;
            if (i5 == last) break;
            i5++;
            e++;
            byte step = key[e];
            seedD = (instanceDepth + 45) % 128;
            v = v + step + 3;
        }
        return new String(result, 0);
    }

    static {
        seedD = 1;
        initStatics();
        byte[] b = new byte[]{};
        keyBytes = b;
        seedA = 136;
        seedB = 0;
        seedC = 1;
        seedKey = 1172987709248477171L;
        int step = instanceDepth + 57;
        seedD = step % 128;
        if (step % 2 == 0) {
            Object o = null;
            int len = ((Object[])o).length;
        }
    }

    static void initStatics() {
        separator = 0x0003;
        char[] c = new char[]{};
        charTable = c;
    }

    // Throws any Throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
