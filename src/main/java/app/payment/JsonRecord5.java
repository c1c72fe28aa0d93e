/*
 * Keeps an int code and a String label, fills them from a JSONObject and writes them back as a new
 * one. The two JSON key names are never written as literals: xorDecode cuts a run of chars from
 * the static keyChars table and mixes it with seedLong and a char, and decryptString passes that
 * through CharDecoder with multiplier and drops a four-char header. Besides the constructor, the
 * public methods also update the shared static counters guardCounter, guardIndex, scratchA and
 * scratchB, whose parity picks branches. All instances share these statics, and the static
 * initializer must run initKeys before any key is built.
 */
package app.payment;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds a numeric code and a text label that are read from and written to JSON.
 */
public class JsonRecord5 extends JsonBase {

    private static long seedLong;
    /**
     * Char table that xorDecode slices key text from; initKeys assigns it.
     */
    private static char[] keyChars;
    private static int guardCounter = 1;
    /**
     * Byte source that buildKeyName reads its per-step deltas from.
     */
    private static final byte[] keyBytes;
    private static int initialSeed;
    private static int scratchA;
    private static int scratchB;
    /**
     * Fed to CharDecoder and mixed, scaled by position, into each char in decryptString.
     */
    private static long multiplier;
    private static int guardIndex;

    /**
     * Set by the constructor, setCode and populate, and read by getCode and toJson.
     */
    private int code;
    private String label;

    static {
        // Runs first so keyChars and seedLong are assigned before anything derives a key.
        initKeys();
        keyBytes = new byte[]{};
        initialSeed = 220;
        scratchA = 0;
        scratchB = 1;
        multiplier = -7986415809043736471L;
        // guardCounter is still 1 here, so step is 102, guardIndex becomes 102 and the odd branch
        // is skipped.
        int step = guardCounter + 101;
        guardIndex = step % 128;
        if (step % 2 != 0) {
            int unused = 62 / 0;
        }
    }

    /**
     * Stores both values as given; no range or null check.
     */
    public JsonRecord5(int i, String str) {
        this.code = i;
        this.label = str;
    }

    @Override
    public JsonModel parse(JSONObject jSONObject) throws JSONException {
        guardCounter = (guardIndex + 7) % 128;
        boolean trap = true;
        // The bit expression reduces to scratchB + 91, so with scratchB at 1 sum is 92 and
        // scratchA becomes 92.
        int sum = ((scratchB | 91) & ~(scratchB & 91)) - ~((scratchB & 91) << 1) - 1;
        scratchA = sum % 128;
        if (sum % 2 == 0) {
            guardIndex = (guardCounter + 3) % 128;
        }
        // populate mutates this record and returns it, so parse returns the receiver itself.
        JsonRecord5 result = populate(jSONObject);
        guardCounter = (guardIndex + 105) % 128;
        // Reduces to scratchA + 71, since twice the OR minus the XOR of two ints is their sum.
        int next = ((scratchA | 71) << 1) - (scratchA ^ 71);
        scratchB = next % 128;
        if (next % 2 != 0) {
            guardIndex = (guardCounter + 97) % 128;
            trap = false;
        }
        if (trap) {
            int unused = 65 / 0;
            return result;
        }
        return result;
    }

    public void setLabel(String str) {
        guardCounter = (guardIndex + 25) % 128;
        int i = scratchA;
        int both = i & 5;
        // Reduces to i + 5, so with scratchA at 3 mixed is 8, which is even.
        int mixed = (((i ^ 5) | both) << 1) - ~-((i | 5) & ~both) - 1;
        scratchB = mixed % 128;
        if (mixed % 2 == 0) {
            guardCounter = (guardIndex + 43) % 128;
        }
        this.label = str;
        int step = guardCounter + 73;
        guardIndex = step % 128;
        if (step % 2 == 0) {
            // sum is scratchB + 88, and the next line subtracts one because OR with all ones
            // yields -1.
            int sum = (scratchB ^ 88) + ((scratchB & 88) << 1);
            int next = (sum & ~0) + (sum | 0xffffffff);
            scratchA = next % 128;
            if (next % 2 == 0) {
                return;
            }
        } else {
            int sum = (scratchB | 1) - ((scratchB & 1) - 1);
            // OR with all ones gives -1, and shifting -1 right keeps -1, so next is -1 and the
            // early return is skipped.
            int next = (sum | 0xffffffff) >> (sum & ~0);
            scratchA = next % 14144;
            if (next >>> 5 == 0) {
                return;
            }
        }
        guardCounter = (guardIndex + 75) % 128;
    }

    public void setCode(int i) {
        int sum = ((scratchB | 44) << 1) - (scratchB ^ 44);
        // Reduces to scratchB + 43: the shifted value is -2 and minus ~sum adds sum + 1.
        int next = ((sum | 0xffffffff) << 1) - ~sum;
        scratchA = next % 128;
        this.code = i;
        int step = guardIndex + 123;
        guardCounter = step % 128;
        if (step % 2 != 0) {
            int value = scratchA;
            int both = value & 73;
            // The double negation cancels, and minus the complement adds one back, so mixed is
            // scratchA + 73.
            int mixed = both - ~-(-((value ^ 73) | both)) - 1;
            scratchB = mixed % 128;
            if (mixed % 2 == 0) {
                return;
            }
        } else {
            int value = scratchA;
            // The OR with all ones makes the subtrahend -1, so mixed is (value ^ 78) + 1 and the
            // division by one changes nothing.
            int mixed = ((value ^ 78) - (-(-((value | 78) ^ (value & 78))) | 0xffffffff)) / 1;
            scratchB = mixed + 10301;
            if (mixed + 2 == 0) {
                return;
            }
        }
        guardCounter = (guardIndex + 19) % 128;
    }

    public int getCode() {
        guardIndex = (guardCounter + 45) % 128;
        guardCounter = (guardIndex + 45) % 128;
        int both = scratchB & 11;
        // Reduces to scratchB + 11, the sum of its AND and OR with 11.
        int mixed = both + ((scratchB ^ 11) | both);
        scratchA = mixed % 128;
        int value;
        // On an odd mixed, after reading code, a static no-argument method named by buildKeyName
        // is looked up on Object and invoked reflectively.
        if (mixed % 2 != 0) {
            value = this.code;
            guardCounter = (guardIndex + 71) % 128;
            try {
                ((Integer) Object.class.getMethod(buildKeyName((byte) 0, 0, 0), (Class<?>[]) null).invoke(null, (Object[]) null)).intValue();
            } catch (Throwable th) {
                // Reflection wraps an exception thrown by the target in one whose cause is the
                // original, so the cause is rethrown when present; otherwise the lookup or access
                // failure itself propagates.
                Throwable cause = th.getCause();
                if (cause != null) {
                    throw sneakyThrow(cause);
                }
                throw sneakyThrow(th);
            }
        } else {
            guardCounter = (guardIndex + 65) % 128;
            value = this.code;
        }
        // Reduces to scratchB + 1; an even result returns code without the second reflective call.
        int next = ((scratchB | 1) << 1) - ((~scratchB & 1) | (scratchB & ~1));
        scratchA = next % 128;
        if (next % 2 == 0) {
            return value;
        }
        try {
            ((Integer) Object.class.getMethod(buildKeyName((byte) 0, 0, 0), (Class<?>[]) null).invoke(null, (Object[]) null)).intValue();
            return value;
        } catch (Throwable th2) {
            Throwable cause2 = th2.getCause();
            if (cause2 != null) {
                throw sneakyThrow(cause2);
            }
            throw sneakyThrow(th2);
        }
    }

    public String getLabel() {
        String str;
        boolean trap = false;
        guardCounter = (guardIndex + 7) % 128;
        // step is scratchB + 33.
        int step = scratchB + 35 - 1 - 1;
        scratchA = step % 128;
        boolean plain;
        if (step % 2 != 0) {
            int next = guardIndex + 67;
            guardCounter = next % 128;
            plain = next % 2 == 0;
        } else {
            plain = true;
        }
        if (!plain) {
            str = this.label;
            int unused = 42 / 0;
            guardCounter = (guardIndex + 25) % 128;
        } else {
            str = this.label;
            guardCounter = (guardIndex + 97) % 128;
        }
        // Reduces to scratchB + 27; when odd, the parity of guardIndex + 125 sets trap.
        int mixed = (scratchB & 27) - ~(scratchB | 27) - 1;
        scratchA = mixed % 128;
        if (mixed % 2 != 0) {
            int next = guardIndex + 125;
            guardCounter = next % 128;
            if (next % 2 != 0) {
                trap = true;
            }
        } else {
            guardIndex = (guardCounter + 85) % 128;
        }
        // Returns the label read above whenever trap stayed false.
        if (!trap) {
            return str;
        }
        int length = ((Object[]) null).length;
        return str;
    }

    @Override
    public JSONObject toJson() throws JSONException {
        guardCounter = (guardIndex + 107) % 128;
        JSONObject jSONObject = new JSONObject();
        // put returns the same JSONObject, so the chain yields one object holding both fields;
        // org.json drops the key when the label is null. The xorDecode arguments match those in
        // populate, so the keys written here are the keys read back.
        JSONObject jSONObjectPut = jSONObject.put(decryptString(xorDecode('\u950c', 0, 13).intern()).intern(), this.code)
                .put(decryptString(xorDecode('\0', 13, 12).intern()).intern(), this.label);
        guardCounter = (guardIndex + 123) % 128;
        int both = scratchB & 45;
        // Reduces to scratchB + 45, and its parity decides whether the reflective call runs before
        // returning.
        int sum = ((scratchB | 45) & ~both) + (both << 1);
        scratchA = sum % 128;
        if (sum % 2 != 0) {
            try {
                ((Integer) Object.class.getMethod(buildKeyName((byte) 0, 0, 0), (Class<?>[]) null).invoke(null, (Object[]) null)).intValue();
                return jSONObjectPut;
            } catch (Throwable th) {
                Throwable cause = th.getCause();
                if (cause != null) {
                    throw sneakyThrow(cause);
                }
                throw sneakyThrow(th);
            }
        }
        return jSONObjectPut;
    }

    public JsonRecord5 populate(JSONObject jSONObject) throws JSONException {
        guardCounter = (guardIndex + 107) % 128;
        int step = guardCounter + 27;
        guardIndex = step % 128;
        boolean alternate;
        if (step % 2 == 0) {
            int value = scratchB;
            int both = value & 107;
            // either is value | 107, and the next line adds both and either, giving value + 107.
            int either = -(-((value ^ 107) | both));
            int sum = (both ^ either) + ((either & both) << 1);
            scratchA = sum % 128;
            alternate = sum % 2 == 0;
        } else {
            int value = scratchB;
            int either = value | 55;
            int mixed = -(-((value & 55) ^ (value ^ 55)));
            // The shift amount is always zero, so sum is value | 55, and alternate holds only when
            // that equals -2.
            int sum = (either & mixed) >>> ((mixed | either) * 0);
            scratchA = sum / 13458;
            alternate = sum + 2 == 0;
        }
        boolean required;
        // alternate clears required, which only changes the flag handed to getInt below.
        if (alternate) {
            guardIndex = (guardCounter + 69) % 128;
            required = false;
            guardCounter = (guardIndex + 9) % 128;
        } else {
            guardCounter = (guardIndex + 31) % 128;
            required = true;
        }
        if (!required) {
            // Both branches call super.parse first and read the same two keys, differing only in
            // getInt's boolean.
            super.parse(jSONObject);
            this.code = getInt(decryptString(xorDecode('\u950c', 0, 13).intern()).intern(), false);
            this.label = getString(decryptString(xorDecode('\0', 13, 12).intern()).intern());
        } else {
            super.parse(jSONObject);
            this.code = getInt(decryptString(xorDecode('\u950c', 0, 13).intern()).intern(), true);
            this.label = getString(decryptString(xorDecode('\0', 13, 12).intern()).intern());
        }
        // Returning this lets parse hand back the same instance it was called on.
        return this;
    }

    // Decodes an obfuscated key: the first four chars seed the xor mask of the rest.
    private static String decryptString(String encrypted) {
        char[] chars = null;
        guardCounter = (guardIndex + 97) % 128;
        if (encrypted != null) {
            guardCounter = (guardIndex + 105) % 128;
            int step = scratchB + 43;
            scratchA = step % 128;
            // Only non-null input is converted; the reflective call runs when step is odd.
            chars = encrypted.toCharArray();
            if (step % 2 != 0) {
                try {
                    ((Integer) Object.class.getMethod(buildKeyName((byte) 0, 0, 0), (Class<?>[]) null).invoke(null, (Object[]) null)).intValue();
                } catch (Throwable th) {
                    Throwable cause = th.getCause();
                    if (cause != null) {
                        throw sneakyThrow(cause);
                    }
                    throw sneakyThrow(th);
                }
            }
            scratchB = (scratchA + 101) % 128;
        }
        // decoded must hold at least four chars, or the final String constructor gets a negative
        // length and throws.
        char[] decoded = CharDecoder.decode(multiplier, chars);
        guardCounter = (guardIndex + 101) % 128;
        int next = scratchA + 37;
        scratchB = next % 128;
        if (next % 2 == 0) {
            guardCounter = (guardIndex + 115) % 128;
        }
        int i = 4;
        while (i < decoded.length) {
            guardCounter = (guardIndex + 117) % 128;
            // For i = 9 the char is XORed with decoded[1] and with 5 * multiplier, and the cast
            // keeps only the low 16 bits.
            decoded[i] = (char) (decoded[i] ^ decoded[i % 4] ^ (i - 4) * multiplier);
            i++;
        }
        // The leading four chars only feed the XOR and are left out of the result.
        return new String(decoded, 4, decoded.length - 4);
    }

    private static String xorDecode(char c, int i, int i2) {
        guardCounter = (guardIndex + 125) % 128;
        char[] cArr = new char[i2];
        int i3 = 0;
        while (i3 < i2) {
            // Reads keyChars from index i through i + i2 - 1, so that range must lie inside the
            // table; i2 of zero yields an empty string.
            cArr[i3] = (char) (keyChars[i + i3] ^ (i3 * seedLong) ^ c);
            i3++;
            guardCounter = (guardIndex + 117) % 128;
        }
        return new String(cArr);
    }

    private static String buildKeyName(byte b, int i, int i2) {
        int step = guardCounter + 71;
        guardIndex = step % 128;
        int index;
        byte[] source;
        byte[] bArr;
        int position;
        int last;
        int value;
        // With arguments 0, 0, 0 and an even step, the start value is 104, index 4, an 8-byte
        // buffer and last 7.
        if (step % 2 != 0) {
            value = 28 << (5 >>> i2);
            index = 2 << (4 >> b);
            int size = 125 % (5 % i);
            source = keyBytes;
            bArr = new byte[size];
            last = size + 75;
            if (source == null) {
                position = 1;
                value = index++ + last + 3;
            } else {
                position = 1;
            }
        } else {
            value = 104 - i2 * 4;
            index = 4 - b * 2;
            int size = 8 - i * 4;
            source = keyBytes;
            bArr = new byte[size];
            last = size - 1;
            if (source == null) {
                position = 0;
                value = index++ + last + 3;
            } else {
                position = 0;
            }
        }
        while (true) {
            // Each byte after the first is the previous value plus the next keyBytes delta plus 3,
            // until position reaches last.
            bArr[position] = (byte) value;
            int nextPosition = position + 1;
            if (position == last) {
                // The hibyte String constructor maps each byte to a char from 0 to 255.
                return new String(bArr, 0);
            }
            byte delta = source[index];
            guardCounter = (guardIndex + 53) % 128;
            position = nextPosition;
            index++;
            value = value + delta + 3;
        }
    }

    static void initKeys() {
        // Supplies the table and seed that xorDecode combines per char.
        keyChars = new char[]{};
        seedLong = -9087150500548663952L;
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased, so any Throwable, checked or not, leaves undeclared; the
        // RuntimeException return type lets callers write throw sneakyThrow(x).
        throw (T) thrown;
    }
}
