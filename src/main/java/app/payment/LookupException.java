package app.payment;

import com.cysafen.cbp.generic.common.model.BaseException;

import java.io.UnsupportedEncodingException;

public class LookupException extends BaseException {

    private static final long XOR_KEY = -3964598341914520721L;

    private static final char[] CHAR_TABLE = {};

    private final String suffix;

    public LookupException( String suffix) {
        this.suffix = suffix;
    }

    @Override
    public String getMessage() {
        try {
            StringBuilder builder = new StringBuilder()
                    .append(decode(false, xorDecode(new char[]{}).intern(), new int[]{}).intern());
            Class<?> type;
            try {
                // no-argument method looked up on Object by its encoded name and invoked on this instance
                type = (Class<?>) Object.class
                        .getMethod(decode(false, xorDecode(new char[]{}).intern(), new int[]{}).intern(), (Class<?>[]) null)
                        .invoke(this, (Object[]) null);
            } catch (Throwable e) {
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
            return builder.append(type.getName())
                    .append(decode(true, xorDecode(new char[]{}).intern(), new int[]{}).intern())
                    .append(suffix)
                    .toString();
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Rebuilds a string from the character table: optional bit flags, rotation, reversal and shift.
    private static String decode(boolean reverse, String flags, int[] params) throws UnsupportedEncodingException {
        byte[] flagBytes = flags != null ? flags.getBytes(xorDecode(new char[]{}).intern()) : null;
        int offset = params[0];
        int length = params[1];
        int shift = params[2];
        int rotation = params[3];
        char[] chars = new char[length];
        System.arraycopy(CHAR_TABLE, offset, chars, 0, length);
        if (flagBytes != null) {
            char[] decoded = new char[length];
            char previous = '\0';
            for (int i = 0; i < length; i++) {
                if (flagBytes[i] == 1) {
                    decoded[i] = (char) ((chars[i] << 1) + 1 - previous);
                } else {
                    decoded[i] = (char) ((chars[i] << 1) - previous);
                }
                previous = decoded[i];
            }
            chars = decoded;
        }
        if (rotation > 0) {
            char[] copy = new char[length];
            System.arraycopy(chars, 0, copy, 0, length);
            System.arraycopy(copy, 0, chars, length - rotation, rotation);
            System.arraycopy(copy, rotation, chars, 0, length - rotation);
        }
        if (reverse) {
            char[] reversed = new char[length];
            for (int i = 0; i < length; i++) {
                reversed[i] = chars[length - i - 1];
            }
            chars = reversed;
        }
        if (shift > 0) {
            for (int i = 0; i < length; i++) {
                chars[i] -= shift;
            }
        }
        return new String(chars);
    }

    // The first char is the seed; every following char is XORed with its index times the seed and the key.
    private static String xorDecode(char[] encoded) {
        char seed = encoded[0];
        char[] decoded = new char[encoded.length - 1];
        for (int i = 1; i < encoded.length; i++) {
            decoded[i - 1] = (char) (int) (encoded[i] ^ i * seed ^ XOR_KEY);
        }
        return new String(decoded);
    }

    // Rethrows any throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
