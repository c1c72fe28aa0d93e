/*
 * Gathers static byte-array helpers for the payment code, most of them thin wrappers that pass
 * straight to one shared Unpadder created during class initialisation. The rest work on bytes
 * directly: big-endian reads, zeroing, prefix comparison, and masking a token number inside hex
 * text. The static block runs initTable, then initKeyA, so that table, keyB and keyA are set
 * before any string is built. Constant strings are built by decodeTable and then passed through
 * xorDecode.
 */
package app.payment;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class ArrayHelper {

    /**
     * The single codec instance behind every wrapper method below; it is assigned once, in the
     * static block.
     */
    private static final Unpadder codec;

    private static char[] table;

    /**
     * Mask that turns a sign-extended byte into its unsigned value from 0 to 255.
     */
    private static final int ONES = 0xFF;
    private static final byte ZERO = (byte) 0x00;

    private static long keyA;

    private static long keyB;

    static {
        // Both keys and the table must be set before decodeTable or xorDecode run, because those
        // methods read them directly.
        initTable();
        initKeyA();
        codec = new TrimmingUnpadder();
    }

    private ArrayHelper() {
        // Throwing blocks instantiation, so the class can only be used through its static methods.
        throw new UnsupportedOperationException(xorDecode(decodeTable('\ub9ba', 0x19, 0x33).intern()).intern());
    }

    /** The byte codec of the stored objects. */
    public static Unpadder getCodec() {
        return codec;
    }

    @SuppressWarnings("all")
    public static <T> List<T> listOf(T... items) {
        // The items are copied in order into a new, resizable ArrayList.
        List<T> list = new ArrayList<T>();
        int i = 0;
        int n = items.length;
        while (i < n) {
            list.add(items[i]);
            i += 1;
        }
        return list;
    }

    @SuppressWarnings("all")
    public static <T> boolean anyNull(Object... items) {
        int i = 0;
        int n = items.length;
        // The loop stops at the first null, and an empty argument list gives false.
        while (i < n) {
            if (items[i] == null) {
                return true;
            }
            i += 1;
        }
        return false;
    }

    public static byte[] encode(byte[] data, int factor) {
        byte[] buffer = codec.padBytes(data, factor);
        return buffer;
    }

    public static byte[] encodeInt(int value) {
        return codec.toBytes(value);
    }

    public static byte[] encodeSlice(byte[] data, int offset, int length) {
        data = codec.slice(data, offset, length);
        return data;
    }

    public static byte[] encodeShort(short value) {
        byte[] buffer = codec.shortToBytes(value);
        return buffer;
    }

    /** The two bytes of a status word, under the name the command processor uses. */
    public static byte[] toBytes(short value) {
        return encodeShort(value);
    }

    public static byte[] encodeAll(byte[]... buffers) throws IOException {
        byte[] data = codec.concatAll(buffers);
        return data;
    }

    public static Byte[] boxBytes(byte[] values) {
        Byte[] boxed = codec.boxBytes(values);
        return boxed;
    }

    public static byte[] unboxBytes(Byte[] values) {
        byte[] data = codec.unboxBytes(values);
        return data;
    }

    public static byte[] serialize(Object obj) throws IOException {
        byte[] data = codec.serialize(obj);
        return data;
    }

    public static Object deserialize(byte[] data) throws IOException, ClassNotFoundException {
        Object obj = codec.deserialize(data);
        return obj;
    }

    /**
     * A null buffer is ignored; otherwise the array is zeroed in place, so every reference to it
     * sees the zeros.
     */
    public static void wipe(byte[] buffer) {
        if (buffer != null) {
            Arrays.fill(buffer, (byte) 0);
        }
    }

    public static int readUnsignedShort(byte[] buffer) {
        // Needs at least two bytes. For example, 0x12 and 0x34 give 0x1200 | 0x34 = 4660.
        int high = (buffer[0] & ONES) << 8;
        int low = buffer[1] & ONES;
        return high | low;
    }

    // The big-endian unsigned value of the length bytes at offset.
    public static int readValue(byte[] data, int offset, byte length) {
        int value = 0;
        for (int i = 0; i < length; i++) {
            // Each pass shifts the value left by one byte, so {0x01, 0x02} gives 258; a length of
            // zero or less returns 0.
            value = (value << 8) | (data[offset + i] & ONES);
        }
        return value;
    }

    // Returns a zeroed array of the given size whose last byte holds the value.
    public static byte[] filled(int value, int count) {
        byte[] result = new byte[count];
        // Count must be at least 1. Only the low eight bits of value are kept, so 300 is stored as
        // 44.
        result[count - 1] = Integer.valueOf(value).byteValue();
        return result;
    }

    public static String replaceMarker(byte[] input, Transaction3 context) {
        if (input != null && context != null) {
            String text = ByteCodec.bytesToHexText(input);
            String key = context.getTokenNumber();
            if (!text.contains(key)) {
                return text;
            }
            // The key must have at least 16 characters. Its first four and its characters 12 to 15
            // are kept, and the middle is replaced with a fixed decoded string.
            String head = key.substring(0, 4);
            String tail = key.substring(12, 16);
            return text.replace(key, head.concat(xorDecode(decodeTable('\0', 0x0, 0x9).intern()).intern()).concat(tail));
        }
        // When either argument is null, a fixed decoded string is returned instead of hex text.
        return xorDecode(decodeTable('\ued32', 0x9, 0x10).intern()).intern();
    }

    // True when actual starts with the bytes of expected.
    public static boolean contentEquals(byte[] actual, byte[] expected) {
        // This check also makes two nulls equal. An empty expected array matches any non-null
        // actual, and an expected array longer than actual gives false.
        if (actual == expected) {
            return true;
        }
        if (actual != null && expected != null) {
            int expLen = expected.length;
            if (expLen <= actual.length) {
                int i = 0;
                while (i < expLen) {
                    if (actual[i] != expected[i]) {
                        return false;
                    }
                    i += 1;
                }
                return true;
            }
        }
        return false;
    }

    // The first char is the per-string key; the rest is xored with it, its index and keyA.
    private static String xorDecode(String encoded) {
        final char[] src = encoded != null ? encoded.toCharArray() : (char[]) null;
        final char first = src[0];
        char[] result = new char[src.length - 1];

        for (int i = 1; i < src.length; ++i) {
            // Multiplication binds before xor, so the key is src[i] ^ (i * first) ^ keyA, and the
            // cast keeps its low 16 bits.
            result[i - 1] = (char) (src[i] ^ i * first ^ keyA);
        }
        return new String(result);
    }

    // Reads l chars of the table starting at t, xored with the index, keyB and s.
    private static String decodeTable(char s, int t, int l) {
        char[] res = new char[l];

        for (int i = 0; i < l; ++i) {
            // Reads table entries t through t + l - 1; the cast keeps only the low 16 bits of each
            // mixed value.
            res[i] = (char) (table[t + i] ^ (i * keyB) ^ s);
        }

        return new String(res);
    }

    static void initKeyA() {
        keyA = 3837932828800116364L;
    }

    static void initTable() {
        table = new char[]{};
        keyB = 6943795424657345445L;
    }

}
