/*
 * Holds a header, a payload object and a byte array, and writes them to and reads them from a
 * JSONObject under keys that are built at run time by readTable and decodeText. toJson and
 * fromJson first delegate to JsonModel and then handle the same three keys, so each entry written
 * is read back from the key it was written under. toJson also adds one more entry when
 * ServiceLocator supplies a non-empty value. equals and hashCode handle header and payload through
 * reflectiveEquals and reflectiveHashCode, which find a method on Object by a decoded name, and
 * they compare the bytes by content.
 */
package app.payment;

import java.util.Arrays;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Model holding a header, a payload and raw bytes, serialized to and from JSON.
 */
public class AuthToken4 extends JsonModel {

    /**
     * Source characters for readTable, which unmasks each one by its position, xorSeed and the
     * caller's mask.
     */
    private static char[] decodeTable;

    /**
     * Multiplied by the character index in readTable, so each position is unmasked differently.
     */
    private static long xorSeed;

    private static int textOffset;

    private static char keyChar;

    /**
     * XORed into every character decodeText produces, together with textOffset and keyChar; the
     * char cast keeps only its low 16 bits.
     */
    private static long textMask;

    private Header header;

    private CryptoObject payload;

    private byte[] rawBytes;

    static {
        // Runs before the other static fields are assigned, so decodeTable and xorSeed are set
        // before any key text is read.
        initKey();
        textOffset = 0;
        keyChar = '\0';
        textMask = -3940361372754907551L;
    }

    public AuthToken4(
            Header header,
            CryptoObject payload,
            byte[] rawBytes) {
        // The array reference is stored as given, so later changes by the caller show up in this
        // object.
        this.header = header;
        this.payload = payload;
        this.rawBytes = rawBytes;
    }

    public AuthToken4() {
        super();
    }

    /**
     * Compare against the model instance.
     */
    @Override
    public boolean equals(final Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof AuthToken4)) {
            return false;
        }
        final AuthToken4 that = (AuthToken4) other;
        // Lets a subclass that overrides canEqual refuse equality, so that equals stays symmetric
        // across the hierarchy.
        if (!that.canEqual(this)) {
            return false;
        }
        final Header thisHeader = this.getHeader();
        final Header thatHeader = that.getHeader();
        // Two null headers match; a null only on this side fails, while a null only on the other
        // side is passed to reflectiveEquals.
        if (thisHeader == null ? thatHeader != null : !reflectiveEquals(thisHeader, thatHeader)) {
            return false;
        }
        final CryptoObject thisPayload = this.getPayload();
        final CryptoObject thatPayload = that.getPayload();
        if (thisPayload == null ? thatPayload != null : !reflectiveEquals(thisPayload, thatPayload)) {
            return false;
        }
        // Compares contents, and two null arrays count as equal.
        return Arrays.equals(this.getRawBytes(), that.getRawBytes());
    }

    @Override
    public int hashCode() {
        int result = 1;
        final Header header = this.getHeader();
        // Each field adds its hash after multiplying by 59, with 43 standing in for null. Example:
        // with all three fields null (Arrays.hashCode gives 0), (1*59+43)=102, 102*59+43=6061,
        // 6061*59+0=357599.
        result = result * 59 + (header == null ? 43 : reflectiveHashCode(header));
        final CryptoObject payload = this.getPayload();
        result = result * 59 + (payload == null ? 43 : reflectiveHashCode(payload));
        return result * 59 + Arrays.hashCode(this.getRawBytes());
    }

    protected boolean canEqual(final Object other) {
        return other instanceof AuthToken4;
    }

    public void setRawBytes(
            final byte[] rawBytes) {
        this.rawBytes = rawBytes;
    }

    public void setPayload(
            final CryptoObject payload) {
        this.payload = payload;
    }

    public void setHeader(
            final Header header) {
        this.header = header;
    }

    public Header getHeader() {
        return header;
    }

    public CryptoObject getPayload() {
        return payload;
    }

    public byte[] getRawBytes() {
        return rawBytes;
    }

    /**
     * Convert this object to a JSON representation.
     */
    @Override
    public JSONObject toJson() throws JSONException {
        // put returns the same JSONObject, so the chained calls all add to the object from
        // super.toJson.
        final JSONObject json = super.toJson();
        // A null header or payload throws NullPointerException here, because their getters are
        // called directly.
        final JSONObject var = json.put(
                decodeText(readTable('\0', 0, 4).intern(), 0, readTable('\uffa4', 4, 6).intern(), '\ud97e',
                        readTable('\0', 10, 4).intern()).intern(),
                this.header.getHeader())
                .put(
                        decodeText(readTable('\0', 14, 4).intern(), 0, readTable('\0', 18, 4).intern(), '\ubb5e',
                                readTable('\0', 10, 4).intern()).intern(),
                        this.payload.getValue())
                .put(
                        decodeText(readTable('\u62a5', 22, 4).intern(), -1770179663, readTable('\u8517', 26, 5).intern(),
                                '\u0724', readTable('\0', 10, 4).intern()).intern(),
                        ByteCodec.bytesToHexText(this.rawBytes));
        // A ClassNameDecoder thrown while fetching or writing the extra value is swallowed, so the
        // JSON is still returned without that entry.
        try {
            String extraValue = ServiceLocator.getInstance().getExtraValue();
            // The extra entry is only written when a non-empty value is available.
            if (extraValue != null && !extraValue.isEmpty()) {
                var.put(
                        decodeText(readTable('\0', 31, 4).intern(), 0, readTable('\ube7d', 35, 4).intern(), '\u386b',
                                readTable('\0', 10, 4).intern()).intern(),
                        extraValue);
            }
        } catch (final ClassNameDecoder ignored) {
        }
        return var;
    }

    @Override
    public JsonModel fromJson(
            final JSONObject json)
                    throws JSONException {
        super.fromJson(json);
        // Uses the same decodeText arguments as toJson for each field, so the keys match.
        this.setHeader(Header.valueOf(this.optString(
                decodeText(readTable('\0', 0, 4).intern(), 0, readTable('\uffa4', 4, 6).intern(), '\ud97e',
                        readTable('\0', 10, 4).intern()).intern(),
                true)));
        this.setPayload(CryptoObject.valueOf(this.optString(
                decodeText(readTable('\0', 14, 4).intern(), 0, readTable('\0', 18, 4).intern(), '\ubb5e',
                        readTable('\0', 10, 4).intern()).intern(),
                true)));
        this.setRawBytes(ByteCodec.textToBytes(this.optString(
                decodeText(readTable('\u62a5', 22, 4).intern(), -1770179663, readTable('\u8517', 26, 5).intern(),
                        '\u0724', readTable('\0', 10, 4).intern()).intern(),
                true)));
        return this;
    }

    /**
     * Calls the two-argument comparison method on {@code target} by its encoded name.
     */
    private static boolean reflectiveEquals(Object target, Object argument) {
        try {
            // getMethod on Object.class with one Object parameter, and invoke dispatches to the
            // target's own override; the result is unboxed from Boolean.
            return (Boolean) Object.class
                    .getMethod(decodeText(readTable('\0', 39, 4).intern(), 0, readTable('\0', 43, 6).intern(),
                            '\uc50e', readTable('\0', 10, 4).intern()).intern(), Object.class)
                    .invoke(target, argument);
        } catch (Throwable e) {
            // invoke wraps an exception thrown by the called method; rethrowing its cause passes
            // on that exception, and sneakyThrow lets a checked one out undeclared.
            Throwable cause = e.getCause();
            throw sneakyThrow(cause != null ? cause : e);
        }
    }

    /**
     * Calls the no-argument hash method on {@code target} by its encoded name.
     */
    private static int reflectiveHashCode(Object target) {
        try {
            // Same lookup as reflectiveEquals, with no parameter types, and the result is unboxed
            // from Integer.
            return (Integer) Object.class
                    .getMethod(decodeText(readTable('\udc5b', 49, 4).intern(), 0, readTable('\ufcf9', 53, 8).intern(),
                            '\0', readTable('\0', 10, 4).intern()).intern())
                    .invoke(target);
        } catch (Throwable e) {
            Throwable cause = e.getCause();
            throw sneakyThrow(cause != null ? cause : e);
        }
    }

    /**
     * Decodes {@code dataStr} with a key stream seeded from {@code keyStr} and {@code saltStr}.
     */
    private static String decodeText(
            String keyStr,
            final int offset,
            String dataStr,
            final char initialState,
            String saltStr) {
        final char[] key = keyStr.toCharArray();
        final char[] state = saltStr.toCharArray();
        final char[] data = dataStr.toCharArray();
        // The first key character is mixed with initialState and the third state character is
        // shifted by offset, so different arguments give different output from the same strings.
        key[0] = (char) (initialState ^ key[0]);
        state[2] += (char) offset;
        final char[] result = new char[data.length];
        for (int i = 0; i < data.length; i++) {
            // KeyStream.next changes key and state for each index. The key is then read at (i + 3)
            // % 4, so it needs at least four characters, and every call here passes four-character
            // key text.
            KeyStream.next(key, state, i);
            result[i] = (char) (data[i] ^ key[(i + 3) % 4] ^ textMask ^ textOffset ^ keyChar);
        }
        return new String(result);
    }

    /**
     * Reads {@code length} characters from the decode table starting at {@code start}, unmasking each one.
     */
    private static String readTable(char mask, int start, int length) {
        char[] chars = new char[length];
        for (int i = 0; i < length; i++) {
            // Multiplication binds tighter than XOR, so i * xorSeed is computed first, and the
            // long result is cut to a char.
            chars[i] = (char) (decodeTable[start + i] ^ i * xorSeed ^ mask);
        }
        return new String(chars);
    }

    static void initKey() {
        decodeTable = new char[]{};
        xorSeed = 1476267049347805451L;
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so the throwable is thrown unchanged; the
        // RuntimeException return type lets callers write throw sneakyThrow(...).
        throw (T) thrown;
    }

}
