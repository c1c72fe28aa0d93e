/*
 * Holds a card token: the card data kept by CardData plus one identifier string, with JSON output,
 * equality and hashing built on that identifier. Every method also steps four static counters that
 * all instances share. Most updates take the form (counter + constant) % 128, and the parity of a
 * sum picks which branch runs next, so the path a call takes depends on earlier calls on any
 * instance. Member names and the charset name are produced at runtime by decode and the two
 * buildString methods. The identifier comparison and hashing reach methods of Object through
 * reflection. sneakyThrow lets checked throwables from those steps escape methods that declare
 * none.
 */
package app.payment;

import com.cysafen.cbp.generic.common.model.ComponentIdentifier;

import vm.CharCipher3;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * equals and hashCode look only at the identifier and never consult the card fields held by
 * CardData, so two tokens with the same identifier compare equal whatever their card data.
 */
public class CardToken extends CardData {

    // Counters that drive the branch selections spread through this class
    private static int stateA = 0;
    /**
     * Like stateA, these are static, so every instance and thread reads and writes the same four
     * values without synchronization.
     */
    private static int stateB = 0;
    private static int stateC = 1;
    private static int stateD = 1;

    /**
     * The only per-instance state added here; toJson writes it, equals compares it and hashCode
     * hashes it.
     */
    private String identifier;

    /**
     * Subtracted as delta from each character that decode reads out of charTable.
     */
    private static int shift = 32;
    private static int offsetA = 164;
    /**
     * Source walked from index onward by the three-argument buildString to advance its running
     * value.
     */
    private static byte[] encodedBytes = {};
    /**
     * Lookup table that decode indexes with each source element adjusted by offset.
     */
    private static char[] charTable = {};
    private static boolean flagA = true;
    /**
     * While true, decode takes the byte path and ignores charData and intData; flagA matters only
     * when this is false.
     */
    private static boolean flagB = true;
    /**
     * Set only by initKey; buildString(char[]) hands it to CharCipher3 and multiplies it into its
     * mask.
     */
    private static long key;
    private static final String nullText = null;

    static {
        // Runs at class initialization, so key is set before any string is built; stateA is still
        // 0 here, so stateD starts at 109.
        initKey();
        int next = stateA + 109;
        stateD = next % 128;
        int nextParity = next % 2;
    }

    /**
     * Leaves identifier null; hashCode then uses 43 in its place, and org.json's put drops a null
     * value, so toJson adds no identifier entry.
     */
    public CardToken() { }

    public CardToken(String identifier) {
        this.identifier = identifier;
    }

    public CardToken(String cardId, String expiryDate, String vault, String identifier) {
        // Fixes CardData's third argument to ComponentIdentifier.CARD's value, so callers supply
        // only the card id, expiry date and vault.
        super(cardId, expiryDate, ComponentIdentifier.CARD.getValue(), vault);
        this.identifier = identifier;
    }

    public String getIdentifier() {
        // Both branches below return the same stored field; the arithmetic only advances the
        // shared counters and picks the branch.
        int step = stateD + 121;
        stateA = step % 128;
        int stepParity = step % 2;
        int counter = stateB;
        int common = counter & 0x4b;
        // Simplifies to counter + 75: -(-y) is y = counter | 0x4b, ~y is -y - 1, and (a & b) + (a
        // | b) is a + b. With stateB at 10 this gives 85, which is odd, so the else branch runs.
        int total = common - ~-(-(counter ^ 0x4b | common)) - 1;
        stateC = total % 128;
        int marker;
        if (total % 2 == 0) {
            int extra = stateA + 97;
            stateD = extra % 128;
            int extraParity = extra % 2;
            marker = 88;
        } else {
            int extra = stateD + 123;
            stateA = extra % 128;
            if ((extra % 2 != 0 ? 60 : 54) == 60) {
                try {
                    int crash = 92 / 0;
                } catch (Throwable e) {
                    throw e;
                }
            }
            marker = 1;
        }
        String result;
        if (marker != 1) {
            result = this.identifier;
            try {
                int crash = 11 / 0;
            } catch (Throwable e) {
                throw e;
            }
        } else {
            result = this.identifier;
        }
        return result;
    }

    public void setIdentifier(String identifier) {
        // The parity of stateA + 95 picks the block: an odd sum takes the first, an even sum the
        // second.
        int next = stateA + 95;
        stateD = next % 128;
        int marker;
        check: {
            if ((next % 2 == 0 ? 75 : 98) != 75) {
                int base = stateC;
                int mixed = base ^ 0x51;
                // Works out to base + 81, using a + b = 2(a | b) - (a ^ b) and ~-mixed = mixed -
                // 1. With stateC at 1 the sum is 82, which is even, so marker becomes 10.
                int sum = ((base & 0x51 | mixed) << 1) - ~-mixed - 1;
                stateB = sum % 128;
                if (sum % 2 == 0) {
                    marker = 10;
                    break check;
                }
            } else {
                int base = stateC;
                // (base ^ 0x42) & (base & 0x42) is always 0, because xor clears every bit the two
                // share. So mixed is 0, stateB becomes 0 and this branch always sets marker to 10.
                int mixed = (((base ^ 0x42) & (base & 0x42)) >> 1) * ~-(base | 0x42) << 1;
                stateB = mixed << 7751;
                if (mixed >> 3 == 0) {
                    marker = 10;
                    break check;
                }
            }
            try {
                int step = stateA + 71;
                stateD = step % 128;
                int parity = step % 2;
                marker = 65;
            } catch (Exception e) {
                throw e;
            }
        }
        // The assignment sits after the branch block and before the marker test, so every path out
        // of the block stores the new value.
        this.identifier = identifier;
        if (marker != 10) {
            try {
                int length = ((Object[]) null).length;
            } catch (Throwable e) {
                throw e;
            }
        }
        int base = stateB;
        // The sum is xor plus twice the common bits, which equals base + 77; with stateB at 0,
        // stateC becomes 77.
        int sum = (base & ~0x4d | ~base & 0x4d) + ((base & 0x4d) << 1);
        stateC = sum % 128;
        int parity = sum % 2;
    }

    @Override
    public JSONObject toJson() throws JSONException {
        int step = stateA + 121;
        stateD = step % 128;
        int stepParity = step % 2;
        int counter = stateC;
        // doubled is counter + 10, and adjusted is doubled - 1 because doubled | 0xffffffff is -1.
        // With stateC at 82 this gives 91, which is odd, so marker is 123 or 39 and never 80.
        int doubled = ((counter | 0xa) << 1) - (counter ^ 0xa);
        int adjusted = (doubled & ~0) + (doubled | 0xffffffff);
        stateB = adjusted % 128;
        int marker;
        if (adjusted % 2 != 0) {
            int extra = stateD + 43;
            stateA = extra % 128;
            marker = extra % 2 != 0 ? 123 : 39;
        } else {
            int extra = stateD + 117;
            stateA = extra % 128;
            int extraParity = extra % 2;
            int next = stateA + 21;
            stateD = next % 128;
            int nextParity = next % 2;
            marker = 80;
        }
        JSONObject object;
        String encoded;
        int offset;
        // The two branches differ only in the offset handed to decode: 127 when marker is 80,
        // otherwise 119.
        if (marker != 80) {
            object = super.toJson();
            encoded = buildString(new char[]{}).intern();
            offset = 119;
        } else {
            object = super.toJson();
            encoded = buildString(new char[]{}).intern();
            offset = 127;
        }
        // put returns the JSONObject built by CardData, now also holding the identifier under the
        // name produced by decode.
        return object.put(decode(null, encoded, null, offset).intern(), identifier);
    }

    @Override
    public boolean equals(Object obj) {
        try {
            int base = stateB;
            int doubled = ((base | 0x1a) << 1) - (base ^ 0x1a);
            // doubled is base + 26, and ~doubled + 2·doubled is doubled - 1, so sum is base + 25.
            int sum = ~doubled + ((doubled & ~0) << 1);
            stateC = sum % 128;
            int parity = sum % 2;
            // Identity returns true after stepping the counters, without reading either
            // identifier.
            if ((obj == this ? 0 : 1) != 1) {
                int current = stateB;
                int low = current & ~9 | ~current & 9;
                int high = -(-((current & 9) << 1));
                int total = (low ^ high) + ((high & low) << 1);
                stateC = total % 128;
                if (total % 2 == 0) {}
                int counter = stateC;
                int next = (counter & 0x4d) + (counter | 0x4d);
                stateB = next % 128;
                int nextParity = next % 2;
                return true;
            }
            int mismatch;
            // A non-CardToken whose stateA + 125 is odd sets mismatch and ends at the last return
            // false.
            if (!(obj instanceof CardToken)) {
                int step = stateA + 125;
                stateD = step % 128;
                if ((step % 2 == 0 ? 0 : 1) != 0) {
                    mismatch = 1;
                } else {
                    mismatch = 0;
                }
            } else {
                int step = stateA + 85;
                stateD = step % 128;
                int stepParity = step % 2;
                mismatch = 0;
            }
            if (mismatch != 1) {
                CardToken other = (CardToken) obj;
                int rejected;
                // Asks the other token whether it accepts this one, so a subclass that narrows
                // canEqual can refuse; a refusal ends at return false below.
                if (!other.canEqual(this)) {
                    int step = stateD + 101;
                    stateA = step % 128;
                    if (step % 2 != 0) {}
                    rejected = 1;
                } else {
                    rejected = 0;
                }
                if (rejected != 1) {
                    String mine = getIdentifier();
                    String theirs = other.getIdentifier();
                    int selector;
                    // A null own identifier with an even stateD + 97 picks selector 73, which
                    // checks only that the other identifier is null too. A non-null one picks 30,
                    // the reflective comparison.
                    if (mine == null) {
                        int step = stateD + 97;
                        stateA = step % 128;
                        selector = (step % 2 != 0 ? 0 : 1) != 1 ? 38 : 73;
                    } else {
                        selector = 30;
                    }
                    int fallback = 17;
                    // Leaving this block by break means both identifiers match
                    compare: {
                        if (selector != 73) {
                            int step = stateA + 99;
                            stateD = step % 128;
                            int extra;
                            if ((step % 2 == 0 ? 46 : 36) != 36) {
                                int current = stateC;
                                int product = (current & 0x55) * ((current ^ 0x55) << 1);
                                stateB = product - 24800;
                                if (product + 3 == 0) {
                                    extra = stateA + 23;
                                    stateD = extra % 128;
                                    int extraParity = extra % 2;
                                }
                            } else {
                                int current = stateC;
                                int total = (current ^ 0x6d) + ((current & 0x6d) << 1);
                                stateB = total % 128;
                                if (total % 2 == 0) {
                                    extra = stateA + 23;
                                    stateD = extra % 128;
                                    int extraParity = extra % 2;
                                }
                            }
                            int shifted = stateB + 122 - 0 - 1;
                            stateC = shifted % 128;
                            int shiftedParity = shifted % 2;
                            int outcome;
                            try {
                                Object[] arguments = {theirs};
                                // Finds, by reflection, a public Object method with one Object
                                // parameter under the decoded name, then invokes it with mine as
                                // receiver and theirs as argument. A true result maps to 46, which
                                // counts as a match; anything else maps to fallback 17.
                                outcome = ((Boolean) Object.class
                                        .getMethod(decode(null,
                                        buildString(new char[]{}).intern(), null, 127).intern(),
                                        Object.class).invoke(mine, arguments)).booleanValue() ? 46 : fallback;
                            } catch (Throwable e) {
                                // Method.invoke wraps whatever the target throws in
                                // InvocationTargetException, so the cause is rethrown to surface
                                // the original exception; other failures are rethrown as they are.
                                Throwable cause = e.getCause();
                                if (cause != null) {
                                    throw cause;
                                }
                                throw e;
                            }
                            if (outcome == 46) {
                                break compare;
                            }
                        } else {
                            int current = stateB;
                            int total = ((current ^ 0x5f | current & 0x5f) << 1) - (~current & 0x5f | current & ~0x5f);
                            stateC = total % 128;
                            int totalParity = total % 2;
                            // Two null identifiers count as a match; a non-null other identifier
                            // falls through to the mismatch tail.
                            if (theirs == null) {
                                break compare;
                            }
                            int step = stateD + 17;
                            stateA = step % 128;
                            int stepParity = step % 2;
                            int next = stateC + 44 - 1;
                            stateB = next % 128;
                            if (next % 2 == 0) {
                                int extra = stateD + 113;
                                stateA = extra % 128;
                                if (extra % 2 != 0) {}
                            }
                        }
                        int counter = stateB;
                        // Works out to counter + 101, and an odd result returns false for the
                        // mismatch.
                        int doubledCounter = ((counter | 0x66) << 1) - (counter ^ 0x66);
                        int adjusted = (doubledCounter & ~0) + (doubledCounter | 0xffffffff);
                        stateC = adjusted % 128;
                        if ((adjusted % 2 == 0 ? 36 : 83) != 36) {
                            return false;
                        }
                        try {
                            int crash = 94 / 0;
                            return false;
                        } catch (Throwable e) {
                            throw e;
                        }
                    }
                    int counter = stateC;
                    // counter + 81 decides the path for the matched case; an even total returns
                    // true.
                    int total = (counter ^ 0x51) + ((counter & 0x51) << 1);
                    stateB = total % 128;
                    int plain;
                    if (total % 2 != 0) {
                        int step = stateD + 107;
                        stateA = step % 128;
                        int stepParity = step % 2;
                        plain = 0;
                    } else {
                        int step = stateA + 113;
                        stateD = step % 128;
                        int stepParity = step % 2;
                        plain = 1;
                    }
                    if (plain != 0) {
                        return true;
                    }
                    try {
                        int crash = 4 / 0;
                        return true;
                    } catch (Throwable e) {
                        throw e;
                    }
                }
                int current = stateC;
                int total = (current ^ 0xb) + ((current & 0xb) << 1);
                stateB = total % 128;
                int totalParity = total % 2;
                int latest = stateC;
                int masked = latest & 0x1b;
                // Reached only when canEqual refused. The expression is 2(latest | 0x1b) - (latest
                // ^ 0x1b), which is latest + 27, and the answer is false.
                int result = ((latest ^ 0x1b | masked) << 1) - ((latest | 0x1b) & ~masked);
                stateB = result % 128;
                int resultParity = result % 2;
                return false;
            }
            int current = stateC;
            int total = ((current | 0x5b) << 1) - (current ^ 0x5b);
            stateB = total % 128;
            if (total % 2 != 0) {}
            return false;
        } catch (Throwable thrown) {
            // Checked throwables from the reflective call reach the caller unchanged, although
            // equals declares none.
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public int hashCode() {
        try {
            // Chained steps with the modulo in between: starting from stateA 0, stateD becomes
            // 107, then stateA becomes 84 and stateD becomes 23.
            int step = stateA + 107;
            stateD = step % 128;
            int stepParity = step % 2;
            int second = stateD + 105;
            stateA = second % 128;
            int secondParity = second % 2;
            int third = stateA + 67;
            stateD = third % 128;
            int thirdParity = third % 2;
            int current = stateB;
            // (a & b) + (a | b) again, so total is current + 95.
            int total = (current & 0x5f) + (current | 0x5f);
            stateC = total % 128;
            int totalParity = total % 2;
            String id = getIdentifier();
            int plain = 1;
            int missing;
            // A null identifier contributes the constant 43 instead of a reflective hash.
            if (id == null) {
                missing = 1;
            } else {
                int next = stateD + 13;
                stateA = next % 128;
                int nextParity = next % 2;
                missing = 0;
            }
            int idHash;
            if (missing != 1) {
                int next = stateA + 5;
                stateD = next % 128;
                int nextParity = next % 2;
                int after = stateD + 13;
                stateA = after % 128;
                int afterParity = after % 2;
                int counter = stateB;
                int left = (counter | 0x65) << 1;
                int right = -(~counter & 0x65 | counter & ~0x65);
                // left + right is 2(counter | 0x65) - (counter ^ 0x65), which is counter + 101.
                int mixed = (left & right) + (right | left);
                stateC = mixed % 128;
                int mixedParity = mixed % 2;
                int latest = stateB;
                int common = latest & 0x61;
                int only = (latest | 0x61) & ~common;
                int twice = -(-(common << 1));
                // only is latest ^ 0x61 and twice is 2(latest & 0x61), so combined is latest + 97.
                // An even value sets variant 1, which decodes the method name with offset 0; an
                // odd value uses offset 127.
                int combined = ((only | twice) << 1) - (only ^ twice);
                stateC = combined % 128;
                int variant;
                if (combined % 2 == 0) {
                    int extra = stateD + 81;
                    stateA = extra % 128;
                    int extraParity = extra % 2;
                    variant = 1;
                } else {
                    int extra = stateD + 13;
                    stateA = extra % 128;
                    int extraParity = extra % 2;
                    variant = 0;
                }
                try {
                    // Each arm looks up a no-argument public method of Object by a decoded name,
                    // invokes it on the identifier and unboxes the Integer it returns. getMethod
                    // and invoke both treat a null array as an empty list.
                    idHash = variant != 0
                            ? (Integer) Object.class
                            .getMethod(decode(null,
                            buildString(new char[]{}).intern(), null, 0).intern(), null)
                            .invoke(id, null)
                            : (Integer) Object.class
                            .getMethod(decode(null,
                            buildString(new char[]{}).intern(), null, 127).intern(), null)
                            .invoke(id, null);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                int value = stateB;
                int low = value & ~0x7d | ~value & 0x7d;
                int high = -(-((value & 0x7d) << 1));
                // low + high is value + 125.
                int sumValue = (low & high) + (high | low);
                stateC = sumValue % 128;
                int sumParity = sumValue % 2;
            } else {
                int next = stateB + 9 - 1 - 0 - 1;
                stateC = next % 128;
                int choice;
                if (next % 2 == 0) {
                    int extra = stateA + 23;
                    stateD = extra % 128;
                    choice = (extra % 2 == 0 ? 57 : 62) != 57 ? 24 : 104;
                } else {
                    choice = 95;
                }
                idHash = 43;
                int counter = stateC;
                int left = (counter ^ 0x33 | counter & 0x33) << 1;
                int right = -(~counter & 0x33 | counter & ~0x33);
                int mixed = (left & right) + (right | left);
                stateB = mixed % 128;
                int mixedParity = mixed % 2;
            }
            // The result is idHash + 59, so a token with a null identifier returns 102.
            int hash = idHash + 59;
            int last = stateA + 71;
            stateD = last % 128;
            // An odd stateA + 71 followed by an odd stateB + 69 leaves plain at 1, and the hash is
            // returned directly.
            if ((last % 2 == 0 ? 59 : 23) != 59) {
                int next = stateB + 70 - 0 - 1;
                stateC = next % 128;
                if (next % 2 == 0) {
                    plain = 0;
                }
            } else {
                int next = stateB / -1 / -1 % 0;
                stateC = next * 18636;
                if (next % 3 == 0) {
                    plain = 0;
                }
            }
            if (plain != 0) {
                return hash;
            }
            try {
                Class<Object> type = Object.class;
                byte zero = (byte) 0;
                byte copy = (byte) zero;
                ((Integer) type.getMethod(buildString(zero, copy, (byte) copy), null).invoke(null, null)).intValue();
                return hash;
            } catch (Throwable e) {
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
        } catch (Throwable thrown) {
            // Lets checked throwables from the reflective hash call leave a method that declares
            // none.
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public boolean canEqual(Object other) {
        int step = stateA + 43;
        stateD = step % 128;
        int stepParity = step % 2;
        // stateD is written twice from stateA and the second write wins, leaving (stateA + 117) %
        // 128; stateB then becomes (stateC + 99) % 128.
        int second = stateA + 117;
        stateD = second % 128;
        int secondParity = second % 2;
        int raised = stateC + 100;
        int plain = 1;
        int next = raised - 1;
        stateB = next % 128;
        int marker;
        if (next % 2 != 0) {
            int extra = stateA + 107;
            stateD = extra % 128;
            marker = (extra % 2 == 0 ? 1 : 0) != 1 ? 94 : 40;
        } else {
            marker = 57;
        }
        // instanceof is false for null, so a null argument yields false.
        boolean matches = other instanceof CardToken;
        if (marker == 94) {
            try {
                int length = ((Object[]) null).length;
            } catch (Throwable e) {
                throw e;
            }
        }
        int counter = stateB;
        int total = (counter ^ 0x6a) + ((counter & 0x6a) << 1);
        // adjusted is total - 1, that is counter + 105; an odd value returns matches.
        int adjusted = ~total + ((total & ~0) << 1);
        stateC = adjusted % 128;
        if (adjusted % 2 == 0) {
            plain = 0;
        } else {
            int extra = stateD + 27;
            stateA = extra % 128;
            if (extra % 2 != 0) {}
        }
        if (plain != 0) {
            return matches;
        }
        try {
            int crash = 62 / 0;
            return matches;
        } catch (Throwable e) {
            throw e;
        }
    }

    /**
     * Sets the long that buildString(char[]) consumes; the static initializer calls this before
     * anything else.
     */
    static void initKey() {
        key = -8390970569095203504L;
    }

    // Reverses the input and maps every element through the character table
    private static String decode(String charData, String byteData, int[] intData, int offset) {
        try {
            Object byteSource = byteData;
            Object charSource = charData;
            // The parity of stateC + 59 chooses between two null checks of byteData; a non-null
            // byteData reaches getBytes either way, and a null one leaves byteSource null.
            int step = stateC + 59;
            stateB = step % 128;
            int stepParity = step % 2;
            int marker = 16;
            int index = 0;
            convert: {
                if (stepParity != 0) {
                    int extra = stateA + 37;
                    stateD = extra % 128;
                    checked: {
                        if (extra % 2 == 0) {
                            if (byteData == null) {
                                marker = 13;
                                break checked;
                            }
                        } else {
                            try {
                                int crash = 95 / 0;
                            } catch (Throwable e) {
                                throw e;
                            }
                            if (byteData == null) {
                                marker = 13;
                                break checked;
                            }
                        }
                        int next = stateA + 103;
                        stateD = next % 128;
                        if ((next % 2 == 0 ? 14 : 0) != 14) {
                            marker = 44;
                        }
                    }
                    if (marker == 13) {
                        break convert;
                    }
                } else {
                    int present;
                    if (byteData != null) {
                        int next = stateD + 41;
                        stateA = next % 128;
                        int nextParity = next % 2;
                        present = 95;
                    } else {
                        int next = stateA + 73;
                        stateD = next % 128;
                        present = (next % 2 != 0 ? 43 : marker) != 43 ? 105 : 65;
                    }
                    if (present != 95) {
                        break convert;
                    }
                }
                // The charset name comes from buildString; an unsupported name makes getBytes
                // throw UnsupportedEncodingException, which the outer catch rethrows.
                byteSource = byteData.getBytes(buildString(new char[]{}).intern());
            }
            byte[] bytes = (byte[]) byteSource;
            // charData becomes an array only when it is non-null; otherwise chars stays null.
            if ((charData != null ? 5 : 30) != 30) {
                charSource = charData.toCharArray();
                int next = stateC + 117;
                stateB = next % 128;
                int nextParity = next % 2;
            }
            char[] chars = (char[]) charSource;
            char[] table = charTable;
            int delta = shift;
            int mode;
            // flagB true selects mode 53, the byte loop; otherwise flagA chooses between the char
            // and int paths.
            if (flagB) {
                int next = stateD + 69;
                stateA = next % 128;
                int nextParity = next % 2;
                mode = 53;
            } else {
                int next = stateA + 29;
                stateD = next % 128;
                int nextParity = next % 2;
                mode = 78;
            }
            if (mode != 53) {
                if (flagA) {
                    int next = stateC + 53;
                    stateB = next % 128;
                    int extra;
                    if (next % 2 != 0) {
                        extra = stateA + 57;
                        stateD = extra % 128;
                    } else {
                        extra = stateD + 65;
                        stateA = extra % 128;
                    }
                    int extraParity = extra % 2;
                    int length = chars.length;
                    char[] result = new char[length];
                    for (; index < length; index++) {
                        result[index] = (char) (table[chars[length - 1 - index] - offset] - delta);
                    }
                    return new String(result);
                }
                int length = intData.length;
                char[] result = new char[length];
                for (int position = 0; (position < length ? 1 : 0) == 1; position++) {
                    result[position] = (char) (table[intData[length - 1 - position] - offset] - delta);
                }
                return new String(result);
            }
            int length = bytes.length;
            char[] result = new char[length];
            int next = stateB + 67;
            stateC = next % 128;
            int nextParity = next % 2;
            int position = 0;
            // stateA and stateB are not written inside the loop, so every pass takes the same
            // branch as the first.
            while (true) {
                int more;
                if (position < length) {
                    more = 42;
                } else {
                    int extra = stateA + 123;
                    stateD = extra % 128;
                    int extraParity = extra % 2;
                    more = 0;
                }
                if (more != 42) {
                    return new String(result);
                }
                int counter = stateB + 45;
                stateC = counter % 128;
                if (counter % 2 == 0) {
                    result[position] = (char) (table[bytes[length % 0 % position] % offset] - delta);
                    position += 105;
                    continue;
                }
                int extra = stateA + 31;
                stateD = extra % 128;
                if ((extra % 2 == 0 ? 1 : 0) != 0) {
                    result[position] = (char) (table[bytes[length >> 0 << position] % offset] - delta);
                    position += 77;
                    continue;
                }
                // Here the byte is added to offset rather than subtracted, and position i reads
                // bytes[length - 1 - i]; with 3 bytes, positions 0, 1 and 2 read bytes 2, 1 and 0.
                result[position] = (char) (table[bytes[length - 1 - position] + offset] - delta);
                position++;
            }
        } catch (Throwable thrown) {
            // Lets UnsupportedEncodingException and other checked throwables leave decode, which
            // declares none.
            throw sneakyThrow(thrown);
        }
    }

    // The first four decoded chars form the mask for the rest
    private static String buildString(char[] encoded) {
        int step = stateD + 55;
        stateA = step % 128;
        int stepParity = step % 2;
        char[] chars = CharCipher3.decode(key, encoded);
        int next = stateA + 57;
        stateD = next % 128;
        int nextParity = next % 2;
        // The four mask chars are never written, because index starts at 4 and index % 4 stays
        // below 4. Each later char i is xored with chars[i % 4] and with (i - 4) * key, so char 4
        // gets no key term and char 5 gets key once.
        for (int index = 4; (index < chars.length ? 79 : 27) != 27; index++) {
            long mixed = chars[index] ^ chars[index % 4];
            long position = index - 4;
            long factor;
            try {
                factor = key;
            } catch (Exception e) {
                throw e;
            }
            // The double cast keeps only the low 16 bits of the long.
            chars[index] = (char) (int) (mixed ^ position * factor);
        }
        // Needs at least four chars from CharCipher3; with fewer, the String constructor throws
        // IndexOutOfBoundsException.
        return new String(chars, 4, chars.length - 4);
    }

    /**
     * Fills a byte buffer with a running sum: each step stores the value, then adds the next
     * source byte plus 3, and the buffer becomes a string.
     */
    private static String buildString(short size, byte seed, short offset) {
        int step = stateA + 71;
        stateD = step % 128;
        byte[] source;
        byte[] buffer;
        int index;
        int position;
        int last;
        int value;
        if (step % 2 == 0) {
            try {
                source = CardToken.encodedBytes;
            } catch (Exception e) {
                throw e;
            }
            int count = size + 4 + 96;
            value = 65 - (seed + 3);
            index = 5 / (offset + 5);
            buffer = new byte[count];
            last = count + 90;
            if ((source == null ? 1 : 0) == 1) {
                position = 0;
                value = last + index + 3;
                index++;
            } else {
                position = 0;
            }
        } else {
            source = CardToken.encodedBytes;
            // With size, seed and offset all 0 this gives count 8, value 104, index 4 and last 7,
            // so eight bytes are written, the first being 104.
            int count = size * 2 + 8;
            value = 104 - seed * 4;
            index = 4 - offset * 4;
            buffer = new byte[count];
            last = count - 1;
            if ((source == null ? 0 : 1) == 0) {
                position = 0;
                value = last + index + 3;
                index++;
            } else {
                position = 0;
            }
        }
        while (true) {
            // The value is stored before the end test, so the slot at last is filled too and the
            // loop writes last + 1 bytes.
            buffer[position] = (byte) value;
            int following = position + 1;
            if (position == last) {
                // The String(byte[], int hibyte) constructor sets each char to hibyte << 8 | (b &
                // 0xff), so hibyte 0 maps each byte to a char in 0..255.
                return new String(buffer, 0);
            }
            byte current = source[index];
            int extra = stateA + 7;
            stateD = extra % 128;
            int extraParity = extra % 2;
            position = following;
            // Adds the signed source byte plus 3; the (byte) cast on storing keeps only the low 8
            // bits.
            value = value + current + 3;
            index++;
        }
    }

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // After erasure the cast to T is unchecked, so the throwable passes through as it is. The
        // RuntimeException return type lets callers write throw sneakyThrow(e), so the compiler
        // sees the path end, though the method never returns.
        throw (T) thrown;
    }
}
