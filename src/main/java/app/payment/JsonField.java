/*
 * Checks one entry of a JSON object: process fetches the value for the key, calls a no-argument
 * method on it whose name is built at runtime, then passes the target type to a one-argument
 * method on that result and returns the boolean. Method names come from sliceDecode, which reads
 * keyChars and seed set by initTables in the static block, and decodeString, which mixes those
 * pieces with the mask fields. run always reports the fixed failure from createFailure.
 */
package app.payment;

import com.cysafen.cbp.application.Failure;
import vm.ArrayMixer;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Result that checks a single field of a JSON object against an expected type.
 */
public class JsonField extends Result {

    private static char[] keyChars;

    private static long seed;

    static {
        initTables();
    }

    private static int maskInt = 0;

    private static char maskChar = '\0';

    private static long maskLong = -1595956143510241824L;

    private JSONObject json;
    private String key;
    private Class<?> targetType;

    public JsonField(JSONObject json, String key, Class<?> targetType) {
        this.setJson(json);
        this.setKey(key);
        this.setTargetType(targetType);
    }

    @Override
    public Object run() {
        return createFailure();
    }

    /**
     * Looks up the key and checks the stored value reflectively against the target type.
     */
    @Override
    public boolean process() {
        if (json == null) {
            return false;
        }
        Object value = null;
        try {
            // A key mapped to JSON null yields the org.json null sentinel rather than Java null,
            // so it continues past the null check below.
            value = json.get(key);
        } catch (JSONException e) {
            // a missing key leaves the value null
        }
        if (value == null) {
            return false;
        }
        Object derived;
        try {
            // A null parameter-type array selects the no-argument overload, which is then invoked
            // on the fetched value.
            derived = Object.class.getMethod(decodeString(sliceDecode('\ue437', 0, 4).intern(), 0, sliceDecode('\ubb3f', 4, 8).intern(), '\0', sliceDecode('\0', 12, 4).intern()).intern(), (Class<?>[]) null).invoke(value, (Object[]) null);
        } catch (Throwable e) {
            // Reflective invocation wraps a target's exception, so the cause is rethrown to
            // surface the original error.
            Throwable cause = e.getCause();
            if (cause != null) {
                throw sneakyThrow(cause);
            }
            throw sneakyThrow(e);
        }
        boolean passed;
        try {
            // The result is unboxed, so the invoked method must return a non-null Boolean.
            passed = (Boolean) Object.class.getMethod(decodeString(sliceDecode('\u68ae', 16, 4).intern(), 0, sliceDecode('\0', 20, 6).intern(), '\u1962', sliceDecode('\0', 12, 4).intern()).intern(), Object.class).invoke(derived, targetType);
        } catch (Throwable e) {
            Throwable cause = e.getCause();
            if (cause != null) {
                throw sneakyThrow(cause);
            }
            throw sneakyThrow(e);
        }
        return passed;
    }

    /**
     * Creates the failure reported for this field.
     */
    public Failure createFailure() {
        return Failure.INVALID_FIELD;
    }

    /**
     * Sets the JSON object.
     */
    public void setJson(JSONObject json) {
        this.json = json;
    }

    /**
     * Sets the field key.
     */
    public void setKey(String key) {
        this.key = key;
    }

    /**
     * Sets the target type.
     */
    public void setTargetType(Class<?> targetType) {
        this.targetType = targetType;
    }

    static void initTables() {
        keyChars = new char[]{};
        seed = -4956288825886878014L;
    }

    private static String decodeString(String xorStr, int addend, String dataStr, char xorChar, String addStr) {
        char[] addSource = addStr != null ? addStr.toCharArray() : null;
        char[] data = dataStr != null ? dataStr.toCharArray() : null;
        char[] xorChars = (xorStr != null ? xorStr.toCharArray() : null).clone();
        char[] addChars = addSource.clone();
        // Only the first xor character and third add character are adjusted, so xorStr needs at
        // least one character and addStr at least three.
        xorChars[0] = (char) (xorChar ^ xorChars[0]);
        addChars[2] += (char) addend;
        int length = data.length;
        char[] decoded = new char[length];
        for (int i = 0; i < length; i++) {
            ArrayMixer.mix(xorChars, addChars, i);
            // Index (i + 3) % 4 cycles 3, 0, 1, 2, so only the first four xor characters are used;
            // the long mask widens the expression and the cast keeps its low 16 bits.
            decoded[i] = (char) (int) (data[i] ^ xorChars[(i + 3) % 4] ^ maskLong ^ maskInt ^ maskChar);
        }
        return new String(decoded);
    }

    private static String sliceDecode(char decoy, int start, int length) {
        char[] original = new char[length];
        for (int i = 0; i < length; i++) {
            // For i = 0 the product is zero, so the first character is just keyChars[start] xor
            // decoy.
            original[i] = (char) (int) (keyChars[start + i] ^ i * seed ^ decoy);
        }
        return new String(original);
    }

    // Rethrows any throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // T is erased, so the cast is unchecked and the throwable propagates unchanged.
        throw (T) thrown;
    }
}
