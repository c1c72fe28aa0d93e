/*
 * Keeps one random hex token in an app-private SharedPreferences file. It creates the token on
 * first request, reads it back, exposes it as UTF-8 bytes and removes it. Each public method opens
 * the preferences through getPreferences and builds the entry's key with decodeString over
 * decodeChars. It then reads the entry through a reflectively found method that takes the key and
 * a null default. All callers share the instance from getInstance and the static decoding state
 * set when the class loads, and failures reach callers unchanged through sneakyThrow.
 */
package app.payment;

import android.content.Context;
import android.content.SharedPreferences;

import com.cysafen.cbp.library.R;

import java.io.UnsupportedEncodingException;

public class TokenStore {
    /**
     * Count passed to RandomBytes.generateHex when a new token is created.
     */
    public static final int KEY_LENGTH = 32;

    private static TokenStore instance;
    private static final String cachedKey = null;

    private TokenStore() {
    }

    /**
     * Creates the instance on the first call; every later call returns that same object.
     */
    public static TokenStore getInstance() {
        if (instance == null) {
            instance = new TokenStore();
        }
        return instance;
    }

    /**
     * Returns the stored token, or makes and stores a new one when no entry exists, so repeated
     * calls give the same value until clearToken removes it.
     */
    public String getOrCreateToken() {
        try {
            SharedPreferences prefs = getPreferences(AppContext.getContext());
            // The same decode arguments appear wherever the key is needed, so all methods address
            // one entry; changing one call site without the others would split reads from writes.
            String keyName = decodeString(null, decodeChars(12, new char[] {}, true, 16, 159).intern(), null, 127).intern();
            String token;
            try {
                token = (String) Class.forName(decodeString(null, decodeChars(8, new char[] {}, true, 33, 163).intern(), null, 127).intern())
                        .getMethod(decodeString(null, decodeChars(5, new char[] {}, false, 9, 164).intern(), null, 127).intern(), String.class, String.class)
                        .invoke(prefs, keyName, null);
            } catch (Throwable t) {
                // Reflective invocation wraps the target's exception, so the cause is rethrown to
                // give callers the exception a direct call would raise.
                Throwable cause = t.getCause();
                throw (cause != null) ? cause : t;
            }
            // Passing null as the default makes a missing entry come back as null, which selects
            // the creation path.
            if (token == null) {
                token = RandomBytes.generateHex(KEY_LENGTH);
                SharedPreferences.Editor editor = prefs.edit();
                editor.putString(decodeString(null, decodeChars(12, new char[] {}, true, 16, 159).intern(), null, 127).intern(), token);
                // apply writes to disk asynchronously, so the in-memory value is visible to later
                // reads at once while the file write may still be pending.
                editor.apply();
            }
            return token;
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    /**
     * Unlike getOrCreateToken this never writes and returns null when no entry exists.
     */
    public String getToken() {
        try {
            SharedPreferences prefs = getPreferences(AppContext.getContext());
            String keyName = decodeString(null, decodeChars(12, new char[] {}, true, 16, 159).intern(), null, 127).intern();
            try {
                String token = (String) Class.forName(decodeString(null, decodeChars(8, new char[] {}, true, 33, 163).intern(), null, 127).intern())
                        .getMethod(decodeString(null, decodeChars(5, new char[] {}, false, 9, 164).intern(), null, 127).intern(), String.class, String.class)
                        .invoke(prefs, keyName, null);
                return token;
            } catch (Throwable t) {
                Throwable cause = t.getCause();
                throw (cause != null) ? cause : t;
            }
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    /** The token's bytes (UTF-8); empty when there is none yet. */
    public byte[] read() {
        String token = getToken();
        return token == null ? new byte[0] : token.getBytes(java.nio.charset.StandardCharsets.UTF_8);
    }

    public void clearToken() {
        try {
            SharedPreferences prefs = getPreferences(AppContext.getContext());
            String keyName = decodeString(null, decodeChars(12, new char[] {}, true, 16, 159).intern(), null, 127).intern();
            boolean hasEntry;
            try {
                hasEntry = Class.forName(decodeString(null, decodeChars(8, new char[] {}, true, 33, 163).intern(), null, 127).intern())
                        .getMethod(decodeString(null, decodeChars(5, new char[] {}, false, 9, 164).intern(), null, 127).intern(), String.class, String.class)
                        .invoke(prefs, keyName, null) != null;
            } catch (Throwable t) {
                Throwable cause = t.getCause();
                throw (cause != null) ? cause : t;
            }

            // Writes only when the lookup found a value, so clearing an absent token makes no
            // edit.
            if (hasEntry) {
                SharedPreferences.Editor editor = prefs.edit();
                editor.remove(decodeString(null, decodeChars(12, new char[] {}, true, 16, 159).intern(), null, 127).intern());
                editor.apply();
            }
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    private SharedPreferences getPreferences(Context context) {
        try {
            // The file name comes from a string resource through ServiceLocator, so every method
            // reads and writes the same file.
            String name = ServiceLocator.getInstance().getString(R.string.sharedpreference);

            try {
                // Mode 0 is a private preferences file
                return (SharedPreferences) Class.forName(decodeString(null, decodeChars(15, new char[] {}, true, 23, 163).intern(), null, 127).intern())
                        .getMethod(decodeString(null, decodeChars(8, new char[] {}, true, 20, 163).intern(), null, 127).intern(), String.class, int.class)
                        .invoke(context, name, 0);
            } catch (Throwable t) {
                Throwable cause = t.getCause();
                throw (cause != null) ? cause : t;
            }
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    /**
     * Lookup table for decodeString: each input value, shifted by the offset argument, indexes it
     * and the entry is then reduced by saltOffset.
     */
    private static char[] charTable = new char[] {};

    private static int charBias;
    static {
        // Runs at class load, so charBias is set before any decodeChars call.
        initCharBias();
    }

    private static int saltOffset = 218;
    private static boolean charsMode = true;
    /**
     * Both flags start true and nothing here changes them, so decodeString takes its byte branch.
     */
    private static boolean bytesMode = true;

    /**
     * Walks the input from last element to first, giving table[element + offset] - salt for bytes
     * and table[element - offset] - salt for the other inputs. Example: bytes {a, b} with offset
     * 127 decode to table[b + 127] - 218, then table[a + 127] - 218.
     */
    private static String decodeString(String text, String encoded, int[] indices, int offset) throws UnsupportedEncodingException {
        // The charset name is itself produced by decodeChars; text and indices are only
        // dereferenced on the branch whose flag selects them.
        byte[] bytes = encoded != null ? encoded.getBytes(decodeChars(1, new char[] {}, false, 10, 86).intern()) : null;
        char[] chars = text != null ? text.toCharArray() : null;

        char[] table = charTable;
        int salt = saltOffset;

        // Each variant reads its input backwards and maps it through the table
        if (bytesMode) {
            int len = bytes.length;
            char[] decoded = new char[len];
            for (int i = 0; i < len; i++) {
                decoded[i] = (char) (table[bytes[len - 1 - i] + offset] - salt);
            }
            return new String(decoded);
        }

        if (charsMode) {
            int len = chars.length;
            char[] decoded = new char[len];
            for (int i = 0; i < len; i++) {
                decoded[i] = (char) (table[chars[len - 1 - i] - offset] - salt);
            }
            return new String(decoded);
        }

        int len = indices.length;
        char[] decoded = new char[len];
        for (int i = 0; i < len; i++) {
            decoded[i] = (char) (table[indices[len - 1 - i] - offset] - salt);
        }
        return new String(decoded);
    }

    /**
     * Each output char is data[i] + offset - charBias, then the buffer is rotated left by shift
     * and optionally reversed. Example: length 5, shift 2 turns [c0,c1,c2,c3,c4] into
     * [c2,c3,c4,c0,c1], and reversing gives [c1,c0,c4,c3,c2].
     */
    private static String decodeChars(int shift, char[] data, boolean reversed, int length, int offset) {
        char[] buffer = new char[length];

        for (int i = 0; i < length; i++) {
            buffer[i] = (char) (data[i] + offset);
            buffer[i] -= charBias;
        }

        // Rotate left by shift positions
        if (shift > 0) {
            char[] tmp = new char[length];
            System.arraycopy(buffer, 0, tmp, 0, length);
            int cut = length - shift;
            // The first shift chars move to the tail starting at cut; the next statement moves the
            // rest to the front.
            System.arraycopy(tmp, 0, buffer, cut, shift);
            System.arraycopy(tmp, shift, buffer, 0, cut);
        }

        if (reversed) {
            char[] reversedBuffer = new char[length];
            for (int i = 0; i < length; i++) {
                reversedBuffer[i] = buffer[length - 1 - i];
            }
            buffer = reversedBuffer;
        }
        return new String(buffer);
    }

    static void initCharBias() {
        charBias = 27;
    }

    // Rethrows any throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The unchecked cast to T is erased, so the original throwable leaves unchanged; the
        // RuntimeException return type lets callers write throw sneakyThrow(t) although it never
        // returns.
        throw (T) thrown;
    }
}
