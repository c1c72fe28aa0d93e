/*
 * Maps a JSON payment response into a status name and a list of items, and exposes them as an
 * MpaStatus enum value and a list of MpaItem models. parseJson hands off to readFields, which
 * first lets JsonBase parse the object and then reads the status string and the item list under
 * key names rebuilt at run time by decodeText. The nested MpaItem holds one entry's name, count,
 * description, version and url and converts it to and from JSON, rebuilding each key name through
 * decodeChars and then decodeString. Alongside that work, most methods advance static counters
 * kept per class and shared by every instance, whose parity picks between branches.
 */
package app.payment;

import com.cysafen.cbp.wallet.common.model.MpaStatus;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Extends JsonBase, so getString and getList read from the object given to super.parseJson;
 * statusName and items are assigned only in readFields.
 */
public class MpaStatusResponse extends JsonBase {

    /**
     * cipherSeedA is added to offsetBase to index the lookup table in decodeText, and cipherSeedB
     * is added to keyModifier to form the first decoded character.
     */
    private static int cipherSeedA = -638195589;
    /**
     * stateCounter and stateIndex form a pair of static counters: each step reads one, adds a
     * constant and stores the sum modulo 128, which keeps both in 0..127 while the inputs stay
     * non-negative.
     */
    private static int stateCounter = 0;
    /**
     * decodeText reads byteTable when it is non-null and falls back to shortTable only when
     * byteTable is null.
     */
    private static byte[] byteTable = {};
    private static final String keyNameA = null;
    private static int cipherBase = 98;
    /**
     * Added to byteCount to give the decoded length in decodeText, and again to any length read
     * from a table entry.
     */
    private static int cipherOffset = 70;
    private static int cipherSeedB = -620686242;
    private static int stateIndex = 1;
    /**
     * Source of the per-byte deltas that decodeKey subtracts while building its output.
     */
    private static final byte[] emptyBytes = {};
    private static final String keyNameC = null;
    private static final String keyNameD = null;
    private static final String keyNameE = null;
    private static short[] shortTable;
    private static final String keyNameF = null;
    private static final String keyNameG = null;
    private static final String keyNameB = null;
    /**
     * Raw status text; getStatus converts it to the enum on each call rather than caching the
     * result.
     */
    private String statusName;
    /**
     * Filled by getList with MpaItem elements; getItems returns this same reference without
     * copying it.
     */
    private List<MpaItem> items;

    @Override
    public JsonModel parseJson(JSONObject json) throws JSONException {
        // The bitwise expression reduces to counter + 0x2d: (c ^ 0x2d) | (c & 0x2d) is c | 0x2d,
        // ~-x is x - 1, and 2*(a | b) - (a ^ b) equals a + b; with stateCounter 0 the sum is 45,
        // so stateIndex becomes 45.
        int counter = stateCounter;
        int next = ((counter ^ 0x2d | counter & 0x2d) << 1) - ~-(~counter & 0x2d | counter & ~0x2d) - 1;
        stateIndex = next % 128;
        int parity = next % 2;
        // All parsing happens here, and the result is this same instance because readFields
        // returns this.
        MpaStatusResponse response = readFields(json);
        int idx = stateIndex;
        // Reduces to idx + 0x64 - 1, that is idx + 99; from stateIndex 45 the sum is 144 and
        // stateCounter becomes 16.
        int after = ((idx | 0x64) << 1) - (idx ^ 0x64) - 1;
        stateCounter = after % 128;
        int afterParity = after % 2;
        return response;
    }

    public MpaStatus getStatus() {
        int val = stateIndex;
        // (v & m) + (v | m) equals v + m, so next is stateIndex + 123; from 45 it is 168, giving
        // stateCounter 40.
        int next = (val & 0x7b) + (val | 0x7b);
        stateCounter = next % 128;
        MpaStatus status;
        if (next % 2 == 0) {
            // Enum.valueOf needs an exact constant name: it throws IllegalArgumentException for an
            // unknown name and NullPointerException when statusName is null, as it is before
            // readFields has run.
            status = MpaStatus.valueOf(statusName);
        } else {
            status = MpaStatus.valueOf(statusName);
            int trap = 58 / 0;
        }
        return status;
    }

    public List<MpaItem> getItems() {
        int val = stateCounter;
        // By the same sum identity, next is stateCounter + 25.
        int next = (val & 0x19) + (val | 0x19);
        stateIndex = next % 128;
        int parity = next % 2;
        List<MpaItem> retVal = items;
        int nextVal = stateIndex;
        int shared = nextVal & 0x25;
        int doubled = (nextVal ^ 0x25 | shared) << 1;
        int negated = -((nextVal | 0x25) & ~shared);
        // doubled is 2*(n | 0x25) and negated is -(n ^ 0x25); the xor-plus-carry form is plain
        // addition, so after equals n + 0x25, e.g. 25 + 37 = 62.
        int after = (doubled ^ negated) + ((negated & doubled) << 1);
        stateCounter = after % 128;
        if (after % 2 == 0) {
            return retVal;
        }
        int length = ((Object[]) null).length;
        return retVal;
    }

    public MpaStatusResponse readFields(JSONObject json) throws JSONException {
        int counter = stateCounter;
        int shared = counter & 0x5f;
        // Reduces to counter + 0x5f, because (c & m) + (c | m) is c + m; from 0 this sets
        // stateIndex to 95.
        int next = shared + (counter ^ 0x5f | shared);
        stateIndex = next % 128;
        int parity = next % 2;
        // The base class must parse first: getString and getList take no JSONObject, so they
        // depend on what super.parseJson has stored.
        super.parseJson(json);
        // The key name is rebuilt by decodeText and interned, so equal keys share one String
        // instance before the lookup.
        statusName = getString(decodeText(-62, (byte) 110, 638195589, (short) -83, 620686351).intern());
        // getList is asked for MpaItem elements under a second decoded key; what the false flag
        // selects is decided inside getList.
        items = getList(decodeText(-51, (byte) -80, 638195596, (short) -11, 620686359).intern(), false, MpaItem.class);
        int nextVal = stateIndex;
        int shared2 = nextVal & 0x45;
        // (n | m) & ~(n & m) is n ^ m, and subtracting ~(2*shared) and then 1 adds 2*shared, so
        // after is n + 0x45.
        int after = ((nextVal | 0x45) & ~shared2) - ~(shared2 << 1) - 1;
        stateCounter = after % 128;
        if (after % 2 == 0) {
            return this;
        }
        int length = ((Object[]) null).length;
        return this;
    }

    // Rebuilds an obfuscated string constant from the lookup tables.
    private static String decodeText(int byteCount, byte seed, int offsetBase, short skipAmount, int keyModifier) {
        try {
            StringBuilder sb = new StringBuilder();
            // A sum of -1 signals that the real length is read from a table entry; any other sum
            // is used directly as the length.
            int length = byteCount + cipherOffset;
            boolean useByteTable = false;
            if (length == -1) {
                int next = stateIndex + 3;
                stateCounter = next % 128;
                int parity = next % 2;
                useByteTable = true;
            }
            if (useByteTable) {
                byte[] table = byteTable;
                if (table != null) {
                    // The table entry plus cipherOffset, narrowed to byte or short, replaces the
                    // length, and useByteTable later adds one to the starting position.
                    length = (byte) (table[cipherSeedA + offsetBase] + cipherOffset);
                } else {
                    length = (short) (shortTable[cipherSeedA + offsetBase] + cipherOffset);
                }
            }
            // A length of zero or less skips the character loop, so nothing is appended to the
            // builder.
            if (length > 0) {
                // position starts at start + length - 2 and moves down once per character after
                // the first, so a length of 4 reads the three entries start + 2, start + 1 and
                // start.
                int position = offsetBase + length - 2 + cipherSeedA + (useByteTable ? 1 : 0);
                // The first character comes straight from keyModifier + cipherSeedB; each later
                // one is the previous character plus (table entry + skipAmount) XOR seed, so every
                // character depends on all the earlier ones.
                char accValue = (char) (keyModifier + cipherSeedB);
                sb.append(accValue);
                for (int loopIndex = 1; loopIndex < length; loopIndex++) {
                    int calcVal = stateCounter + 123;
                    stateIndex = calcVal % 128;
                    short step;
                    if (calcVal % 2 != 0) {
                        if (byteTable == null) {
                            step = (short) (shortTable[position] + skipAmount);
                        } else {
                            step = (byte) (byteTable[position] + skipAmount);
                        }
                    } else {
                        byte[] table = byteTable;
                        int trap = 66 / 0;
                        if (table == null) {
                            step = (short) (shortTable[position] + skipAmount);
                        } else {
                            step = (byte) (byteTable[position] + skipAmount);
                        }
                    }
                    position--;
                    // Compound assignment narrows to char, so the running value wraps modulo 65536
                    // however large step ^ seed is.
                    accValue += step ^ seed;
                    sb.append(accValue);
                }
            }
            try {
                byte zero = (byte) 0;
                byte minusOne = (byte) (zero - 1);
                // The conversion method is looked up on Object by a name that decodeKey builds,
                // invoked reflectively on the builder, and its result is cast to String.
                return (String) Object.class.getMethod(decodeKey(zero, minusOne, (byte) (minusOne + 1))).invoke(sb);
            } catch (Throwable e) {
                // Method.invoke wraps anything the target throws in InvocationTargetException, so
                // the cause is unwrapped and rethrown as is; reflection failures that have no
                // cause are rethrown themselves.
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw sneakyThrow(cause);
                }
                throw sneakyThrow(e);
            }
        } catch (Throwable thrown) {
            // Every Throwable leaves unchanged, checked ones included, because sneakyThrow
            // bypasses the compiler's checked-exception tracking.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Builds totalLength*2 + 8 bytes: the first is 116 - 3*base, and each later byte is the
     * previous value minus input[idx] plus 2, where idx starts at shortOffset + 5 and rises by one
     * per byte.
     */
    private static String decodeKey(int base, short shortOffset, short totalLength) {
        int idx = shortOffset + 4;
        int state = 116 - base * 3;
        byte[] input = emptyBytes;
        int outputLength = totalLength * 2 + 8;
        byte[] output = new byte[outputLength];
        int lastIndex = outputLength - 1;
        int i = 0;
        if (input == null) {
            state = state + -lastIndex + 2;
        }
        while (true) {
            output[i] = (byte) state;
            idx++;
            if (i == lastIndex) {
                // String(byte[], int hibyte) with hibyte 0 turns each byte into one char in the
                // range 0..255.
                return new String(output, 0);
            }
            i++;
            state = state + -input[idx] + 2;
        }
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * One item of the response with five fields, readable from and writable to JSON; its counters
     * are static, so every MpaItem shares them, and they are separate from the outer class's
     * counters.
     */
    public static class MpaItem extends JsonModel {

        /**
         * stateValue and stateCounter form a paired counter stored modulo 128; cursor and cursorC
         * form a second pair, each updated from the other.
         */
        private static int stateValue = 1;
        /**
         * Subtracted from every character in decodeChars; it is set to 110 by initCounters, which
         * the static block calls first.
         */
        private static int charShift;
        /**
         * Deltas that decodeSeed subtracts while building its bytes.
         */
        private static final byte[] keyBytes;
        private static int cursorB;
        private static int cursor;
        private static int cursorC;
        /**
         * Key for CharDecoder.decode and for the position-dependent XOR in decodeString.
         */
        private static long longKey;
        private static int stateCounter;
        private String name;
        private int count;
        private String description;
        private int version;
        private String url;

        static {
            // Must run before anything that decodes text, since decodeChars reads charShift.
            initCounters();
            keyBytes = new byte[]{};
            cursorB = 73;
            cursor = 0;
            cursorC = 1;
            longKey = 792787254406231376L;
            int next = stateValue + 97;
            stateCounter = next % 128;
            int parity = next % 2;
        }

        /**
         * The item itself changes only at the assignment of version; the other steps read and
         * rewrite the shared static counters.
         */
        public void setVersion(int version) {
            int next = stateValue + 41;
            stateCounter = next % 128;
            int parity = next % 2;
            int second = stateCounter + 17;
            stateValue = second % 128;
            int secondParity = second % 2;
            int third = stateCounter + 37;
            stateValue = third % 128;
            if (third % 2 == 0) {
                int value = cursor;
                int shifted = (value ^ 0x1d) << (value & 0x1d);
                cursorC = shifted + 6105;
                if (shifted / 3 == 0) {
                    int step = stateCounter + 21;
                    stateValue = step % 128;
                    int stepParity = step % 2;
                }
            } else {
                int value = cursor;
                // (v & 0x49) + (v | 0x49) is v + 0x49, so from cursor 0 the result is 73 and
                // cursorC becomes 73.
                int mixed = (value & 0x49) + (value | 0x49);
                cursorC = mixed % 128;
                if (mixed % 2 == 0) {
                    int step = stateCounter + 21;
                    stateValue = step % 128;
                    int stepParity = step % 2;
                }
            }
            // Stored as given, with no range check.
            this.version = version;
            int after = stateCounter + 107;
            stateValue = after % 128;
            if (after % 2 == 0) {
                int value = cursorC;
                int mixed = -((value & ~0 | 0x5b) ^ (value ^ 0x5b)) | ((value ^ 0x5b) & (value | 0x5b)) + 1;
                int scaled = (mixed << 1) / mixed;
                cursor = scaled % 10485;
                int shiftedScale = scaled >>> 3;
            } else {
                int value = cursorC;
                int doubled = (value ^ 0x49 | value & 0x49) << 1;
                int negated = -(~value & 0x49 | value & ~0x49);
                // doubled is 2*(v | 0x49) and negated is -(v ^ 0x49); 2*(d | n) - (d ^ n) equals d
                // + n, so mixed is v + 0x49 again.
                int mixed = ((doubled | negated) << 1) - (negated ^ doubled);
                cursor = mixed % 128;
                int mixedParity = mixed % 2;
            }
        }

        public void setName(String name) {
            int next = stateValue + 69;
            stateCounter = next % 128;
            int parity = next % 2;
            int second = stateCounter + 125;
            stateValue = second % 128;
            if (second % 2 == 0) {
                int product = cursor * -109 % 0;
                cursorC = product * 4286;
                int shifted = product << 4;
            } else {
                // cursor + 6 - 1 is cursor + 5.
                int value = cursor + 6 - 1;
                cursorC = value % 128;
                int valueParity = value % 2;
            }
            // Stored without validation; null is accepted.
            this.name = name;
            int value = cursor;
            int doubled = (value | 0x65) << 1;
            int negated = -(~value & 0x65 | value & ~0x65);
            // Same pattern as above: mixed equals cursor + 0x65, so from 73 it is 174 and cursorC
            // becomes 46.
            int mixed = ((doubled | negated) << 1) - (negated ^ doubled);
            cursorC = mixed % 128;
            if (mixed % 2 != 0) {
                int step = stateValue + 85;
                stateCounter = step % 128;
                int stepParity = step % 2;
            }
        }

        public void setUrl(String url) {
            int next = stateValue + 57;
            stateCounter = next % 128;
            int parity = next % 2;
            int second = stateValue + 125;
            stateCounter = second % 128;
            int secondParity = second % 2;
            int raised = cursorC + 126;
            // (r | 0xffffffff) is -1, so (-1 << 1) - ~r is -2 + r + 1, that is r - 1; mixed is
            // therefore cursorC + 125.
            int mixed = ((raised | 0xffffffff) << 1) - ~raised;
            cursor = mixed % 128;
            int mixedParity = mixed % 2;
            this.url = url;
            int third = stateCounter + 3;
            stateValue = third % 128;
            int thirdParity = third % 2;
            int value = cursorC;
            // (v ^ m) + 2*(v & m) is v + m, so after is cursorC + 0x5d.
            int after = (value ^ 0x5d) + ((value & 0x5d) << 1);
            cursor = after % 128;
            if (after % 2 != 0) {
                // Looks up a method on Object by a name that decodeSeed builds and invokes it with
                // a null receiver; exceptions are unwrapped and rethrown as in decodeText.
                try {
                    byte zero = (byte) 0;
                    ((Integer) Object.class.getMethod(decodeSeed(zero, zero, zero)).invoke(null)).intValue();
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw sneakyThrow(cause);
                    }
                    throw sneakyThrow(e);
                }
            }
        }

        public void setCount(int count) {
            int next = stateCounter + 99;
            stateValue = next % 128;
            boolean safe;
            if (next % 2 == 0) {
                int value = cursor;
                int masked = value | 0x48;
                int kept = (masked & masked) >>> 0;
                int negated = -(value ^ 0x48);
                int product = (kept ^ negated) * ((negated & kept) / 1);
                cursorC = product >> 17467;
                safe = product >>> 2 != 0;
            } else {
                int value = cursor;
                int flipped = value ^ 3;
                int doubled = (value & 3 | flipped) << 1;
                int negated = -flipped;
                // doubled is 2*(v | 3) and negated is -(v ^ 3); their sum is v + 3, so mixed is
                // cursor + 3 and its parity sets safe.
                int mixed = (doubled ^ negated) + ((doubled & negated) << 1);
                cursorC = mixed % 128;
                safe = mixed % 2 != 0;
            }
            if (safe) {
                // Both branches store count unchanged; negative values are accepted.
                this.count = count;
            } else {
                int step = stateCounter + 29;
                stateValue = step % 128;
                int stepParity = step % 2;
                int second = stateValue + 39;
                stateCounter = second % 128;
                int secondParity = second % 2;
                this.count = count;
                int trap = 81 / 0;
                int after = stateValue + 119;
                stateCounter = after % 128;
                int afterParity = after % 2;
            }
            int value = cursor;
            int masked = value | 0x5f;
            // ~(v & m) & (v | m) is v ^ m, so mixed is 2*(v | m) - (v ^ m), which equals cursor +
            // 0x5f.
            int mixed = (masked << 1) - (~(value & 0x5f) & masked);
            cursorC = mixed % 128;
            if (mixed % 2 == 0) {
                int step = stateValue + 65;
                stateCounter = step % 128;
                int stepParity = step % 2;
                int length = ((Object[]) null).length;
            }
        }

        public void setDescription(String description) {
            int next = stateValue + 83;
            stateCounter = next % 128;
            int parity = next % 2;
            int value = cursorC;
            // Reduces to cursorC + 0x57.
            int mixed = ((value | 0x57) << 1) - (value ^ 0x57);
            cursor = mixed % 128;
            int mixedParity = mixed % 2;
            this.description = description;
            int second = stateCounter + 117;
            stateValue = second % 128;
            int secondParity = second % 2;
            int current = cursor;
            // Reduces to cursor + 0x50 - 1, that is cursor + 79.
            int after = ((current | 0x50) << 1) - (current ^ 0x50) - 1;
            cursorC = after % 128;
            if (after % 2 != 0) {
                int step = stateCounter + 67;
                stateValue = step % 128;
                int stepParity = step % 2;
            }
        }

        /**
         * Stores all five values directly and leaves the static counters alone, so objects built
         * here skip the setters' counter updates.
         */
        public MpaItem(String name, int count, String description, int version, String url) {
            this.name = name;
            this.count = count;
            this.description = description;
            this.version = version;
            this.url = url;
        }

        /**
         * Leaves every field at its default, null or 0, for fromJson to fill.
         */
        public MpaItem() {
        }

        public String getName() {
            int next = stateValue + 19;
            stateCounter = next % 128;
            int parity = next % 2;
            int value = cursorC;
            int shared = value & 0x2b;
            // Reduces to (v & 0x2b) + (v | 0x2b), which is cursorC + 0x2b.
            int mixed = shared + (value ^ 0x2b | shared);
            cursor = mixed % 128;
            int mixedParity = mixed % 2;
            String result = name;
            int second = stateCounter + 23;
            stateValue = second % 128;
            boolean normal;
            if (second % 2 == 0) {
                int masked = cursorC | 0xb;
                int zeroed = masked * 0 >>> masked;
                cursor = zeroed << 4955;
                normal = zeroed << 2 == 0;
            } else {
                int current = cursorC;
                // Reduces to cursorC + 0x6b; its parity sets normal.
                int after = ((current | 0x6b) << 1) - (current ^ 0x6b);
                cursor = after % 128;
                normal = after % 2 == 0;
            }
            if (normal) {
                int step = stateValue + 11;
                stateCounter = step % 128;
                int stepParity = step % 2;
                // Returns the value of name read earlier, before these counter updates.
                return result;
            }
            int step = stateCounter + 99;
            stateValue = step % 128;
            int stepParity = step % 2;
            int trap = 25 / 0;
            int last = stateCounter + 41;
            stateValue = last % 128;
            int lastParity = last % 2;
            return result;
        }

        public int getCount() {
            int trapFlag = 1;
            // cursor + 8 - 1 is cursor + 7.
            int next = cursor + 8 - 1;
            cursorC = next % 128;
            if (next % 2 != 0) {
                int step = stateCounter + 13;
                stateValue = step % 128;
                int stepParity = step % 2;
            }
            int result = count;
            int second = stateCounter + 31;
            stateValue = second % 128;
            int secondParity = second % 2;
            int value = cursorC;
            int flipped = value & ~0x27 | ~value & 0x27;
            int doubled = -(-((value & 0x27) << 1));
            // flipped is v ^ 0x27 and doubled is 2*(v & 0x27); since (a & b) + (a | b) is a + b,
            // mixed is v + 0x27.
            int mixed = (flipped & doubled) + (doubled | flipped);
            cursor = mixed % 128;
            if (mixed % 2 != 0) {
                int step = stateCounter + 69;
                stateValue = step % 128;
                int stepParity = step % 2;
                int third = stateCounter + 87;
                stateValue = third % 128;
                if (third % 2 == 0) {
                    trapFlag = 0;
                }
            } else {
                trapFlag = 0;
            }
            if (trapFlag != 0) {
                int trap = 96 / 0;
                return result;
            }
            return result;
        }

        public String getDescription() {
            int next = stateCounter + 5;
            stateValue = next % 128;
            int parity = next % 2;
            int raised = cursor + 123;
            cursorC = raised % 128;
            if (raised % 2 == 0) {
                int step = stateCounter + 45;
                stateValue = step % 128;
                int stepParity = step % 2;
            }
            String result = description;
            int second = stateValue + 27;
            stateCounter = second % 128;
            if (second % 2 == 0) {
                int value = cursorC;
                // Reduces to cursorC + 0x17.
                int mixed = ((value | 0x17) << 1) - (value ^ 0x17);
                cursor = mixed % 128;
                int mixedParity = mixed % 2;
                return result;
            }
            int value = cursorC;
            int mixed = ((value ^ 0x3a) + 1) % (value | 0x3a);
            cursor = mixed * 1212;
            int lowered = mixed - 3;
            return result;
        }

        public int getVersion() {
            int value = cursorC;
            int doubled = (value | 5) << 1;
            int negated = -(value ^ 5);
            // doubled is 2*(v | 5) and negated is -(v ^ 5); their sum, v + 5, gives mixed.
            int mixed = (doubled & negated) + (negated | doubled);
            cursor = mixed % 128;
            if (mixed % 2 == 0) {
                int step = stateCounter + 99;
                stateValue = step % 128;
                int stepParity = step % 2;
            }
            int result = version;
            int second = stateValue + 65;
            stateCounter = second % 128;
            int secondParity = second % 2;
            // cursor + 33 - 1 - 1 is cursor + 31.
            int next = cursor + 33 - 1 - 1;
            cursorC = next % 128;
            if (next % 2 == 0) {
                int step = stateCounter + 95;
                stateValue = step % 128;
                int stepParity = step % 2;
                try {
                    byte zero = (byte) 0;
                    ((Integer) Object.class.getMethod(decodeSeed(zero, zero, zero)).invoke(null)).intValue();
                    return result;
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw sneakyThrow(cause);
                    }
                    throw sneakyThrow(e);
                }
            }
            int step = stateValue + 77;
            stateCounter = step % 128;
            int stepParity = step % 2;
            int third = stateCounter + 103;
            stateValue = third % 128;
            int thirdParity = third % 2;
            return result;
        }

        public String getUrl() {
            int next = stateCounter + 59;
            stateValue = next % 128;
            boolean safe = false;
            if (next % 2 != 0) {
                int value = cursor;
                int shared = value & 0x6b;
                // shared - ~x - 1 equals shared + x, and x here is v | 0x6b, so mixed is cursor +
                // 0x6b.
                int mixed = shared - ~(value ^ 0x6b | shared) - 1;
                cursorC = mixed % 128;
                if (mixed % 2 != 0) {
                    int step = stateValue + 11;
                    stateCounter = step % 128;
                    safe = step % 2 == 0;
                }
            } else {
                int masked = cursor | 0x15;
                int shifted = (masked >> (masked | masked | 0xffffffff)) / 0;
                cursorC = shifted >> 9901;
                if (shifted / 5 != 0) {
                    int step = stateValue + 11;
                    stateCounter = step % 128;
                    safe = step % 2 == 0;
                }
            }
            String result;
            if (!safe) {
                result = url;
                int length = ((Object[]) null).length;
            } else {
                result = url;
                int step = stateValue + 75;
                stateCounter = step % 128;
                int stepParity = step % 2;
            }
            int value = cursorC;
            int raised = (value & 2) + (value | 2);
            // With raised = cursorC + 2 and (r | -1) equal to -1, (-1 << 1) - ~r is r - 1, so
            // mixed is cursorC + 1.
            int mixed = ((raised | 0xffffffff) << 1) - ~raised;
            cursor = mixed % 128;
            int mixedParity = mixed % 2;
            return result;
        }

        @Override
        public JSONObject toJson() throws JSONException {
            int value = cursorC;
            int shared = value & 0x61;
            int combined = -(-(value ^ 0x61 | shared));
            // combined is v | 0x61, and the xor-plus-carry form adds it to shared, so mixed equals
            // cursorC + 0x61.
            int mixed = (shared ^ combined) + ((combined & shared) << 1);
            cursor = mixed % 128;
            int mixedParity = mixed % 2;
            // super.toJson supplies the base object and each put returns it, so the five fields
            // are chained onto it; each key is decoded with the same decodeChars arguments that
            // fromJson uses for that field, which keeps written and read keys identical.
            JSONObject json = super.toJson()
                    .put(decodeString(decodeChars(8, new char[]{}, true, 8, 40078).intern()).intern(), name)
                    .put(decodeString(decodeChars(11, new char[]{}, true, 12, 48567).intern()).intern(), count)
                    .put(decodeString(decodeChars(4, new char[]{}, true, 9, 33100).intern()).intern(), description)
                    .put(decodeString(decodeChars(15, new char[]{}, false, 18, 36601).intern()).intern(), version)
                    .put(decodeString(decodeChars(7, new char[]{}, true, 10, 37403).intern()).intern(), url);
            int next = stateValue + 99;
            stateCounter = next % 128;
            int parity = next % 2;
            int current = cursorC;
            // Reduces to 2*(c | 0x5b) - (c ^ 0x5b), that is cursorC + 0x5b.
            int after = ((current ^ 0x5b | current & 0x5b) << 1) - (~current & 0x5b | current & ~0x5b);
            cursor = after % 128;
            int step;
            if (after % 2 != 0) {
                step = stateCounter + 113;
            } else {
                step = stateCounter + 11;
            }
            stateValue = step % 128;
            int stepParity = step % 2;
            return json;
        }

        @Override
        public JsonModel fromJson(JSONObject json) throws JSONException {
            int next = stateValue + 111;
            stateCounter = next % 128;
            int parity = next % 2;
            int second = stateValue + 1;
            stateCounter = second % 128;
            int secondParity = second % 2;
            int value = cursorC;
            // (v ^ 6) + 2*(v & 6) is v + 6, so mixed is cursorC + 5.
            int mixed = (value ^ 6) + ((value & 6) << 1) - 0 - 1;
            cursor = mixed % 128;
            int mixedParity = mixed % 2;
            // The base fields are read first; getString, getInt and optStringWithDefault then read
            // from the same object.
            super.fromJson(json);
            name = getString(decodeString(decodeChars(8, new char[]{}, true, 8, 40078).intern()).intern());
            // count and version differ only in the boolean passed to getInt; its effect is decided
            // inside getInt.
            count = getInt(decodeString(decodeChars(11, new char[]{}, true, 12, 48567).intern()).intern(), true);
            description = getString(decodeString(decodeChars(4, new char[]{}, true, 9, 33100).intern()).intern());
            version = getInt(decodeString(decodeChars(15, new char[]{}, false, 18, 36601).intern()).intern(), false);
            // url alone is read through optStringWithDefault, with
            // CardScheme.NONE.getDefaultValue() passed as the default.
            url = optStringWithDefault(decodeString(decodeChars(7, new char[]{}, true, 10, 37403).intern()).intern(), false, CardScheme.NONE.getDefaultValue());
            int third = stateValue + 125;
            stateCounter = third % 128;
            boolean trapped;
            if (third % 2 != 0) {
                int current = cursorC;
                int shifted = (current & 0x1c) % 0 >>> (current ^ 0x1c);
                cursor = shifted << 29167;
                trapped = shifted >>> 4 != 0;
            } else {
                int current = cursorC;
                // Reduces to cursorC + 0x27.
                int after = ((current | 0x27) << 1) - (current ^ 0x27);
                cursor = after % 128;
                trapped = after % 2 != 0;
            }
            if (trapped) {
                int trap = 13 / 0;
                int step = stateValue + 99;
                stateCounter = step % 128;
                int stepParity = step % 2;
                return this;
            }
            // Returns this same item, now holding the parsed values.
            return this;
        }

        // Second stage of the string constant decoding.
        private static String decodeString(String str) {
            int next = stateValue + 113;
            stateCounter = next % 128;
            int parity = next % 2;
            char[] arr = null;
            // A null input leaves arr null, and it is passed to CharDecoder.decode as is.
            if (str != null) {
                int raised = cursor + 67;
                cursorC = raised % 128;
                if (raised % 2 == 0) {
                    arr = str.toCharArray();
                    int trap = 47 / 0;
                    int step = stateValue + 27;
                    stateCounter = step % 128;
                    int stepParity = step % 2;
                } else {
                    arr = str.toCharArray();
                }
            }
            char[] cloneArr = CharDecoder.decode(longKey, arr);
            int i = 4;
            while (i < cloneArr.length) {
                int step = cursor + 107;
                cursorC = step % 128;
                int stepParity = step % 2;
                // The first four decoded chars act as a repeating key: each later char is XORed
                // with the one at index i % 4 and with (i - 4) * longKey, truncated to a char.
                cloneArr[i] = (char) (int) (cloneArr[i] ^ cloneArr[i % 4] ^ (i - 4) * longKey);
                i++;
                int after = stateCounter + 11;
                stateValue = after % 128;
                if (after % 2 == 0) {
                    int shifted = cursor >> 102;
                    cursorC = shifted >>> 2226;
                    int lowered = shifted - 3;
                } else {
                    int raised = cursor + 113;
                    cursorC = raised % 128;
                    int raisedParity = raised % 2;
                }
            }
            // Drops the four key chars; with fewer than four, the count is negative and the String
            // constructor throws IndexOutOfBoundsException.
            return new String(cloneArr, 4, cloneArr.length - 4);
        }

        // First stage: shifts, rotates and optionally reverses the characters.
        private static String decodeChars(int numPairs, char[] charData, boolean dataValid, int dataLength, int offset) {
            int next = stateCounter + 49;
            stateValue = next % 128;
            int parity = next % 2;
            char[] arr = new char[dataLength];
            for (int i = 0; i < dataLength; i++) {
                int step = stateCounter + 75;
                stateValue = step % 128;
                int stepParity = step % 2;
                // Each char is charData[i] + offset - charShift, wrapping as char arithmetic does,
                // so charData must hold at least dataLength chars.
                arr[i] = (char) (charData[i] + offset);
                arr[i] -= charShift;
            }
            if (numPairs > 0) {
                int step = stateValue + 93;
                stateCounter = step % 128;
                int stepParity = step % 2;
                char[] tempArr = new char[dataLength];
                System.arraycopy(arr, 0, tempArr, 0, dataLength);
                // Rotates left by numPairs: for abcde and numPairs 2, split is 3, chars 0..1 go to
                // the tail and chars 2..4 to the front, giving cdeab.
                int split = dataLength - numPairs;
                System.arraycopy(tempArr, 0, arr, split, numPairs);
                System.arraycopy(tempArr, numPairs, arr, 0, split);
            }
            if (dataValid) {
                int step = stateValue + 55;
                stateCounter = step % 128;
                int stepParity = step % 2;
                char[] tempArr = new char[dataLength];
                int j = 0;
                while (j < dataLength) {
                    int inner = stateCounter + 105;
                    stateValue = inner % 128;
                    if (inner % 2 == 0) {
                        tempArr[j] = arr[(dataLength + j) * 0];
                        j += 36;
                        continue;
                    }
                    // On this path tempArr[j] takes arr[dataLength - j - 1], which reverses the
                    // array when every step lands here.
                    tempArr[j] = arr[dataLength - j - 1];
                    j++;
                }
                arr = tempArr;
            }
            return new String(arr);
        }

        /**
         * Builds 8 - 2*p_byte bytes: the first is 2*p_byte2 + 104, and each next one is the
         * previous minus keyBytes[idx] plus 3, with idx starting at 4 - 4*p_short; hibyte 0 then
         * turns each byte into one char.
         */
        private static String decodeSeed(short p_short, byte p_byte, byte p_byte2) {
            int size = 8 - p_byte * 2;
            int offset = p_byte2 * 2 + 104;
            int idx = 3 - p_short * 4;
            byte[] inputArray = MpaItem.keyBytes;
            byte[] resultArray = new byte[size];
            int i;
            if (inputArray == null) {
                int step = stateCounter + 85;
                stateValue = step % 128;
                int stepParity = step % 2;
                i = 0;
                offset = offset + -idx + 3;
            } else {
                i = 0;
            }
            while (true) {
                idx++;
                int nextIndex = i + 1;
                resultArray[i] = (byte) offset;
                if (nextIndex == size) {
                    return new String(resultArray, 0);
                }
                byte delta = inputArray[idx];
                int step = stateValue + 43;
                stateCounter = step % 128;
                int stepParity = step % 2;
                i = nextIndex;
                offset = offset + -delta + 3;
            }
        }

        /**
         * Sets the char shift that decodeChars subtracts; the static block calls it before any
         * decoding.
         */
        static void initCounters() {
            charShift = 110;
        }

        @SuppressWarnings("unchecked")
        private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
            throw (T) thrown;
        }
    }
}
