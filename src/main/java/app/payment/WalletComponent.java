/*
 * A CardData subclass that adds a list of AuthToken4 items. Beyond the type checks, it compares
 * and hashes instances by that list alone, and toJson writes the list into the superclass JSON
 * under an extra key. equals, hashCode and toJson get method names and that key at run time.
 * decodeString deciphers int arrays through CharBlockCipher using a copy of STRING_KEY, decodeName
 * rebuilds bytes from NAME_DATA, and reflection invokes the named methods. Most methods also
 * advance the static counters flowPhase and flowState, reduced modulo 128, whose parity picks
 * branch paths, so these counters are state shared by all instances. Reflection exceptions are
 * unwrapped to their cause and passed through rethrow unchanged.
 */
package app.payment;

import com.cysafen.cbp.generic.common.model.ComponentIdentifier;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class WalletComponent extends CardData {
    // Counters that only drive the opaque branch conditions below.
    private static int flowPhase = 1;
    // Encoded source of the method names looked up by reflection.
    private static final byte[] NAME_DATA = new byte[]{47, -33, -19, 86, 10, -15, 14, 40, -41, 14, 2};
    private static int reserved = 46;
    // Key used by decodeString.
    private static int[] STRING_KEY = new int[]{0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
    private static final String NO_VALUE = null;
    private static int flowState = 0;
    /**
     * May be null. equals treats two null lists as equal, and hashCode uses 43 for a null list.
     */
    private List<AuthToken4> items;

    public void setItems(List<AuthToken4> items) {
        final int phase = flowPhase;
        final int masked = phase & 0x67;
        final int merged = -(-(phase | 0x67));
        // masked is a subset of merged, so twice their OR minus their XOR is masked + merged,
        // which is flowPhase plus 103. total then adds 21 through differing and carry.
        final int sum = ((masked | merged) << 1) - (merged ^ masked);
        flowState = sum % 128;
        final int parity = sum % 2;
        // Stores the reference itself, so later changes to the passed list show up in equals,
        // hashCode and toJson.
        this.items = items;
        final int state = flowState;
        final int common = state & 0x15;
        final int differing = (state | 0x15) & ~common;
        final int carry = common << 1;
        final int total = ((differing | carry) << 1) - (differing ^ carry);
        flowPhase = total % 128;
        final int totalParity = total % 2;
    }

    @Override
    public boolean equals(Object o) {
        try {
            // entry is flowState plus 97. With the initial flowState of 0 that is 97, which is
            // odd, so the plain identity test runs.
            final int entry = flowState + 97;
            flowPhase = entry % 128;
            same: {
                if ((entry % 2 == 0 ? 0 : 1) != 1) {
                    int marker;
                    try {
                        final int trap = 7 / 0;
                        marker = o == this ? 20 : 26;
                    } catch (Throwable e) {
                        throw e;
                    }
                    if (marker == 20) {
                        break same;
                    }
                } else if ((o == this ? 0 : 1) == 0) {
                    break same;
                }
                // An argument that is not a WalletComponent, including null, falls to the block
                // after this if. There, false is returned when flowState plus 51 is odd.
                if ((!(o instanceof WalletComponent) ? 1 : 0) != 1) {
                    final WalletComponent other = (WalletComponent) o;
                    // Asking other.canEqual(this) on top of the type check lets a subclass that
                    // narrows canEqual refuse to equal a plain WalletComponent, keeping equals
                    // symmetric.
                    if ((!other.canEqual(this) ? 1 : 0) != 1) {
                        final List<AuthToken4> ownItems = getItems();
                        final List<AuthToken4> otherItems = other.getItems();
                        compared: {
                            // With a non-null own list, a one-argument method of Object is looked
                            // up by a decoded name and invoked on ownItems with otherItems. A true
                            // Boolean result leaves this block toward the true path, and false
                            // falls to return false.
                            if ((ownItems == null ? 76 : 18) != 76) {
                                final int state = flowState;
                                final int doubled = (state ^ 0x61 | state & 0x61) << 1;
                                final int negated = -(0x61 & ~state | state & ~0x61);
                                final int sum = ((doubled | negated) << 1) - (negated ^ doubled);
                                flowPhase = sum % 128;
                                final int parity = sum % 2;
                                final int raised = flowState + 115 - 1;
                                // raised is flowState plus 114 and ~raised + 2 * raised is raised
                                // - 1, so next is flowState plus 113.
                                final int next = ~raised + ((raised & ~0) << 1);
                                flowPhase = next % 128;
                                final int nextParity = next % 2;
                                int equal;
                                try {
                                    Object[] arguments = {otherItems};
                                    // Four encoded ints decipher to eight chars, and the first six
                                    // form the name. intern() returns the pooled instance of that
                                    // string.
                                    equal = !((Boolean) Object.class
                                            .getMethod(decodeString(new int[]{1814024114, 774880865, 1475913756, -1812796632}, 6)
                                            .intern(), Object.class).invoke(ownItems, arguments)).booleanValue() ? 0 : 1;
                                } catch (Throwable e) {
                                    // Reflection wraps a thrown exception in
                                    // InvocationTargetException. The original cause is rethrown
                                    // when present, otherwise the wrapper itself.
                                    Throwable cause = e.getCause();
                                    if (cause != null) {
                                        throw cause;
                                    }
                                    throw e;
                                }
                                if (equal == 1) {
                                    break compared;
                                }
                            } else {
                                // Own list null: the lists match only when otherItems is also
                                // null. A non-null other list falls through to return false.
                                final int phase = flowPhase;
                                final int masked = phase & 0x47;
                                final int merged = phase ^ 0x47 | masked;
                                final int sum = (masked & merged) + (merged | masked);
                                flowState = sum % 128;
                                final int parity = sum % 2;
                                if (otherItems == null) {
                                    break compared;
                                }
                                final int again = flowPhase;
                                final int flipped = again ^ 0x41;
                                final int next = ((again & 0x41 | flipped) << 1) - ~-flipped - 1;
                                flowState = next % 128;
                                final int nextParity = next % 2;
                            }
                            // Reached when the list comparison fails, either by content or because
                            // exactly one list is null.
                            final int state = flowState;
                            final int masked = state & 0xd;
                            final int sum = ((state | 0xd) & ~masked) + (masked << 1);
                            flowPhase = sum % 128;
                            final int parity = sum % 2;
                            return false;
                        }
                        // Lists matched: the sum works out to flowState plus 93, and an odd value
                        // returns true directly.
                        final int state = flowState;
                        final int masked = state & 0x5d;
                        final int merged = state ^ 0x5d | masked;
                        final int sum = ((masked | merged) << 1) - (merged ^ masked);
                        flowPhase = sum % 128;
                        if ((sum % 2 == 0 ? 0 : 1) != 0) {
                            return true;
                        }
                        try {
                            final int trap = 70 / 0;
                            return true;
                        } catch (Throwable e) {
                            throw e;
                        }
                    }
                    // canEqual refused. flowPhase becomes flowState plus 39, then flowState
                    // becomes that plus 115, and false is returned.
                    final int state = flowState;
                    final int raised = ((state | 0x28) << 1) - (state ^ 0x28);
                    final int next = ~raised + ((raised & ~0) << 1);
                    flowPhase = next % 128;
                    final int parity = next % 2;
                    final int phase = flowPhase;
                    final int doubled = (phase ^ 0x73 | phase & 0x73) << 1;
                    final int negated = -(~phase & 0x73 | phase & ~0x73);
                    final int sum = ((doubled | negated) << 1) - (negated ^ doubled);
                    flowState = sum % 128;
                    final int sumParity = sum % 2;
                    return false;
                }
                final int state = flowState;
                final int sum = (state & 0x1b) + (state | 0x1b);
                flowPhase = sum % 128;
                final int parity = sum % 2;
                final int again = flowState;
                final int next = ((again | 0x33) << 1) - (again ^ 0x33);
                flowPhase = next % 128;
                if ((next % 2 == 0 ? 59 : 17) != 59) {
                    return false;
                }
                try {
                    // Taken only when flowState plus 51 is even. The looked-up method's Integer
                    // result is discarded, and false is returned unless the call throws.
                    final Class<Object> type = Object.class;
                    final byte zero = (byte) 0;
                    final byte offset = (byte) zero;
                    ((Integer) type.getMethod(decodeName(zero, offset, (byte) offset), null).invoke(null, null)).intValue();
                    return false;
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
            }
            final int phase = flowPhase;
            // (phase & 0x4b) + (phase | 0x4b) equals phase + 75; an even sum returns true without
            // the reflective call.
            final int sum = (phase & 0x4b) + (phase | 0x4b);
            flowState = sum % 128;
            if ((sum % 2 != 0 ? 37 : 8) != 8) {
                try {
                    final Class<Object> type = Object.class;
                    final byte zero = (byte) 0;
                    final byte offset = (byte) zero;
                    ((Integer) type.getMethod(decodeName(zero, offset, (byte) offset), null).invoke(null, null)).intValue();
                    return true;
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
            }
            return true;
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * The result is the items' hash plus 59. A null list gives 43 + 59 = 102, and int addition
     * wraps on overflow.
     */
    @Override
    public int hashCode() {
        try {
            final int start = flowPhase;
            final int startMask = start & 0x55;
            final int startNext = ((start ^ 0x55 | startMask) << 1) - ((start | 0x55) & ~startMask);
            flowState = startNext % 128;
            final int startParity = startNext % 2;
            final List<AuthToken4> ownItems = getItems();
            int hash;
            // The 78/47 test is true only for a null list, which takes the constant 43.
            if ((ownItems == null ? 78 : 47) != 47) {
                final int phase = flowPhase;
                final int masked = phase & 0x31;
                final int merged = -(-(phase | 0x31));
                final int sum = (masked & merged) + (merged | masked);
                flowState = sum % 128;
                final int parity = sum % 2;
                hash = 43;
                final int again = flowPhase;
                final int next = (again ^ 1) + ((again & 1) << 1);
                flowState = next % 128;
                final int nextParity = next % 2;
            } else {
                final int state = flowState;
                final int next = (state ^ 0xe) + ((state & 0xe) << 1) - 0 - 1;
                flowPhase = next % 128;
                final int parity = next % 2;
                final int again = flowState;
                // sum is flowState plus 121, and its parity chooses which of the two lookups below
                // runs.
                final int sum = ((again | 0x79) << 1) - (again ^ 0x79);
                flowPhase = sum % 128;
                final int selector = sum % 2 == 0 ? 93 : 27;
                try {
                    // A no-argument method of Object, named by a decoded string, is invoked on
                    // ownItems, and its Integer result becomes hash.
                    hash = selector != 93
                            ? (Integer) Object.class
                            .getMethod(decodeString(new int[]{1370157197, 1440120905, 1025714222, 1951220521}, 8).intern(), null)
                            .invoke(ownItems, null)
                            : (Integer) Object.class
                            .getMethod(decodeString(new int[]{1370157197, 1440120905, 1025714222, 1951220521}, 34).intern(), null)
                            .invoke(ownItems, null);
                } catch (Throwable e) {
                    // Unwraps the reflection wrapper so the original exception reaches rethrow.
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                final int phase = flowPhase;
                final int masked = phase & 0x33;
                final int doubled = (phase ^ 0x33 | masked) << 1;
                final int negated = -((phase | 0x33) & ~masked);
                final int total = (doubled & negated) + (negated | doubled);
                flowState = total % 128;
                final int totalParity = total % 2;
            }
            // XOR plus twice the AND equals the sum, so result is hash + 59. For example, hash 1
            // gives 58 + 2 = 60.
            final int result = (0x3b ^ hash) + ((hash & 0x3b) << 1);
            final int end = flowState + 33;
            flowPhase = end % 128;
            final int endParity = end % 2;
            return result;
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * True exactly when o is a WalletComponent or a subclass, and false for null. ((raised | -1)
     * << 1) is -2 and -~raised is raised + 1, so next is flowState plus 21.
     */
    @Override
    public boolean canEqual(Object o) {
        final int state = flowState;
        final int raised = ((state | 0x16) << 1) - (state ^ 0x16);
        final int next = ((raised | 0xffffffff) << 1) - ~raised;
        flowPhase = next % 128;
        final int parity = next % 2;
        final boolean matches = o instanceof WalletComponent;
        final int again = flowState;
        final int sum = (again ^ 0x46) + ((again & 0x46) << 1) - 1;
        flowPhase = sum % 128;
        if ((sum % 2 == 0 ? 41 : 87) != 87) {
            try {
                final int trap = 8 / 0;
                return matches;
            } catch (Throwable e) {
                throw e;
            }
        }
        return matches;
    }

    /**
     * Returns the stored reference, possibly null. flowState becomes flowPhase plus 29, and an odd
     * follow-up sum of flowState plus 109 takes the direct return.
     */
    public List<AuthToken4> getItems() {
        final int phase = flowPhase;
        final int next = ((phase | 0x1d) << 1) - (phase ^ 0x1d);
        flowState = next % 128;
        final int parity = next % 2;
        final List<AuthToken4> items = this.items;
        final int state = flowState;
        final int masked = state & 0x6d;
        final int merged = -(-(state ^ 0x6d | masked));
        final int sum = ((masked | merged) << 1) - (merged ^ masked);
        flowPhase = sum % 128;
        if ((sum % 2 == 0 ? 1 : 0) != 1) {
            return items;
        }
        try {
            final int trap = 61 / 0;
            return items;
        } catch (Throwable e) {
            throw e;
        }
    }

    /**
     * Fixes the third CardData constructor argument to ComponentIdentifier.WALLET.getValue() for
     * every instance, and keeps list as given, including null.
     */
    public WalletComponent(String reference, String name, String detail, List<AuthToken4> list) {
        super(reference, name, ComponentIdentifier.WALLET.getValue(), detail);
        this.items = list;
    }

    @Override
    public JSONObject toJson() throws JSONException {
        try {
            final int raised = flowPhase + 31 - 1;
            // raised is flowPhase plus 30 and ~raised + 2 * raised is raised - 1, so next is
            // flowPhase plus 29.
            final int next = ~raised + ((raised & ~0) << 1);
            flowState = next % 128;
            final int parity = next % 2;
            // The key is the first nine of the twelve chars deciphered from six ints.
            // JSONObject.put returns the same object, so put is the superclass JSON with the items
            // entry added.
            final JSONObject put = super.toJson()
                    .put(decodeString(new int[]{-3302233, 71940615, 643566599, -905721358, -1602627317, -921235376}, 9).intern(),
                    listToJsonArray(this.items));
            final int phase = flowPhase;
            final int sum = (phase ^ 0x66) + ((phase & 0x66) << 1);
            // ((sum | -1) << 1) is -2 and -~sum is sum + 1, so stepped is flowPhase plus 101. An
            // even stepped returns put at once.
            final int stepped = ((sum | 0xffffffff) << 1) - ~sum;
            flowState = stepped % 128;
            if ((stepped % 2 != 0 ? 45 : 88) != 45) {
                return put;
            }
            try {
                final Class<Object> type = Object.class;
                final byte zero = (byte) 0;
                final byte offset = (byte) zero;
                ((Integer) type.getMethod(decodeName(zero, offset, (byte) offset), null).invoke(null, null)).intValue();
                return put;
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
            // JSONException and every other throwable leave unchanged, matching the declared
            // throws clause.
            throw rethrow(thrown);
        }
    }

    // Deciphers an encoded string two ints at a time and keeps its first length chars.
    private static String decodeString(int[] encoded, int length) {
        // Works on four chars at a time. Each int splits into its high and low 16 bits,
        // CharBlockCipher.process transforms the block in place with the key copy, and the results
        // land at offset position * 2. encoded needs an even length, because each pass reads
        // encoded[position + 1].
        final char[] block = new char[4];
        // Two chars per int, so the four-int inputs give eight slots. A length above twice
        // encoded.length makes the final String constructor throw.
        final char[] out = new char[encoded.length << 1];
        // clone() gives each call its own copy, so the static STRING_KEY array itself is never
        // handed to the cipher.
        final int[] key = (int[]) STRING_KEY.clone();
        final int entry = flowState + 65;
        flowPhase = entry % 128;
        final int parity = entry % 2;
        for (int position = 0; (position < encoded.length ? 0 : 1) == 0; position += 2) {
            final int step = flowState + 35;
            flowPhase = step % 128;
            final int stepParity = step % 2;
            // The shift brings the high half down, and the char cast keeps only the low 16 bits.
            block[0] = (char) (encoded[position] >> 16);
            block[1] = (char) encoded[position];
            final int following = position + 1;
            block[2] = (char) (encoded[following] >> 16);
            block[3] = (char) encoded[following];
            CharBlockCipher.process(block, key, false);
            final int offset = position << 1;
            out[offset] = block[0];
            out[offset + 1] = block[1];
            out[offset + 2] = block[2];
            out[offset + 3] = block[3];
        }
        return new String(out, 0, length);
    }

    // Rebuilds a method name from NAME_DATA.
    private static String decodeName(byte valueSeed, byte indexSeed, int lengthSeed) {
        // Unlike the TransactionLoader variant, each step here subtracts the table byte: next is
        // previous - NAME_DATA[index] + 3. index starts at indexSeed * 3 + 4 and length is 8 -
        // lengthSeed * 3, so zero seeds read NAME_DATA[4] through NAME_DATA[10].
        int value = valueSeed * 2 + 104;
        final int length = 8 - lengthSeed * 3;
        int index = indexSeed * 3 + 4;
        final byte[] data = NAME_DATA;
        final byte[] out = new byte[length];
        final int last = length - 1;
        int position;
        if (data == null) {
            value = index + -value + 3;
            index++;
            position = 0;
        } else {
            position = 0;
        }
        while (true) {
            // The byte cast wraps the int value back into -128 to 127 before storing.
            out[position] = (byte) value;
            if (position == last) {
                // With hibyte 0, each stored byte b becomes the char b & 0xff.
                return new String(out, 0);
            }
            position++;
            value = value + -data[index] + 3;
            index++;
        }
    }

    /**
     * T is inferred as RuntimeException at the call site, so any throwable, checked or not, leaves
     * unchanged, and callers can write throw rethrow(...) to end the path.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

}
