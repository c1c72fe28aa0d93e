/*
 * Holds a payment configuration record made of three strings, three nested models and a list of
 * JsonRecord2 entries, and converts it to and from JSONObject through the toJson and fromJson
 * overrides of JsonBase. Every getter and setter, as well as toJson, fromJson and the static
 * helpers, also advances four static counters shared by all instances. The parity of each new
 * counter value picks which branch runs next, so the path a call takes depends on earlier calls
 * anywhere in the class. The JSON keys are built at run time by decodeString, which gets its
 * character set name from decodeText. decodeText in turn uses CharCipher with the keys that
 * initKeys stores at the start of the static initializer.
 */
package app.payment;

import java.util.List;

import vm.CharCipher;

import org.json.JSONException;
import org.json.JSONObject;

public class ConfigNode extends JsonBase {
    /**
     * stateBase, stateOffset, stateCounter and stateIndex are class-wide. Most updates add a
     * constant and keep the result modulo 128, and the parity of the intermediate sum chooses
     * branches. After class initialization they hold stateBase 25, stateOffset 0, stateCounter 0
     * and stateIndex 1.
     */
    private static int stateBase = 1;
    private static int stateOffset;
    private static int stateCounter;
    private static int stateIndex;
    private static int seedValue;
    /**
     * Read by buildString as a table of byte deltas starting at a computed cursor.
     */
    private static final byte[] encodedBytes;
    /**
     * Source characters that decodeString copies from, by offset and length.
     */
    private static char[] charTable;
    private static final String reservedA = null;
    private static final String reservedB = null;
    private static final String reservedC = null;
    private static final String reservedD = null;
    private static final String reservedE = null;
    private static final String reservedF = null;
    private static final String reservedG = null;
    private String name;
    private String label;
    private String summary;
    private SessionPayload owner;
    private AppInfo source;
    private AuthToken target;
    private List<JsonRecord2> items;
    /**
     * The four cipher keys are set by initKeys and passed by decodeText to CharCipher.decrypt in
     * the order C, B, A, D.
     */
    private static char cipherKeyA;
    private static char cipherKeyB;
    private static char cipherKeyC;
    private static char cipherKeyD;
    static {
        // initKeys runs first, so the cipher keys are in place before the rest of initialization
        // or any decoding call.
        initKeys();
        encodedBytes = new byte[]{};
        seedValue = 102;
        stateCounter = 0;
        stateIndex = 1;
        charTable = new char[]{};
        // stateOffset still holds its default 0 here, so stateBase becomes 25.
        int step = stateOffset + 25;
        stateBase = step % 128;
        int parity = step % 2;
    }

    public void setItems(List<JsonRecord2> items) {
        int index = stateIndex;
        int masked = index & 0x3d;
        int mixed = -(-(index ^ 0x3d | masked));
        // masked is index & 61 and mixed is index | 61, so sum equals index + 61. From the initial
        // stateIndex 1 it is 62, which is even and selects marker 66.
        int sum = (masked ^ mixed) + ((mixed & masked) << 1);
        stateCounter = sum % 128;
        int marker;
        if (sum % 2 != 0) {
            int step = stateBase + 5;
            stateOffset = step % 128;
            // An odd step yields 8, which differs from 48, giving marker 92; an even step yields
            // 48, giving marker 6.
            marker = (step % 2 != 0 ? 8 : 48) != 48 ? 92 : 6;
        } else {
            marker = 66;
        }
        this.items = items;
        if (marker == 6) {
            try {
                int length = ((Object[]) null).length;
            } catch (Throwable e) {
                throw e;
            }
            int step = stateBase + 109;
            stateOffset = step % 128;
            int parity = step % 2;
        }
        // stateCounter was set just above, so from the initial state stateIndex becomes (62 + 123)
        // % 128 = 57.
        int next = stateCounter + 124 - 1;
        stateIndex = next % 128;
        int parity = next % 2;
    }

    public void setSummary(String summary) {
        int step = stateBase + 75;
        stateOffset = step % 128;
        int parity = step % 2;
        int counter = stateCounter;
        // flipped is counter ^ 79 and doubled is twice counter & 79; their combination below works
        // out to counter + 79.
        int flipped = counter & ~0x4f | ~counter & 0x4f;
        int doubled = -(-((counter & 0x4f) << 1));
        int sum = ((flipped | doubled) << 1) - (doubled ^ flipped);
        stateIndex = sum % 128;
        int sumParity = sum % 2;
        this.summary = summary;
        int step2 = stateBase + 19;
        stateOffset = step2 % 128;
        int parity2 = step2 % 2;
        int counter2 = stateCounter;
        // mixed equals counter2 + 22, and ~mixed + 2 * mixed is mixed - 1. So stateIndex becomes
        // (stateCounter + 21) % 128: from stateCounter 0 that is 21, odd, giving marker 1.
        int mixed = ((counter2 | 0x16) << 1) - (counter2 ^ 0x16);
        int next = ~mixed + ((mixed & ~0) << 1);
        stateIndex = next % 128;
        int marker;
        if (next % 2 == 0) {
            marker = 0;
        } else {
            int step3 = stateOffset + 125;
            stateBase = step3 % 128;
            int parity3 = step3 % 2;
            marker = 1;
        }
        if (marker != 1) {
            try {
                int length = ((Object[]) null).length;
                return;
            } catch (Throwable e) {
                throw e;
            }
        }
    }

    public void setSource(AppInfo source) {
        int step = stateOffset + 35;
        stateBase = step % 128;
        int parity = step % 2;
        // This overwrites the stateBase written two lines above, so only (stateOffset + 3) % 128
        // remains.
        int step2 = stateOffset + 3;
        stateBase = step2 % 128;
        int parity2 = step2 % 2;
        // stateIndex becomes (stateCounter + 51) % 128 here and is replaced again after the field
        // is stored.
        int next = stateCounter + 52;
        int flag = 1;
        int shifted = next - 1;
        stateIndex = shifted % 128;
        int shiftedParity = shifted % 2;
        this.source = source;
        int counter = stateCounter;
        int masked = counter & 0x63;
        // masked plus (counter ^ 99 | masked) is (counter & 99) + (counter | 99), which equals
        // counter + 99. From stateCounter 0 the sum is 99, odd, so flag is cleared after two more
        // counter updates.
        int sum = masked + (counter ^ 0x63 | masked);
        stateIndex = sum % 128;
        if (sum % 2 == 0) {
            int step3 = stateOffset + 53;
            stateBase = step3 % 128;
            int parity3 = step3 % 2;
        } else {
            int step3 = stateBase + 33;
            stateOffset = step3 % 128;
            int parity3 = step3 % 2;
            flag = 0;
            int step4 = stateOffset + 45;
            stateBase = step4 % 128;
            int parity4 = step4 % 2;
        }
        if (flag != 0) {
            try {
                int length = ((Object[]) null).length;
                return;
            } catch (Throwable e) {
                throw e;
            }
        }
    }

    public void setName(String name) {
        // From the initial state, stateBase becomes 79 and stateOffset 126, which is even, so the
        // else branch below runs.
        int step = stateOffset + 79;
        stateBase = step % 128;
        int parity = step % 2;
        int step2 = stateBase + 47;
        stateOffset = step2 % 128;
        int parity2 = step2 % 2;
        int flag = 1;
        if (parity2 != 0) {
            // The two shifts equal one shift by 18. The remainder by 26135 is not kept within
            // 0..127 like the other counter updates.
            int shifted = stateIndex << 17 << 1;
            stateCounter = shifted % 26135;
            if (shifted + 4 == 0) {
                flag = 0;
            }
        } else {
            // From stateIndex 1, next is 28, which is even, so flag becomes 0 and the name is
            // stored through the lower branch.
            int next = stateIndex + 28 - 1;
            stateCounter = next % 128;
            if (next % 2 == 0) {
                flag = 0;
            }
        }
        if (flag != 0) {
            this.name = name;
            try {
                int quotient = 93 / 0;
            } catch (Throwable e) {
                throw e;
            }
        } else {
            this.name = name;
            int step3 = stateOffset + 47;
            stateBase = step3 % 128;
            int parity3 = step3 % 2;
        }
        // Continuing that trace, stateBase is 45 and step4 is 112, which is even. The ternary
        // gives 71 and the method returns here.
        int step4 = stateBase + 67;
        stateOffset = step4 % 128;
        if ((step4 % 2 != 0 ? 78 : 71) != 78) {
            return;
        }
        try {
            int quotient = 95 / 0;
            return;
        } catch (Throwable e) {
            throw e;
        }
    }

    public void setTarget(AuthToken target) {
        int step = stateBase + 39;
        stateOffset = step % 128;
        int parity = step % 2;
        int counter = stateCounter;
        // The xor plus twice the and is ordinary addition, so sum is stateCounter + 27.
        int sum = (counter ^ 0x1b) + ((counter & 0x1b) << 1);
        stateIndex = sum % 128;
        int sumParity = sum % 2;
        this.target = target;
        int counter2 = stateCounter;
        // mixed is counter2 + 110. Since (mixed | -1) is -1, next is -2 - ~mixed = mixed - 1, that
        // is stateCounter + 109. From stateCounter 0 this is 109, odd, so marker 72 returns early.
        int mixed = ((counter2 | 0x6e) << 1) - (counter2 ^ 0x6e);
        int next = ((mixed | 0xffffffff) << 1) - ~mixed;
        stateIndex = next % 128;
        int marker;
        if (next % 2 == 0) {
            int step2 = stateBase + 33;
            stateOffset = step2 % 128;
            int parity2 = step2 % 2;
            marker = 98;
        } else {
            marker = 72;
        }
        if (marker != 98) {
            return;
        }
        try {
            int quotient = 28 / 0;
        } catch (Throwable e) {
            throw e;
        }
        int step3 = stateOffset + 39;
        stateBase = step3 % 128;
        int parity3 = step3 % 2;
    }

    public void setOwner(SessionPayload owner) {
        int step = stateBase + 65;
        stateOffset = step % 128;
        int parity = step % 2;
        int step2 = stateBase + 123;
        stateOffset = step2 % 128;
        int parity2 = step2 % 2;
        int counter = stateCounter;
        // flipped and doubled combine to counter + 111, so stateCounter 0 gives 111, odd, and
        // marker 40.
        int flipped = counter ^ 0x6f;
        int doubled = (counter & 0x6f) << 1;
        int sum = ((flipped | doubled) << 1) - (doubled ^ flipped);
        stateIndex = sum % 128;
        int marker;
        if (sum % 2 == 0) {
            int step3 = stateOffset + 111;
            stateBase = step3 % 128;
            int parity3 = step3 % 2;
            marker = 65;
        } else {
            marker = 40;
        }
        // owner is stored after the branch choice, so both markers reach this assignment.
        this.owner = owner;
        if (marker == 65) {
            try {
                int quotient = 93 / 0;
            } catch (Throwable e) {
                throw e;
            }
        }
    }

    public void setLabel(String label) {
        int step = stateOffset + 105;
        stateBase = step % 128;
        int parity = step % 2;
        // Only this second stateBase write survives.
        int step2 = stateOffset + 95;
        stateBase = step2 % 128;
        int parity2 = step2 % 2;
        int index = stateIndex;
        // sum is stateIndex + 54 and next is sum - 1, so stateCounter becomes (stateIndex + 53) %
        // 128. From stateIndex 1 that is 54, and the step below then sets stateIndex to (54 + 121)
        // % 128 = 47.
        int sum = (index ^ 0x36) + ((index & 0x36) << 1);
        int next = ~sum + ((sum & ~0) << 1);
        stateCounter = next % 128;
        int nextParity = next % 2;
        this.label = label;
        int next2 = stateCounter + 122 + 0 - 1;
        stateIndex = next2 % 128;
        int nextParity2 = next2 % 2;
        int step3 = stateBase + 91;
        stateOffset = step3 % 128;
        // An even step3 gives 2 and returns at once.
        if ((step3 % 2 != 0 ? 86 : 2) == 2) {
            return;
        }
        try {
            int quotient = 12 / 0;
            return;
        } catch (Throwable e) {
            throw e;
        }
    }

    /**
     * Assigns all seven fields as given and, unlike the setters, leaves the static counters
     * untouched.
     */
    public ConfigNode(String name, String label, String summary, SessionPayload owner, AppInfo source, AuthToken target, List<JsonRecord2> items) {
        this.name = name;
        this.label = label;
        this.summary = summary;
        this.owner = owner;
        this.source = source;
        this.target = target;
        this.items = items;
    }

    public String getName() {
        int step = stateBase + 115;
        stateOffset = step % 128;
        int parity = step % 2;
        int index = stateIndex;
        // The xor and doubled and form a sum, so sum is stateIndex + 59.
        int flipped = index & ~0x3b | ~index & 0x3b;
        int doubled = (index & 0x3b) << 1;
        int sum = ((flipped | doubled) << 1) - (doubled ^ flipped);
        stateCounter = sum % 128;
        if (sum % 2 != 0) {
            int step2 = stateOffset + 95;
            stateBase = step2 % 128;
            int parity2 = step2 % 2;
        }
        String result = this.name;
        int step3 = stateBase + 57;
        stateOffset = step3 % 128;
        int parity3 = step3 % 2;
        // stateIndex is not changed in this method, so stateCounter becomes (entry stateIndex +
        // 73) % 128.
        int next = stateIndex + 75 - 1 - 1;
        stateCounter = next % 128;
        int nextParity = next % 2;
        return result;
    }

    public String getLabel() {
        int step = stateOffset + 23;
        stateBase = step % 128;
        int parity = step % 2;
        int counter = stateCounter;
        int masked = counter & 0x35;
        // masked - ~x - 1 equals masked + x, and masked + (counter ^ 53 | masked) is counter + 53.
        // From stateCounter 0 the sum is 53, odd, selecting marker 35.
        int sum = masked - ~(counter ^ 0x35 | masked) - 1;
        stateIndex = sum % 128;
        int marker;
        if (sum % 2 == 0) {
            int step2 = stateBase + 103;
            stateOffset = step2 % 128;
            int parity2 = step2 % 2;
            marker = 29;
        } else {
            int step2 = stateBase + 53;
            stateOffset = step2 % 128;
            int parity2 = step2 % 2;
            marker = 35;
        }
        String result;
        // Both branches read the same field. Marker 35 takes the plain path.
        if (marker != 35) {
            result = this.label;
            try {
                int quotient = 48 / 0;
            } catch (Throwable e) {
                throw e;
            }
        } else {
            result = this.label;
        }
        return result;
    }

    public String getSummary() {
        int step = stateBase + 73;
        stateOffset = step % 128;
        int parity = step % 2;
        int step2 = stateOffset + 87;
        stateBase = step2 % 128;
        int parity2 = step2 % 2;
        int index = stateIndex;
        int masked = index & 0x2d;
        int flag = 1;
        // ((index | 45) & ~masked) is index ^ 45, and subtracting ~(masked << 1) and then 1 adds
        // masked << 1, so sum is stateIndex + 45. From stateIndex 1 it is 46, even, so flag stays
        // 1.
        int sum = ((index | 0x2d) & ~masked) - ~(masked << 1) - 1;
        stateCounter = sum % 128;
        int step3;
        if (sum % 2 != 0) {
            flag = 0;
            step3 = stateOffset + 111;
            stateBase = step3 % 128;
        } else {
            step3 = stateBase + 63;
            stateOffset = step3 % 128;
        }
        int parity3 = step3 % 2;
        String result;
        if (flag != 0) {
            result = this.summary;
            int step4 = stateBase + 97;
            stateOffset = step4 % 128;
            int parity4 = step4 % 2;
        } else {
            result = this.summary;
            try {
                int length = ((Object[]) null).length;
            } catch (Throwable e) {
                throw e;
            }
        }
        return result;
    }

    public SessionPayload getOwner() {
        int counter = stateCounter;
        // low + mixed is (counter & 1) + (counter | 1), which is counter + 1.
        int low = counter & 1;
        int mixed = -(-(counter | 1));
        int sum = ((low | mixed) << 1) - (mixed ^ low);
        stateIndex = sum % 128;
        if (sum % 2 != 0) {
            int step = stateOffset + 87;
            stateBase = step % 128;
            int parity = step % 2;
        }
        // result is read before the branches and is what every normal exit returns.
        SessionPayload result = this.owner;
        int step2 = stateOffset + 29;
        stateBase = step2 % 128;
        int marker;
        resolved: {
            if ((step2 % 2 == 0 ? 0 : 1) != 1) {
                int index = stateIndex;
                // (index ^ 20) & (index & 20) is always 0 because the two share no set bits, so
                // combined is index | 20.
                int combined = (index ^ 0x14) & (index & 0x14) ^ (index | 0x14);
                int squared = combined * combined;
                // Java masks an int shift distance to its low five bits, so shifting by 16930 is a
                // shift by 2.
                stateCounter = squared << 16930;
                if (squared - 3 != 0) {
                    marker = 88;
                    break resolved;
                }
            } else {
                int index = stateIndex;
                // combined is index | 41 and total is masked + combined, which is stateIndex + 41.
                int masked = index & 0x29;
                int combined = index ^ 0x29 | masked;
                int total = (masked & combined) + (combined | masked);
                stateCounter = total % 128;
                if (total % 2 != 0) {
                    marker = 88;
                    break resolved;
                }
            }
            int step3 = stateOffset + 111;
            stateBase = step3 % 128;
            int parity3 = step3 % 2;
            int step4 = stateBase + 63;
            stateOffset = step4 % 128;
            int parity4 = step4 % 2;
            marker = 19;
        }
        if (marker != 19) {
            try {
                int quotient = 78 / 0;
                return result;
            } catch (Throwable e) {
                throw e;
            }
        }
        return result;
    }

    public AppInfo getSource() {
        // The outer try sends any Throwable, including checked ones from reflection, through
        // sneakyThrow, so the method needs no throws clause.
        try {
            int step = stateOffset + 67;
            stateBase = step % 128;
            int parity = step % 2;
            int step2 = stateOffset + 75;
            stateBase = step2 % 128;
            int parity2 = step2 % 2;
            int counter = stateCounter;
            // ~-(-d) is ~d, and subtracting ~d and then 1 adds d. So sum is (counter ^ 41) + 2 *
            // (counter & 41), which is counter + 41.
            int sum = (counter & ~0x29 | ~counter & 0x29) - ~-(-((counter & 0x29) << 1)) - 1;
            stateIndex = sum % 128;
            AppInfo result;
            if ((sum % 2 == 0 ? 0 : 1) != 1) {
                result = this.source;
                try {
                    int quotient = 15 / 0;
                } catch (Throwable e) {
                    throw e;
                }
            } else {
                result = this.source;
            }
            int counter2 = stateCounter;
            // This has the same form with 103, so sum2 is stateCounter + 103. An odd sum2 returns
            // at once; from stateCounter 0 it is 103 and the method returns.
            int sum2 = (counter2 & ~0x67 | ~counter2 & 0x67) - ~-(-((counter2 & 0x67) << 1)) - 1;
            stateIndex = sum2 % 128;
            if ((sum2 % 2 == 0 ? 49 : 37) != 49) {
                return result;
            }
            try {
                // The method name comes from buildString and is looked up on Object with no
                // parameter types, then invoked with a null receiver. Its Integer result is
                // unboxed and discarded.
                Class<Object> type = Object.class;
                byte zero = (byte) 0;
                ((Integer) type.getMethod(buildString(zero, zero, zero), null).invoke(null, null)).intValue();
                return result;
            } catch (Throwable e) {
                // Method.invoke wraps exceptions thrown by the target in
                // InvocationTargetException, so the underlying cause is rethrown instead of the
                // wrapper.
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
        } catch (Throwable undeclared) {
            throw sneakyThrow(undeclared);
        }
    }

    public AuthToken getTarget() {
        int step = stateOffset + 67;
        stateBase = step % 128;
        int parity = step % 2;
        // next - 0 - 1 makes stateIndex (stateCounter + 25) % 128.
        int next = stateCounter + 26;
        int flag = 0;
        int shifted = next - 0 - 1;
        stateIndex = shifted % 128;
        int shiftedParity = shifted % 2;
        AuthToken result = this.target;
        int step2 = stateOffset + 39;
        stateBase = step2 % 128;
        if ((step2 % 2 == 0 ? 1 : 0) != 0) {
            int counter = stateCounter;
            int masked = counter & 0x4d;
            int flipped = counter ^ 0x4d;
            // flipped ^ flipped is always 0, so quotient is the remainder of 0.
            int zeroed = -(-(flipped ^ flipped));
            int quotient = (masked & zeroed) % ((zeroed | masked) >> 0);
            // 6336 is a multiple of 32, so this shift leaves quotient unchanged.
            stateIndex = quotient >> 6336;
            if (quotient % 2 == 0) {
                flag = 1;
            }
        } else {
            int counter = stateCounter;
            int masked = counter & 0x47;
            int mixed = -(-(counter ^ 0x47 | masked));
            // masked is counter & 71 and mixed is counter | 71, so sum is stateCounter + 71.
            int sum = (masked ^ mixed) + ((mixed & masked) << 1);
            stateIndex = sum % 128;
            if (sum % 2 == 0) {
                flag = 1;
            }
        }
        if (flag != 0) {
            try {
                int length = ((Object[]) null).length;
                return result;
            } catch (Throwable e) {
                throw e;
            }
        }
        return result;
    }

    public List<JsonRecord2> getItems() {
        // As in getSource, the outer try lets reflective checked exceptions escape through
        // sneakyThrow.
        try {
            int step = stateOffset + 15;
            stateBase = step % 128;
            int parity = step % 2;
            int next = stateIndex + 88;
            // ~next + 2 * next is next - 1, so stateCounter becomes (stateIndex + 87) % 128. It is
            // overwritten a few lines below.
            int flipped = ~next + ((next & ~0) << 1);
            stateCounter = flipped % 128;
            int flippedParity = flipped % 2;
            List<JsonRecord2> result = this.items;
            // stateCounter becomes (stateIndex + 77) % 128. An even value returns the list
            // directly; from stateIndex 1 it is 78 and the method returns.
            int next2 = stateIndex + 79 - 1 - 1;
            stateCounter = next2 % 128;
            if ((next2 % 2 != 0 ? 61 : 35) == 35) {
                return result;
            }
            int step2 = stateBase + 63;
            stateOffset = step2 % 128;
            int parity2 = step2 % 2;
            try {
                // This is the same reflective call as in getSource, reached only when next2 is
                // odd.
                Class<Object> type = Object.class;
                byte zero = (byte) 0;
                ((Integer) type.getMethod(buildString(zero, zero, zero), null).invoke(null, null)).intValue();
                return result;
            } catch (Throwable e) {
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
        } catch (Throwable undeclared) {
            throw sneakyThrow(undeclared);
        }
    }

    /**
     * Starts from the JSONObject that super.toJson returns and adds seven entries. JSONObject.put
     * replaces an existing value, so a key shared with the parent would take this class's value.
     */
    @Override
    public JSONObject toJson() throws JSONException {
        int step = stateBase + 39;
        stateOffset = step % 128;
        if ((step % 2 != 0 ? 1 : 0) != 0) {
            int counter = stateCounter;
            // (counter | 1) - (counter & 1) flips the low bit, and adding (cleared | -1), which is
            // -1, subtracts one. For example, counter 6 gives cleared 7 and decremented 6. Here
            // stateIndex is decremented + 32735 with no modulo.
            int cleared = (counter | 1) - ((counter & 1) - 0);
            int decremented = (cleared & ~0) + (cleared | 0xffffffff);
            stateIndex = decremented + 32735;
            if (decremented % 5 != 0) {
                int step2 = stateOffset + 39;
                stateBase = step2 % 128;
                int parity2 = step2 % 2;
            }
        } else {
            int counter = stateCounter;
            // sum is counter + 80, and adding -1 makes decremented counter + 79.
            int sum = (counter ^ 0x50) + ((counter & 0x50) << 1);
            int decremented = (sum & ~0) + (sum | 0xffffffff);
            stateIndex = decremented % 128;
            if (decremented % 2 != 0) {
                int step2 = stateOffset + 39;
                stateBase = step2 % 128;
                int parity2 = step2 % 2;
            }
        }
        // Each key comes from decodeString with its reverse flag, and fromJson uses the same
        // expression and flag per field, so both sides must change together or a round trip loses
        // that field. owner, source and target are dereferenced for their own toJson, so they must
        // be non-null. org.json's put removes a key whose value is null, so a null name, label or
        // summary is simply omitted.
        JSONObject object = super.toJson()
                .put(decodeString(new int[]{}, decodeText(new char[]{}).intern(), false).intern(), this.name)
                .put(decodeString(new int[]{}, decodeText(new char[]{}).intern(), true).intern(), this.label)
                .put(decodeString(new int[]{}, decodeText(new char[]{}).intern(), true).intern(), this.summary)
                .put(decodeString(new int[]{}, decodeText(new char[]{}).intern(), false).intern(), this.owner.toJson())
                .put(decodeString(new int[]{}, decodeText(new char[]{}).intern(), true).intern(), this.source.toJson())
                .put(decodeString(new int[]{}, decodeText(new char[]{}).intern(), true).intern(), this.target.toJson())
                .put(decodeString(new int[]{}, decodeText(new char[]{}).intern(), false).intern(), listToJsonArray(this.items));
        int step3 = stateBase + 11;
        stateOffset = step3 % 128;
        int parity3 = step3 % 2;
        int counter = stateCounter;
        int flipped = counter & ~0x63 | ~counter & 0x63;
        int doubled = -(-((counter & 0x63) << 1));
        // (flipped & doubled) + (doubled | flipped) equals flipped + doubled, so sum is
        // stateCounter + 99. An odd sum returns directly.
        int sum = (flipped & doubled) + (doubled | flipped);
        stateIndex = sum % 128;
        if ((sum % 2 == 0 ? 33 : 61) != 33) {
            return object;
        }
        try {
            int quotient = 46 / 0;
            return object;
        } catch (Throwable e) {
            throw e;
        }
    }

    /**
     * Fills every field of this instance and returns the same object, not a new one.
     */
    @Override
    public JsonModel fromJson(JSONObject object) throws JSONException {
        int step = stateOffset + 109;
        stateBase = step % 128;
        int parity = step % 2;
        int step2 = stateBase + 115;
        stateOffset = step2 % 128;
        if (step2 % 2 != 0) {
            int counter = stateCounter;
            int masked = counter & 0x7b;
            // Multiplying by 0 makes zeroed always 0.
            int zeroed = (counter ^ 0x7b | masked) * 0;
            int negated = -masked;
            int quotient = (zeroed ^ negated) / ((negated | zeroed) >> 1);
            stateIndex = quotient % 18829;
            int half = quotient / 2;
        } else {
            int counter = stateCounter;
            // doubled is twice (counter | 121), and adding -(counter ^ 121) gives sum = counter +
            // 121.
            int flipped = counter ^ 0x79;
            int doubled = (counter & 0x79 | flipped) << 1;
            int negated = -flipped;
            int sum = (doubled ^ negated) + ((doubled & negated) << 1);
            stateIndex = sum % 128;
            int sumParity = sum % 2;
        }
        // The parent processes the object first. The getters below take only a key, with no
        // JSONObject argument, and run only after this line.
        super.fromJson(object);
        this.name = getString(decodeString(new int[]{}, decodeText(new char[]{}).intern(), false).intern());
        this.label = getString(decodeString(new int[]{}, decodeText(new char[]{}).intern(), true).intern());
        this.summary = getString(decodeString(new int[]{}, decodeText(new char[]{}).intern(), true).intern());
        // getObject and getList receive the field's class and the same false argument for each of
        // the four nested values.
        this.owner = getObject(decodeString(new int[]{}, decodeText(new char[]{}).intern(), false).intern(), false, SessionPayload.class);
        this.source = getObject(decodeString(new int[]{}, decodeText(new char[]{}).intern(), true).intern(), false, AppInfo.class);
        this.target = getObject(decodeString(new int[]{}, decodeText(new char[]{}).intern(), true).intern(), false, AuthToken.class);
        this.items = getList(decodeString(new int[]{}, decodeText(new char[]{}).intern(), false).intern(), false, JsonRecord2.class);
        int step3 = stateBase + 55;
        stateOffset = step3 % 128;
        int marker;
        resolved: {
            if ((step3 % 2 != 0 ? 42 : 47) != 42) {
                int next = stateIndex + 75;
                stateCounter = next % 128;
                if (next % 2 == 0) {
                    marker = 99;
                    break resolved;
                }
            } else {
                int product = stateIndex * 38;
                // 20479 & 31 is 31, so the product is shifted by 31 bits.
                stateCounter = product << 20479;
                // product >>> 5 is 0 only for products 0..31. With product = stateIndex * 38 and
                // stateIndex in 0..127, that happens only for stateIndex 0.
                if (product >>> 5 == 0) {
                    marker = 99;
                    break resolved;
                }
            }
            int step4 = stateOffset + 43;
            stateBase = step4 % 128;
            int parity4 = step4 % 2;
            marker = 98;
        }
        if (marker != 99) {
            try {
                int length = ((Object[]) null).length;
                return this;
            } catch (Throwable e) {
                throw e;
            }
        }
        return this;
    }

    // Rebuilds a string from a slice of the character table: optional delta
    // decoding driven by the mask bytes, rotation, reversal and a shift.
    private static String decodeString(int[] spec, String mask, boolean reverse) {
        // String.getBytes with a charset name declares the checked UnsupportedEncodingException.
        // The outer catch passes it on through sneakyThrow.
        try {
            int step = stateOffset + 83;
            stateBase = step % 128;
            int parity = step % 2;
            // A null mask leaves bits null, which skips the delta step below entirely.
            byte[] bits = mask != null ? mask.getBytes(decodeText(new char[]{}).intern()) : null;
            // spec needs at least four entries: start offset into charTable, character count,
            // shift amount and rotation count. offset + length must fit inside charTable for the
            // copy.
            int offset = spec[0];
            int length = spec[1];
            int shift = spec[2];
            int rotation = spec[3];
            char[] table = charTable;
            char[] chars = new char[length];
            System.arraycopy(table, offset, chars, 0, length);
            if (bits != null) {
                int step2 = stateOffset + 95;
                stateBase = step2 % 128;
                int parity2 = step2 % 2;
                int next = stateIndex + 7;
                stateCounter = next % 128;
                if (next % 2 != 0) {
                    int step3 = stateOffset + 7;
                    stateBase = step3 % 128;
                    int parity3 = step3 % 2;
                }
                char[] decoded = new char[length];
                int position = 0;
                char previous = '\0';
                while (true) {
                    int marker;
                    if (position < length) {
                        marker = 59;
                    } else {
                        int step3 = stateOffset + 65;
                        stateBase = step3 % 128;
                        int parity3 = step3 % 2;
                        marker = 61;
                    }
                    if (marker == 61) {
                        chars = decoded;
                        break;
                    }
                    int next2 = stateCounter + 43;
                    stateIndex = next2 % 128;
                    int nextParity2 = next2 % 2;
                    // A mask byte of 1 scales the stored char and combines it with the previous
                    // decoded char in a way chosen by the parity of step4. Any other byte gives 2
                    // * chars[position] - previous. With mask bytes {0, 0} and chars {3, 5},
                    // decoded becomes {6, 4}. The mask must provide at least length bytes.
                    if (bits[position] == 1) {
                        int step4 = stateBase + 33;
                        stateOffset = step4 % 128;
                        if (step4 % 2 != 0) {
                            decoded[position] = (char) ((chars[position] << 1 << 1) + previous);
                        } else {
                            decoded[position] = (char) ((chars[position] << 1) + 1 - previous);
                        }
                        int next3 = stateIndex + 21;
                        stateCounter = next3 % 128;
                        int nextParity3 = next3 % 2;
                    } else {
                        decoded[position] = (char) ((chars[position] << 1) - previous);
                    }
                    // previous carries the character just decoded, starting from '\0' for the
                    // first position.
                    previous = decoded[position];
                    position++;
                }
            }
            if ((rotation > 0 ? 66 : 96) != 96) {
                int next = stateCounter + 107;
                stateIndex = next % 128;
                if (next % 2 == 0) {
                    char[] copy = new char[length];
                    System.arraycopy(chars, 1, copy, 0, length);
                    System.arraycopy(copy, 1, chars, length >> rotation, rotation);
                    System.arraycopy(copy, rotation, chars, 1, length * rotation);
                } else {
                    char[] copy = new char[length];
                    System.arraycopy(chars, 0, copy, 0, length);
                    // With an odd next this is a left rotation: "abcde" with rotation 2 becomes
                    // "cdeab". rotation must not exceed length.
                    int split = length - rotation;
                    System.arraycopy(copy, 0, chars, split, rotation);
                    System.arraycopy(copy, rotation, chars, 0, split);
                }
            }
            if (reverse) {
                int next = stateIndex + 105;
                stateCounter = next % 128;
                if (next % 2 != 0) {
                    int step2 = stateBase + 39;
                    stateOffset = step2 % 128;
                    int parity2 = step2 % 2;
                }
                char[] reversed = new char[length];
                int position = 0;
                while (position < length) {
                    int next2 = stateIndex + 33;
                    stateCounter = next2 % 128;
                    if (next2 % 2 != 0) {
                        reversed[position] = chars[length % position % 0];
                        position += 105;
                        continue;
                    }
                    // When next2 is even each position takes the mirrored character, so "abc"
                    // becomes "cba".
                    reversed[position] = chars[length - position - 1];
                    position++;
                    int step3 = stateOffset + 21;
                    stateBase = step3 % 128;
                    int parity3 = step3 % 2;
                }
                int step4 = stateOffset + 77;
                stateBase = step4 % 128;
                int parity4 = step4 % 2;
                chars = reversed;
            }
            if ((shift > 0 ? 2 : 93) != 93) {
                int next = stateCounter + 11;
                stateIndex = next % 128;
                int position;
                // An even next starts the shift at position 1, leaving the first character alone;
                // an odd next starts at 0.
                if ((next % 2 == 0 ? 24 : 56) != 56) {
                    position = 1;
                } else {
                    position = 0;
                }
                while (true) {
                    int marker;
                    if (position < length) {
                        marker = 1;
                    } else {
                        int step2 = stateBase + 79;
                        stateOffset = step2 % 128;
                        int parity2 = step2 % 2;
                        marker = 0;
                    }
                    if (marker != 1) {
                        break;
                    }
                    int next2 = stateIndex + 91;
                    stateCounter = next2 % 128;
                    int nextParity2 = next2 % 2;
                    // spec[2] is the same value as shift, so 'e' with shift 2 becomes 'c'.
                    chars[position] -= spec[2];
                    position++;
                    int step3 = stateBase + 47;
                    stateOffset = step3 % 128;
                    int parity3 = step3 % 2;
                }
            }
            return new String(chars);
        } catch (Throwable undeclared) {
            throw sneakyThrow(undeclared);
        }
    }

    // Decrypts the input two characters at a time; the first decrypted
    // character holds the length of the resulting text.
    private static String decodeText(char[] encoded) {
        int step = stateBase + 59;
        stateOffset = step % 128;
        int parity = step % 2;
        // Each pass reads position + 1, so encoded needs an even length.
        char[] result = new char[encoded.length];
        char[] pair = new char[2];
        int step2 = stateOffset + 75;
        stateBase = step2 % 128;
        int parity2 = step2 % 2;
        for (int position = 0; (position < encoded.length ? 58 : 68) != 68; position += 2) {
            int step3 = stateBase + 65;
            stateOffset = step3 % 128;
            int parity3 = step3 % 2;
            pair[0] = encoded[position];
            int nextPosition = position + 1;
            pair[1] = encoded[nextPosition];
            // decrypt works in place on the two-element pair using the static keys that the static
            // initializer has already set.
            CharCipher.decrypt(pair, cipherKeyC, cipherKeyB, cipherKeyA, cipherKeyD);
            result[position] = pair[0];
            result[nextPosition] = pair[1];
        }
        // The first decrypted char is a count: the text is result[1] through result[length], so
        // decrypted {3, 'a', 'b', 'c'} yields "abc". The count may be at most encoded.length - 1.
        char length = result[0];
        String text = new String(result, 1, length);
        int step4 = stateOffset + 35;
        stateBase = step4 % 128;
        int parity4 = step4 % 2;
        return text;
    }

    /**
     * Assigns the four key chars. It is called once, at the start of the static initializer,
     * before the other static fields are set.
     */
    static void initKeys() {
        cipherKeyA = '\u970a';
        cipherKeyB = '\uf5aa';
        cipherKeyD = '\u13dc';
        cipherKeyC = '\u4c0e';
    }

    // Builds a name from running differences over the encoded byte table.
    private static String buildString(int count, short start, byte base) {
        int step = stateOffset + 81;
        stateBase = step % 128;
        int parity = step % 2;
        // length is 3 * count + 8, value starts at 104 - 4 * base, and the cursor at 4 - 3 *
        // start. For example, count 2 gives a 14-byte result.
        int length = count * 3 + 8;
        int value = 104 - base * 4;
        int position = 4 - start * 3;
        byte[] bytes;
        int index;
        byte[] table;
        int cursor;
        prepared: {
            int flag;
            table = encodedBytes;
            bytes = new byte[length];
            // When encodedBytes is non-null the loop starts at cursor = position with the value
            // unchanged.
            if ((table == null ? 1 : 0) != 1) {
                index = 0;
                cursor = position;
                break prepared;
            }
            int step2 = stateOffset + 85;
            stateBase = step2 % 128;
            flag = step2 % 2 == 0 ? 0 : 1;
            if (flag == 0) {
                try {
                    int tableLength = ((Object[]) null).length;
                } catch (Throwable e) {
                    throw e;
                }
            }
            index = 0;
            cursor = position + 1;
            value = value + -position + 3;
        }
        while (true) {
            int nextIndex = index + 1;
            // The current value is written first. Each further byte reads table[cursor] and sets
            // value to value - delta + 3, so value 50 with delta 5 gives 48. The table needs
            // length - 1 entries from the starting cursor.
            bytes[index] = (byte) value;
            if (nextIndex == length) {
                // String(byte[], int hibyte) with hibyte 0 maps each byte to the char with the
                // same low eight bits, for example byte 65 to 'A'.
                return new String(bytes, 0);
            }
            byte delta = table[cursor];
            index = nextIndex;
            cursor++;
            value = value + -delta + 3;
        }
    }

    /**
     * The cast to T is unchecked and erased, so the original Throwable is thrown unchanged.
     * Callers infer T as RuntimeException and need no throws clause, and the return type lets them
     * write throw sneakyThrow(e) so the compiler treats that path as ending.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
