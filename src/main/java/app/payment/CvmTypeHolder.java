/*
 * Holds a CvmType for a card presenter that shows the CVM card screen. The two-argument
 * constructor sets the screen, the callback service, the type and the CVM event category, then
 * calls applyState. equals, hashCode and canEqual work only on cvmType, and they reach methods on
 * it through reflection, using names that decode and buildString rebuild from the static key
 * tables. Every method also steps the shared counters stateIndex and lastState through bit
 * arithmetic that reduces to adding a constant modulo 128, and their parity picks branches.
 * Failures raised inside reflective calls are unwrapped to their cause and rethrown unchecked
 * through sneakyThrow.
 */
package app.payment;

import com.cysafen.cbp.application.Callback;
import com.cysafen.cbp.generic.common.model.CardScreen;
import com.cysafen.cbp.wallet.common.model.CvmType;

public class CvmTypeHolder extends CardPresenterBase {
    /**
     * Rolling counters kept in 0 to 127; each method reads one of them and writes the other.
     */
    private static int lastState;
    private static int stateIndex;
    /**
     * decode reads byteTable and falls back to shortKeys only when byteTable is null.
     */
    private static byte[] byteTable;
    private static short[] shortKeys;
    /**
     * Table that buildString walks to rebuild short method names.
     */
    private static final byte[] byteKeys;
    private static int keyA;
    private static int keyB;
    private static int seedA;
    private static int seedB;

    static {
        byteKeys = new byte[]{};
        seedA = 80;
        stateIndex = 0;
        lastState = 1;
        seedB = 82;
        byteTable = new byte[]{};
        // decode adds keyA to its index argument and keyB to its first-char argument.
        keyA = -1192909803;
        keyB = -102341554;
    }

    /**
     * Package-private field; equals and hashCode read it through getCvmType.
     */
    CvmType cvmType;

    /**
     * Returns true for the same instance and false for null or for an object that is not a
     * CvmTypeHolder; when canEqual accepts, the holders match if both types are null, or if the
     * reflective one-argument call on this holder's type returns true.
     */
    @Override
    public boolean equals(Object o) {
        try {
            int state = stateIndex;
            boolean result = true;
            // This expands to (s | 33) * 2 - (s ^ 33), which equals stateIndex + 33; for example 0
            // gives 33 in lastState.
            int left = (state ^ 33 | state & 33) << 1;
            int right = -(~state & 33 | state & ~33);
            int next = (left ^ right) + ((right & left) << 1);
            lastState = next % 128;
            int parity = next % 2;
            // The identity check comes before any type test; the steps inside it only move the
            // counters.
            if (o == this) {
                int current = stateIndex;
                int low = current & 71;
                int sum = low + (current ^ 71 | low);
                lastState = sum % 128;
                int sumParity = sum % 2;
                int again = stateIndex;
                int doubled = (again | 95) << 1;
                int negated = -(~again & 95 | again & ~95);
                int total = (doubled & negated) + (negated | doubled);
                lastState = total % 128;
                int totalParity = total % 2;
                return true;
            }
            // instanceof is false for null, so a null argument ends here. The steps then set
            // stateIndex to lastState + 111 modulo 128.
            if (!(o instanceof CvmTypeHolder)) {
                int current = lastState;
                int flipped = current & ~111 | ~current & 111;
                int carry = -(-((current & 111) << 1));
                int sum = ((flipped | carry) << 1) - (carry ^ flipped);
                stateIndex = sum % 128;
                int sumParity = sum % 2;
                return false;
            }
            CvmTypeHolder cvmTypeHolder = (CvmTypeHolder) o;
            // canEqual is called on the other object with this, so a subclass that narrows
            // canEqual can refuse the match from its own side.
            if (cvmTypeHolder.canEqual(this)) {
                CvmType ownType = this.getCvmType();
                CvmType otherType = cvmTypeHolder.getCvmType();
                // Breaking out of matched means the types are equal; reaching the end of the block
                // means they differ.
                matched: {
                    if (ownType != null) {
                        int current = lastState;
                        int sum = (current ^ 93) + ((current & 93) << 1);
                        stateIndex = sum % 128;
                        int sumParity = sum % 2;
                        int same;
                        try {
                            Object[] arguments = {otherType};
                            // Looks up a one-argument Object method by its decoded name, invokes
                            // it on ownType with otherType, and maps the Boolean result to 1 or 0.
                            same = !((Boolean) Object.class
                                    .getMethod(decode(-83, (byte) 0, 1192909803, (short) 0, 102341655).intern(),
                                            Object.class).invoke(ownType, arguments)).booleanValue() ? 0 : 1;
                        } catch (Throwable e) {
                            Throwable cause = e.getCause();
                            if (cause != null) {
                                throw cause;
                            }
                            throw e;
                        }
                        if (same != 0) {
                            break matched;
                        }
                    } else {
                        // With ownType null, the types match only when otherType is also null;
                        // both parity branches make that test.
                        int step = stateIndex + 78 - 1;
                        lastState = step % 128;
                        if (step % 2 != 0) {
                            if (otherType == null) {
                                break matched;
                            }
                        } else {
                            try {
                                Class<Object> objectClass = Object.class;
                                byte zero = (byte) 0;
                                byte first = zero;
                                ((Integer) objectClass.getMethod(buildString(zero, first, (byte) (first + 1)), null)
                                        .invoke(null, null)).intValue();
                            } catch (Throwable e) {
                                Throwable cause = e.getCause();
                                if (cause != null) {
                                    throw cause;
                                }
                                throw e;
                            }
                            if (otherType == null) {
                                break matched;
                            }
                        }
                        int current = stateIndex;
                        int low = current & 11;
                        int doubled = (current ^ 11 | low) << 1;
                        int negated = -((current | 11) & ~low);
                        int sum = ((doubled | negated) << 1) - (negated ^ doubled);
                        lastState = sum % 128;
                        int sumParity = sum % 2;
                    }
                    int current = stateIndex;
                    int doubled = ((current | 14) << 1) - (current ^ 14);
                    int decremented = (doubled & ~0) + (doubled | -1);
                    lastState = decremented % 128;
                    if (decremented % 2 == 0) {
                        int quotient = 44 / 0;
                        return false;
                    }
                    return false;
                }
                // On the matching path, stateIndex becomes lastState + 65 modulo 128.
                int current = lastState;
                int sum = (current ^ 65) + ((current & 65) << 1);
                stateIndex = sum % 128;
                if (sum % 2 != 0) {
                    int quotient = 10 / 0;
                    return true;
                }
                return true;
            }
            int current = stateIndex;
            int flipped = current ^ 85;
            int doubled = (current & 85 | flipped) << 1;
            int negated = -flipped;
            int sum = ((doubled | negated) << 1) - (doubled ^ negated);
            lastState = sum % 128;
            return sum % 2 != 0 ? false : result;
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    /**
     * Hashes only cvmType: a null type counts as 43, and otherwise the Integer from a reflective
     * no-argument call on the type is used; the constant 59 is then added.
     */
    @Override
    public int hashCode() {
        try {
            // Sets stateIndex to lastState + 23 modulo 128; lastState 1 gives 24.
            int next = lastState + 25 - 1 - 1;
            stateIndex = next % 128;
            int parity = next % 2;
            CvmType type = this.getCvmType();
            int typeHash;
            // Both parity branches give a null type the same value, 43.
            if (type == null) {
                int current = stateIndex;
                int low = current & 31;
                int flipped = (current | 31) & ~low;
                int carry = -(-(low << 1));
                int sum = ((flipped | carry) << 1) - (flipped ^ carry);
                lastState = sum % 128;
                if (sum % 2 != 0) {
                    typeHash = 43;
                } else {
                    typeHash = 43;
                }
                int again = lastState;
                int common = again & 25;
                int merged = again ^ 25 | common;
                int total = (common & merged) + (merged | common);
                stateIndex = total % 128;
                int totalParity = total % 2;
            } else {
                int step = lastState + 76 - 1;
                stateIndex = step % 128;
                int stepParity = step % 2;
                int current = lastState;
                int merged = current | 7;
                int doubled = merged << 1;
                int negated = -(~(current & 7) & merged);
                int sum = (doubled ^ negated) + ((negated & doubled) << 1);
                stateIndex = sum % 128;
                int branch = sum % 2 != 0 ? 36 : 2;
                try {
                    // The method name comes from one of two decode calls, chosen by whether sum is
                    // odd, and is invoked on type with no arguments; its Integer result becomes
                    // typeHash.
                    typeHash = branch != 2
                            ? (Integer) Object.class
                            .getMethod(decode(121, (byte) 1, 1192909809, (short) 0, 102341658).intern(), null)
                            .invoke(type, null)
                            : (Integer) Object.class
                            .getMethod(decode(-83, (byte) 0, 1192909809, (short) 0, 102341658).intern(), null)
                            .invoke(type, null);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                int after = stateIndex;
                int total = (after & 103) - ~(after | 103) - 1;
                lastState = total % 128;
                int totalParity = total % 2;
            }
            // (59 & h) + (h | 59) equals 59 + h, so a null type hashes to 102; large hashes wrap
            // on int overflow.
            int hash = (59 & typeHash) + (typeHash | 59);
            int current = lastState;
            int sum = ((current ^ 37 | current & 37) << 1) - ~-(~current & 37 | current & ~37) - 1;
            stateIndex = sum % 128;
            int sumParity = sum % 2;
            return hash;
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    /**
     * Reports whether o is a CvmTypeHolder; equals calls it on the other object so a subclass can
     * narrow the match.
     */
    protected boolean canEqual(Object o) {
        try {
            int shifted = lastState + 4;
            // (x | -1) is -1, so this is -2 - ~x, which is x - 1; with shifted = lastState + 4 the
            // result is lastState + 3, for example 1 gives 4, which is even and skips the
            // reflective call.
            int next = ((shifted | -1) << 1) - ~shifted;
            stateIndex = next % 128;
            int odd = next % 2 == 0 ? 0 : 1;
            boolean result = o instanceof CvmTypeHolder;
            // On odd counts this also invokes, with a null target, a no-argument Object method
            // whose name buildString rebuilds.
            if (odd != 0) {
                try {
                    Class<Object> objectClass = Object.class;
                    byte zero = (byte) 0;
                    byte first = zero;
                    ((Integer) objectClass.getMethod(buildString(zero, first, (byte) (first + 1)), null)
                            .invoke(null, null)).intValue();
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
            }
            return result;
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    public CvmTypeHolder() {
    }

    public CvmType getCvmType() {
        try {
            int current = lastState;
            int low = current & 107;
            // The expression equals lastState + 107; for example 1 gives 108, which is even, so
            // only the field read runs.
            int next = ((current | 107) & ~low) + (low << 1);
            stateIndex = next % 128;
            CvmType type;
            if (next % 2 != 0) {
                type = cvmType;
                try {
                    Class<Object> objectClass = Object.class;
                    byte zero = (byte) 0;
                    byte first = zero;
                    ((Integer) objectClass.getMethod(buildString(zero, first, (byte) (first + 1)), null)
                            .invoke(null, null)).intValue();
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
            } else {
                type = cvmType;
            }
            return type;
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    /**
     * applyState runs last, after the CVM screen, the callback, cvmType and the CVM category are
     * all set.
     */
    public CvmTypeHolder(CvmType cvmType, Callback callback) {
        setCards(new CardScreen[] {CardScreen.CVM});
        setService(callback);
        this.cvmType = cvmType;
        this.setCategory(EventCategory.CVM);
        applyState();
    }

    // Rebuilds an obfuscated string from the key tables.
    private static String decode(int lengthSeed, byte mask, int index, short offset, int firstChar) {
        try {
            StringBuilder builder = new StringBuilder();
            // The length is lengthSeed + seedB; only -1, for example lengthSeed -83, switches to
            // reading the length from byteTable at keyA + index, or from shortKeys when byteTable
            // is null.
            int length = lengthSeed + seedB;
            boolean fromTable;
            if (length == -1) {
                fromTable = true;
            } else {
                int next = stateIndex + 81;
                lastState = next % 128;
                int parity = next % 2;
                fromTable = false;
            }
            if (fromTable) {
                int next = stateIndex + 27;
                lastState = next % 128;
                int parity = next % 2;
                if (byteTable == null) {
                    length = (short) (shortKeys[keyA + index] + seedB);
                } else {
                    length = (byte) (byteTable[keyA + index] + seedB);
                }
            }
            // A length of zero or less leaves the builder empty.
            if (length > 0) {
                int next = lastState + 89;
                stateIndex = next % 128;
                int parity = next % 2;
                // Table entries are read backwards from start, plus 1 when the length came from
                // the table; the first char is firstChar + keyB, and each later one adds the entry
                // plus offset, XORed with mask.
                int start = index + length - 2 + keyA;
                int extra;
                if (fromTable) {
                    int step = lastState + 125;
                    stateIndex = step % 128;
                    int stepParity = step % 2;
                    extra = 1;
                } else {
                    extra = 0;
                }
                int position = start + extra;
                char current = (char) (firstChar + keyB);
                builder.append(current);
                for (int count = 1; count < length; count++) {
                    byte[] bytes = byteTable;
                    int nextPosition;
                    short delta;
                    if (bytes != null) {
                        nextPosition = position - 1;
                        delta = (byte) (bytes[position] + offset);
                    } else {
                        short[] shorts = shortKeys;
                        nextPosition = position - 1;
                        delta = (short) (shorts[position] + offset);
                    }
                    // The compound assignment narrows back to char, so the sum wraps within 16
                    // bits.
                    current += delta ^ mask;
                    position = nextPosition;
                    builder.append(current);
                }
            }
            try {
                Class<Object> objectClass = Object.class;
                byte zero = (byte) 0;
                byte one = (byte) (zero + 1);
                // Turns the builder into the returned String through a reflective no-argument call
                // whose name buildString rebuilds.
                return (String) objectClass.getMethod(buildString(zero, one, (byte) (one - 1)), null)
                        .invoke(builder, null);
            } catch (Throwable e) {
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    // Builds a short name from the byte key table.
    private static String buildString(byte lengthSeed, short offsetSeed, byte valueSeed) {
        // The length is 8 - 4 * lengthSeed and the first byte is 116 - 12 * valueSeed; each next
        // byte adds the byteKeys entry from index offsetSeed * 7 + 4 onward, plus 3, so the calls
        // here with lengthSeed 0 give 8 chars.
        int length = 8 - lengthSeed * 4;
        byte[] table = byteKeys;
        int value = 116 - valueSeed * 12;
        int position = offsetSeed * 7 + 4;
        byte[] result = new byte[length];
        int last = length - 1;
        int index;
        if (table == null) {
            index = 0;
            position++;
            value = last + value + 3;
        } else {
            index = 0;
        }
        while (true) {
            result[index] = (byte) value;
            if (index == last) {
                // The hibyte argument 0 maps each byte to the char with its unsigned value.
                return new String(result, 0);
            }
            index++;
            byte step = table[position];
            position++;
            value = value + step + 3;
        }
    }

    /**
     * The erased cast to T lets checked exceptions escape unchecked; callers write throw
     * sneakyThrow(t) so the compiler sees the path end.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
