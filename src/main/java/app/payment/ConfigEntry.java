/*
 * Holds one payment configuration record: a CryptoObject value plus five optional strings
 * (provider, summary, code, label, kind), with JSON conversion, equality and hashing over those
 * six fields. toJson extends the parent's JSONObject with one key per field, and fromJson reads
 * the same keys back and rebuilds value through CryptoObject.parse; both sides produce each key
 * string with transformChars then unscramble, using matching arguments. Each getter and setter,
 * and the JSON, equality and hash methods, also advance a set of static counters. Those counters
 * are shared by all instances and by the static helpers, so the branch any call takes depends on
 * the calls made before it.
 */
package app.payment;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Extends JsonModel so toJson and fromJson can build on the parent's own JSON handling, and
 * implements Serializable so entries can also travel through Java object streams.
 */
public class ConfigEntry extends JsonModel implements Serializable {
    /**
     * Fixed stream identifier, so Java serialization checks compatibility against this value
     * rather than one computed from the class shape.
     */
    private static final long serialVersionUID = -7849800798111154409L;

    private static final String sentinelA = null;
    private static final String sentinelB = null;
    private static final String sentinelC = null;
    private static final String sentinelD = null;
    private static final String sentinelE = null;
    private static final String sentinelF = null;
    /**
     * Byte deltas that buildKey walks to produce each successive byte of a name; assigned once in
     * the static initializer.
     */
    private static final byte[] cipherBytes;
    // Scratch counters mixed on every call; their parity picks the branches below.
    private static int counter;
    private static int limit;
    /**
     * Subtracted from every char in transformChars after the crypto offset is added; set to 186 by
     * initTables during class initialization.
     */
    private static int mask;
    private static int phase;
    private static int state;
    private static int seed;
    /**
     * Four key chars that unscramble hands to CharMixer.mix in the order charD, charB, charA,
     * charC; that call takes them by position, so the order matters.
     */
    private static char charA;
    private static char charB;
    private static char charC;
    private static char charD;

    static {
        // Starting values for the shared counters; Java zero-initializes phase before this block
        // runs, so its first read below sees 0.
        counter = 1;
        // Runs before any key string can be built, because transformChars reads mask and needs it
        // set to 186.
        initTables();
        limit = 254;
        cipherBytes = new byte[] { };
        state = 0;
        seed = 1;
        charA = '\u5741';
        charB = '\u1b08';
        charC = '\u2547';
        charD = '\u7028';
        // phase is still 0 here, so counter ends at (0 + 117) % 128 = 117, replacing the 1 set at
        // the top of the block.
        int next = phase + 117;
        counter = next % 128;
    }

    /**
     * Payload of the entry; toJson writes it as a nested JSON object through value.toJson(), and
     * fromJson rebuilds it with CryptoObject.parse from a string read under the same key.
     */
    private CryptoObject value;

    /**
     * Plain text attributes; each may be null, and equals and hashCode treat a null field as a
     * value of its own.
     */
    private String provider, summary, code, label, kind;

    /**
     * Returns the value field unchanged; the arithmetic around the read only moves the shared
     * counters.
     */
    public CryptoObject getValue() {
        phase = (counter + 63) % 128;
        counter = (phase + 17) % 128;
        // The branch follows the parity of state + 0x31, which is also stored into seed: with
        // state at its initial 0 the sum is 49, odd, so the first branch runs and counter becomes
        // (phase + 105) % 128.
        int sum = state + 0x31;
        seed = sum % 128;
        CryptoObject result;
        if (sum % 2 != 0) {
            counter = (phase + 105) % 128;
            result = this.value;
        } else {
            result = this.value;
            int crash = 37 / 0;
        }
        return result;
    }

    /**
     * Stores value, then uses the parity of the updated seed to choose between a single counter
     * step and a reflective call; any Throwable from that call goes through sneakyThrow so it
     * escapes without a throws clause.
     */
    public void setValue(CryptoObject value) {
        try {
            // seed is derived from state before the field write and state from seed after it; from
            // the initial state 0, seed becomes 13 and the sum 16 is even, so only the else
            // branch's counter step runs.
            seed = (state + 13) % 128;
            this.value = value;
            int sum = seed + 3;
            state = sum % 128;
            if (sum % 2 != 0) {
                counter = (phase + 29) % 128;
                phase = (counter + 53) % 128;
                try {
                    ((Integer) Object.class.getMethod(buildKey((byte) 0, (byte) 0, (byte) 0), (Class<?>[]) null)
                            .invoke(null, (Object[]) null)).intValue();
                } catch (Throwable e) {
                    // Method.invoke wraps an exception thrown by the target in
                    // InvocationTargetException; getCause unwraps it so the caller sees the
                    // original Throwable, and a Throwable with no cause is rethrown as is.
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
            } else {
                counter = (phase + 65) % 128;
            }
        } catch (Throwable thrown) {
            // Rethrows the Throwable unchanged; sneakyThrow hides the checked type from the
            // compiler, so setValue needs no throws clause.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Returns label unchanged; the parity of seed + 0x65 only decides whether phase takes one more
     * step. With seed 1, state becomes (1 + 3) % 128 = 4 and the sum 102 is even, so phase keeps
     * the value set on the first line.
     */
    public String getLabel() {
        phase = (counter + 87) % 128;
        state = (seed + 3) % 128;
        String result = this.label;
        int sum = seed + 0x65;
        state = sum % 128;
        if (sum % 2 != 0) {
            phase = (counter + 91) % 128;
        }
        return result;
    }

    /**
     * Writes label on both branches; the parity of seed + 0x77 picks which. With seed 1 the sum is
     * 120, even, so the first branch stores label and sets counter to (phase + 35) % 128.
     */
    public void setLabel(String label) {
        int sum = seed + 0x77;
        state = sum % 128;
        if (sum % 2 == 0) {
            counter = (phase + 35) % 128;
            this.label = label;
        } else {
            this.label = label;
            int length = ((Object[]) null).length;
            counter = (phase + 77) % 128;
        }
    }

    /**
     * The second counter write replaces the first, leaving counter at (phase + 79) % 128. With
     * seed 1 the sum is 1 + 0x27 = 40, even, so the else branch returns kind.
     */
    public String getKind() {
        counter = (phase + 5) % 128;
        counter = (phase + 79) % 128;
        int sum = seed + 0x27;
        state = sum % 128;
        String result;
        if (sum % 2 != 0) {
            counter = (phase + 39) % 128;
            result = kind;
            int length = ((Object[]) null).length;
        } else {
            result = kind;
        }
        return result;
    }

    /**
     * Moves the counters, stores kind, then checks the parity of seed + 0x19 to decide whether the
     * reflective call runs; the field is written before that check, so it holds the new value even
     * if the call throws.
     */
    public void setKind(String kind) {
        try {
            phase = (counter + 81) % 128;
            int sum = seed + 0x39;
            state = sum % 128;
            if (sum % 2 != 0) {
                counter = (phase + 71) % 128;
            }
            this.kind = kind;
            // With seed 1 the sum is 26, even, so no reflective call is made and the method
            // returns normally.
            sum = seed + 0x19;
            state = sum % 128;
            if (sum % 2 != 0) {
                counter = (phase + 111) % 128;
                try {
                    ((Integer) Object.class.getMethod(buildKey((byte) 0, (byte) 0, (byte) 0), (Class<?>[]) null)
                            .invoke(null, (Object[]) null)).intValue();
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Returns code; the branch follows the parity of seed + 0x21, which with seed 1 is 34, even,
     * giving the first branch, where phase becomes (counter + 49) % 128.
     */
    public String getCode() {
        int sum = seed + 0x21;
        state = sum % 128;
        String result;
        if (sum % 2 == 0) {
            phase = (counter + 49) % 128;
            result = this.code;
        } else {
            result = this.code;
            int crash = 28 / 0;
            counter = (phase + 21) % 128;
        }
        int next = phase + 1;
        counter = next % 128;
        if (next % 2 == 0) {
            ((ConfigEntry) null).superHashCode();
        }
        return result;
    }

    /**
     * Stores code on either path; with seed 1 the sum 1 + 0x49 = 74 is even, so the early-return
     * branch is skipped and the write at the end runs.
     */
    public void setCode(String code) {
        counter = (phase + 109) % 128;
        int sum = seed + 0x49;
        state = sum % 128;
        if (sum % 2 != 0) {
            this.code = code;
            int length = ((Object[]) null).length;
            phase = (counter + 89) % 128;
            return;
        }
        this.code = code;
    }

    /**
     * Two parity checks run around the read, first on phase + 111 and then on seed + 0x71. With
     * seed 1 the second sum is 114, even, so the method sets counter from phase and returns
     * through the first return.
     */
    public String getSummary() {
        int next = phase + 111;
        counter = next % 128;
        if (next % 2 == 0) {
            int crash = (seed & 0x1f) % 0;
        } else {
            state = (seed + 0x2d) % 128;
        }
        String result = this.summary;
        counter = (phase + 71) % 128;
        int sum = seed + 0x71;
        state = sum % 128;
        if (sum % 2 == 0) {
            counter = (phase + 59) % 128;
            return result;
        }
        int crash = 74 / 0;
        return result;
    }

    /**
     * Moves phase twice and state once before the write; with seed 1 the sum 1 + 0x51 = 82 is
     * even, so phase becomes (counter + 125) % 128 and no extra step follows the write.
     */
    public void setSummary(String summary) {
        counter = (phase + 53) % 128;
        phase = (counter + 63) % 128;
        int sum = seed + 0x51;
        state = sum % 128;
        // The parity is kept in trap so that the branch before the write and the check after it
        // agree.
        boolean trap = sum % 2 != 0;
        if (trap) {
            phase = (counter + 117) % 128;
        } else {
            phase = (counter + 125) % 128;
        }
        this.summary = summary;
        if (trap) {
            int length = ((Object[]) null).length;
        }
        state = (seed + 0x37) % 128;
    }

    /**
     * Unlike most getters, this one derives seed from state. With state 0 the sum is 9, odd, so
     * the else branch reads the field, and state then becomes (9 + 0x45) % 128 = 78.
     */
    public String getProvider() {
        counter = (phase + 75) % 128;
        phase = (counter + 125) % 128;
        int sum = state + 9;
        seed = sum % 128;
        String result;
        if (sum % 2 == 0) {
            phase = (counter + 9) % 128;
            result = provider;
            int crash = 8 / 0;
        } else {
            result = provider;
        }
        state = (seed + 0x45) % 128;
        return result;
    }

    /**
     * Stores provider between two counter updates; the parity of counter + 47 picks how state is
     * set before the write, and trap, computed in one of two ways after it, decides whether the
     * reflective call runs.
     */
    public void setProvider(String provider) {
        try {
            int next = counter + 47;
            phase = next % 128;
            if (next % 2 != 0) {
                state = (seed | 0x4e) / 0;
            } else {
                state = (seed + 0x45) % 128;
            }
            this.provider = provider;
            next = phase + 67;
            counter = next % 128;
            boolean trap;
            // Both branches set seed and trap; on the else branch trap is true exactly when state
            // + 7 is even, so state 78 gives 85, odd, and trap is false.
            if (next % 2 == 0) {
                int mixed = state | 0x32;
                int product = (state & 0x32 & mixed) * (mixed >> 1);
                seed = product / 28625;
                trap = product * 4 == 0;
            } else {
                int sum = state + 7;
                seed = sum % 128;
                trap = sum % 2 == 0;
            }
            if (trap) {
                try {
                    ((Integer) Object.class.getMethod(buildKey((byte) 0, (byte) 0, (byte) 0), (Class<?>[]) null)
                            .invoke(null, (Object[]) null)).intValue();
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Adds one key per field to the parent's JSONObject; value must be non-null, because
     * value.toJson() is called on it directly. org.json's put removes a key when given a null
     * value, so a null string field leaves its key out of the result.
     */
    @Override
    public JSONObject toJson() throws JSONException {
        counter = (phase + 55) % 128;
        int sum = seed + 7;
        state = sum % 128;
        if (sum % 2 != 0) {
            counter = (phase + 97) % 128;
        }
        // Each key's transformChars arguments are repeated verbatim in fromJson, for example 15,
        // true, 16, 30086 for kind, so both methods agree on the key names; intern returns the
        // canonical copy of each string.
        JSONObject object = super.toJson()
                .put(unscramble(transformChars(12, new char[]{}, true, 12, 23536).intern()).intern(), value.toJson())
                .put(unscramble(transformChars(28, new char[]{}, true, 28, 24669).intern()).intern(), provider)
                .put(unscramble(transformChars(4, new char[]{}, false, 18, 18969).intern()).intern(), summary)
                .put(unscramble(transformChars(3, new char[]{}, true, 12, 24357).intern()).intern(), code)
                .put(unscramble(transformChars(16, new char[]{}, true, 16, 32774).intern()).intern(), label)
                .put(unscramble(transformChars(15, new char[]{}, true, 16, 30086).intern()).intern(), kind);
        counter = (phase + 3) % 128;
        state = (seed + 0x1f) % 128;
        return object;
    }

    /**
     * Lets the parent read its own fields first, then fills this entry's six fields from the keys
     * toJson writes, and returns this so callers can chain or cast the result.
     */
    @Override
    public JsonModel fromJson(JSONObject jsonObject) throws JSONException {
        try {
            int next = phase + 79;
            counter = next % 128;
            if (next % 2 != 0) {
                state = (seed + 0x41) % 128;
            } else {
                int crash = (seed | 0x2d) % 0;
            }
            // The parent's fields are restored first; the assignments below touch only this
            // class's six fields.
            super.fromJson(jsonObject);
            kind = getString(unscramble(transformChars(15, new char[]{}, true, 16, 30086).intern()).intern());
            label = getString(unscramble(transformChars(16, new char[]{}, true, 16, 32774).intern()).intern());
            code = getString(unscramble(transformChars(3, new char[]{}, true, 12, 24357).intern()).intern());
            summary = getString(unscramble(transformChars(4, new char[]{}, false, 18, 18969).intern()).intern());
            provider = getString(unscramble(transformChars(28, new char[]{}, true, 28, 24669).intern()).intern());
            // value is rebuilt from a string, so CryptoObject.parse decides how a missing or
            // malformed entry is handled.
            value = CryptoObject.parse(getString(unscramble(transformChars(12, new char[]{}, true, 12, 23536).intern()).intern()));
            int sum = state + 5;
            seed = sum % 128;
            // trap starts true and is cleared only when state + 5 is odd and counter + 107 is
            // even; it decides whether the reflective call runs before the return.
            boolean trap = true;
            if (sum % 2 != 0) {
                next = counter + 107;
                phase = next % 128;
                trap = next % 2 != 0;
            }
            if (trap) {
                try {
                    ((Integer) Object.class.getMethod(buildKey((byte) 0, (byte) 0, (byte) 0), (Class<?>[]) null)
                            .invoke(null, (Object[]) null)).intValue();
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
            }
            return this;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Lets equals ask the other object whether it accepts this class; the answer is fixed by the
     * instanceof test, while the counter arithmetic around it only decides which return is used.
     */
    protected boolean canEqual(Object other) {
        try {
            counter = (phase + 49) % 128;
            int sum = state + 0x25;
            seed = sum % 128;
            if (sum % 2 != 0) {
                phase = (counter + 101) % 128;
            }
            boolean canEqual = other instanceof ConfigEntry;
            sum = seed + 9;
            state = sum % 128;
            // An even seed + 9 returns at once; an odd one runs the reflective call first and then
            // returns the same canEqual value.
            if (sum % 2 == 0) {
                phase = (counter + 109) % 128;
                return canEqual;
            }
            try {
                ((Integer) Object.class.getMethod(buildKey((byte) 0, (byte) 0, (byte) 0), (Class<?>[]) null)
                        .invoke(null, (Object[]) null)).intValue();
            } catch (Throwable e) {
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
            return canEqual;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Compares two entries field by field in the order value, label, kind, code, summary,
     * provider, and stops at the first mismatch; the same reference matches at once. A field
     * matches when both sides are null, or when the one-argument Object method named by
     * methodName, invoked reflectively on this side with the other side as its argument, returns
     * true. Fields are read through the getters, so a comparison also advances the shared
     * counters.
     */
    @Override
    public boolean equals(Object other) {
        try {
            int sum = seed + 0x47;
            state = sum % 128;
            boolean result = false;
            // Built once per call and reused for every field comparison, so each reflective lookup
            // uses the same name.
            String methodName = unscramble(transformChars(7, new char[]{}, false, 8, 31270).intern()).intern();
            // Same reference: equal without reading any field.
            if (other == this) {
                seed = (state + 0x41) % 128;
                state = (seed + 0x51) % 128;
                return true;
            }
            if (other instanceof ConfigEntry) {
                ConfigEntry otherEntry = (ConfigEntry) other;
                // Asking the other entry rather than this one keeps the check symmetric when a
                // subclass narrows canEqual.
                if (otherEntry.canEqual(this)) {
                    CryptoObject thisValue = this.getValue();
                    CryptoObject otherValue = otherEntry.getValue();
                    // A break out of this block means value matched and the label check follows;
                    // reaching the block's last lines ends in a false result.
                    valueCheck:
                    {
                        if (thisValue == null) {
                            sum = state + 0x71;
                            seed = sum % 128;
                            if (sum % 2 == 0) {
                                phase = (counter + 19) % 128;
                                try {
                                    ((Integer) Object.class.getMethod(buildKey((byte) 0, (byte) 0, (byte) 0), (Class<?>[]) null)
                                            .invoke(null, (Object[]) null)).intValue();
                                } catch (Throwable e) {
                                    Throwable cause = e.getCause();
                                    if (cause != null) {
                                        throw cause;
                                    }
                                    throw e;
                                }
                            }
                            // Both values null counts as a match.
                            if (otherValue == null) {
                                break valueCheck;
                            }
                            // Reached only when this value is null and the other is not, which
                            // leads to the false return below.
                            counter = (phase + 95) % 128;
                            state = (seed + 103) % 128;
                        } else {
                            state = (seed + 0x4f) % 128;
                            state = (seed + 0x3f) % 128;
                            boolean same;
                            try {
                                // Reflective call on thisValue with otherValue as the single
                                // argument; the Boolean result is unboxed into same.
                                same = (Boolean) Object.class.getMethod(methodName, Object.class)
                                        .invoke(thisValue, new Object[]{otherValue});
                            } catch (Throwable e) {
                                Throwable cause = e.getCause();
                                if (cause != null) {
                                    throw cause;
                                }
                                throw e;
                            }
                            if (same) {
                                counter = (phase + 19) % 128;
                                break valueCheck;
                            }
                        }
                        // Reached on a null-versus-non-null pair or an unequal pair; an odd state
                        // + 0x3d returns false here.
                        sum = state + 0x3d;
                        seed = sum % 128;
                        if (sum % 2 != 0) {
                            return false;
                        }
                        int crash = 91 / 0;
                        return false;
                    }
                    String thisLabel = this.getLabel();
                    String otherLabel = otherEntry.getLabel();
                    // A break out of fieldsCheck jumps to the false return after the block, so
                    // both kinds of label mismatch share that exit.
                    fieldsCheck:
                    {
                        labelCheck:
                        {
                            if (thisLabel == null) {
                                sum = seed + 0x17;
                                state = sum % 128;
                                if (sum % 2 != 0) {
                                    try {
                                        ((Integer) Object.class.getMethod(buildKey((byte) 0, (byte) 0, (byte) 0), (Class<?>[]) null)
                                                .invoke(null, (Object[]) null)).intValue();
                                    } catch (Throwable e) {
                                        Throwable cause = e.getCause();
                                        if (cause != null) {
                                            throw cause;
                                        }
                                        throw e;
                                    }
                                }
                                // Both labels null count as a match, and the kind check follows.
                                if (otherLabel == null) {
                                    break labelCheck;
                                }
                                sum = seed + 0x49;
                                state = sum % 128;
                                if (sum % 2 == 0) {
                                    phase = (counter + 99) % 128;
                                }
                                // This label is null but the other is not, so the entries differ.
                                break fieldsCheck;
                            }
                            seed = (state + 19) % 128;
                            boolean same;
                            try {
                                same = (Boolean) Object.class.getMethod(methodName, Object.class)
                                        .invoke(thisLabel, new Object[]{otherLabel});
                            } catch (Throwable e) {
                                Throwable cause = e.getCause();
                                if (cause != null) {
                                    throw cause;
                                }
                                throw e;
                            }
                            if (!same) {
                                break fieldsCheck;
                            }
                        }
                        // Kind follows the same null rules as label, but a mismatch returns false
                        // directly instead of breaking out.
                        String thisKind = this.getKind();
                        String otherKind = otherEntry.getKind();
                        kindCheck:
                        {
                            if (thisKind == null) {
                                sum = state + 0x43;
                                seed = sum % 128;
                                if (sum % 2 == 0) {
                                    int length = ((Object[]) null).length;
                                }
                                if (otherKind == null) {
                                    break kindCheck;
                                }
                                state = (seed + 0x7d) % 128;
                                return false;
                            }
                            state = (seed + 0x2b) % 128;
                            sum = state + 0x2b;
                            seed = sum % 128;
                            // direct stays true unless seed + 0x2b's new sum is even and counter +
                            // 27 is even as well.
                            boolean direct = true;
                            if (sum % 2 == 0) {
                                int next = counter + 27;
                                phase = next % 128;
                                direct = next % 2 != 0;
                            }
                            try {
                                if (!direct) {
                                    Object[] args = new Object[0];
                                    args[1] = otherKind;
                                    Class<?>[] types = new Class<?>[0];
                                    types[0] = Object.class;
                                    if (!((Boolean) Object.class.getMethod(methodName, types).invoke(thisKind, args))) {
                                        return false;
                                    }
                                } else {
                                    if (!((Boolean) Object.class.getMethod(methodName, Object.class)
                                            .invoke(thisKind, new Object[]{otherKind}))) {
                                        return false;
                                    }
                                }
                            } catch (Throwable e) {
                                Throwable cause = e.getCause();
                                if (cause != null) {
                                    throw cause;
                                }
                                int next = counter + 41;
                                phase = next % 128;
                                if (next % 2 == 0) {
                                    throw e;
                                }
                                int crash = 12 / 0;
                                throw e;
                            }
                        }
                        // A null pair of codes continues to summary; any outcome other than a
                        // match reaches the false return at the end of this block.
                        String thisCode = this.getCode();
                        String otherCode = otherEntry.getCode();
                        codeCheck:
                        {
                            if (thisCode == null) {
                                counter = (phase + 25) % 128;
                                sum = state + 0x63;
                                seed = sum % 128;
                                boolean trap = true;
                                if (sum % 2 != 0) {
                                    int next = counter + 51;
                                    phase = next % 128;
                                    trap = next % 2 != 0;
                                }
                                if (trap) {
                                    int crash = 72 / 0;
                                }
                                if (otherCode == null) {
                                    break codeCheck;
                                }
                                state = (seed + 0x7d) % 128;
                            } else {
                                seed = (state + 0x39) % 128;
                                boolean same;
                                try {
                                    same = (Boolean) Object.class.getMethod(methodName, Object.class)
                                            .invoke(thisCode, new Object[]{otherCode});
                                } catch (Throwable e) {
                                    Throwable cause = e.getCause();
                                    if (cause != null) {
                                        throw cause;
                                    }
                                    int next = counter + 71;
                                    phase = next % 128;
                                    if (next % 2 == 0) {
                                        throw e;
                                    }
                                    int crash = 30 / 0;
                                    throw e;
                                }
                                if (same) {
                                    break codeCheck;
                                }
                            }
                            // Reached when exactly one code is null or the codes differ; an odd
                            // state + 0x1b returns false at once.
                            sum = state + 0x1b;
                            seed = sum % 128;
                            if (sum % 2 != 0) {
                                return false;
                            }
                            try {
                                ((Integer) Object.class.getMethod(buildKey((byte) 0, (byte) 0, (byte) 0), (Class<?>[]) null)
                                        .invoke(null, (Object[]) null)).intValue();
                            } catch (Throwable e) {
                                Throwable cause = e.getCause();
                                if (cause != null) {
                                    throw cause;
                                }
                                throw e;
                            }
                            return false;
                        }
                        String thisSummary = this.getSummary();
                        String otherSummary = otherEntry.getSummary();
                        // When this summary is non-null, otherSummary is passed to the reflective
                        // call even if it is null, so that call's result alone decides the match.
                        if (thisSummary != null) {
                            state = (seed + 75) % 128;
                            boolean same;
                            try {
                                same = (Boolean) Object.class.getMethod(methodName, Object.class)
                                        .invoke(thisSummary, new Object[]{otherSummary});
                            } catch (Throwable e) {
                                Throwable cause = e.getCause();
                                if (cause != null) {
                                    throw cause;
                                }
                                throw e;
                            }
                            if (!same) {
                                return false;
                            }
                        } else {
                            // This summary is null, so the entries match on it only if the other
                            // summary is null too.
                            state = (seed + 0x63) % 128;
                            if (otherSummary != null) {
                                state = (seed + 0x13) % 128;
                                return false;
                            }
                        }
                        String thisProvider = this.getProvider();
                        String otherProvider = otherEntry.getProvider();
                        // Provider follows the same null-pair and reflective-call rules as summary
                        // and is the last field checked.
                        if (thisProvider == null) {
                            state = (seed + 0x61) % 128;
                            if (otherProvider != null) {
                                state = (seed + 41) % 128;
                                return false;
                            }
                        } else {
                            state = (seed + 0x79) % 128;
                            boolean same;
                            try {
                                same = (Boolean) Object.class.getMethod(methodName, Object.class)
                                        .invoke(thisProvider, new Object[]{otherProvider});
                            } catch (Throwable e) {
                                Throwable cause = e.getCause();
                                if (cause != null) {
                                    throw cause;
                                }
                                throw e;
                            }
                            if (!same) {
                                return false;
                            }
                        }
                        // All six fields matched by this point, so the result is true.
                        sum = state + 0x23;
                        seed = sum % 128;
                        boolean trap = true;
                        if (sum % 2 != 0) {
                            int next = counter + 21;
                            phase = next % 128;
                            trap = next % 2 != 0;
                        }
                        if (trap) {
                            int crash = 75 / 0;
                            return true;
                        }
                        return true;
                    }
                    // Exit for label mismatches leaving fieldsCheck.
                    state = (seed + 0x49) % 128;
                    return false;
                }
                sum = seed + 25;
                state = sum % 128;
                if (sum % 2 != 0) {
                    result = true;
                }
                sum = state + 0x3f;
                seed = sum % 128;
                if (sum % 2 != 0) {
                    return result;
                }
                int length = ((Object[]) null).length;
                return result;
            }
            sum = seed + 0x31;
            state = sum % 128;
            sum = state + 0x53;
            seed = sum % 128;
            if (sum % 2 != 0) {
                return false;
            }
            int length = ((Object[]) null).length;
            return false;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Combines the six fields in the same order that equals compares them: it starts from start
     * and, for each field, multiplies the running total by 59 and adds that field's hash. A
     * field's hash is the Integer from the no-argument Object method named by methodName, invoked
     * reflectively on it, or a fixed constant such as 43 when the field is treated as absent. int
     * arithmetic wraps on overflow, so large totals keep only their low 32 bits.
     */
    @Override
    public int hashCode() {
        try {
            int sum = state + 51;
            seed = sum % 128;
            String methodName;
            int start;
            int valueHash;
            hashed:
            {
                missing:
                {
                    CryptoObject currentValue;
                    if (sum % 2 != 0) {
                        // methodName is the same on both branches; only start and the handling of
                        // a null value differ.
                        methodName = unscramble(transformChars(10, new char[]{}, true, 10, 29889).intern()).intern();
                        currentValue = this.getValue();
                        // start seeds the running total: 59 on this branch, 0 on the other.
                        start = 59;
                        if (currentValue == null) {
                            int next = counter + 89;
                            phase = next % 128;
                            if (next % 2 == 0) {
                                break missing;
                            }
                        }
                    } else {
                        methodName = unscramble(transformChars(10, new char[]{}, true, 10, 29889).intern()).intern();
                        currentValue = this.getValue();
                        start = 0;
                        if (currentValue == null) {
                            break missing;
                        }
                    }
                    seed = (state + 0x57) % 128;
                    seed = (state + 0x3b) % 128;
                    try {
                        // valueHash is the Integer returned by the reflective call on
                        // currentValue.
                        valueHash = (Integer) Object.class.getMethod(methodName, (Class<?>[]) null)
                                .invoke(currentValue, (Object[]) null);
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    sum = state + 0x33;
                    seed = sum % 128;
                    if (sum % 2 == 0) {
                        phase = (counter + 55) % 128;
                    }
                    break hashed;
                }
                seed = (state + 0x73) % 128;
                state = (seed + 0x23) % 128;
                // Constant contribution of a null value.
                valueHash = 43;
            }
            // Example with start 59 and a null value: partial is 59 + 43 = 102, which the next
            // step multiplies by 59 to give 6018 before the label's hash is added.
            int partial = start + valueHash;

            String currentLabel = this.getLabel();
            int scaled = partial * 59;
            boolean labelPresent;
            if (currentLabel == null) {
                phase = (counter + 37) % 128;
                labelPresent = false;
            } else {
                int next = phase + 63;
                counter = next % 128;
                labelPresent = next % 2 != 0;
            }
            int labelHash;
            if (labelPresent) {
                seed = (state + 1) % 128;
                state = (seed + 0x75) % 128;
                try {
                    labelHash = (Integer) Object.class.getMethod(methodName, (Class<?>[]) null)
                            .invoke(currentLabel, (Object[]) null);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                seed = (state + 0x1b) % 128;
            } else {
                sum = state + 0x43;
                seed = sum % 128;
                // With the label treated as absent, the contribution is 56 or 43 depending on the
                // parity of state + 0x43.
                labelHash = sum % 2 == 0 ? 56 : 43;
            }
            // Continuing the example, a label contribution of 43 makes partial 6018 + 43 = 6061.
            partial = scaled + labelHash;

            String currentKind = this.getKind();
            scaled = partial * 59;
            int kindHash;
            if (currentKind == null) {
                sum = seed + 0x13;
                state = sum % 128;
                // A null kind contributes 43 or 88 depending on the parity of seed + 0x13.
                kindHash = sum % 2 == 0 ? 43 : 88;
                state = (seed + 0x59) % 128;
            } else {
                state = (seed + 0xf) % 128;
                sum = state + 0x3f;
                seed = sum % 128;
                try {
                    if (sum % 2 != 0) {
                        kindHash = (Integer) Object.class.getMethod(methodName, (Class<?>[]) null)
                                .invoke(currentKind, (Object[]) null);
                    } else {
                        kindHash = (Integer) Object.class.getMethod(methodName, (Class<?>[]) null)
                                .invoke(currentKind, (Object[]) null);
                        int crash = 57 / 0;
                    }
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
            }
            partial = scaled + kindHash;

            String currentCode = this.getCode();
            scaled = partial * 59;
            boolean codePresent = true;
            // codePresent stays true for a non-null code; for a null code it is set from the
            // parity of counter + 111.
            if (currentCode == null) {
                int next = counter + 111;
                phase = next % 128;
                codePresent = next % 2 != 0;
            }
            int codeHash;
            if (codePresent) {
                phase = (counter + 45) % 128;
                state = (seed + 0x2b) % 128;
                sum = seed + 0x41;
                state = sum % 128;
                try {
                    if (sum % 2 != 0) {
                        codeHash = (Integer) Object.class.getMethod(methodName, (Class<?>[]) null)
                                .invoke(currentCode, (Object[]) null);
                        try {
                            ((Integer) Object.class.getMethod(buildKey((byte) 0, (byte) 0, (byte) 0), (Class<?>[]) null)
                                    .invoke(null, (Object[]) null)).intValue();
                        } catch (Throwable e) {
                            Throwable cause = e.getCause();
                            if (cause != null) {
                                throw cause;
                            }
                            throw e;
                        }
                    } else {
                        codeHash = (Integer) Object.class.getMethod(methodName, (Class<?>[]) null)
                                .invoke(currentCode, (Object[]) null);
                    }
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
            } else {
                state = (seed + 0x41) % 128;
                state = (seed + 0x29) % 128;
                // Constant contribution of an absent code.
                codeHash = 43;
            }
            partial = scaled + codeHash;

            String currentSummary = this.getSummary();
            scaled = partial * 59;
            int summaryHash;
            if (currentSummary != null) {
                seed = (state + 0x23) % 128;
                try {
                    summaryHash = (Integer) Object.class.getMethod(methodName, (Class<?>[]) null)
                            .invoke(currentSummary, (Object[]) null);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                seed = (state + 0x61) % 128;
            } else {
                counter = (phase + 99) % 128;
                state = (seed + 0x6b) % 128;
                int next = counter + 85;
                phase = next % 128;
                if (next % 2 == 0) {
                    state = (seed + 0x69) % 128;
                } else {
                    state = 0;
                }
                // Constant contribution of a null summary; the counter steps above it do not
                // change the hash.
                summaryHash = 43;
            }
            partial = scaled + summaryHash;

            String currentProvider = this.getProvider();
            scaled = partial * 59;
            // Starts at 43 for a null provider and becomes 122 when state + 0x23 is even; a
            // non-null provider replaces it with its reflective hash.
            int providerHash = 43;
            if (currentProvider == null) {
                sum = state + 0x23;
                seed = sum % 128;
                if (sum % 2 == 0) {
                    providerHash = 122;
                }
                seed = (state + 95) % 128;
            } else {
                counter = (phase + 65) % 128;
                phase = (counter + 3) % 128;
                seed = (state + 0x11) % 128;
                seed = (state + 0x3b) % 128;
                try {
                    providerHash = (Integer) Object.class.getMethod(methodName, (Class<?>[]) null)
                            .invoke(currentProvider, (Object[]) null);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                seed = (state + 0x43) % 128;
            }
            // Last link of the chain; the total is returned as is, including any wrap-around from
            // the repeated multiplications by 59.
            int result = scaled + providerHash;
            seed = (state + 0x3b) % 128;
            return result;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Sets mask, the amount transformChars subtracts from each char; the static initializer calls
     * it before any key is built.
     */
    static void initTables() {
        mask = 186;
    }

    // Decodes a string whose chars were encrypted in pairs; the first decoded char holds the length.
    private static String unscramble(String s) {
        char[] chars = null;
        if (s != null) {
            int next = state + 47;
            seed = next % 128;
            if (next % 2 == 0) {
                chars = s.toCharArray();
                int length = ((Object[]) null).length;
            } else {
                counter = (phase + 69) % 128;
                chars = s.toCharArray();
            }
            seed = (state + 65) % 128;
        } else {
            phase = (counter + 29) % 128;
        }

        // out has the input's length and the loop fills it two chars at a time, so the input needs
        // an even length for chars[index + 1] to exist.
        char[] out = new char[chars.length];
        char[] pair = new char[2];
        int next = counter + 5;
        phase = next % 128;
        if (next % 2 != 0) {
            seed = state * 42 + 31037;
        } else {
            seed = (state + 115) % 128;
        }
        for (int index = 0; ; index += 2) {
            if (index >= chars.length) {
                // out[0] is read as a count, so the result is that many chars starting at index 1;
                // for example out = {3, 'x', 'y', 'z'} yields "xyz", and any chars past that count
                // are dropped, so out[0] may be at most out.length - 1.
                return new String(out, 1, out[0]);
            }
            phase = (counter + 45) % 128;
            pair[0] = chars[index];
            pair[1] = chars[index + 1];
            // Each pair goes through CharMixer.mix with the four static key chars, and the pair's
            // contents after the call are copied back into the matching slots of out.
            CharMixer.mix(pair, charD, charB, charA, charC);
            out[index] = pair[0];
            out[index + 1] = pair[1];
        }
    }

    // Offsets each char, rotates the result by shift and optionally reverses it.
    private static String transformChars(int shift, char[] encoded, boolean reverse, int length, int crypto) {
        // Needs encoded to hold at least length chars and shift to be at most length; a shift of 0
        // or less skips the rotation.
        counter = (phase + 29) % 128;
        char[] tmp = new char[length];
        for (int i = 0; i < length; i++) {
            counter = (phase + 83) % 128;
            // Both steps wrap within 16 bits: the int sum is cast to char, and the compound
            // subtraction of mask casts back to char as well.
            tmp[i] = (char) (encoded[i] + crypto);
            tmp[i] -= mask;
        }
        if (shift > 0) {
            char[] copy = new char[length];
            System.arraycopy(tmp, 0, copy, 0, length);
            // Rotates left by shift: for length 5 and shift 2, split is 3, copy[0..1] lands at
            // tmp[3..4] and copy[2..4] at tmp[0..2], so abcde becomes cdeab.
            int split = length - shift;
            System.arraycopy(copy, 0, tmp, split, shift);
            System.arraycopy(copy, shift, tmp, 0, split);
        }
        // Reversal runs after the rotation; continuing the example, cdeab becomes baedc.
        if (reverse) {
            char[] reversed = new char[length];
            for (int i = 0; i < length; i++) {
                phase = (counter + 115) % 128;
                reversed[i] = tmp[length - i - 1];
            }
            tmp = reversed;
        }
        return new String(tmp);
    }

    // Builds a reflection name from cipherBytes.
    private static String buildKey(int start, short base, short step) {
        // Each unit of step shortens the name by three bytes; step 0 gives 8 bytes.
        int length = 8 - step * 3;
        byte[] source = cipherBytes;
        // start selects where in cipherBytes the deltas begin, two entries per unit, after a base
        // offset of 4; start 0 begins at index 4.
        int index = start * 2 + 4;
        // The first byte is 104 minus twice base; each following byte is the previous value minus
        // the next delta plus 3, so a delta d turns 104 into 107 - d.
        int value = 104 - base * 2;
        byte[] bytes = new byte[length];
        int last = length - 1;
        int position = 0;
        if (source == null) {
            phase = (counter + 41) % 128;
            index++;
            value = last - value + 3;
        }
        while (true) {
            // The cast keeps only the low 8 bits; value itself stays an int, so the next step
            // works from the untruncated total.
            bytes[position] = (byte) value;
            if (position == last) {
                // The String(byte[], int) constructor with hibyte 0 maps each byte to the char
                // with that low byte and a zero high byte.
                return new String(bytes, 0);
            }
            position++;
            byte delta = source[index];
            phase = (counter + 111) % 128;
            index++;
            value = value - delta + 3;
        }
    }

    /**
     * The unchecked cast to T is erased at run time, and T is inferred as an unchecked type at the
     * call sites, so a checked Throwable passes through without a throws clause. The declared
     * RuntimeException return lets callers write throw sneakyThrow(...), and the method itself
     * never returns normally.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * Exposes the parent class's hashCode, which this class's own hashCode override would
     * otherwise hide from callers holding a ConfigEntry.
     */
    private int superHashCode() {
        return super.hashCode();
    }
}
