/*
 * Converts a record holding a name and a CardScheme to and from a JSONObject, building on the
 * JsonBase superclass. readJson has the superclass read its own fields first, then reads the name
 * string and maps a second string through CardScheme.fromName; toJson does the reverse, adding
 * name and source.getValue() to the superclass's object. The JSON keys are not written as literals
 * but are built at run time by decodeChars feeding decodeText. Almost every method also advances
 * the static counters opCounter, opIndex, pendingIndex and cursor modulo 128, and the parity of
 * those sums picks which branch runs, so calls on any instance shift the path taken by later calls
 * on every other instance.
 */
package app.payment;

import vm.CharArrayShuffler;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonRecord2 extends JsonBase {
    /**
     * Class-wide step counters, always kept in 0..127 by the modulo-128 updates; they carry no
     * record data and only steer branch choices.
     */
    private static int opCounter;
    private static int opIndex = 1;
    private static int pendingIndex = 1;
    private static int seed;
    private static char delimiter;
    private static int cursor;
    /**
     * Mixed into every output char by decodeChars; set by initStatics.
     */
    private static long cipherKey;
    /**
     * Passed to XorCipher.decode and used again in decodeText's mixing loop.
     */
    private static long multiplier;
    /**
     * Byte table that decodeLookup walks, adding each entry to a running byte value.
     */
    private static final byte[] keyBytes;
    private static final String emptyKey = null;
    private static final String emptyName;
    private static int mask = 127;
    /**
     * The two values this class adds on top of the JsonBase fields.
     */
    protected CardScheme source;
    protected String name;

    static {
        emptyName = emptyKey;
        // Runs before anything else in the class, so seed, delimiter and cipherKey are set before
        // any decode helper can use them.
        initStatics();
        keyBytes = new byte[]{};
        cursor = 0;
        pendingIndex = 1;
        multiplier = 3881069664809478432L;
        // opCounter still holds its default 0 here, so opIndex becomes 47; 47 is odd, so the
        // branch below is skipped.
        opIndex = (opCounter + 47) % 128;
        if ((opCounter + 47) % 2 == 0) {
            JsonRecord2 ref = null;
            ref.hashCode();
        }
    }

    @Override
    public JsonModel fromJson(JSONObject obj) throws JSONException {
        int sum = cursor + 7;
        pendingIndex = sum % 128;
        if (sum % 2 == 0) {
            opCounter = (opIndex + 87) % 128;
            JsonRecord2 result = readJson(obj);
            opIndex = (opCounter + 125) % 128;
            try {
                ((Integer) Object.class.getMethod(decodeLookup((byte) 0, 0, (byte) 0), (Class<?>[]) null)
                        .invoke(null, (Object[]) null)).intValue();
            } catch (Throwable thr) {
                // Method.invoke wraps anything the invoked method throws in an
                // InvocationTargetException, so the cause is unwrapped to surface the original
                // exception.
                Throwable cause = thr.getCause();
                if (cause != null) throw rethrow(cause);
                throw rethrow(thr);
            }
            return result;
        } else {
            opIndex = (opCounter + 81) % 128;
            return readJson(obj);
        }
    }

    /**
     * Stores the scheme; the counter updates around the assignment do not depend on its value.
     */
    public void setSource(CardScheme val) {
        opCounter = (opIndex + 115) % 128;
        int sum = pendingIndex + 39;
        cursor = sum % 128;
        boolean fault = false;
        if (sum % 2 != 0) {
            int pick = opCounter + 57;
            opIndex = pick % 128;
            fault = pick % 2 != 0;
        }
        source = val;
        if (fault) {
            int length = ((Object[]) null).length;
        }
        int next = opCounter + 3;
        opIndex = next % 128;
        if (next % 2 == 0) {
            int dummy = 71 / 0;
        }
    }

    /**
     * Stores the name; the only lasting effect on other state is the counter updates.
     */
    public void setName(String val) {
        opIndex = (opCounter + 97) % 128;
        opIndex = (opCounter + 75) % 128;
        opIndex = (opCounter + 115) % 128;
        int sum = pendingIndex + 17;
        cursor = sum % 128;
        boolean flag = sum % 2 != 0;
        if (!flag) {
            opCounter = (opIndex + 123) % 128;
        }
        name = val;
        if (flag) {
            int dummy = 86 / 0;
        }
        pendingIndex = (cursor + 5) % 128;
    }

    /**
     * Assigns both fields directly and leaves the shared counters unchanged.
     */
    public JsonRecord2(String nameStr, CardScheme src) {
        name = nameStr;
        source = src;
    }

    /**
     * Returns the stored name; advancing the counters is its only side effect.
     */
    public String getName() {
        opCounter = (opIndex + 103) % 128;
        pendingIndex = (cursor + 73) % 128;
        String val = name;
        opCounter = (opIndex + 1) % 128;
        int sum = cursor + 97;
        pendingIndex = sum % 128;
        if (sum % 2 != 0) {
            opCounter = (opIndex + 55) % 128;
        }
        return val;
    }

    /**
     * Returns the stored scheme unchanged; the counter updates only affect branch choices made
     * later.
     */
    public CardScheme getSource() {
        opCounter = (opIndex + 47) % 128;
        int sum = cursor + 103;
        pendingIndex = sum % 128;
        if (sum % 2 != 0) {
            opIndex = (opCounter + 67) % 128;
        }
        CardScheme val = source;
        int next = pendingIndex + 101;
        cursor = next % 128;
        if (next % 2 != 0) {
            opCounter = (opIndex + 45) % 128;
        }
        return val;
    }

    @Override
    public JSONObject toJson() throws JSONException {
        int round = opIndex + 103;
        opCounter = round % 128;
        if (round % 2 != 0) {
            int flipped = pendingIndex ^ 1;
            int row = (flipped + flipped - 1) % 0;
            cursor = row + 2669;
            int rest = row % 4;
        } else {
            int sum = pendingIndex + 15;
            cursor = sum % 128;
        }
        JSONObject obj = super.toJson();
        obj.put(decodeText(decodeChars(0, new char[]{}, new char[]{}, '\0', new char[]{}).intern()).intern(), name);
        obj.put(decodeText(decodeChars(0, new char[]{}, new char[]{}, '\0', new char[]{}).intern()).intern(), source.getValue());
        // An even sum returns the object at once; an odd one first makes a reflective call, with
        // the lookup arguments chosen by the parity of pick.
        int next = pendingIndex + 123;
        cursor = next % 128;
        if (next % 2 == 0) {
            return obj;
        }
        int pick = opIndex + 103;
        opCounter = pick % 128;
        try {
            Integer result;
            if (pick % 2 == 0) {
                result = (Integer) Object.class.getMethod(decodeLookup((byte) 0, 0, (byte) 0), (Class<?>[]) null)
                        .invoke(null, (Object[]) null);
            } else {
                result = (Integer) Object.class.getMethod(decodeLookup((byte) 1, 1, (byte) 1), (Class<?>[]) null)
                        .invoke(null, (Object[]) null);
            }
            result.intValue();
            return obj;
        } catch (Throwable thr) {
            // Same unwrapping as in fromJson, so callers see the invoked method's own exception.
            Throwable cause = thr.getCause();
            if (cause != null) throw rethrow(cause);
            throw rethrow(thr);
        }
    }

    /**
     * Returns this, so fromJson hands back the receiver itself rather than a new record.
     */
    public JsonRecord2 readJson(JSONObject obj) throws JSONException {
        opIndex = (opCounter + 123) % 128;
        opIndex = (opCounter + 17) % 128;
        cursor = (pendingIndex + 27) % 128;
        // The superclass reads its part first; the two reads below depend on this order only in
        // that they run after it.
        super.fromJson(obj);
        name = getString(decodeText(decodeChars(0, new char[]{}, new char[]{}, '\0', new char[]{}).intern()).intern());
        source = CardScheme.fromName(getString(decodeText(decodeChars(0, new char[]{}, new char[]{}, '\0', new char[]{}).intern()).intern()));
        int sum = pendingIndex + 17;
        cursor = sum % 128;
        if (sum % 2 != 0) {
            opCounter = (opIndex + 121) % 128;
        }
        return this;
    }

    // Decodes an encoded key string; a null input is passed on to the cipher as a null array.
    private static String decodeText(String s) {
        char[] arr = null;
        opIndex = (opCounter + 41) % 128;
        int round = opIndex + 33;
        opCounter = round % 128;
        boolean early;
        if (round % 2 == 0) {
            int branch = cursor + 81;
            pendingIndex = branch % 128;
            early = branch % 2 != 0;
        } else {
            int branch = cursor + 110;
            pendingIndex = branch * 14120;
            early = branch % 4 != 0;
        }
        int route;
        // For example, with opCounter 10 the pick is 85, which is odd, so route is 77 and the null
        // check below decides whether to convert.
        if (early) {
            int pick = opCounter + 75;
            opIndex = pick % 128;
            route = pick % 2 == 0 ? 79 : 77;
        } else {
            opIndex = (opCounter + 71) % 128;
            route = 40;
        }
        boolean convert;
        if (route != 77) {
            opCounter = (opIndex + 13) % 128;
            try {
                ((Integer) Object.class.getMethod(decodeLookup((byte) 0, 0, (byte) 0), (Class<?>[]) null)
                        .invoke(null, (Object[]) null)).intValue();
            } catch (Throwable thr) {
                Throwable cause = thr.getCause();
                if (cause != null) throw rethrow(cause);
                throw rethrow(thr);
            }
            convert = s != null;
        } else {
            int base = opCounter;
            if (s != null) {
                opIndex = (base + 1) % 128;
                convert = true;
            } else {
                base += 41;
                opIndex = base % 128;
                convert = base % 2 == 0;
            }
        }
        if (convert) {
            arr = s.toCharArray();
            opIndex = (opCounter + 91) % 128;
            cursor = (pendingIndex + 117) % 128;
        }
        // The decoded array must hold at least four chars, because the final String skips the
        // first four.
        char[] decodedA = XorCipher.decode(multiplier, arr);
        // The first four chars act as a key: in the single-step branch, index j is XORed with char
        // j % 4 and with (j - 4) times multiplier. For example, j = 5 mixes in char 1 and one
        // multiple of multiplier, truncated to 16 bits.
        for (int j = 4; j < decodedA.length; ) {
            opCounter = (opIndex + 85) % 128;
            int step = pendingIndex + 15;
            cursor = step % 128;
            if (step % 2 != 0) {
                decodedA[j] = (char) (int) ((decodedA[j] | decodedA[j >>> 2]) / (j + 4 & multiplier));
                j += 83;
            } else {
                long mix = decodedA[j] ^ decodedA[j % 4];
                long idx = j - 4;
                decodedA[j] = (char) (int) (mix ^ idx * multiplier);
                j++;
            }
        }
        opCounter = (opIndex + 23) % 128;
        // Drops the four key chars, so the result is four chars shorter than the decoded array.
        return new String(decodedA, 4, decodedA.length - 4);
    }

    /**
     * Works on clones of part3 and part2, so the caller's arrays are never changed. Output has
     * exactly part1.length chars.
     */
    private static String decodeChars(int x, char[] part1, char[] part2, char selector, char[] part3) {
        opIndex = (opCounter + 111) % 128;
        char[] k1 = part3.clone();
        char[] k2 = part2.clone();
        int pos = 0;
        k1[0] = (char) (selector ^ k1[0]);
        k2[2] += (char) x;
        char[] res = new char[part1.length];
        while (pos < part1.length) {
            int round = opCounter + 99;
            opIndex = round % 128;
            if (round % 2 == 0) {
                CharArrayShuffler.shuffle(k1, k2, pos);
                res[pos] = (char) (int) ((part1[pos] & k1[pos >> 3 >>> 5]) / cipherKey % seed + delimiter);
                pos += 79;
            } else {
                CharArrayShuffler.shuffle(k1, k2, pos);
                // For example, pos 0 reads k1[3]; the key index cycles through 0..3 as pos grows,
                // and the cast keeps only the low 16 bits.
                res[pos] = (char) (int) (part1[pos] ^ k1[(pos + 3) % 4] ^ cipherKey ^ seed ^ delimiter);
                pos++;
            }
        }
        String result = new String(res);
        opCounter = (opIndex + 121) % 128;
        return result;
    }

    /**
     * Builds a byte string of from * 3 + 8 bytes: the first byte is 104 - no * 3, and each later
     * byte is the previous one plus the table entry at idx plus 3, with idx starting at 4 - to *
     * 2. The result names a parameterless method looked up on Object and invoked with a null
     * receiver.
     */
    private static String decodeLookup(byte no, int to, byte from) {
        opCounter = (opIndex + 87) % 128;
        int idx = 4 - to * 2;
        int m = from * 3 + 8;
        byte[] arr = keyBytes;
        int start = 104 - no * 3;
        byte[] out = new byte[m];
        int j = -1;
        int last = m - 1;
        if (arr == null) {
            opCounter = (opIndex + 117) % 128;
            opCounter = (opIndex + 125) % 128;
            start = start + last + 3;
            idx++;
            j = -1;
        }
        while (true) {
            j++;
            out[j] = (byte) start;
            if (j == last) {
                // With hibyte 0, each byte becomes a char in the range 0 to 255.
                return new String(out, 0);
            }
            start = start + arr[idx] + 3;
            idx++;
        }
    }

    /**
     * Sets the three constants that decodeChars mixes into every output char.
     */
    static void initStatics() {
        seed = 0;
        delimiter = '\0';
        cipherKey = 4689204684521538852L;
    }

    // Throws any throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The unchecked cast lets checked exceptions pass through without a throws clause; the
        // RuntimeException return type lets callers write throw rethrow(x), so the compiler treats
        // the path as ending.
        throw (T) thrown;
    }
}
