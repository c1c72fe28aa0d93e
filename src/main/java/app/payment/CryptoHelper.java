package app.payment;

import android.util.Base64;

import java.io.UnsupportedEncodingException;
import java.util.List;
import java.util.Map;

public class CryptoHelper {

    private static char[] charTable;
    private static char fourthKey;
    private static char thirdKey;
    private static char firstKey;
    private static CryptoHelper instance;
    private static char secondKey;
    private static int cursor;
    private static int mode;
    private static final NativeCrypto cipher;
    private static final NativeBridge store;
    private static final byte[] byteTable;
    private static int offset;
    private static int counter;

    static {
        counter = 1;
        initCharBuffer();
        cursor = 0;
        mode = 1;
        initKeys();
        cipher = new NativeCrypto();
        store = new NativeBridge();
        byteTable = new byte[]{};
        int next = counter + 123;
        offset = next % 128;
        int parity = next % 2;
        int current = cursor;
        int both = current & 0x33;
        int mixed = ((current ^ 0x33 | both) << 1) - ((current | 0x33) & ~both);
        mode = mixed % 128;
        if (mixed % 2 == 0) {
            int step = offset + 5;
            counter = step % 128;
            int stepParity = step % 2;
        }
    }

    private CryptoHelper() {
        ServiceLocator.initialize();
    }

    public static CryptoHelper getInstance() {
        int current = mode;
        int both = current & 0x1d;
        int either = current | 0x1d;
        int one = 1;
        int next = (both ^ either) + ((either & both) << 1);
        cursor = next % 128;
        int checked;
        if (next % 2 != 0) {
            int step = counter + 63;
            offset = step % 128;
            if ((step % 2 != 0 ? 0 : 1) == 1) {
                checked = 1;
            } else {
                checked = 0;
            }
        } else {
            checked = 0;
        }
        create: {
            if (checked != 0) {
                CryptoHelper existing = instance;
                try {
                    int quotient = 62 / 0;
                } catch (Throwable e) {
                    throw e;
                }
                if (existing != null) {
                    break create;
                }
            } else if (instance != null) {
                break create;
            }
            instance = new CryptoHelper();
            int step = cursor + 47;
            mode = step % 128;
            int stepParity = step % 2;
        }
        CryptoHelper result = instance;
        int cur = cursor;
        int doubled = (cur | 0x4b) << 1;
        int negated = -(cur ^ 0x4b);
        int sum = (doubled ^ negated) + ((negated & doubled) << 1);
        mode = sum % 128;
        int sumParity = sum % 2;
        int last = counter + 5;
        offset = last % 128;
        if ((last % 2 == 0 ? 0 : one) != 0) {
            try {
                int length = ((Object[]) null).length;
                return result;
            } catch (Throwable e) {
                throw e;
            }
        }
        return result;
    }

    public String encryptToBase64(String data) throws UnsupportedEncodingException {
        int cur = cursor;
        int sum = (cur ^ 4) + ((cur & 4) << 1);
        int next = ((sum | 0xffffffff) << 1) - ~sum;
        mode = next % 128;
        int parity = next % 2;
        Map<String, String> attributes = ServiceRegistry.getSession().getHeaders();
        RequestFactory.create(LogTag.ENCRYPT_TO_BASE64, LogLevel.DEFAULT).withAttributes(attributes)
                .put(ParamKey.MESSAGE, swapPairs(unpackString(new byte[]{}, new int[]{}, true).intern()).intern()).send();
        String encoded = Base64.encodeToString(cipher.c(AppContext.getContext(), data), 0);
        RequestFactory.create(LogTag.ENCRYPT_TO_BASE64, LogLevel.DEFAULT).withAttributes(attributes)
                .put(ParamKey.MESSAGE, swapPairs(unpackString(new byte[]{}, new int[]{}, true).intern()).intern()).send();
        int step = offset + 85;
        counter = step % 128;
        if ((step % 2 == 0 ? 1 : 0) != 0) {
            int currentCursor = cursor;
            int xor = currentCursor ^ 0x72;
            int product = ((xor | xor) >>> 0) * (currentCursor | 0x72);
            mode = product * 11051;
            if (product >> 5 == 0) {
                return encoded;
            }
        } else {
            int currentCursor = cursor;
            int xor = currentCursor ^ 0x2f;
            int total = ((currentCursor & 0x2f | xor) << 1) - xor;
            mode = total % 128;
            if (total % 2 == 0) {
                return encoded;
            }
        }
        int last = offset + 103;
        counter = last % 128;
        int lastParity = last % 2;
        return encoded;
    }

    public byte[] encrypt(String password, String data) {
        int step = offset + 97;
        counter = step % 128;
        int parity = step % 2;
        int current = mode;
        int xor = current ^ 0x1b;
        int doubled = (current & 0x1b | xor) << 1;
        int negated = -xor;
        int next = ((doubled | negated) << 1) - (doubled ^ negated);
        cursor = next % 128;
        int nextParity = next % 2;
        Map<String, String> attributes = ServiceRegistry.getSession().getHeaders();
        RequestFactory.create(LogTag.ENCRYPT, LogLevel.DEFAULT).withAttributes(attributes)
                .put(ParamKey.MESSAGE, swapPairs(unpackString(new byte[]{}, new int[]{}, true).intern()).intern()).send();
        byte[] result = cipher.e(AppContext.getContext(), password, data);
        RequestFactory.create(LogTag.ENCRYPT, LogLevel.DEFAULT).withAttributes(attributes)
                .put(ParamKey.MESSAGE, swapPairs(unpackString(new byte[]{}, new int[]{}, true).intern()).intern()).send();
        int after = mode + 21;
        cursor = after % 128;
        int marker;
        if (after % 2 != 0) {
            marker = 35;
        } else {
            int inner = offset + 25;
            counter = inner % 128;
            int innerParity = inner % 2;
            marker = 44;
        }
        if (marker != 44) {
            try {
                ((CryptoHelper) null).superHashCode();
                return result;
            } catch (Throwable e) {
                throw e;
            }
        }
        int last = counter + 31;
        offset = last % 128;
        int lastParity = last % 2;
        return result;
    }

    public List<byte[]> processBlocks(byte[] data, String first, String second) throws UnsupportedEncodingException {
        int step = counter + 53;
        offset = step % 128;
        if ((step % 2 != 0 ? 97 : 38) != 97) {
            int current = cursor;
            int doubled = (current ^ 0x6b | current & 0x6b) << 1;
            int negated = -(~current & 0x6b | current & ~0x6b);
            int sum = (doubled ^ negated) + ((negated & doubled) << 1);
            mode = sum % 128;
            int parity = sum % 2;
        } else {
            int current = cursor;
            int xor = current ^ 0x29;
            int zero = (xor & xor) * 0;
            int negated = -((current & ~0 ^ 0x29) & (current ^ 0xffffffd6));
            int quotient = (zero | negated) / ((negated ^ zero) + 0);
            mode = quotient >>> 29385;
            int fifth = quotient / 5;
        }
        RequestFactory.create(LogTag.PROCESS_BLOCKS, LogLevel.DEFAULT)
                .put(ParamKey.MESSAGE, swapPairs(unpackString(new byte[]{}, new int[]{}, true).intern()).intern()).post();
        List list = store.b(AppContext.getContext(), data, first, second);
        RequestFactory.create(LogTag.PROCESS_BLOCKS, LogLevel.DEFAULT)
                .put(ParamKey.MESSAGE, swapPairs(unpackString(new byte[]{}, new int[]{}, true).intern()).intern()).post();
        int next = counter + 3;
        offset = next % 128;
        int nextParity = next % 2;
        int cur = mode;
        int both = cur & 0x1b;
        int either = -(-(cur ^ 0x1b | both));
        int sum = (both & either) + (either | both);
        cursor = sum % 128;
        int sumParity = sum % 2;
        return list;
    }

    private static String swapPairs(String s) {
        Object source = s;
        int step = offset + 107;
        counter = step % 128;
        int next;
        if ((step % 2 == 0 ? 81 : 32) != 32) {
            int quotient = cursor / 111;
            mode = quotient / 8479;
            if (quotient + 5 == 0) {
                next = counter + 111;
                offset = next % 128;
                int parity = next % 2;
            }
        } else {
            int parity;
            try {
                int inner = cursor + 43;
                mode = inner % 128;
                parity = inner % 2;
            } catch (Exception e) {
                throw e;
            }
            if (parity == 0) {
                next = counter + 111;
                offset = next % 128;
                int nextParity = next % 2;
            }
        }
        if ((s != null ? 5 : 93) == 5) {
            int inner = mode + 67;
            cursor = inner % 128;
            int marker;
            if (inner % 2 != 0) {
                marker = 19;
            } else {
                int other = counter + 63;
                offset = other % 128;
                marker = (other % 2 != 0 ? 0 : 1) != 1 ? 94 : 45;
            }
            if (marker != 45) {
                source = s.toCharArray();
                try {
                    int quotient = 62 / 0;
                } catch (Throwable e) {
                    throw e;
                }
            } else {
                source = s.toCharArray();
            }
        }
        char[] sourceChars;
        char[] resultChars;
        char[] pair;
        int index;
        try {
            sourceChars = (char[]) source;
            resultChars = new char[sourceChars.length];
            pair = new char[2];
            index = 0;
        } catch (Exception e) {
            throw e;
        }
        for (; (index < sourceChars.length ? 1 : 0) != 0; index += 2) {
            pair[0] = sourceChars[index];
            int nextIndex = index + 1;
            pair[1] = sourceChars[nextIndex];
            CharMixer.mix(pair, firstKey, secondKey, thirdKey, fourthKey);
            resultChars[index] = pair[0];
            resultChars[nextIndex] = pair[1];
        }
        // The first decoded char holds the length of the string.
        char length = resultChars[0];
        return new String(resultChars, 1, length);
    }

    private static String unpackString(byte[] flags, int[] layout, boolean reverse) {
        try {
            int base = layout[0];
            int length = layout[1];
            int key = layout[2];
            int shift = layout[3];
            char[] table = charTable;
            char[] buffer = new char[length];
            System.arraycopy(table, base, buffer, 0, length);
            if (flags != null) {
                char[] decoded = new char[length];
                char previous = '\0';
                for (int index = 0; index < length; index++) {
                    if (flags[index] == 1) {
                        decoded[index] = (char) ((buffer[index] << 1) + 1 - previous);
                        int step = counter + 97;
                        offset = step % 128;
                        int parity = step % 2;
                    } else {
                        decoded[index] = (char) ((buffer[index] << 1) - previous);
                    }
                    previous = decoded[index];
                }
                buffer = decoded;
            }
            Exception error;
            if (shift > 0) {
                int step = counter + 63;
                offset = step % 128;
                if (step % 2 != 0) {
                    char[] swap = new char[length];
                    System.arraycopy(buffer, 0, swap, 1, length);
                    System.arraycopy(swap, 0, buffer, length / shift, shift);
                    System.arraycopy(swap, shift, buffer, 1, length << shift);
                } else {
                    char[] swap = new char[length];
                    try {
                        System.arraycopy(buffer, 0, swap, 0, length);
                        int split = length - shift;
                        System.arraycopy(swap, 0, buffer, split, shift);
                        System.arraycopy(swap, shift, buffer, 0, split);
                    } catch (Exception e) {
                        error = e;
                        throw error;
                    }
                }
            }
            if (reverse) {
                char[] reversed = new char[length];
                for (int index = 0; index < length; index++) {
                    reversed[index] = buffer[length - index - 1];
                }
                buffer = reversed;
            }
            if ((key > 0 ? 62 : 5) == 62) {
                int index;
                try {
                    int step = counter + 61;
                    offset = step % 128;
                    int parity = step % 2;
                    index = 0;
                } catch (Exception e) {
                    error = e;
                    throw error;
                }
                for (; (index < length ? 1 : 0) != 0; index++) {
                    buffer[index] -= layout[2];
                }
            }
            String out = new String(buffer);
            int step = counter + 77;
            offset = step % 128;
            if (step % 2 != 0) {
                try {
                    int size = ((Object[]) null).length;
                    return out;
                } catch (Throwable e) {
                    throw e;
                }
            }
            return out;
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    static void initCharBuffer() {
        charTable = new char[]{};
    }

    static void initKeys() {
        int step = offset + 17;
        counter = step % 128;
        int parity = step % 2;
        thirdKey = '\ub509';
        secondKey = '\u7723';
        fourthKey = '\u6d45';
        firstKey = '\u4fce';
        int next = counter + 59;
        offset = next % 128;
        int nextParity = next % 2;
    }

    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    private int superHashCode() {
        return super.hashCode();
    }
}
