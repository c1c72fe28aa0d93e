package app.payment;

/**
 * Static hex conversions of byte arrays (keys, IVs, moduli) to and from text.
 */
public final class HexCodec {
    private static final char[] UPPER = "0123456789ABCDEF".toCharArray();
    private static final char[] LOWER = "0123456789abcdef".toCharArray();

    private HexCodec() {
    }

    /** Upper-case hex of the bytes; null gives null. */
    public static String encode(byte[] data) {
        return encode(data, true);
    }

    /** Hex of the bytes in upper or lower case; null gives null. */
    public static String encode(byte[] data, boolean upperCase) {
        if (data == null) {
            return null;
        }
        char[] digits = upperCase ? UPPER : LOWER;
        char[] out = new char[data.length * 2];
        for (int i = 0; i < data.length; i++) {
            out[2 * i] = digits[(data[i] >> 4) & 0x0f];
            out[2 * i + 1] = digits[data[i] & 0x0f];
        }
        return new String(out);
    }

    public static String encodeToString(byte[] data) {
        return encode(data);
    }

    /** Bytes of a hex string (either case); null gives null, an odd length or a non-hex digit throws. */
    public static byte[] decode(String hex) {
        if (hex == null) {
            return null;
        }
        if (hex.length() % 2 != 0) {
            throw new IllegalArgumentException("odd hex length: " + hex.length());
        }
        byte[] out = new byte[hex.length() / 2];
        for (int i = 0; i < out.length; i++) {
            int high = Character.digit(hex.charAt(2 * i), 16);
            int low = Character.digit(hex.charAt(2 * i + 1), 16);
            if (high < 0 || low < 0) {
                throw new IllegalArgumentException("not a hex digit at " + (2 * i));
            }
            out[i] = (byte) ((high << 4) | low);
        }
        return out;
    }
}
