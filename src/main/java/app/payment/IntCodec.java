/*
 * Converts between ints and big-endian four-byte arrays, gives the unsigned value of a byte, and
 * left-pads a decimal string to a width. The message for oversized input and the pad text come
 * from decrypt and decodeString, which rebuild strings from encoded char arrays at run time using
 * key, alphabet, stateC and the two flags. The static initializer calls initKey before anything
 * else, because decodeString reads key. The static counter, index, stateA and stateB fields are
 * rewritten as values modulo 128, and their parity picks between branches in each method.
 */
package app.payment;

import java.io.IOException;
import java.nio.ByteBuffer;

import vm.CharCipher3;

public class IntCodec implements ByteCodecBase {

    private static int counter;
    private static final int BYTE_COUNT = 4;
    /**
     * Read by decodeString both as the CharCipher3 key and as the per-position multiplier in its
     * XOR step.
     */
    private static long key;
    private static int stateA;
    private static int stateB;
    private static int stateC;
    private static boolean flagA;
    private static boolean flagB;
    /**
     * Lookup table for decrypt: each output char is an alphabet entry, picked by a shifted input
     * value, minus stateC.
     */
    private static char[] alphabet;
    private static int index;

    static {
        index = 1;
        // Must run before any string decoding, since key has no usable value until initKey sets
        // it.
        initKey();
        stateA = 0;
        stateB = 1;
        stateC = 175;
        flagA = true;
        flagB = true;
        alphabet = new char[]{};
        int next = counter + 51;
        index = next % 128;
        if ((next % 2 != 0 ? 1 : 0) != 1) {
            try {
                ((IntCodec) null).superHashCode();
            } catch (Throwable e) {
                throw e;
            }
        }
    }

    /**
     * Returns b & 0xff, so (byte) -1 gives 255 and 0x7f gives 127. The state updates before it do
     * not change the value.
     */
    @Override
    public int toUnsigned(byte b) {
        try {
            int next = counter + 41;
            index = next % 128;
            if ((next % 2 == 0 ? 78 : 93) == 93) {
                int current;
                try {
                    current = stateB;
                } catch (Exception e) {
                    throw e;
                }
                int mixed = current + 69;
                int reduced = mixed % 128;
                try {
                    stateA = reduced;
                    int parity = mixed % 2;
                } catch (Exception e) {
                    throw e;
                }
            } else {
                int current;
                try {
                    current = stateB;
                } catch (Exception e) {
                    throw e;
                }
                int quotient = current / 88;
                int shifted = quotient >> 30194;
                try {
                    stateA = shifted;
                } catch (Exception e) {
                    throw e;
                }
                int half = quotient / 2;
            }
            int value = b & 0xff;
            int current;
            try {
                current = stateA;
            } catch (Exception e) {
                throw e;
            }
            int mixed = current + 95;
            stateB = mixed % 128;
            int parity = mixed % 2;
            int skip = 0;
            if (parity != 0) {
                int step = index + 37;
                counter = step % 128;
                if ((step % 2 != 0 ? 1 : 0) != 1) {
                    skip = 1;
                }
            }
            if (skip != 1) {
                try {
                    int length = ((Object[]) null).length;
                    return value;
                } catch (Throwable e) {
                    throw e;
                }
            }
            return value;
        } catch (Throwable undeclared) {
            throw sneakyThrow(undeclared);
        }
    }

    /**
     * On the usual branch ByteBuffer writes the int big-endian into four bytes, e.g. 1 becomes {0,
     * 0, 0, 1} and -1 becomes four 0xff bytes.
     */
    @Override
    public byte[] toBytes(int value) {
        int next = counter + 37;
        index = next % 128;
        int parity = next % 2;
        int step = stateA + 83;
        stateB = step % 128;
        int marker;
        if (step % 2 == 0) {
            int inner = index + 97;
            counter = inner % 128;
            marker = (inner % 2 != 0 ? 0 : 1) != 1 ? 87 : 90;
        } else {
            marker = 80;
        }
        byte[] bytes;
        if (marker != 90) {
            bytes = ByteBuffer.allocate(BYTE_COUNT).putInt(value).array();
        } else {
            try {
                bytes = ByteBuffer.allocate(2).putInt(value).array();
            } catch (Exception e) {
                throw e;
            }
        }
        int after = counter + 27;
        index = after % 128;
        int afterParity = after % 2;
        return bytes;
    }

    @Override
    public int fromBytes(byte[] bytes) throws IOException {
        int next = counter + 109;
        index = next % 128;
        int parity = next % 2;
        int step = stateB + 109;
        stateA = step % 128;
        int stepParity = step % 2;
        // At most four bytes are accepted; a fifth raises IllegalArgumentException with a decoded
        // message. A null array fails at the length read.
        if (bytes.length > BYTE_COUNT) {
            throw new IllegalArgumentException(decrypt(null,
                    decodeString(new char[]{}).intern(), null, 127).intern());
        }
        // Left-pads the bytes with zeros to a full int before reading it
        Unpadder byteCodec2 = new TrimmingUnpadder();
        byte[][] parts = new byte[2][];
        // The padding holds four minus the input length zero bytes, so {0x01, 0x02} becomes {0, 0,
        // 1, 2} and reads as 258, and an empty array reads as 0.
        byte[] padding = new byte[BYTE_COUNT - bytes.length];
        int skip = 0;
        parts[0] = padding;
        parts[1] = bytes;
        // Parts are joined padding first, then the input, and getInt reads them big-endian and
        // signed: four 0xff bytes give -1, not 4294967295.
        int result = ByteBuffer.wrap(byteCodec2.concatAll(parts)).getInt();
        int after = stateB + 13;
        stateA = after % 128;
        if (after % 2 != 0) {
            int inner = index + 103;
            counter = inner % 128;
            int innerParity = inner % 2;
        } else {
            int inner = index + 85;
            counter = inner % 128;
            int innerParity = inner % 2;
            skip = 1;
        }
        if (skip != 1) {
            try {
                ((IntCodec) null).superHashCode();
                return result;
            } catch (Throwable e) {
                throw e;
            }
        }
        return result;
    }

    /**
     * Adds one decoded pad string per missing character, then the digits. For value 42 and width
     * 5, three pads come before "42". A width no larger than the digit count returns the digits
     * unchanged, and a minus sign counts toward the length.
     */
    @Override
    public String toBytesPadded(int value, int width) {
        String digits = String.valueOf(value);
        StringBuilder builder = new StringBuilder();
        int length = digits.length();
        int next = index + 93;
        counter = next % 128;
        int parity = next % 2;
        int step = stateA + 93;
        stateB = step % 128;
        int stepParity = step % 2;
        while (true) {
            if ((length < width ? 1 : 0) != 1) {
                String padded = builder.append(digits).toString();
                int after = index + 5;
                counter = after % 128;
                if ((after % 2 != 0 ? 43 : 77) != 77) {
                    try {
                        int trap = 87 / 0;
                        return padded;
                    } catch (Throwable e) {
                        throw e;
                    }
                }
                return padded;
            }
            int loop = stateB + 79;
            stateA = loop % 128;
            if (loop % 2 != 0) {
                int inner = counter + 59;
                index = inner % 128;
                int innerParity = inner % 2;
            }
            builder.append(decrypt(null, decodeString(new char[]{}).intern(), null,
                    127).intern());
            // length counts pads added, not the characters in them, so the width is reached after
            // width minus digit-count pads whatever each pad's length.
            length++;
        }
    }

    // Maps the encoded input back through the alphabet, in reverse order
    private static String decrypt(String text, String data, int[] codes, int shift) {
        try {
            Object source = text;
            int pos = 0;
            int one = 1;
            // data is encoded with a charset whose name is itself decoded at run time. A null data
            // leaves raw null.
            byte[] raw = (byte[]) ((data != null ? 1 : 0) == 1
                    ? data.getBytes(decodeString(new char[]{}).intern()) : data);
            if ((text != null ? 0 : 1) != 1) {
                int step = stateA + 1;
                stateB = step % 128;
                if (step % 2 != 0) {
                    int inner = index + 111;
                    counter = inner % 128;
                    int innerParity = inner % 2;
                }
                source = text.toCharArray();
            }
            char[] chars = (char[]) source;
            char[] table = alphabet;
            int base = stateC;
            // flagB is set true in the static initializer and not reassigned in this class, so
            // this branch decodes from the bytes of data, and the text and codes paths after it
            // are the fallbacks.
            if (flagB) {
                int length = raw.length;
                char[] out = new char[length];
                int i = 0;
                while (true) {
                    int done;
                    if (i < length) {
                        done = 0;
                    } else {
                        int step = index + 85;
                        counter = step % 128;
                        int parity = step % 2;
                        done = 1;
                    }
                    if (done != 1) {
                        // Walks the input from its last element to its first, so output char i
                        // comes from input position length − 1 − i. The shift is added here, but
                        // subtracted in the other two paths.
                        out[i] = (char) (table[raw[length - 1 - i] + shift] - base);
                        i++;
                        continue;
                    }
                    String decoded = new String(out);
                    int after = stateA + 53;
                    stateB = after % 128;
                    if ((after % 2 != 0 ? 0 : one) != 0) {
                        try {
                            int trap = 83 / 0;
                            return decoded;
                        } catch (Throwable e) {
                            throw e;
                        }
                    }
                    return decoded;
                }
            }
            int next = index + 5;
            counter = next % 128;
            plain: {
                if ((next % 2 != 0 ? 44 : 58) != 58) {
                    boolean enabled = flagA;
                    try {
                        int trap = 18 / 0;
                    } catch (Throwable e) {
                        throw e;
                    }
                    if (!enabled) {
                        break plain;
                    }
                } else if (!flagA) {
                    break plain;
                }
                // Same reversed lookup as the byte path, but over the chars of text with shift
                // subtracted.
                int length = chars.length;
                char[] out = new char[length];
                for (; (pos < length ? 51 : 4) == 51; pos++) {
                    int step = stateB + 55;
                    stateA = step % 128;
                    int parity = step % 2;
                    out[pos] = (char) (table[chars[length - 1 - pos] - shift] - base);
                }
                return new String(out);
            }
            // Used only when both flags are false: decodes the int codes array in the same
            // reversed way.
            int length = codes.length;
            char[] out = new char[length];
            int i = 0;
            while (true) {
                int marker;
                if (i < length) {
                    marker = 27;
                } else {
                    int step = index + 41;
                    counter = step % 128;
                    if ((step % 2 != 0 ? 0 : 1) == 0) {
                        try {
                            int trap = 43 / 0;
                        } catch (Throwable e) {
                            throw e;
                        }
                    }
                    marker = 0;
                }
                if (marker != 27) {
                    return new String(out);
                }
                out[i] = (char) (table[codes[length - 1 - i] - shift] - base);
                i++;
            }
        } catch (Throwable undeclared) {
            throw sneakyThrow(undeclared);
        }
    }

    /**
     * CharCipher3 decodes the array with key. Each char from index 4 on is then XORed with one of
     * the first four chars (index v mod 4) and with the low bits of (v − 4) × key. The first four
     * chars serve only as this mask and are left out of the result.
     */
    private static String decodeString(char[] charArray) {
        try {
            int next = index + 17;
            IntCodec.counter = next % 128;
            int parity = next % 2;
            char[] chars = CharCipher3.decode(key, charArray);
            int step = index + 41;
            IntCodec.counter = step % 128;
            int stepParity = step % 2;

            int v = 4;

            while ((v < chars.length ? 0 : 1) != 1) {
                // The product is formed as a long and cut to a char, so only its low 16 bits
                // matter; at v = 4 it is 0, and that char is XORed with chars[0] alone.
                chars[v] = (char) ((int) (chars[v] ^ chars[v % BYTE_COUNT] ^ (long) (v - BYTE_COUNT) * key));
                v++;
                int current;
                try {
                    current = IntCodec.counter;
                } catch (Exception e) {
                    throw e;
                }
                int mixed = current + 69;
                int reduced = mixed % 128;
                try {
                    index = reduced;
                } catch (Exception e) {
                    throw e;
                }
                int mixedParity = mixed % 2;
            }
            // A decoded array of exactly four chars gives an empty string, and a shorter one makes
            // this constructor throw StringIndexOutOfBoundsException.
            return new String(chars, BYTE_COUNT, chars.length - BYTE_COUNT);
        } catch (Throwable undeclared) {
            throw sneakyThrow(undeclared);
        }
    }

    static void initKey() {
        key = -4789982716444327441L;
    }

    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * Calls Object's hashCode through super, giving the identity-based hash.
     */
    private int superHashCode() {
        return super.hashCode();
    }
}
