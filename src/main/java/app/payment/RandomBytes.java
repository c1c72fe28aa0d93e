/*
 * Supplies random hex tokens, longs and byte arrays from one SecureRandom built in the static
 * initializer. Class and method names are made at run time: decodeChars deciphers char pairs with
 * four key chars, then decrypt mixes key and seed arrays for each char. Both read static keys and
 * state, so initKeys and resetState must run first. Each reflective failure is unwrapped to its
 * cause and rethrown unchecked.
 */
package app.payment;

import java.lang.reflect.Method;
import java.security.SecureRandom;

import vm.CharCipher;

/**
 * Random tokens, longs and byte arrays from a secure random generator
 * that is created and called through reflection.
 */
public final class RandomBytes {

    private RandomBytes() {
        // Always throws, so the class cannot be instantiated.
        throw new UnsupportedOperationException(decrypt(decodeChars(new char[]{}).intern(), 0, decodeChars(new char[]{}).intern(), '\0', decodeChars(new char[]{}).intern()).intern());
    }

    private static final int KEY_SIZE = 128;

    private static final java.security.SecureRandom random;

    static {
        // Runs before any decodeChars or decrypt call, because those read these static fields.
        initKeys();
        resetState();
        java.security.SecureRandom r;
        try {
            Class<?> cls = Class.forName(decrypt(decodeChars(new char[]{}).intern(), 0, decodeChars(new char[]{}).intern(), '\u84dd', decodeChars(new char[]{}).intern()).intern());
            r = (java.security.SecureRandom) cls.getDeclaredConstructor().newInstance();
        } catch (Throwable e) {
            // Reflection wraps the real error, for example in InvocationTargetException, so the
            // cause is rethrown to keep its original type.
            Throwable c = e.getCause();
            if (c != null) throw sneakyThrow(c);
            throw sneakyThrow(e);
        }
        random = r;
    }

    public static String generateToken() {
        // KEY_SIZE counts bytes, so the token encodes 128 random bytes.
        return generateHex(KEY_SIZE);
    }

    public static String generateHex(int length) {
        byte[] bytes = randomBytes(length);
        StringBuilder sb = new StringBuilder();
        sb.append(ByteCodec.bytesToHexText(bytes));
        return sb.toString().toUpperCase();
    }

    public static Long randomLong() {
        try {
            Class<?> cls = Class.forName(decrypt(decodeChars(new char[]{}).intern(), 0, decodeChars(new char[]{}).intern(), '\u84dd', decodeChars(new char[]{}).intern()).intern());
            Method m = cls.getMethod(decrypt(decodeChars(new char[]{}).intern(), 0, decodeChars(new char[]{}).intern(), '\0', decodeChars(new char[]{}).intern()).intern());
            long value = (Long) m.invoke(random);
            return value;
        } catch (Throwable e) {
            Throwable c = e.getCause();
            if (c != null) throw sneakyThrow(c);
            throw sneakyThrow(e);
        }
    }

    /**
     * A negative size throws NegativeArraySizeException before any reflection happens.
     */
    public static byte[] randomBytes(int size) {
        byte[] bytes = new byte[size];
        try {
            Class<?> cls = Class.forName(decrypt(decodeChars(new char[]{}).intern(), 0, decodeChars(new char[]{}).intern(), '\u84dd', decodeChars(new char[]{}).intern()).intern());
            Method m = cls.getMethod(decrypt(decodeChars(new char[]{}).intern(), 318099748, decodeChars(new char[]{}).intern(), '\0', decodeChars(new char[]{}).intern()).intern(), byte[].class);
            // The cast to Object passes the array as one argument instead of as the varargs array
            // itself.
            m.invoke(random, (Object) bytes);
        } catch (Throwable e) {
            Throwable c = e.getCause();
            if (c != null) throw sneakyThrow(c);
            throw sneakyThrow(e);
        }
        return bytes;
    }

    private static char keyA;
    private static char keyC;
    private static char keyB;

    private static char keyD;

    private static char stateChar;
    private static int stateInt;
    private static long stateLong;

    /**
     * Decodes {@code salt} with a key stream derived from {@code s} and {@code salt2}.
     */
    private static String decrypt(String s, int mask, String salt, char xorBase, String salt2) {
        char[] baseInput = salt2.toCharArray();
        char[] data = salt.toCharArray();
        char[] keyInput = s.toCharArray();
        char[] keys = keyInput.clone();
        char[] seeds = baseInput.clone();
        // Only keys[0] and seeds[2] are altered, so s needs at least one char and salt2 at least
        // three.
        keys[0] ^= xorBase;
        seeds[2] += (char) mask;
        int length = data.length;
        char[] buffer = new char[length];
        for (int index = 0; index < length; index++) {
            // mix updates keys and seeds in place at each index, so every output char depends on
            // all earlier steps.
            CharMixer2.mix(keys, seeds, index);
            // The key is picked by (index + 3) % 4: index 0 uses keys[3], and index 1 uses
            // keys[0].
            buffer[index] = (char) (
                data[index]
                ^ keys[(index + 3) % 4]
                ^ stateLong
                ^ stateInt
                ^ stateChar);
        }
        return new String(buffer);
    }

    private static String decodeChars(char[] input) {
        char[] result = new char[input.length];
        char[] pair = new char[2];

        // Chars are read in pairs, so the input length must be even.
        for (int i = 0; i < input.length; i += 2) {
            pair[0] = input[i]; pair[1] = input[i+1];
            CharCipher.decipher(pair, keyA, keyB, keyD, keyC);
            result[i] = pair[0]; result[i+1] = pair[1];
        }

        // the first decoded char holds the length of the string
        int len = (int) result[0]; return new String(result, 1, len);
    }

    static void initKeys() {
        keyD = '\u26c5';
        keyB = '\u54b6';
        keyC = '\uc260';
        keyA = '\ua79e';
    }

    /**
     * These values are XORed into every decrypted char, so changing them changes every decoded
     * name.
     */
    static void resetState() {
        stateInt = 0;
        stateChar = '\u50e5';
        stateLong = 0L;
    }

    // rethrows any throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast is erased, so any Throwable, checked or not, passes through unchanged.
        throw (T) thrown;
    }

}
