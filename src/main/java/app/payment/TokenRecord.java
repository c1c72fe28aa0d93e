package app.payment;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Maps a record with a string token, a label and enabled and locked flags to and from a
 * JSONObject. toJson writes the four fields under keys built by decodeKey. fromJson hands the
 * object to readFields, which first lets the base class read it and then fills the fields through
 * inherited getters using the same keys, so both directions must keep the same decodeKey
 * arguments. Accessors and parsing also step the shared static fields state and phase by adding a
 * constant, then branch on whether the result is odd or even. Some branches end in a thrown
 * exception after the field is read or set.
 */
public class TokenRecord extends JsonModel {

    private static final String fieldKeyA = null;
    private static final String fieldKeyB = null;
    private static final String fieldKeyC = null;
    private static final String fieldKeyD = null;
    private static final byte[] EMPTY_BYTES = {};
    private static int counter = 106;

    /**
     * state and phase are shared by every instance without locking. They hold sums taken % 128, so
     * they can be negative.
     */
    private static int state = 0;
    private static int phase = 1;

    /**
     * decodeKey reads keyChars[offset + i] for each output char. The four key calls use the slices
     * 0-2, 3-10, 11-20 and 21-30, which meet end to end: 0+3=3, 3+8=11, 11+10=21, 21+10=31.
     */
    private static char[] keyChars = {};

    /**
     * Multiplied by the char position and xored into each key char.
     */
    private static long xorMultiplier = 2517843760405191289L;

    private String token;
    private String label;
    private boolean enabled;
    private boolean locked;

    public TokenRecord() {
    }

    /**
     * Returns the same instance after readFields fills it. next is phase plus 87.
     */
    @Override
    public JsonModel fromJson(JSONObject object) throws JSONException {
        try {
            int value = phase;
            int xor = value ^ 0x57;
            int next = ((value & 0x57 | xor) << 1) - ~-xor - 1;
            state = next % 128;
            boolean odd = next % 2 != 0;
            // Fields are read before the parity test, so they are set even when the reflective
            // call below throws.
            TokenRecord record = readFields(object);
            if (odd) {
                try {
                    Class<Object> type = Object.class;
                    byte zero = (byte) 0;
                    byte zeroCopy = (byte) zero;
                    ((Integer) type.getMethod(decodeText(zero, zeroCopy, (byte) zeroCopy), (Class<?>[]) null)
                            .invoke(null, (Object[]) null)).intValue();
                } catch (Throwable e) {
                    // An InvocationTargetException carries the real error as its cause, so the
                    // cause is rethrown when present. sneakyThrow then lets it leave a method that
                    // declares only JSONException.
                    try {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    } catch (Throwable rethrown) {
                        throw rethrown;
                    }
                }
            }
            int value2 = state;
            int low = value2 & 0x29;
            // Subtracting ~m and one adds m, so next2 is state plus 41.
            int next2 = low - ~-(-(value2 ^ 0x29 | low)) - 1;
            phase = next2 % 128;
            if (next2 % 2 == 0) {
                try {
                    int quotient = 30 / 0;
                    return record;
                } catch (Throwable e) {
                    throw e;
                }
            }
            return record;
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    /**
     * Values are stored as given; a null token or label stays null.
     */
    public TokenRecord(String token, String label, boolean enabled, boolean locked) {
        this.token = token;
        this.label = label;
        this.enabled = enabled;
        this.locked = locked;
    }

    /**
     * xor plus the shifted carry puts state plus 53 into phase. The token is assigned before the
     * even-sum division by zero, so it is set even when that throws.
     */
    public void setToken(String token) {
        int value = state;
        int xor = value & ~0x35 | ~value & 0x35;
        int carry = (value & 0x35) << 1;
        int next = (xor & carry) + (carry | xor);
        phase = next % 128;
        boolean even = next % 2 == 0;
        this.token = token;
        if (even) {
            try {
                int quotient = 85 / 0;
            } catch (Throwable t) {
                throw t;
            }
        }
    }

    public String getToken() {
        int value = phase;
        int xor = value ^ 0x1b;
        int carry = -(-((value & 0x1b) << 1));
        // (a|b)*2 minus (a^b) gives a+b, so next is phase plus 27. Both branches read the same
        // field.
        int next = ((xor | carry) << 1) - (carry ^ xor);
        state = next % 128;
        String string;
        if (next % 2 == 0) {
            string = token;
        } else {
            string = token;
            try {
                int quotient = 21 / 0;
            } catch (Throwable th) {
                throw th;
            }
        }
        int value2 = phase;
        int low = value2 & 0x45;
        int mixed = -(-(value2 ^ 0x45 | low));
        // Adds 69 to phase.
        int next2 = (low ^ mixed) + ((mixed & low) << 1);
        state = next2 % 128;
        if (next2 % 2 == 0) {
            return string;
        }
        try {
            int quotient = 82 / 0;
            return string;
        } catch (Throwable th) {
            throw th;
        }
    }

    public void setLocked(boolean locked) {
        int value = phase;
        // (v&k)+(v|k)-1 is phase plus 73. locked is stored before either exception branch.
        int next = (value & 0x4a) + (value | 0x4a) - 0 - 1;
        state = next % 128;
        boolean odd = next % 2 != 0;
        this.locked = locked;
        if (odd) {
            try {
                int quotient = 47 / 0;
            } catch (Throwable t) {
                throw t;
            }
        }
        int value2 = phase;
        int xor = value2 ^ 0x69;
        int shifted = (value2 & 0x69 | xor) << 1;
        int negated = -xor;
        // The sum of shifted and negated is phase plus 105. An odd value reads the length of a
        // null array.
        int next2 = (shifted ^ negated) + ((shifted & negated) << 1);
        state = next2 % 128;
        if (next2 % 2 != 0) {
            try {
                int length = ((Object[]) null).length;
                return;
            } catch (Throwable t) {
                throw t;
            }
        }
    }

    public void setEnabled(boolean enabled) {
        try {
            int value = phase;
            int low = value & 0x5b;
            int mixed = -(-(value ^ 0x5b | low));
            // Gives phase plus 91. enabled is stored before the reflective call in the odd branch.
            int next = ((low | mixed) << 1) - (mixed ^ low);
            state = next % 128;
            boolean odd = next % 2 != 0;
            this.enabled = enabled;
            if (odd) {
                try {
                    Class<Object> type = Object.class;
                    byte zero = (byte) 0;
                    byte zeroCopy = (byte) zero;
                    ((Integer) type.getMethod(decodeText(zero, zeroCopy, (byte) zeroCopy), (Class<?>[]) null)
                            .invoke(null, (Object[]) null)).intValue();
                } catch (Throwable t) {
                    try {
                        Throwable cause = t.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw t;
                    } catch (Throwable rethrown) {
                        throw rethrown;
                    }
                }
            }
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    public void setLabel(String label) {
        int value = state;
        int low = value & 0x49;
        int high = (value | 0x49) & ~low;
        int carry = -(-(low << 1));
        // high+carry is state plus 73, and next2 below is state plus 7. label is set before the
        // even-branch exception.
        int next = ((high | carry) << 1) - (high ^ carry);
        phase = next % 128;
        int parity = next % 2;

        this.label = label;

        int value2 = state;
        int next2 = ((value2 | 7) << 1) - (value2 ^ 7);
        phase = next2 % 128;
        if (next2 % 2 == 0) {
            try {
                int length = ((Object[]) null).length;
                return;
            } catch (Throwable t) {
                throw t;
            }
        }
    }


    public String getLabel() {
        try {
            int value = phase;
            int low = value & 0x6d;
            int mixed = value ^ 0x6d | low;
            // (v&k)+(v|k) is phase plus 109.
            int next = (low & mixed) + (mixed | low);
            state = next % 128;
            String str;
            if (next % 2 != 0) {
                str = this.label;
                try {
                    Class<Object> type = Object.class;
                    byte zero = (byte) 0;
                    byte zeroCopy = (byte) zero;
                    ((Integer) type.getMethod(decodeText(zero, zeroCopy, (byte) zeroCopy), (Class<?>[]) null)
                            .invoke(null, (Object[]) null)).intValue();
                } catch (Throwable exception) {
                    try {
                        Throwable cause = exception.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw exception;
                    } catch (Throwable rethrown) {
                        throw rethrown;
                    }
                }
            } else {
                str = this.label;
            }
            return str;
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    public boolean isEnabled() {
        try {
            int value = state;
            int low = value & 0x43;
            // Gives state plus 67.
            int next = low + (value ^ 0x43 | low);
            phase = next % 128;
            boolean result;
            if (next % 2 == 0) {
                result = this.enabled;
                try {
                    Class<Object> type = Object.class;
                    byte zero = (byte) 0;
                    byte zeroCopy = (byte) zero;
                    ((Integer) type.getMethod(decodeText(zero, zeroCopy, (byte) zeroCopy), (Class<?>[]) null)
                            .invoke(null, (Object[]) null)).intValue();
                } catch (Throwable exception) {
                    try {
                        Throwable cause = exception.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw exception;
                    } catch (Throwable rethrown) {
                        throw rethrown;
                    }
                }
            } else {
                result = this.enabled;
            }
            return result;
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    public boolean isLocked() {
        try {
            int value = state;
            int sum = (value ^ 0x34) + ((value & 0x34) << 1);
            // sum is state plus 52, and ~sum plus 2*sum is sum minus 1, so phase gets state plus
            // 51.
            int next = ~sum + ((sum & ~0) << 1);
            phase = next % 128;
            int parity = next % 2;

            boolean result = this.locked;

            int value2 = phase;
            int low = value2 & 0xb;
            // low minus ~m minus 1 is low + m, which is phase plus 11.
            int next2 = low - ~(value2 ^ 0xb | low) - 1;
            state = next2 % 128;
            if (next2 % 2 == 0) {
                return result;
            }
            try {
                Class<Object> type = Object.class;
                byte zero = (byte) 0;
                byte zeroCopy = (byte) zero;
                ((Integer) type.getMethod(decodeText(zero, zeroCopy, (byte) zeroCopy), (Class<?>[]) null)
                        .invoke(null, (Object[]) null)).intValue();
                return result;
            } catch (Throwable exception) {
                try {
                    Throwable cause = exception.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw exception;
                } catch (Throwable rethrown) {
                    throw rethrown;
                }
            }
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    @Override
    public JSONObject toJson() throws JSONException {
        JSONObject json = new JSONObject().put(decodeKey(0, '\ue677', 3).intern(), this.token)
                .put(decodeKey(3, '\0', 8).intern(), this.label)
                .put(decodeKey(11, '\u46a3', 10).intern(), this.enabled)
                .put(decodeKey(21, '\0', 10).intern(), this.locked);
        int value = state;
        // Reduces to state plus 87, stored in phase.
        int next = (value & ~0x57 | ~value & 0x57) - ~-(-((value & 0x57) << 1)) - 1;
        phase = next % 128;
        int parity = next % 2;
        return json;
    }

    /**
     * Fills this instance and returns it. super.fromJson runs before the inherited getters are
     * used.
     */
    public TokenRecord readFields(JSONObject object) throws JSONException {
        int value = state;
        int low = value & 3;
        int mixed = value ^ 3 | low;
        // phase gets state plus 3.
        int next = (low ^ mixed) + ((mixed & low) << 1);
        phase = next % 128;
        int parity = next % 2;
        super.fromJson(object);
        // The key arguments match toJson exactly, which keeps written and read names in step.
        // intern returns the pooled copy of each key string.
        this.token = getString(decodeKey(0, '\ue677', 3).intern());
        this.label = getString(decodeKey(3, '\0', 8).intern());
        // false is passed as the second argument of each flag lookup.
        this.enabled = getBoolean(decodeKey(11, '\u46a3', 10).intern(), false);
        this.locked = getBoolean(decodeKey(21, '\0', 10).intern(), false);
        int value2 = state;
        int low2 = value2 & 0x73;
        int high = (value2 | 0x73) & ~low2;
        int carry = low2 << 1;
        // The high plus carry identity gives state plus 115. An even value divides by zero.
        int next2 = ((high | carry) << 1) - (high ^ carry);
        phase = next2 % 128;
        if (next2 % 2 != 0) {
            return this;
        }
        try {
            int quotient = 53 / 0;
            return this;
        } catch (Throwable throwable) {
            throw throwable;
        }
    }

    // Decodes a key from the static char table with the given xor key.
    private static String decodeKey(int offset, char xorKeyChar, int length) {
        // phase is stepped from state before the loop and on each pass; the loop never writes
        // state.
        int sum = state + 123;
        phase = sum % 128;
        int parity = sum % 2;
        char[] result = new char[length];
        for (int i = 0; i < length; i++) {
            int loopSum = state + 77;
            phase = loopSum % 128;
            int loopParity = loopSum % 2;
            // i * xorMultiplier is a long, so the xor runs in 64 bits and the cast to char keeps
            // the low 16 bits. At i = 0 the char is the table entry xored with xorKeyChar alone.
            result[i] = (char) (int) (keyChars[offset + i] ^ i * xorMultiplier ^ xorKeyChar);
        }
        return new String(result);
    }

    // Rebuilds an encoded string from the static byte table.
    private static String decodeText(short indexSeed, short lengthSeed, short valueSeed) {
        // Output length is 8 minus twice lengthSeed, and the table position starts at 3 minus
        // three times indexSeed. The loop ends when index reaches length - 1, so it writes exactly
        // length bytes.
        int current = 104 - valueSeed * 3;
        byte[] table = EMPTY_BYTES;
        int length = 8 - lengthSeed * 2;
        int position = 3 - indexSeed * 3;
        byte[] output = new byte[length];
        int index = -1;
        int lastIndex = length - 1;
        if (table == null) {
            current = position + current + 3;
        }
        while (true) {
            index++;
            output[index] = (byte) current;
            position++;
            if (index == lastIndex) {
                return new String(output, 0);
            }
            // Each later byte is the previous one plus the next table entry plus 3. The position
            // is bumped before the read.
            current = current + table[position] + 3;
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The erased cast rethrows the original throwable. Callers write throw sneakyThrow(t) so
        // the compiler sees the method end.
        throw (T) thrown;
    }

}
