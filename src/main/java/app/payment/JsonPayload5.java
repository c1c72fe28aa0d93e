/*
 * Moves two strings, token and value, between a JSONObject and this model, on top of JsonBase.
 * parse hands off to populate, which lets the base class read its part and then fills both fields.
 * toJson adds both fields to the base class's output. The JSON keys are not kept as text: each one
 * is rebuilt at call time by running a char array through decodeChars and then decodeKey. Every
 * method also steps the four static counters modulo 128 and branches on their parity, so these
 * counters are shared by all instances.
 */
package app.payment;

import vm.CharCipher;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonPayload5 extends JsonBase {

    private static final String nullKeyA = null;
    private static final String nullKeyB = null;

    private static int stateIndex = 1;
    private static int stateCounter;
    private static int stateFlagA = 0;
    private static int stateFlagB = 1;

    /**
     * token and value are the only instance state. They are set by the constructor, by the setters
     * or by populate.
     */
    private String token;
    private String value;

    private static int seedA = 102;
    private static char seedC = '\u2e71';
    private static char seedD = '\u4a8d';
    private static char keyE = '\u4e7e';
    private static char maskC = '\uf287';

    /**
     * These keys hold zero until initCipherKeys runs from the static block, so decodeChars relies
     * on class initialization having finished.
     */
    private static char charKeyA;
    private static char charKeyB;
    private static char charKeyC;
    private static char charKeyD;

    private static final byte[] keyBytes = new byte[]{};

    static {
        // The keys are set before anything else in the class runs, so every later key decode sees
        // them.
        initCipherKeys();
        int step = stateCounter + 39;
        stateIndex = step % 128;
        if (step % 2 == 0) {
            // forced fault on the guard path
            ((JsonPayload5) null).hashCodeBase();
        }
    }

    @Override
    public JsonModel parse(JSONObject json) throws JSONException {
        stateCounter = (stateIndex + 81) % 128;
        stateIndex = (stateCounter + 11) % 128;
        stateFlagB = (stateFlagA + 13) % 128;
        // populate fills this same instance and returns it, so parse hands back the receiver
        // rather than a new object.
        JsonPayload5 model = populate(json);
        stateIndex = (stateCounter + 123) % 128;
        int next = stateFlagA + 87;
        stateFlagB = next % 128;
        boolean passed = true;
        if (next % 2 == 0) {
            int check = stateIndex + 5;
            stateCounter = check % 128;
            if (check % 2 == 0) {
                passed = false;
            }
        }
        if (passed) {
            return model;
        }
        // forced fault on the guard path
        int length = ((Object[]) null).length;
        return model;
    }

    public JsonPayload5(String token, String value) {
        this.token = token;
        this.value = value;
    }

    public String getValue() {
        int next = stateFlagA + 77;
        stateFlagB = next % 128;
        boolean trap = false;
        if (next % 2 == 0) {
            stateIndex = (stateCounter + 21) % 128;
            int check = stateIndex + 87;
            stateCounter = check % 128;
            trap = check % 2 == 0;
        } else {
            stateCounter = (stateIndex + 105) % 128;
        }
        String result = value;
        if (trap) {
            // forced fault on the guard path
            int fault = 14 / 0;
        }
        return result;
    }

    public void setValue(String value) {
        int step = stateIndex + 115;
        stateCounter = step % 128;
        if (step % 2 == 0) {
            stateFlagA = (stateFlagB + 43) % 128;
        } else {
            // Worked example: with stateFlagB at 0 the shift gives 0, so stateFlagA becomes
            // -11633. next is then -11532, and next % 128 is -12, because Java's remainder keeps
            // the sign of the left operand. The counters are therefore not confined to 0..127, and
            // parity tests written as != 0 still catch a remainder of -1.
            stateFlagA = ((stateFlagB & 107) << (stateFlagB | 107)) - 11633;
        }
        this.value = value;
        int next = stateFlagA + 101;
        stateFlagB = next % 128;
        boolean passed = false;
        if (next % 2 == 0) {
            stateIndex = (stateCounter + 15) % 128;
        } else {
            int check = stateIndex + 93;
            stateCounter = check % 128;
            passed = check % 2 == 0;
        }
        if (!passed) {
            // forced fault on the guard path
            int fault = 37 / 0;
        }
    }

    public String getToken() {
        stateCounter = (stateIndex + 55) % 128;
        int next = stateFlagA + 1;
        stateFlagB = next % 128;
        if (next % 2 == 0) {
            stateCounter = (stateIndex + 73) % 128;
        }
        String result = token;
        int check = stateFlagA + 89;
        stateFlagB = check % 128;
        if (check % 2 == 0) {
            stateIndex = (stateCounter + 121) % 128;
            // forced fault on the guard path
            int fault = 82 / 0;
            stateIndex = (stateCounter + 87) % 128;
        }
        return result;
    }

    public void setToken(String token) {
        stateFlagA = (stateFlagB + 51) % 128;
        this.token = token;
        int next = stateFlagB + 99;
        stateFlagA = next % 128;
        if (next % 2 != 0) {
            stateIndex = (stateCounter + 53) % 128;
            // forced fault on the guard path
            int length = ((Object[]) null).length;
        } else {
            stateCounter = (stateIndex + 57) % 128;
        }
    }

    @Override
    public JSONObject toJson() throws JSONException {
        int next = stateFlagB + 59;
        stateFlagA = next % 128;
        boolean even = next % 2 == 0;
        if (even) {
            stateIndex = (stateCounter + 27) % 128;
        }
        // org.json's put returns the same JSONObject, so both entries land in the object built by
        // the base class. The first put writes token and the second writes value, each under a key
        // rebuilt at call time.
        JSONObject jSONObject = super.toJson()
                .put(decodeKey(decodeChars(new char[]{}).intern()).intern(), this.token)
                .put(decodeKey(decodeChars(new char[]{}).intern()).intern(), this.value);
        int step;
        if (even) {
            step = stateCounter + 111;
            stateIndex = step % 128;
        } else {
            // On the odd branch only, a no-argument method whose name comes from decodeBytes is
            // looked up on Object. It is invoked statically with a null receiver, and its result
            // is unboxed as an Integer.
            try {
                byte zero = (byte) 0;
                ((Integer) Object.class.getMethod(decodeBytes(zero, zero, (byte) (zero - 1)), (Class<?>[]) null)
                        .invoke(null, (Object[]) null)).intValue();
            } catch (Throwable e) {
                // Reflection wraps an exception thrown by the invoked method in an
                // InvocationTargetException, so the cause is rethrown when present. Otherwise the
                // reflection error itself is rethrown, undeclared, through sneakyThrow.
                Throwable cause = e.getCause();
                throw sneakyThrow(cause != null ? cause : e);
            }
            step = stateIndex + 81;
            stateCounter = step % 128;
        }
        return jSONObject;
    }

    public JsonPayload5 populate(JSONObject json) throws JSONException {
        stateCounter = (stateIndex + 95) % 128;
        int next = stateFlagB + 105;
        stateFlagA = next % 128;
        boolean odd = next % 2 != 0;
        if (odd) {
            stateCounter = (stateIndex + 121) % 128;
        }
        // The base class reads its own fields first, and only then are token and value overwritten
        // on this instance.
        super.parse(json);
        this.token = getString(decodeKey(decodeChars(new char[]{}).intern()).intern());
        // value is read through optStringWithDefault with "" passed as the default, whereas token
        // on the line above goes through getString.
        this.value = optStringWithDefault(decodeKey(decodeChars(new char[]{}).intern()).intern(), false, "");
        if (!odd) {
            stateCounter = (stateIndex + 53) % 128;
        }
        int check = stateFlagB + 75;
        stateFlagA = check % 128;
        boolean passed = false;
        if (check % 2 == 0) {
            int step = stateCounter + 25;
            stateIndex = step % 128;
            passed = step % 2 != 0;
        }
        if (passed) {
            return this;
        }
        // forced fault on the guard path
        int length = ((Object[]) null).length;
        return this;
    }

    /**
     * Copies the input and runs it through CharMixer.mix two chars at a time, using maskC, seedD,
     * seedC and keyE. The first decoded char is then treated as a length: a decoded array starting
     * with 5 yields the five chars after it. The input must have an even length, because each pass
     * also reads encoded[i + 1].
     */
    private static String decodeKey(String input) {
        stateCounter = (stateIndex + 101) % 128;
        stateCounter = (stateIndex + 63) % 128;
        char[] encoded = null;
        if (input != null) {
            stateIndex = (stateCounter + 77) % 128;
            stateCounter = (stateIndex + 77) % 128;
            encoded = input.toCharArray();
        }
        char[] result = new char[encoded.length];
        char[] chunk = new char[2];
        int i = 0;
        while (true) {
            if (i >= encoded.length) {
                stateCounter = (stateIndex + 85) % 128;
                // first decoded char holds the length
                int length = result[0];
                return new String(result, 1, length);
            }
            stateCounter = (stateIndex + 17) % 128;
            stateFlagA = (stateFlagB + 107) % 128;
            chunk[0] = encoded[i];
            chunk[1] = encoded[i + 1];
            CharMixer.mix(chunk, maskC, seedD, seedC, keyE);
            result[i] = chunk[0];
            result[i + 1] = chunk[1];
            i += 2;
            stateFlagB = (stateFlagA + 89) % 128;
        }
    }

    /**
     * Uses the same pair-wise scheme as decodeKey, but with CharCipher.transform and charKeyA to
     * charKeyD. Its output is fed to decodeKey, so each JSON key passes through both ciphers in
     * turn. The first char again gives the length of the returned string, and the input length
     * must be even.
     */
    private static String decodeChars(char[] encoded) {
        stateIndex = (stateCounter + 15) % 128;
        char[] result = new char[encoded.length];
        char[] tempChunk = new char[2];
        for (int i = 0; i < encoded.length; i += 2) {
            tempChunk[0] = encoded[i];
            tempChunk[1] = encoded[i + 1];
            CharCipher.transform(tempChunk, charKeyA, charKeyB, charKeyC, charKeyD);
            result[i] = tempChunk[0];
            result[i + 1] = tempChunk[1];
            stateCounter = (stateIndex + 25) % 128;
        }
        // first decoded char holds the length
        char firstChar = result[0];
        return new String(result, 1, firstChar);
    }

    /**
     * Builds a byte string of 8 - 3 * lengthSeed bytes. The first byte is 104 - 2 * valueSeed.
     * Each later byte is the previous one minus keyBytes at the next offset, plus 3, with the
     * offset starting just after offsetSeed + 4. The call in toJson passes 0, 0 and -1, which
     * gives 8 bytes, a first byte of 104, and table reads starting at keyBytes[4].
     */
    private static String decodeBytes(int lengthSeed, int valueSeed, int offsetSeed) {
        stateCounter = (stateIndex + 3) % 128;
        int length = 8 - lengthSeed * 3;
        int offset = offsetSeed + 4;
        int current = 104 - valueSeed * 2;
        byte[] bytes = keyBytes;
        byte[] result = new byte[length];
        int last = length - 1;
        int i = 0;
        if (bytes == null) {
            stateCounter = (stateIndex + 107) % 128;
            stateCounter = (stateIndex + 121) % 128;
            current = offset - current + 3;
        }
        while (true) {
            result[i] = (byte) current;
            if (i == last) {
                // The String(byte[], int hibyte) constructor with hibyte 0 turns each byte into
                // one char in the range 0..255.
                return new String(result, 0);
            }
            offset++;
            i++;
            current = current - bytes[offset] + 3;
        }
    }

    /**
     * Sets the four keys that decodeChars uses. It is called once from the static block, before
     * any key is decoded.
     */
    static void initCipherKeys() {
        charKeyC = '\u0b5e';
        charKeyB = '\u68d8';
        charKeyD = '\u6537';
        charKeyA = '\u00f1';
    }

    /**
     * The unchecked cast to T is erased, so any Throwable, checked ones included, leaves without
     * being declared. The method never returns; its RuntimeException return type only lets callers
     * write throw sneakyThrow(...).
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    private int hashCodeBase() {
        return super.hashCode();
    }
}
