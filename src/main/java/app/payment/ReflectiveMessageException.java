/*
 * Builds an exception message at runtime from strings kept in encoded form rather than as
 * literals. getMessage decodes a prefix and a suffix through keyString and then decrypt, and gets
 * the runtime class name by reflectively invoking a no-argument Object method whose name is itself
 * decoded. The static helpers read and rewrite the shared counters counter, cursor, step and
 * phase, so which branches run depends on the order and number of earlier calls. initKeys must run
 * before any decoding, since keyString indexes keyChars and multiplies by keyLong.
 */
package app.payment;

import com.cysafen.cbp.generic.common.model.BaseException;

public class ReflectiveMessageException extends BaseException {
    private static char[] keyChars;
    private static long keyLong;
    private static int counter = 1;
    private static final byte[] keyBytes;
    private static int seed;
    private static int step;
    private static int phase;
    private static long decodeKey;
    private static int cursor;

    /**
     * Sets the character table and long key that keyString reads; keyString indexes keyChars by
     * offset plus position, so the table must be filled first.
     */
    static void initKeys() {
        keyChars = new char[]{};
        keyLong = 3385607599104429764L;
    }

    static {
        initKeys();
        keyBytes = new byte[]{};
        seed = 252;
        step = 0;
        phase = 1;
        decodeKey = 5524158868002502392L;
        int c = counter + 97;
        // With counter starting at 1, c is 98 and cursor becomes 98; c is even, so the branch
        // below is skipped.
        cursor = c % 128;
        if (c % 2 != 0) {
            try {
                ((ReflectiveMessageException) null).superHashCode();
            } catch (Throwable e) {
                throw e;
            }
        }
    }

    @Override
    public String getMessage() {
        StringBuilder sb = new StringBuilder();
        // The prefix is the 12 chars at offset 0 of keyChars, XORed with key 0, then passed
        // through decrypt, which drops its four leading key chars.
        sb.append(decrypt(keyString('\0', 0, 12).intern()).intern());
        int i = step + 111;
        phase = i % 128;
        int i2 = counter + 71;
        cursor = i2 % 128;
        // verify decides whether a second reflective call runs after the message is built; it
        // depends only on the counter values at entry.
        boolean verify = true;
        if (i2 % 2 != 0) {
            int i5 = (phase & 58) % (phase | 58);
            step = i5 % 117;
            if (i5 << 4 == 0) {
                verify = false;
            }
        } else {
            int i5 = (phase & 103) + (phase | 103);
            step = i5 % 128;
            if (i5 % 2 == 0) {
                verify = false;
            }
        }
        Class cls;
        try {
            cls = (Class) Object.class.getMethod(decrypt(keyString('\u6e16', 12, 12).intern()).intern(), (Class[]) null).invoke(this, (Object[]) null);
        } catch (Throwable th) {
            // reflective failures surface their original cause
            Throwable cause = th.getCause();
            if (cause != null) {
                cursor = (counter + 37) % 128;
                throw sneakyThrow(cause);
            }
            // With no cause, as after a failed lookup, the caught throwable itself is rethrown
            // unchecked.
            counter = (cursor + 47) % 128;
            cursor = (counter + 11) % 128;
            throw sneakyThrow(th);
        }
        // The message is the prefix, then the class name, then a 13-char suffix decoded from
        // offset 24 of keyChars.
        String message = sb.append(cls.getName()).append(decrypt(keyString('\0', 24, 13).intern()).intern()).toString();
        if (verify) {
            try {
                byte b = (byte) -1;
                byte b1 = (byte) (b + 1);
                ((Integer) Object.class.getMethod(byteString(b, b1, b1), (Class[]) null).invoke(null, (Object[]) null)).intValue();
            } catch (Throwable th) {
                Throwable cause = th.getCause();
                if (cause != null) {
                    throw sneakyThrow(cause);
                }
                throw sneakyThrow(th);
            }
        }
        int i5 = step + 79;
        phase = i5 % 128;
        if (i5 % 2 != 0) {
            counter = (cursor + 11) % 128;
            return message;
        }
        int trap = 47 / 0;
        return message;
    }

    /* Decodes an obfuscated string; the first four chars serve as the XOR key. */
    private static String decrypt(String s) {
        char[] chars = null;
        int i = cursor + 111;
        counter = i % 128;
        boolean convert;
        if (s != null) {
            convert = true;
        } else {
            int i3 = cursor + 61;
            counter = i3 % 128;
            convert = i3 % 2 == 0;
        }
        if (convert) {
            chars = s.toCharArray();
            int i3 = cursor + 91;
            counter = i3 % 128;
            boolean skip;
            if (i3 % 2 == 0) {
                int i4 = step * 62;
                phase = i4 >>> 13537;
                skip = i4 << 3 != 0;
            } else {
                int i4 = step + 107;
                phase = i4 % 128;
                skip = i4 % 2 != 0;
            }
            if (!skip) {
                counter = (cursor + 37) % 128;
            }
        }
        // The decoded array must hold at least four chars, because the final String starts at
        // offset 4 with length d.length - 4 and throws if that is negative.
        char[] d = CharDecoder.decode(decodeKey, chars);
        int i3 = 4;
        while (i3 < d.length) {
            cursor = (counter + 37) % 128;
            // Each char from index 4 on is XORed with one of the four leading chars, cycling by i3
            // % 4, and then with (i3 - 4) times decodeKey, keeping the low 16 bits. At index 4 the
            // multiplier is 0, so only d[0] applies.
            long l = d[i3] ^ d[i3 % 4];
            long l1 = i3 - 4;
            d[i3] = (char) (int) (l ^ l1 * decodeKey);
            i3++;
            step = (phase + 25) % 128;
        }
        return new String(d, 4, d.length - 4);
    }

    /**
     * Produces length chars from keyChars starting at offset, each XORed with its position times
     * keyLong and with key, keeping the low 16 bits. Position 0 is therefore XORed only with key,
     * and offset + length must not exceed keyChars.length.
     */
    private static String keyString(char key, int offset, int length) {
        char[] cs = new char[length];
        counter = (cursor + 23) % 128;
        for (int i = 0; i < length; i++) {
            cs[i] = (char) (int) (keyChars[offset + i] ^ i * keyLong ^ key);
        }
        String s = new String(cs);
        counter = (cursor + 85) % 128;
        return s;
    }

    /**
     * The first output byte is the starting value. Each later one subtracts the next keyBytes
     * entry and adds 3, and the bytes become chars through the hibyte String constructor, where
     * hibyte 0 maps each byte to its unsigned value.
     */
    private static String byteString(byte b, byte b1, short s) {
        int i = counter + 17;
        cursor = i % 128;
        byte[] bArr;
        byte[] bArr2;
        int length;
        int index;
        int value;
        if (i % 2 == 0) {
            length = s * 4 + 8;
            bArr = keyBytes;
            index = b + 4;
            value = 104 - b1 * 3;
            bArr2 = new byte[length];
            if (bArr == null) {
                value = index + -value + 3;
            }
        } else {
            length = 3 % s + 16;
            bArr = keyBytes;
            index = b + 84;
            value = 62 << (4 >>> b1);
            bArr2 = new byte[length];
            if (bArr == null) {
                value = index + -value + 3;
            }
        }
        int pos = 0;
        while (true) {
            int next = pos + 1;
            bArr2[pos] = (byte) value;
            if (next == length) {
                String result = new String(bArr2, 0);
                cursor = (counter + 111) % 128;
                return result;
            }
            index++;
            byte b2 = bArr[index];
            pos = next;
            value = value + -b2 + 3;
        }
    }

    /* Rethrows any throwable without declaring it. */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The unchecked cast erases to Throwable, so checked exceptions pass without a throws
        // clause. Callers write throw sneakyThrow(...) only so the compiler treats that path as
        // ending.
        throw (T) thrown;
    }

    private int superHashCode() {
        return super.hashCode();
    }
}
