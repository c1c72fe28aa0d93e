/*
 * A fingerprint CVM screen whose identity, for equals and hashCode, rests on its CryptoObject
 * handle. Each constructor sets the fingerprint screen and records the CVM type attribute, and
 * each calls showCurrentScreen last; only the Transaction3 constructor gives the handle a value.
 * equals and hashCode reach the handle's own methods through reflection on Object, using method
 * names rebuilt at run time by decodeWords followed by decodeString. Four static counters, shared
 * by every instance and thread, are stepped on almost every call, and their parity picks between
 * branches that mostly end in the same result. The static initializer must fill keyWords,
 * encodedBytes and charTable before any decoding runs.
 */
package app.payment;

import com.cysafen.cbp.application.Callback;
import com.cysafen.cbp.generic.common.model.CardScreen;
import com.cysafen.cbp.wallet.common.model.CvmType;

import java.lang.reflect.Method;

import vm.ArrayMixer;

public class FingerprintCvm extends CardPresenterBase {
    /**
     * opIndex, opCounter, nextIndex and stepIndex are static and shared across all instances and
     * threads; most updates reduce them with % 128, and their parity chooses between branches.
     */
    private static int opIndex = 1;
    /**
     * Key words for decodeWords, filled by initKeys; decodeWords only ever works on a clone of
     * this array.
     */
    private static int[] keyWords;
    /**
     * Difference table for decodeBytes; with 11 entries, every read from pos up to pos + length -
     * 2 must stay below 11.
     */
    private static final byte[] encodedBytes;
    private static int seedKey;
    private static int nextIndex = 0;
    private static int stepIndex = 1;
    /**
     * Row width used by decodeString; with 16 entries in charTable, a width of 4 gives a 4 by 4
     * grid.
     */
    private static char charKey = 4;
    private static char[] charTable;
    private static int opCounter;
    /**
     * Null when built by the Callback or no-argument constructors, and CryptoObject.DEFAULT when
     * built from a Transaction3.
     */
    CryptoObject handle;

    @Override
    public boolean equals(Object obj) {
        try {
            // The same instance: both branches return true and differ only in which counters they
            // step.
            if ((obj == this ? 12 : 69) != 69) {
                int i = stepIndex + 63;
                nextIndex = i % 128;
                if (i % 2 != 0) {
                    i = opCounter + 71;
                    opIndex = i % 128;
                    i %= 2;
                    return true;
                }
                i = opIndex + 51;
                opCounter = i % 128;
                i %= 2;
                return true;
            }
            // Rejects null as well as other types, because instanceof is false for null.
            if (!(obj instanceof FingerprintCvm)) {
                return false;
            }
            FingerprintCvm fingerprintCvm = (FingerprintCvm) obj;
            int mismatch;
            // Asks the other object whether it accepts this one, so a subclass that overrides
            // matchesType can refuse equality even when this side would accept.
            if (!fingerprintCvm.matchesType(this)) {
                int i = opIndex + 53;
                opCounter = i % 128;
                mismatch = 1;
            } else {
                mismatch = 0;
            }
            if (mismatch != 1) {
                CryptoObject handle = getHandle();
                CryptoObject otherHandle = fingerprintCvm.getHandle();
                // Two null handles count as equal; a null handle against a non-null one falls
                // through to the final false.
                if (handle == null) {
                    int i = opIndex + 39;
                    opCounter = i % 128;
                    if ((i % 2 != 0 ? 0 : 1) != 1) {
                        int fault = 7 / 0;
                        if (otherHandle == null) {
                            return true;
                        }
                    } else if (otherHandle == null) {
                        return true;
                    }
                    i = stepIndex + 31;
                    nextIndex = i % 128;
                    i %= 2;
                } else {
                    boolean same;
                    try {
                        // Looks up a one-argument Object method by a run-time-decoded name and
                        // invokes it on this handle with the other handle; a true result makes the
                        // two objects equal. Method.invoke wraps anything the target throws in an
                        // InvocationTargetException, so the catch rethrows the cause in order to
                        // surface the original exception.
                        Method method = Object.class.getMethod(decodeString(decodeWords(6, new int[]{1235463727, -1709356633, 1774091985, 371687649}).intern(), 6, (byte) 47).intern(), Object.class);
                        Object[] objArr = new Object[1];
                        objArr[0] = otherHandle;
                        same = (Boolean) method.invoke(handle, objArr);
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause == null) {
                            throw e;
                        }
                        int i = opCounter + 93;
                        opIndex = i % 128;
                        if (i % 2 != 0) {
                            throw cause;
                        }
                        ((FingerprintCvm) null).superHashCode();
                        throw cause;
                    }
                    if (same) {
                        int i = opIndex + 15;
                        opCounter = i % 128;
                        i %= 2;
                        return true;
                    }
                }
                int i = stepIndex + 27;
                nextIndex = i % 128;
                i %= 2;
                return false;
            }
            return false;
        } catch (Throwable t) {
            // Checked throwables pass through sneakyThrow unchanged, so equals declares none.
            throw sneakyThrow(t);
        }
    }

    @Override
    public int hashCode() {
        try {
            int i = opCounter + 121;
            opIndex = i % 128;
            i %= 2;
            // The hash mirrors equals: a null handle contributes 43, and otherwise the
            // contribution is the Integer returned by a no-argument Object method, looked up by
            // decoded name and invoked on the handle.
            CryptoObject handle = getHandle();
            int present;
            if (handle == null) {
                i = opIndex + 47;
                opCounter = i % 128;
                i %= 2;
                present = 0;
            } else {
                present = 1;
            }
            int hash;
            if (present != 1) {
                hash = 43;
            } else {
                i = opIndex + 69;
                opCounter = i % 128;
                if ((i % 2 != 0 ? 0 : 1) != 1) {
                    int j = nextIndex / 42;
                    stepIndex = j + 32765;
                    j -= 2;
                } else {
                    int j = nextIndex + 113;
                    stepIndex = j % 128;
                    j %= 2;
                }
                try {
                    Method method = Object.class.getMethod(decodeString(decodeWords(8, new int[]{-2096287858, 920815500, -557558367, -1779572130}).intern(), 8, (byte) 26).intern(), new Class[0]);
                    Object[] objArr = new Object[0];
                    hash = (Integer) method.invoke(handle, objArr);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause == null) {
                        i = opIndex + 21;
                        opCounter = i % 128;
                        i %= 2;
                        throw e;
                    }
                    throw cause;
                }
                i = opCounter + 111;
                opIndex = i % 128;
                if ((i % 2 == 0 ? 61 : 63) != 61) {
                    int j = nextIndex + 91;
                    stepIndex = j % 128;
                    j %= 2;
                } else {
                    int j = nextIndex >> 79;
                    stepIndex = j >>> 17845;
                    j *= 4;
                }
            }
            // Example: a null handle gives 59 + 43 = 102, so every instance built without a handle
            // shares that hash, which is consistent with equals treating two null handles as
            // equal.
            int result = 59 + hash;
            i = opIndex + 1;
            opCounter = i % 128;
            if (i % 2 != 0) {
                int fault = 60 / 0;
                return result;
            }
            return result;
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    protected boolean matchesType(Object obj) {
        try {
            int i = stepIndex + 73;
            nextIndex = i % 128;
            int branch;
            if (i % 2 != 0) {
                i = opIndex + 35;
                opCounter = i % 128;
                branch = (i % 2 != 0 ? 0 : 1) != 0 ? 36 : 88;
            } else {
                i = opIndex + 53;
                opCounter = i % 128;
                i %= 2;
                branch = 94;
            }
            // The result depends only on this instanceof test; the reflective block below runs on
            // one counter branch only, and its value is discarded.
            boolean z = obj instanceof FingerprintCvm;
            if (branch != 94) {
                try {
                    byte zero = (byte) 0;
                    byte zeroKey = zero;
                    Method method = Object.class.getMethod(decodeBytes(zero, zeroKey, zeroKey), new Class[0]);
                    Object[] objArr = new Object[0];
                    ((Integer) method.invoke(null, objArr)).intValue();
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                i = opCounter + 3;
                opIndex = i % 128;
                i %= 2;
            }
            i = stepIndex + 99;
            nextIndex = i % 128;
            if (i % 2 != 0) {
                i = opIndex + 7;
                opCounter = i % 128;
                i %= 2;
            }
            return z;
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    /**
     * Returns the handle field as it stands; the counter steps around it do not change the value.
     */
    public CryptoObject getHandle() {
        int i = opCounter + 41;
        opIndex = i % 128;
        i %= 2;
        i = stepIndex + 37;
        nextIndex = i % 128;
        if (i % 2 == 0) {
            i = opCounter + 65;
            opIndex = i % 128;
            i %= 2;
        }
        CryptoObject cryptoObject = this.handle;
        i = opCounter + 57;
        opIndex = i % 128;
        i %= 2;
        i = nextIndex + 105;
        stepIndex = i % 128;
        if (i % 2 != 0) {
            i = opCounter + 21;
            opIndex = i % 128;
            i %= 2;
        }
        return cryptoObject;
    }

    /**
     * Passes the transaction to the base class and, unlike the other two constructors, sets handle
     * to CryptoObject.DEFAULT so that equals and hashCode delegate to it.
     */
    public FingerprintCvm(Transaction3 transaction3) {
        super(transaction3);
        setCards(new CardScreen[]{CardScreen.CVM});
        this.handle = CryptoObject.DEFAULT;
        setScreen(EventCategory.FINGERPRINT);
        getAttributes().put(ParamKey.CVM_TYPE, CvmType.FINGERPRINT.name());
        showCurrentScreen();
    }

    /**
     * Uses the base class's no-argument constructor and leaves handle null, so instances built
     * this way hash to 102.
     */
    public FingerprintCvm(Callback service) {
        setCards(new CardScreen[]{CardScreen.CVM});
        setService(service);
        setScreen(EventCategory.FINGERPRINT);
        getAttributes().put(ParamKey.CVM_TYPE, CvmType.FINGERPRINT.name());
        showCurrentScreen();
    }

    // Reverses the pairwise substitution over charTable, laid out in rows of charKey characters.
    private static String decodeString(String s, int length, byte shift) {
        int i = nextIndex + 113;
        stepIndex = i % 128;
        Object source;
        if (i % 2 == 0) {
            int fault = ((Object[]) null).length;
            if (s == null) {
                source = s;
            } else {
                source = s.toCharArray();
            }
        } else if (s == null) {
            source = s;
        } else {
            source = s.toCharArray();
        }
        // A null s stays null here, so input is null.
        char[] input = (char[]) source;
        char[] table = charTable;
        char width = charKey;
        // The output always has exactly length characters, so the input must hold at least that
        // many.
        char[] output = new char[length];
        int even;
        // For an odd length, in the branch that applies a plain shift, the last character is
        // decoded on its own by subtracting shift and length drops by one, which leaves the pair
        // loop an even count.
        if (length % 2 != 0) {
            i = opIndex + 19;
            opCounter = i % 128;
            i %= 2;
            even = 0;
        } else {
            i = opCounter + 85;
            opIndex = i % 128;
            even = 1;
        }
        if (even != 1) {
            i = nextIndex + 21;
            stepIndex = i % 128;
            if (i % 2 == 0) {
                i = opCounter + 63;
                opIndex = i % 128;
                if ((i % 2 == 0 ? 1 : 89) != 1) {
                    length += 15;
                    output[length] = (char) (input[length] % shift);
                } else {
                    length += 5;
                    output[length] = (char) (input[length] * shift);
                }
            } else {
                length--;
                output[length] = (char) (input[length] - shift);
            }
        }
        // Pairing needs at least two characters; pos starts at 0 or 1 depending on counter parity.
        if (length > 1) {
            i = opIndex + 3;
            opCounter = i % 128;
            i %= 2;
            i = nextIndex + 67;
            stepIndex = i % 128;
            int pos;
            if ((i % 2 == 0 ? 71 : 25) != 71) {
                pos = 0;
            } else {
                pos = 1;
            }
            i = nextIndex + 113;
            stepIndex = i % 128;
            i %= 2;
            // Each pass decodes input[pos] and input[pos + 1] together and then advances by two.
            while (pos < length) {
                i = nextIndex + 29;
                stepIndex = i % 128;
                i %= 2;
                char first = input[pos];
                int nextPos = pos + 1;
                char second = input[nextPos];
                // A doubled character skips the table lookup; in one branch both copies are simply
                // shifted down by shift.
                if (first == second) {
                    i = stepIndex + 77;
                    nextIndex = i % 128;
                    if ((i % 2 != 0 ? 1 : 0) != 1) {
                        output[pos] = (char) (first - shift);
                        output[nextPos] = (char) (second - shift);
                    } else {
                        output[pos] = (char) (first - shift);
                        output[pos >> 0] = (char) (second / shift);
                    }
                    i = nextIndex + 25;
                    stepIndex = i % 128;
                    i %= 2;
                } else {
                    i = opCounter + 117;
                    opIndex = i % 128;
                    int row1;
                    int column1;
                    int row2;
                    int column2;
                    int sameColumn;
                    pair:
                    {
                        // Row and column of each character both come from CharMath with the grid
                        // width.
                        if ((i % 2 == 0 ? 12 : 72) != 72) {
                            row1 = CharMath.row(first, width);
                            column1 = CharMath.column(first, width);
                            row2 = CharMath.row(second, width);
                            column2 = CharMath.column(second, width);
                            ((FingerprintCvm) null).superHashCode();
                            if (column1 == column2) {
                                sameColumn = 1;
                                break pair;
                            }
                        } else {
                            row1 = CharMath.row(first, width);
                            column1 = CharMath.column(first, width);
                            row2 = CharMath.row(second, width);
                            column2 = CharMath.column(second, width);
                            if (column1 == column2) {
                                sameColumn = 1;
                                break pair;
                            }
                        }
                        i = opIndex + 89;
                        opCounter = i % 128;
                        if (i % 2 == 0) {
                            sameColumn = 0;
                        } else {
                            sameColumn = 1;
                        }
                    }
                    // Same column: each character is replaced by the table entry in the row
                    // CharMath.next gives, keeping its own column.
                    if (sameColumn != 0) {
                        int nextRow1 = CharMath.next(row1, width);
                        int nextRow2 = CharMath.next(row2, width);
                        int index1 = CharMath.index(nextRow1, column1, width);
                        int index2 = CharMath.index(nextRow2, column2, width);
                        output[pos] = table[index1];
                        output[nextPos] = table[index2];
                    } else if (row1 == row2) {
                        i = stepIndex + 25;
                        nextIndex = i % 128;
                        i %= 2;
                        int nextColumn1 = CharMath.next(column1, width);
                        int nextColumn2 = CharMath.next(column2, width);
                        int index1 = CharMath.index(row1, nextColumn1, width);
                        int index2 = CharMath.index(row2, nextColumn2, width);
                        output[pos] = table[index1];
                        output[nextPos] = table[index2];
                    } else {
                        // Otherwise the columns are swapped; for example, characters at row 0
                        // column 1 and row 2 column 3 yield table[index(0, 3)] and table[index(2,
                        // 1)].
                        int index1 = CharMath.index(row1, column2, width);
                        int index2 = CharMath.index(row2, column1, width);
                        output[pos] = table[index1];
                        output[nextPos] = table[index2];
                        i = nextIndex + 45;
                        stepIndex = i % 128;
                        if (i % 2 == 0) {
                            i = opCounter + 97;
                            opIndex = i % 128;
                            i %= 2;
                        }
                    }
                }
                pos += 2;
                i = nextIndex + 119;
                stepIndex = i % 128;
                i %= 2;
            }
        }
        return new String(output);
    }

    // Deciphers the packed words block by block with a copy of keyWords.
    private static String decodeWords(int length, int[] words) {
        // Each int carries two characters in its high and low 16 bits; for example, 0x00410042
        // splits into 0x0041 and 0x0042 before mixing.
        char[] block = new char[4];
        char[] output = new char[words.length << 1];
        // The clone keeps keyWords unchanged whatever mix does to its key array, so every call
        // starts from the same key.
        int[] key = keyWords.clone();
        int i = opIndex + 119;
        opCounter = i % 128;
        i %= 2;
        // Words are read in pairs, so words.length must be even; each pair fills four characters
        // starting at offset pos * 2.
        for (int pos = 0; (pos < words.length ? 86 : 28) != 28; pos += 2) {
            block[0] = (char) (words[pos] >> 16);
            block[1] = (char) words[pos];
            int nextPos = pos + 1;
            block[2] = (char) (words[nextPos] >> 16);
            block[3] = (char) words[nextPos];
            ArrayMixer.mix(block, key, false);
            int offset = pos << 1;
            output[offset] = block[0];
            output[offset + 1] = block[1];
            output[offset + 2] = block[2];
            output[offset + 3] = block[3];
        }
        // length may not exceed twice words.length; for example, four words give 8 characters, and
        // a length of 6 keeps the first six.
        String s = new String(output, 0, length);
        i = opIndex + 69;
        opCounter = i % 128;
        if ((i % 2 != 0 ? 48 : 47) != 48) {
            return s;
        }
        int fault = 62 / 0;
        return s;
    }

    /**
     * Selects the CVM card with setSelectedCard instead of setCards and leaves handle null.
     */
    public FingerprintCvm() {
        setScreen(EventCategory.FINGERPRINT);
        getAttributes().put(ParamKey.CVM_TYPE, CvmType.FINGERPRINT.name());
        setSelectedCard(CardScreen.CVM);
        showCurrentScreen();
    }

    static void initKeys() {
        keyWords = new int[]{-550608148, -342959029, 2014805017, 28548077, 1833328278, 926718431, 1816699300, -621649005, -466967710, 1049568173, -1384580382, -368561728, -1437919325, 2118125519, -1577855276, -1732621746, 332988004, 1701585672};
    }

    static {
        // initKeys runs first so that keyWords is set before decodeWords can be reached through
        // equals or hashCode.
        initKeys();
        encodedBytes = new byte[]{(byte) 71, (byte) -49, (byte) 117, (byte) 114, (byte) 10, (byte) -15, (byte) 14, (byte) 40, (byte) -41, (byte) 14, (byte) 2};
        seedKey = 52;
        charTable = new char[]{'e', 'q', 'u', 'a', 'l', 's', 'h', 'C', 'o', 'd', 'f', 'g', 'i', 'j', 'k', 'm'};
        int i = opIndex + 95;
        opCounter = i % 128;
        if ((i % 2 != 0 ? 1 : 0) == 1) {
            int fault = 84 / 0;
        }
    }

    // Rebuilds a string from running differences over encodedBytes.
    private static String decodeBytes(short offset, byte base, short count) {
        // Worked example: offset 1, base 2 and count 1 give a length of 5, a start of pos 7 and a
        // first byte of 96. Each following byte is the previous one minus source[pos] plus 3.
        int length = 8 - count * 3;
        int pos = offset * 3 + 4;
        byte[] source = encodedBytes;
        int value = 104 - base * 4;
        byte[] bArr = new byte[length];
        int index = -1;
        // The loop stops after writing index last, having read source length - 1 times; offset 0
        // and count 0 read entries 4 through 10, the last of the 11.
        int last = length - 1;
        if ((source == null ? 11 : 4) == 11) {
            int i = opCounter + 107;
            opIndex = i % 128;
            i %= 2;
            value = last + -value + 3;
            pos++;
        }
        while (true) {
            index++;
            bArr[index] = (byte) value;
            if (index == last) {
                // This String constructor takes each byte as the low 8 bits of a char with a high
                // byte of 0, so no charset is involved.
                String str = new String(bArr, 0);
                int i = opIndex + 107;
                opCounter = i % 128;
                if ((i % 2 != 0 ? 21 : 43) != 43) {
                    ((FingerprintCvm) null).superHashCode();
                    return str;
                }
                return str;
            }
            value = value + -source[pos] + 3;
            pos++;
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so the throwable leaves unwrapped; the
        // RuntimeException return type only lets callers write throw sneakyThrow(t) so the
        // compiler sees that path end.
        throw (T) thrown;
    }

    /**
     * Returns the base class hashCode, bypassing this class's handle-based override.
     */
    private int superHashCode() {
        return super.hashCode();
    }
}
