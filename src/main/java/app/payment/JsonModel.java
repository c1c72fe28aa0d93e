/*
 * Reads typed fields out of an org.json JSONObject for model subclasses, and turns nested models,
 * model arrays and lists back into JSON. fromJson stores the incoming object in the json field,
 * and the protected getters then read keys from it, so fromJson must run before any getter.
 * getObject and getList build nested values: getObject goes through a no-argument constructor and
 * fromJson, getList goes through ByteCodec. Every method also advances the shared static counters
 * stateA, stateB, stateIndex and flagIndex with add-style bit arithmetic, and the parity of the
 * results picks among its branches. Error messages for missing keys wrap the key name in strings
 * built by decryptString from text deciphered by unscrambleChars.
 */
package app.payment;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import vm.CharCipher;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Base type for JSON-backed models; the counters are static and unsynchronized, so every instance
 * and thread advances the same values.
 */
public class JsonModel {
    /**
     * The object given to the most recent fromJson call; every getter reads from it, and it stays
     * null until fromJson runs.
     */
    private JSONObject json;

    // Keys handed to CharCipher when unscrambling the charset name.
    private static char charKeyA;
    private static char charKeyB;
    private static char charKeyC;
    private static char charKeyD;

    // Rolling counters that steer the branch checks in every method.
    private static int flagIndex;
    private static int stateIndex;

    /**
     * Table that decryptString indexes to produce each output char; the static block sets it to an
     * empty array.
     */
    private static char[] lookupTable;

    static {
        // Seeds the counters, keys and decryptString settings at class load, so initKeys has run
        // before any unscrambleChars call.
        stateIndex = 1;
        initKeys();
        stateA = 0;
        stateB = 1;
        offset = 234;
        // With flagB set true here and never reassigned in this class, decryptString skips both
        // char-based paths and takes its final loop over the bytes of encoded.
        useLookup = true;
        flagB = true;
        lookupTable = new char[]{};
        // flagIndex still holds its default 0 at this point, so step is 19, stateIndex becomes 19,
        // and the odd step skips the branch below.
        int step = flagIndex + 19;
        stateIndex = step % 128;
        if (step % 2 == 0) {
            int trap = 57 / 0;
        }
    }

    /**
     * Builds and returns a new, empty JSONObject; the counter arithmetic around it does not touch
     * the result.
     */
    public JSONObject toJson() throws JSONException {
        int step = stateIndex + 45;
        flagIndex = step % 128;
        JSONObject object = new JSONObject();
        int base = stateB;
        // The pattern (x ^ k) + ((x & k) << 1) adds x and k through the xor-and-carry split; here
        // sum is base + 20.
        int sum = (base ^ 0x14) + ((base & 0x14) << 1);
        // ~sum + (sum << 1) equals -sum - 1 + 2*sum, which is sum - 1; with stateB at its initial
        // 1, sum is 21 and stateA becomes 20.
        int mixed = ~sum + ((sum & ~0) << 1);
        stateA = mixed % 128;
        int route;
        if (mixed % 2 != 0) {
            route = 25;
            int next = flagIndex + 83;
            stateIndex = next % 128;
        } else {
            route = 58;
        }
        if (route != 58) {
            int trap = ((Object[]) null).length;
            return object;
        }
        return object;
    }

    /**
     * Counter that most methods read at entry and then rewrite from the other counter's value.
     */
    private static int stateA;

    /**
     * Counter paired with stateA; each method derives one of the two from the other, so the call
     * order sets the branch each later call takes.
     */
    private static int stateB;

    /**
     * Fills this model from the JSON object; the name its subclasses read their data under.
     */
    public JsonModel readJson(final JSONObject input) throws JSONException {
        // Goes through dynamic dispatch, so a subclass that overrides fromJson changes readJson as
        // well.
        return fromJson(input);
    }

    public JsonModel fromJson(final JSONObject input) throws JSONException {
        int step = stateIndex + 81;
        flagIndex = step % 128;
        int base = stateA;
        int low = base & 0x4f;
        // -(-(x)) is x, and (base ^ 0x4f) | (base & 0x4f) is base | 0x4f; sum then works out to
        // low + high, which equals base + 79.
        int high = -(-(base ^ 0x4f | low));
        int sum = (low & high) + (high | low);
        // Worked case: stateA at 20 gives sum 99, so stateB becomes 99, the odd value selects
        // route 58, and json is set at the else branch.
        stateB = sum % 128;
        int route;
        if (sum % 2 == 0) {
            int next = stateIndex + 11;
            flagIndex = next % 128;
            int after = flagIndex + 3;
            stateIndex = after % 128;
            route = 64;
        } else {
            route = 58;
        }
        if (route != 58) {
            json = input;
            ((JsonModel) null).hashCode();
            int next = stateIndex + 9;
            flagIndex = next % 128;
        } else {
            // Both routes store input into json; the route only changes which counters get updated
            // around that store.
            json = input;
        }
        int flag;
        int base2 = stateA;
        int low2 = base2 & 0x73;
        // (base | 0x73) & ~(base & 0x73) is base ^ 0x73; adding the doubled carry below makes
        // total equal to base + 115.
        int mixed = (base2 | 0x73) & ~low2;
        flag = 1;
        int shifted = low2 << 1;
        int total = (mixed ^ shifted) + ((mixed & shifted) << 1);
        stateB = total % 128;
        int route2;
        if (total % 2 == 0) {
            int next = flagIndex + 91;
            stateIndex = next % 128;
            route2 = (next % 2 != 0 ? 0 : flag) != 0 ? 6 : 3;
        } else {
            route2 = 24;
        }
        // Returns this so a caller can chain reads; getObject relies on that and casts the
        // returned model to T.
        if (route2 != 3) {
            return this;
        }
        ((JsonModel) null).hashCode();
        int last = stateIndex + 115;
        flagIndex = last % 128;
        if (last % 2 != 0) {
            int trap = 43 / 0;
            return this;
        }
        return this;
    }

    @SuppressWarnings("unchecked")
    protected <T> T getObject(final String name, final boolean required,
                              final Class<T> type) throws JSONException {
        int step = stateIndex + 109;
        flagIndex = step % 128;
        int base = stateA;
        // (base & k) + (base | k) equals base + k, and the next line subtracts one, so stateB
        // becomes (stateA + 117) modulo 128.
        int sum = (base & 0x76) + (base | 0x76);
        int mixed = ~sum + ((sum & ~0) << 1);
        stateB = mixed % 128;
        Object value;
        boolean isObject;
        try {
            // Raw read of the key: getValue returns null for a missing or JSON-null key, and
            // otherwise returns the stored value without conversion.
            value = getValue(name, JsonModel.class);
            checkNotNull(value, name, required);
            isObject = value instanceof JSONObject;
        } catch (final JSONException e) {
            // Rewraps the exception with the same message only; the original stack and cause are
            // not attached.
            throw new JSONException(e.getMessage());
        }
        int route;
        if (isObject) {
            int next = stateIndex + 39;
            flagIndex = next % 128;
            route = 1;
        } else {
            int next = flagIndex + 5;
            stateIndex = next % 128;
            route = 0;
        }
        if (route == 1) {
            int next = stateA + 51;
            stateB = next % 128;
            try {
                // Only a nested JSONObject becomes a model: type needs an accessible no-argument
                // constructor and must be a JsonModel subclass for the cast, and failures to
                // create it surface as a JSONException carrying the original message.
                value = ((JsonModel) type.newInstance())
                    .fromJson((JSONObject) value);
            } catch (final JSONException | InstantiationException | IllegalAccessException e) {
                throw new JSONException(e.getMessage());
            }
            int after = stateA + 18 - 1;
            stateB = after % 128;
        }
        // The three sums below each overwrite stateB, so only the last one, stateA + 47 modulo
        // 128, remains after the method returns.
        int first = stateA;
        int xored = first ^ 0x1f;
        int firstSum = ((first & 0x1f | xored) << 1) - xored;
        stateB = firstSum % 128;
        int second = stateA;
        int low = second & 0x1f;
        int high = -(-(second | 0x1f));
        int secondSum = (low & high) + (high | low);
        stateB = secondSum % 128;
        int third = stateA;
        int thirdSum = (third ^ 0x2f) + ((third & 0x2f) << 1);
        stateB = thirdSum % 128;
        // Unchecked cast: strings, numbers, arrays and null come back exactly as getValue returned
        // them, so a mismatched T fails only where the caller uses the result.
        return (T) value;
    }

    protected String getString(final String name) throws JSONException {
        int step = stateIndex + 67;
        flagIndex = step % 128;
        int base = stateB;
        // base & ~k | ~base & k is base ^ k; adding the doubled carry gives sum = base + 105, so
        // stateB 20 makes stateA 125.
        int xored = base & ~0x69 | ~base & 0x69;
        int carry = (base & 0x69) << 1;
        int sum = (xored ^ carry) + ((carry & xored) << 1);
        stateA = sum % 128;
        String value;
        try {
            // org.json throws a JSONException here when the key is absent; that is caught below
            // and turned into an empty string.
            value = json.getString(name);
            if (json.isNull(name)) {
                int next = flagIndex + 71;
                stateIndex = next % 128;
                // This exception is thrown inside the try and caught at the catch below, so a JSON
                // null ends up as an empty string, the same as a missing key.
                throw new JSONException(decryptString(null,
                        unscrambleChars(new char[]{}).intern(), null, 127).intern() + name + decryptString(null,
                        unscrambleChars(new char[]{}).intern(), null, 127).intern());
            }
            int next = stateIndex + 11;
            flagIndex = next % 128;
            int current = stateA;
            int mixed = ((current ^ 0x71 | current & 0x71) << 1) - (~current & 0x71 | current & ~0x71);
            stateB = mixed % 128;
            if (mixed % 2 == 0) {
                int after = stateIndex + 125;
                flagIndex = after % 128;
            } else {
                int after = stateIndex + 123;
                flagIndex = after % 128;
            }
        } catch (final JSONException e) {
            // Any read failure yields a new empty string, never null, so callers of getString do
            // not see an exception for a missing key.
            value = new String();
        }
        int last = stateB;
        int low = last & 0x29;
        int total = ((last | 0x29) & ~low) + (low << 1);
        stateA = total % 128;
        int route;
        if (total % 2 != 0) {
            route = 35;
        } else {
            int next = flagIndex + 39;
            stateIndex = next % 128;
            route = 95;
        }
        if (route != 95) {
            int trap = 20 / 0;
            return value;
        }
        return value;
    }

    protected String optString(final String name, final boolean required)
        throws JSONException {
        int step = flagIndex + 93;
        stateIndex = step % 128;
        int base = stateB;
        // doubled is 2*(base | 59) and negated is -(base ^ 59); their sum is base + 59, whose
        // parity picks the branch below.
        int doubled = (base ^ 0x3b | base & 0x3b) << 1;
        int negated = -(~base & 0x3b | base & ~0x3b);
        int sum = (doubled & negated) + (negated | doubled);
        stateA = sum % 128;
        int parity = sum % 2;
        String value;
        try {
            // The two branches read the same key and differ only in the shift passed to
            // decryptString (127 or 48) for the string the value is compared against.
            if (parity == 0) {
                value = json.getString(name);
                // A value equal to the deciphered string is treated as absent: the thrown
                // exception lands in the catch, just like a missing key.
                if (decryptString(null, unscrambleChars(new char[]{}).intern(),
                        null, 127).intern().equals(value)) {
                    throw new JSONException(decryptString(null,
                            unscrambleChars(new char[]{}).intern(), null, 127).intern() + name + decryptString(null,
                            unscrambleChars(new char[]{}).intern(), null, 127).intern());
                }
            } else {
                value = json.getString(name);
                if (decryptString(null, unscrambleChars(new char[]{}).intern(),
                        null, 48).intern().equals(value)) {
                    throw new JSONException(decryptString(null,
                            unscrambleChars(new char[]{}).intern(), null, 127).intern() + name + decryptString(null,
                            unscrambleChars(new char[]{}).intern(), null, 127).intern());
                }
            }
        } catch (final JSONException e) {
            // Required keys fail with a message that embeds the key name.
            if (required) {
                throw new JSONException(decryptString(null,
                        unscrambleChars(new char[]{}).intern(), null, 127).intern() + name
                        + decryptString(null,
                        unscrambleChars(new char[]{}).intern(), null, 127).intern());
            }
            // Optional keys that are missing, non-string or matched by the check above return a
            // new empty string.
            String empty = new String();
            int next = stateA + 89;
            stateB = next % 128;
            int route;
            if (next % 2 == 0) {
                route = 26;
            } else {
                int after = flagIndex + 23;
                stateIndex = after % 128;
                route = 96;
            }
            if (route != 26) {
                int after = flagIndex + 97;
                stateIndex = after % 128;
                return empty;
            }
            int trap = ((Object[]) null).length;
            return empty;
        }
        int next = flagIndex + 93;
        stateIndex = next % 128;
        int current = stateB;
        // total is base + 99, computed with the xor-and-carry addition pattern used throughout.
        int total = (current ^ 0x63) + ((current & 0x63) << 1);
        stateA = total % 128;
        int route;
        if (total % 2 != 0) {
            route = 21;
        } else {
            int after = flagIndex + 67;
            stateIndex = after % 128;
            route = 69;
        }
        if (route != 21) {
            return value;
        }
        int trap = ((Object[]) null).length;
        return value;
    }

    protected String optStringWithDefault(final String name,
                                          final boolean required,
                                          final String defValue)
        throws JSONException {
        int step = flagIndex + 31;
        stateIndex = step % 128;
        int base = stateB;
        int low = base & 0x6d;
        // Doubling (base | k) and subtracting (base ^ k) gives base + k, so stateA becomes (stateB
        // + 109) modulo 128.
        int mixed = ((base ^ 0x6d | low) << 1) - ((base | 0x6d) & ~low);
        stateA = mixed % 128;
        int route;
        if (mixed % 2 != 0) {
            int next = stateIndex + 25;
            flagIndex = next % 128;
            route = 7;
        } else {
            route = 87;
        }
        int trapFlag = 0;
        String value;
        try {
            // A missing key throws here; the catch swaps in defValue, so a missing key, a
            // non-string value or a JSON null all produce defValue.
            value = json.getString(name);
            boolean isNull = json.isNull(name);
            if (route != 87) {
                int trap = 19 / 0;
            }
            if (isNull) {
                // Thrown and caught in the same try, so a JSON-null entry falls back to defValue
                // rather than returning a string.
                throw new JSONException(decryptString(null,
                        unscrambleChars(new char[]{}).intern(), null, 127).intern() + name + decryptString(null,
                        unscrambleChars(new char[]{}).intern(), null, 127).intern());
            }
            int current = stateB;
            int sum = ((current | 0xb) << 1) - (current ^ 0xb);
            stateA = sum % 128;
        } catch (final JSONException e) {
            value = defValue;
        }
        // Runs after the default has been applied, so a non-null defValue satisfies required even
        // when the key is missing.
        checkNotNull(value, name, required);
        int next = stateIndex + 13;
        flagIndex = next % 128;
        int current = stateA;
        int total = (current & ~0x25 | ~current & 0x25) + ((current & 0x25) << 1);
        stateB = total % 128;
        if (total % 2 == 0) {
            int after = flagIndex + 93;
            stateIndex = after % 128;
            int last = stateIndex + 63;
            flagIndex = last % 128;
            trapFlag = 1;
        }
        if (trapFlag != 1) {
            return value;
        }
        int trap = ((Object[]) null).length;
        return value;
    }

    protected int getInt(final String name, final boolean required)
        throws JSONException {
        int base = stateA;
        int low = base & 0x69;
        // -(-(x)) is x and ~x is -x - 1, so the expression reduces to low + (base | 0x69), which
        // is base + 105.
        int mixed = low - ~-(-(base ^ 0x69 | low)) - 1;
        stateB = mixed % 128;
        if (mixed % 2 == 0) {
            int next = flagIndex + 103;
            stateIndex = next % 128;
            int after = stateIndex + 59;
            flagIndex = after % 128;
        }
        // Reads through optInt with a default of 0, so a missing or unreadable key returns 0.
        int value = optInt(name, required, 0);
        int step = stateIndex + 117;
        flagIndex = step % 128;
        int current = stateB;
        int low2 = current & 0x35;
        int sum = low2 + (current ^ 0x35 | low2);
        stateA = sum % 128;
        int route = 81;
        if (sum % 2 != 0) {
            int next = flagIndex + 101;
            stateIndex = next % 128;
            if (next % 2 == 0) {
                route = 96;
            }
        } else {
            route = 97;
        }
        if (route != 97) {
            ((JsonModel) null).hashCode();
            return value;
        }
        return value;
    }

    protected int optInt(final String name,
                         final boolean required,
                         final int defValue)
        throws JSONException {
        int step = flagIndex + 97;
        stateIndex = step % 128;
        int base = stateA;
        // The xor-and-carry sum is base + 36, and subtracting one leaves stateB at (stateA + 35)
        // modulo 128.
        int sum = (base ^ 0x24) + ((base & 0x24) << 1) - 0 - 1;
        stateB = sum % 128;
        if (sum % 2 == 0) {
            int next = flagIndex + 41;
            stateIndex = next % 128;
        }
        Integer defaultValue;
        try {
            // org.json getInt converts numbers and numeric strings; a missing key throws a
            // JSONException, and an unset json field throws a NullPointerException, and both are
            // caught below.
            defaultValue = json.getInt(name);
            int next = stateIndex + 57;
            flagIndex = next % 128;
            boolean done;
            if (next % 2 == 0) {
                int current = stateB;
                int total = (current ^ 5) + ((current & 5) << 1);
                stateA = total % 128;
                done = total % 2 == 0;
            } else {
                int current = stateB;
                int product = (current ^ 0x50) * ((current | 0x50) / 1);
                // Java uses only the low five bits of an int shift count, so >> 1212 shifts right
                // by 28.
                stateA = product >> 1212;
                done = product + 4 == 0;
            }
            if (!done) {
                int after = flagIndex + 73;
                stateIndex = after % 128;
            }
        } catch (final NullPointerException | JSONException e) {
            // On any read failure the boxed defValue takes over, so checkNotNull below receives a
            // non-null Integer.
            defaultValue = defValue;
        }

        checkNotNull(defaultValue, name, required);
        final int value = defaultValue;
        int current = stateB;
        int low = current & 0x2f;
        int mixed = (current | 0x2f) & ~low;
        int doubled = -(-(low << 1));
        int total = (mixed & doubled) + (mixed | doubled);
        stateA = total % 128;
        return value;
    }

    protected boolean getBoolean(final String name, final boolean required)
        throws JSONException {
        int step = flagIndex + 87;
        stateIndex = step % 128;
        int base = stateB;
        // sum is base + 51, so with stateB at 1 stateA becomes 52 and the even value skips the
        // counter update.
        int sum = (base ^ 0x33) + ((base & 0x33) << 1);
        stateA = sum % 128;
        if (sum % 2 != 0) {
            int next = flagIndex + 91;
            stateIndex = next % 128;
        }

        Boolean defaultValue;
        try {
            // org.json getBoolean accepts Boolean values and the strings "true" and "false"
            // regardless of case; other values throw and fall through to FALSE.
            defaultValue = json.getBoolean(name);
            int current = stateB;
            int doubled = (current ^ 0x33 | current & 0x33) << 1;
            int negated = -(~current & 0x33 | current & ~0x33);
            int total = (doubled & negated) + (negated | doubled);
            stateA = total % 128;
        } catch (final NullPointerException | JSONException e) {
            // A missing or unreadable key becomes Boolean.FALSE, which is non-null when it reaches
            // checkNotNull.
            defaultValue = Boolean.FALSE;
        }

        checkNotNull(defaultValue, name, required);
        final boolean value = defaultValue;
        int next = flagIndex + 13;
        stateIndex = next % 128;
        int after = stateIndex + 51;
        flagIndex = after % 128;
        int current = stateA;
        int low = current & 0x33;
        int total = ((current | 0x33) & ~low) + (low << 1);
        stateB = total % 128;
        int route;
        if (total % 2 == 0) {
            int last = stateIndex + 45;
            flagIndex = last % 128;
            route = 0;
        } else {
            int last = stateIndex + 43;
            flagIndex = last % 128;
            route = 1;
        }
        if (route != 1) {
            int trap = 14 / 0;
            return value;
        }
        return value;
    }

    protected long getLong(final String name, final boolean required)
        throws JSONException {
        int step = stateIndex + 15;
        flagIndex = step % 128;
        int route;
        if (step % 2 != 0) {
            int base = stateA;
            // The divisor base | 8 is at least 8 for any non-negative base, and the remainder then
            // scales stateB.
            int rest = (base & 8) % ((base | 8) >>> 0);
            stateB = rest * 20652;
            route = rest % 2 != 0 ? 0 : 1;
        } else {
            int base = stateA;
            int sum = (base ^ 0x61) + ((base & 0x61) << 1);
            stateB = sum % 128;
            route = sum % 2 != 0 ? 0 : 1;
        }

        Long defaultValue;
        try {
            // org.json getLong accepts numbers and numeric strings; a failure is caught below and
            // replaced by 0.
            defaultValue = json.getLong(name);
            if (route != 0) {
                ((JsonModel) null).hashCode();
            }
        } catch (final NullPointerException | JSONException e) {
            // A missing or unreadable key becomes 0, so the value passed to checkNotNull is
            // non-null.
            defaultValue = 0L;
        }
        checkNotNull(defaultValue, name, required);

        final long value = defaultValue;
        int current = stateB;
        // (current & 11) + (current | 11) equals current + 11, so stateA becomes (stateB + 11)
        // modulo 128.
        int total = (current & 0xb) + (current | 0xb);
        stateA = total % 128;
        int route2;
        if (total % 2 != 0) {
            route2 = 0;
        } else {
            int next = stateIndex + 117;
            flagIndex = next % 128;
            route2 = 1;
        }
        if (route2 != 1) {
            int trap = 25 / 0;
            return value;
        }
        int next = flagIndex + 35;
        stateIndex = next % 128;
        if (next % 2 == 0) {
            int trap = ((Object[]) null).length;
            return value;
        }
        return value;
    }

    protected double getDouble(final String name, final boolean required)
        throws JSONException {
        int base = stateB;
        int low = base & 0x75;
        // low + (base | 0x75) equals base + 117, which sets stateA and picks the route.
        int sum = low + (base ^ 0x75 | low);
        stateA = sum % 128;
        int route = 0;
        if (sum % 2 == 0) {
            int next = flagIndex + 61;
            stateIndex = next % 128;
            if (next % 2 == 0) {
                route = 1;
            }
        } else {
            route = 1;
        }

        Double defaultValue;
        try {
            defaultValue = json.getDouble(name);
            if (route != 0) {
                ((JsonModel) null).hashCode();
            }
        } catch (final NullPointerException | JSONException e) {
            // A missing or unreadable key becomes 0.0, so the value passed to checkNotNull is
            // non-null.
            defaultValue = 0.0;
        }

        checkNotNull(defaultValue, name, required);
        final double value = defaultValue;
        int step = stateIndex + 37;
        flagIndex = step % 128;
        int current = stateB;
        int total = (current ^ 0x66) + ((current & 0x66) << 1);
        // Subtracts one from the sum, so stateA ends at (stateB + 101) modulo 128.
        int mixed = ~total + ((total & ~0) << 1);
        stateA = mixed % 128;
        int route2;
        if (mixed % 2 != 0) {
            int next = stateIndex + 23;
            flagIndex = next % 128;
            route2 = 39;
        } else {
            int next = stateIndex + 87;
            flagIndex = next % 128;
            route2 = 65;
        }
        if (route2 != 39) {
            int next = flagIndex + 115;
            stateIndex = next % 128;
            return value;
        }
        ((JsonModel) null).hashCode();
        return value;
    }

    protected <T> List<T> getList(final String name, final boolean required,
                                  final Class type) throws JSONException {
        int base = stateA;
        // The and-plus-or sum is base + 91; an even result sets route 78, otherwise stateIndex
        // parity chooses 35 or 36.
        int sum = (base & 0x5b) + (base | 0x5b);
        stateB = sum % 128;
        int route;
        if (sum % 2 == 0) {
            route = 78;
        } else {
            int next = stateIndex + 107;
            flagIndex = next % 128;
            route = next % 2 != 0 ? 35 : 36;
        }

        JSONArray arr = null;
        try {
            // org.json throws when the key is absent or the value is not an array; arr then stays
            // null and is handled below.
            arr = json.getJSONArray(name);
            if (route != 36) {
                int trap = ((Object[]) null).length;
            }
            int current = stateB;
            int low = current & 0x6d;
            int high = -(-(current | 0x6d));
            // Doubling (low | high) and subtracting (high ^ low) gives low + high, which equals
            // current + 109.
            int mixed = ((low | high) << 1) - (high ^ low);
            stateA = mixed % 128;
        } catch (final JSONException e) {
            // a missing array is reported below
        }
        if (arr == null) {
            int next = flagIndex + 81;
            stateIndex = next % 128;
            int current = stateA;
            int low = current & 0x5b;
            int mixed = low - ~-(-(current ^ 0x5b | low)) - 1;
            stateB = mixed % 128;
            if (mixed % 2 == 0) {
                int trap = 15 / 0;
            } else {
                int after = flagIndex + 39;
                stateIndex = after % 128;
            }
            // A missing array is an error only for required keys; otherwise arr reaches ByteCodec
            // as null.
            if (required) {
                throw new JSONException(decryptString(null,
                        unscrambleChars(new char[]{}).intern(), null, 127).intern() + name + decryptString(null,
                        unscrambleChars(new char[]{}).intern(), null, 127).intern());
            }
        } else {
            int next = stateIndex + 53;
            flagIndex = next % 128;
        }
        // HashMap or any subclass as type routes each entry through parseMapList; every other
        // class goes to parseList.
        if (!HashMap.class.isAssignableFrom(type)) {
            List value = ByteCodec.parseList(arr, type);
            int next = stateIndex + 59;
            flagIndex = next % 128;
            if (next % 2 != 0) {
                int shifted = stateA << 61;
                stateB = shifted % 16347;
            } else {
                int after = stateA + 39;
                stateB = after % 128;
            }
            return value;
        }
        // Adds 61 to stateB, so the element parsing below starts with stateA at (stateB + 61)
        // modulo 128.
        int bumped = stateB + 62 - 1;
        stateA = bumped % 128;
        List value = ByteCodec.parseMapList(arr, type);
        int current = stateB;
        // The sum is current + 124 minus one, so stateA becomes (stateB + 123) modulo 128.
        int total = (current ^ 0x7c) + ((current & 0x7c) << 1) - 0 - 1;
        stateA = total % 128;
        if (total % 2 != 0) {
            ((JsonModel) null).hashCode();
            return value;
        }
        return value;
    }

    /**
     * Converts the name argument itself with ByteCodec.textToBytes; no JSON key is read, and a
     * null or empty name returns null.
     */
    protected byte[] getBytes2(final String name) {
        int base = stateB;
        // The and-plus-or sum adds 85, so stateA becomes (stateB + 85) modulo 128.
        int sum = (base & 0x55) + (base | 0x55);
        stateA = sum % 128;
        if (name != null) {
            int next = stateIndex + 9;
            flagIndex = next % 128;
            int current = stateB;
            int low = current & 0x1b;
            int mixed = current ^ 0x1b | low;
            // low & mixed is low and mixed | low is current | 27, so total is current + 27.
            int total = (low & mixed) + (mixed | low);
            stateA = total % 128;
            int route;
            if (total % 2 != 0) {
                int after = flagIndex + 77;
                stateIndex = after % 128;
                route = 1;
            } else {
                int after = stateIndex + 103;
                flagIndex = after % 128;
                route = 0;
            }
            boolean hasText;
            if (route != 0) {
                boolean empty = name.isEmpty();
                int trap = 2 / 0;
                hasText = !empty;
            } else {
                // An empty name is sent to the null return at the end of the method.
                if (!name.isEmpty()) {
                    hasText = true;
                } else {
                    int after = flagIndex + 87;
                    stateIndex = after % 128;
                    hasText = false;
                }
            }
            if (hasText) {
                int value = stateA;
                int lowBits = value & 0x2f;
                int rest = (value | 0x2f) & ~lowBits;
                int doubled = lowBits << 1;
                int combined = ((rest | doubled) << 1) - (rest ^ doubled);
                stateB = combined % 128;
                byte[] bytes = ByteCodec.textToBytes(name);
                int after = stateIndex + 85;
                flagIndex = after % 128;
                if (after % 2 != 0) {
                    int last = stateA;
                    int quotient = (last & 7) / ((last | 7) >>> 1);
                    // >>> 20639 keeps only the low five bits of the count, which is 31, so any
                    // non-negative quotient shifts down to 0.
                    stateB = quotient >>> 20639;
                } else {
                    int last = stateA;
                    int lastSum = (last ^ 0x11) + ((last & 0x11) << 1);
                    stateB = lastSum % 128;
                }
                return bytes;
            }
        }
        int current = stateB;
        int doubled = (current ^ 0x29 | current & 0x29) << 1;
        int negated = -(~current & 0x29 | current & ~0x29);
        int total = (doubled & negated) + (negated | doubled);
        stateA = total % 128;
        if (total % 2 == 0) {
            return null;
        }
        int trap = 76 / 0;
        return null;
    }

    protected JSONObject toJsonObject(final JsonModel value) throws JSONException {
        int base = stateB;
        int xored = base & ~5 | ~base & 5;
        int carry = (base & 5) << 1;
        int sum = (xored ^ carry) + ((carry & xored) << 1);
        stateA = sum % 128;
        int route = sum % 2 != 0 ? 43 : 18;
        int flag = 0;
        JSONObject template = null;
        if (route != 18) {
            ((JsonModel) null).hashCode();
        }
        // A null model maps to a null JSONObject; otherwise the result is whatever the model's
        // toJson builds.
        if (value != null) {
            int current = stateB;
            int total = (current ^ 0x73) + ((current & 0x73) << 1);
            stateA = total % 128;
            if (total % 2 != 0) {
                int next = flagIndex + 91;
                stateIndex = next % 128;
                if (next % 2 == 0) {
                    flag = 1;
                }
            } else {
                int next = flagIndex + 111;
                stateIndex = next % 128;
                flag = 1;
            }
            if (flag != 1) {
                template = value.toJson();
                ((JsonModel) null).hashCode();
            } else {
                template = value.toJson();
            }
            int after = stateA;
            // Doubling (after | 49) and subtracting (after ^ 49) gives after + 49.
            int mixed = ((after | 0x31) << 1) - (after ^ 0x31);
            stateB = mixed % 128;
            if (mixed % 2 != 0) {
                int next = stateIndex + 29;
                flagIndex = next % 128;
            }
        }
        int last = stateB;
        // Adds 116 and subtracts one, so stateA ends at (stateB + 115) modulo 128.
        int end = ((last | 0x74) << 1) - (last ^ 0x74) - 1;
        stateA = end % 128;
        return template;
    }

    protected JSONArray toJsonArray(final JsonModel[] value)
        throws JSONException {
        int step = flagIndex + 59;
        stateIndex = step % 128;
        int next = stateIndex + 29;
        flagIndex = next % 128;
        int base = stateB;
        int low = base & 0x43;
        // ~-x is x - 1 and (base | k) & ~(base & k) is base ^ k, so the expression reduces to base
        // + 67.
        int mixed = ((base ^ 0x43 | low) << 1) - ~-((base | 0x43) & ~low) - 1;
        stateA = mixed % 128;
        if (mixed % 2 == 0) {
            int after = stateIndex + 15;
            flagIndex = after % 128;
        }
        JSONArray arr = null;
        // A null array yields null; otherwise ByteCodec builds the JSONArray from the models.
        if (value != null) {
            int bumped = stateA + 41 - 1;
            // Subtracts one from bumped, so stateB becomes (stateA + 39) modulo 128.
            int wrapped = ~bumped + ((bumped & ~0) << 1);
            stateB = wrapped % 128;
            arr = ByteCodec.toJsonArray(value);
            int current = stateB;
            int total = (current & ~0x35 | ~current & 0x35) + ((current & 0x35) << 1);
            stateA = total % 128;
        }
        int last = stateA;
        int lowBits = last & 0x43;
        int high = -(-(last ^ 0x43 | lowBits));
        int end = (lowBits & high) + (high | lowBits);
        stateB = end % 128;
        return arr;
    }

    protected <T extends JsonModel> JSONArray listToJsonArray(
            final List<T> data)
                throws JSONException {
        int bumped = stateA + 90;
        // bumped | 0xffffffff is -1, so wrapped is bumped - 1 and stateB becomes (stateA + 89)
        // modulo 128.
        int wrapped = (bumped & ~0) + (bumped | 0xffffffff);
        stateB = wrapped % 128;
        if (wrapped % 2 == 0) {
            int next = stateIndex + 23;
            flagIndex = next % 128;
        }

        JSONArray arr = null;
        int trapFlag = 1;

        // A null list returns null; otherwise the list is copied into an array and passed to
        // toJsonArray.
        if (data != null) {
            int base = stateA;
            int low = base & 0x29;
            int sum = low + (base ^ 0x29 | low);
            stateB = sum % 128;
            JsonModel[] arg = new JsonModel[0];
            // Passing a zero-length JsonModel[] makes toArray allocate an array of that runtime
            // type, so the cast on the next line holds for any list of JsonModel subclasses.
            final Object[] array = data.toArray(arg);
            arr = toJsonArray((JsonModel[]) array);
            int next = stateIndex + 21;
            flagIndex = next % 128;
            int after = stateB + 93;
            stateA = after % 128;
        }

        int step = flagIndex + 31;
        stateIndex = step % 128;
        boolean skip;
        if (step % 2 == 0) {
            int xored = stateB ^ 0x3a;
            int masked = xored & xored >> 0;
            int zeroed = masked * 0 / masked;
            stateA = zeroed >> 29664;
            skip = zeroed >> 5 == 0;
        } else {
            int current = stateB;
            int xored = current ^ 7;
            int carry = (current & 7) << 1;
            int total = ((xored | carry) << 1) - (carry ^ xored);
            stateA = total % 128;
            skip = total % 2 == 0;
        }
        if (!skip) {
            int next = flagIndex + 121;
            stateIndex = next % 128;
            trapFlag = 0;
        }
        if (trapFlag != 0) {
            return arr;
        }
        int trap = 70 / 0;
        return arr;
    }

    protected <T> JSONArray collectionToJsonArray(final List<T> data)
        throws JSONException {
        int step = flagIndex + 113;
        stateIndex = step % 128;
        int base = stateA;
        int doubled = (base | 0x67) << 1;
        int negated = -(base ^ 0x67);
        // 2*(base | 0x67) minus (base ^ 0x67) is base + 0x67, assembled with the xor-and-carry
        // addition.
        int sum = (doubled ^ negated) + ((negated & doubled) << 1);
        stateB = sum % 128;
        if (sum % 2 == 0) {
            int next = flagIndex + 95;
            stateIndex = next % 128;
        }
        JSONArray arr = null;
        if (data != null) {
            // A non-null list always produces an array, even if empty; a null list returns null.
            arr = new JSONArray();
            final Iterator<T> it = data.iterator();
            int seed = stateB;
            int seedSum = (seed & 0x51) + (seed | 0x51);
            stateA = seedSum % 128;
            while (it.hasNext()) {
                int next = flagIndex + 57;
                stateIndex = next % 128;
                int bumped = stateB + 79 - 1;
                // (bumped | -1) << 1 is -2 and ~bumped is -bumped - 1, so wrapped is bumped - 1,
                // leaving stateA at (stateB + 77) modulo 128.
                int wrapped = ((bumped | 0xffffffff) << 1) - ~bumped;
                stateA = wrapped % 128;
                Object object = it.next();
                // Wraps the element in a one-slot array only so ArrayHelper.anyNull can test it.
                Object[] items = new Object[1];
                int trapFlag = 0;
                items[0] = object;
                int route = 37;
                // null entries are left out of the array
                if (ArrayHelper.anyNull(items)) {
                    int check = stateIndex + 47;
                    flagIndex = check % 128;
                    route = check % 2 == 0 ? 43 : 91;
                }
                if (route != 43) {
                    int current = stateA;
                    int mixed = ((current | 0x27) << 1) - (current ^ 0x27);
                    stateB = mixed % 128;
                    // Nested models are written as their toJson objects; any other element goes
                    // into the array unchanged, so org.json decides how to store it.
                    if (object instanceof JsonModel) {
                        int value = stateB;
                        int raised = ((value | 2) << 1) - (value ^ 2);
                        // raised is value + 2, and adding (raised | -1), which is -1, brings
                        // lowered to value + 1.
                        int lowered = (raised & ~0) + (raised | 0xffffffff);
                        stateA = lowered % 128;
                        if (lowered % 2 != 0) {
                            trapFlag = 1;
                        }
                        if (trapFlag != 1) {
                            object = ((JsonModel) object).toJson();
                        } else {
                            object = ((JsonModel) object).toJson();
                            ((JsonModel) null).hashCode();
                        }
                    } else {
                        int value = stateA;
                        int low = value & 0x61;
                        int rest = (value | 0x61) & ~low;
                        int carry = low << 1;
                        int total = (rest & carry) + (rest | carry);
                        stateB = total % 128;
                        if (total % 2 == 0) {
                            int after = flagIndex + 109;
                            stateIndex = after % 128;
                        } else {
                            int after = flagIndex + 27;
                            stateIndex = after % 128;
                        }
                    }
                    arr.put(object);
                    int after = stateB;
                    int afterSum = (after ^ 0x17) + ((after & 0x17) << 1);
                    stateA = afterSum % 128;
                }
                int last = stateB;
                int lowBits = last & 0x71;
                int merged = last ^ 0x71 | lowBits;
                // lowBits ^ merged plus the doubled overlap adds lowBits and merged, which equals
                // last + 113.
                int total = (lowBits ^ merged) + ((merged & lowBits) << 1);
                stateA = total % 128;
            }
        }
        int last = stateB;
        int end = ((last | 0x39) << 1) - (last ^ 0x39);
        stateA = end % 128;
        return arr;
    }

    @SuppressWarnings("unchecked")
    protected <T> T getValue(final String name, final Class<T> type) {
        // Adds 73, so stateB becomes (stateA + 73) modulo 128, and its parity chooses how the
        // route is derived.
        int step = stateA + 74 - 1;
        stateB = step % 128;
        int route;
        if (step % 2 == 0) {
            int next = stateIndex + 27;
            flagIndex = next % 128;
            route = next % 2 != 0 ? 74 : 8;
        } else {
            int next = flagIndex + 51;
            stateIndex = next % 128;
            int after = flagIndex + 7;
            stateIndex = after % 128;
            route = after % 2 == 0 ? 32 : 28;
        }
        int trapFlag = 0;
        boolean fetch;
        if (route != 8) {
            // org.json isNull is true both for an absent key and for a JSON null, so either case
            // skips the read and leaves value null.
            fetch = !json.isNull(name);
        } else {
            boolean isNull = json.isNull(name);
            int trap = ((Object[]) null).length;
            int pick;
            if (!isNull) {
                int next = stateIndex + 105;
                flagIndex = next % 128;
                pick = 0;
            } else {
                int next = flagIndex + 67;
                stateIndex = next % 128;
                pick = next % 2 != 0 ? 1 : 0;
            }
            fetch = pick != 1;
        }

        Object value;
        boolean failed = false;
        if (fetch) {
            int bumped = stateA + 116;
            int wrapped = ~bumped + ((bumped & ~0) << 1);
            stateB = wrapped % 128;
            try {
                // Returns the stored object without conversion, for example a String, Number,
                // JSONObject or JSONArray.
                value = json.get(name);
                int current = stateB;
                int low = current & 0x59;
                int total = low + (current ^ 0x59 | low);
                stateA = total % 128;
                if (total % 2 == 0) {
                    int next = flagIndex + 37;
                    stateIndex = next % 128;
                }
            } catch (final JSONException e) {
                // A read that fails after the isNull check still yields null rather than an
                // exception, and it skips the counter update below.
                value = null;
                failed = true;
            }
        } else {
            value = null;
        }
        if (!failed) {
            int current = stateA;
            int low = current & 0x35;
            int doubled = (current ^ 0x35 | low) << 1;
            int negated = -((current | 0x35) & ~low);
            int total = (doubled & negated) + (negated | doubled);
            stateB = total % 128;
        }

        int last = stateB + 27;
        stateA = last % 128;
        if (last % 2 == 0) {
            int next = stateIndex + 15;
            flagIndex = next % 128;
            if (next % 2 == 0) {
                trapFlag = 1;
            }
        }
        if (trapFlag != 1) {
            ((JsonModel) null).hashCode();
            return (T) value;
        }
        // type only steers the unchecked cast; no conversion happens, so a mismatch shows up where
        // the caller uses the value.
        return (T) value;
    }

    private void checkNotNull(final Object value,
                              final String name,
                              final boolean required)
        throws JSONException {
        int base = stateA;
        int xored = base & ~0x2d | ~base & 0x2d;
        int one = 1;
        int carry = -(-((base & 0x2d) << 1));
        // The xor, the doubled carry and the or-minus-xor step combine into base + 45, which
        // becomes stateB.
        int sum = ((xored | carry) << 1) - (carry ^ xored);
        stateB = sum % 128;
        int route;
        if (sum % 2 == 0) {
            int next = stateIndex + 13;
            flagIndex = next % 128;
            route = 1;
        } else {
            route = 0;
        }
        boolean check;
        // In this route value counts as missing exactly when it is null.
        if (route != 0) {
            ((JsonModel) null).hashCode();
            int mark;
            if (value == null) {
                int next = flagIndex + 35;
                stateIndex = next % 128;
                mark = 33;
            } else {
                mark = 72;
            }
            check = mark == 33;
        } else {
            int mark;
            if (value == null) {
                int next = stateIndex + 107;
                flagIndex = next % 128;
                // In this route a null value sets mark to 5 or 32 depending on the parity of next,
                // and only 5 counts as missing.
                mark = (next % 2 == 0 ? 0 : one) != 0 ? 32 : 5;
            } else {
                int next = stateIndex + 125;
                flagIndex = next % 128;
                mark = 78;
                int after = flagIndex + 97;
                stateIndex = after % 128;
            }
            check = mark == 5;
        }
        // The message is the key name placed between two strings produced by decryptString.
        if (check && required) {
            throw new JSONException(decryptString(null,
                    unscrambleChars(new char[]{}).intern(), null, 127).intern() + name + decryptString(null,
                    unscrambleChars(new char[]{}).intern(), null, 127).intern());
        }
        int current = stateB;
        int total = (current & 0x17) + (current | 0x17);
        stateA = total % 128;
        if (total % 2 != 0) {
            int trap = ((Object[]) null).length;
            return;
        }
    }

    /**
     * Builds a string from the lookup table, indexed either by the bytes of
     * {@code encoded}, the chars of {@code text} or {@code codes}, read back to front.
     */
    private static String decryptString(final String text, final String encoded,
                                        int[] codes, final int shift) {
        int step = stateB + 79;
        // Adds 79, so stateA becomes (stateB + 79) modulo 128.
        stateA = step % 128;
        int index = 0;
        byte[] bytes = null;
        if (encoded != null) {
            int next = stateIndex + 21;
            flagIndex = next % 128;
            try {
                if (next % 2 != 0) {
                    // The charset name itself comes from unscrambleChars; an unsupported name is
                    // rethrown through sneakyThrow as the original checked exception.
                    bytes = encoded.getBytes(unscrambleChars(new char[]{}).intern());
                    int trap = 6 / 0;
                } else {
                    bytes = encoded.getBytes(unscrambleChars(new char[]{}).intern());
                }
            } catch (final UnsupportedEncodingException e) {
                throw sneakyThrow(e);
            }
        }
        char[] chars = null;
        if (text != null) {
            int next = stateB + 49;
            stateA = next % 128;
            if (next % 2 != 0) {
                int after = flagIndex + 39;
                stateIndex = after % 128;
                chars = text.toCharArray();
                int trap = ((Object[]) null).length;
            } else {
                int after = flagIndex + 25;
                stateIndex = after % 128;
                chars = text.toCharArray();
            }
        }
        // Reads the static settings into locals once, so every index in the loops below uses the
        // same table and offset.
        char[] lookup = lookupTable;
        int delta = offset;
        if (!flagB) {
            if (useLookup) {
                int length = chars.length;
                char[] returnChars = new char[length];
                int next = stateB + 107;
                stateA = next % 128;
                if (next % 2 != 0) {
                    int after = flagIndex + 115;
                    stateIndex = after % 128;
                } else {
                    int after = stateIndex + 83;
                    flagIndex = after % 128;
                }
                int pos = 0;
                while (pos < length) {
                    // Output position pos reads input char length - 1 - pos, so for a three-char
                    // text position 0 uses chars[2]; the char's code minus shift selects the table
                    // entry, and delta is subtracted from it.
                    returnChars[pos] = (char) (lookup[chars[length - 1 - pos] - shift] - delta);
                    pos++;
                }
                int done = stateIndex + 71;
                flagIndex = done % 128;
                return new String(returnChars);
            }
            // Without useLookup the input is the codes array instead of text, so codes must be
            // non-null on this path.
            int length = codes.length;
            char[] returnChars = new char[length];
            while (index < length) {
                int next = flagIndex + 95;
                stateIndex = next % 128;
                if (next % 2 != 0) {
                    returnChars[index] = (char) (lookup[codes[length - 1 - index] - shift] - delta);
                    index++;
                    continue;
                }
                returnChars[index] = (char) (lookup[codes[length * 0 + index] >> shift] << delta);
                index += 98;
            }
            return new String(returnChars);
        }
        // Needs encoded to have been non-null, since bytes is read directly on the next lines.
        int next = stateA + 21;
        stateB = next % 128;
        int length = bytes.length;
        char[] decryptChars = new char[length];
        for (int i = 0; i < length; i++) {
            // Java bytes are signed, so with shift 127 a byte of -5 reads entry 122 of the table;
            // the bytes are also read from last to first.
            decryptChars[i] = (char) (lookup[bytes[length - 1 - i] + shift] - delta);
        }
        return new String(decryptChars);
    }

    /**
     * Amount subtracted from every char taken from lookupTable in decryptString; the static block
     * sets it.
     */
    private static int offset;
    /**
     * When flagB is false, picks the text path (true) over the codes path in decryptString.
     */
    private static boolean useLookup;
    /**
     * When true, decryptString uses its byte path and ignores text, codes and useLookup.
     */
    private static boolean flagB;

    /** Deciphers the chars two at a time; the first result char holds the string's length. */
    private static String unscrambleChars(final char[] scrambled) {
        final char[] rechar = new char[scrambled.length];
        final char[] chars = new char[2];
        int z = 0;
        // Consumes two chars per round, so the input length must be even for the second read to
        // stay in bounds.
        while (z < scrambled.length) {
            int next = stateIndex + 65;
            flagIndex = next % 128;
            chars[0] = scrambled[z];
            int second = z + 1;
            chars[1] = scrambled[second];
            // The keys go to CharCipher in the order A, D, B, C; the pair is decoded in place and
            // copied out.
            CharCipher.decode(chars, charKeyA,
               charKeyD, charKeyB, charKeyC);
            rechar[z] = chars[0];
            rechar[second] = chars[1];
            z += 2;
        }
        // The first decoded char is a count, not text: the result holds the next size chars, so
        // size must not exceed the array length minus one.
        final char size = rechar[0];
        final String newString = new String(rechar,
            1, size);
        int after = flagIndex + 103;
        stateIndex = after % 128;
        if (after % 2 != 0) {
            return newString;
        }
        int trap = ((Object[]) null).length;
        return newString;
    }

    /**
     * Sets the four key chars that unscrambleChars passes to CharCipher; the static block calls
     * this before anything can decipher.
     */
    private static void initKeys() {
        charKeyB = '\ud718';
        charKeyD = '\u4254';
        charKeyC = '\u3cb8';
        charKeyA = '\uff7d';
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(final Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so the original checked exception propagates
        // unchanged; the declared RuntimeException return lets callers write throw in front of the
        // call.
        throw (T) thrown;
    }
}
