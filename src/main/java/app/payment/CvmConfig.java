/*
 * Holds the card verification method type of a payment step and, through the three-argument
 * constructor, registers a name, callback, payload, attribute and screen before showing that
 * screen. Equality and hashing depend only on the stored CvmType, and methods on it are looked up
 * by reflection under names rebuilt at run time from the static tables byteKeys and charKeys.
 * Nearly every method first rewrites the shared static ints cursor and counter, and in equals and
 * hashCode their parity picks between branches. Failures thrown through reflection are unwrapped
 * to their cause and rethrown unchecked through sneakyThrow.
 */
package app.payment;

import com.cysafen.cbp.application.Callback;
import com.cysafen.cbp.generic.common.model.CardScreen;
import com.cysafen.cbp.wallet.common.model.CvmType;

public class CvmConfig extends CvmTask {

    /**
     * Delta table read by decodeName; with all seeds zero it reads indices 4 to 10, the last seven
     * of its eleven entries.
     */
    private static final byte[] byteKeys = {
            86, -36, -22, -61, -10, 15, -14, -40, 41, -14, -2
    };
    private static int offset = 110;
    /**
     * Shared by all instances and rewritten on most calls; equals and hashCode branch on the
     * parity of values derived from them.
     */
    private static int cursor = 0;
    private static int counter = 1;
    /**
     * Character table read by decryptString at offsets start to start plus length minus one;
     * fourteen entries.
     */
    private static char[] charKeys = {
            'e', '\u1517', '\u2ab9', '\u4053', '\u55f4', '\u6a8d', '\u474c', '\u5223', '\u6d9b',
            '\u077e', '\u12ff', '\u2db5', '\uc724', '\ud28b'
    };
    /**
     * Multiplied by the character index in decryptString, so every position after the first is
     * masked differently.
     */
    private static long xorKey = -7671010820768918170L;
    /**
     * Package-private and set only by the three-argument constructor; stays null after the
     * no-argument constructor, a case that equals and hashCode handle.
     */
    CvmType cvmType;

    /**
     * Checks reference identity first, then for a CvmConfig argument compares cvmType values,
     * counting two null types as equal and a single null as unequal.
     */
    @Override
    public boolean equals(Object other) {
        try {
            int counterSnapshot = counter;
            int andResult = counterSnapshot & 0x3D;
            int orResult = counterSnapshot ^ 0x3D | andResult;
            int sum = (andResult & orResult) + (orResult | andResult);
            cursor = sum % 128;
            boolean result = true;
            // Leaving this block means the references differ; falling through it returns true for
            // the same object.
            identityCheck:
            {
                if (sum % 2 != 0) {
                    boolean notSame;
                    try {
                        ((Integer) Object.class.getMethod(decodeName((short) 0, (byte) 0, (short) 0), null)
                                .invoke(null, null)).intValue();
                        // Both parity branches end in the same reference test, so identity alone
                        // decides whether true is returned here.
                        notSame = other != this;
                    } catch (Throwable throwable) {
                        Throwable cause = throwable.getCause();
                        if (cause != null)
                            throw cause;
                        throw throwable;
                    }
                    if (notSame) {
                        break identityCheck;
                    }
                } else if (other != this) {
                    break identityCheck;
                }
                int sameSnapshot = counter;
                int sameSum = (sameSnapshot ^ 0x6B) + ((sameSnapshot & 0x6B) << 1);
                cursor = sameSum % 128;
                return true;
            }

            // A subclass may reject this instance through its own isSameClass, which is why the
            // call is made on otherConfig with this as the argument.
            if (other instanceof CvmConfig) {
                CvmConfig otherConfig = (CvmConfig) other;
                if (!otherConfig.isSameClass(this)) {
                    int rejectSnapshot = cursor;
                    int rejectAnd = rejectSnapshot & 0x5D;
                    int rejectSum = rejectAnd + (rejectSnapshot ^ 0x5D | rejectAnd);
                    counter = rejectSum % 128;
                    if (rejectSum % 2 != 0) {
                        result = false;
                    }
                    int nextSnapshot = counter;
                    int nextSum = (nextSnapshot & 0x1F) + (nextSnapshot | 0x1F);
                    cursor = nextSum % 128;
                    if (nextSum % 2 != 0) {
                        int trap = 19 / 0;
                    }
                    return result;
                }
                // Read through the getter, so a subclass that overrides getCvmType changes what is
                // compared.
                CvmType cvmType = this.getCvmType();
                CvmType cvmTypeOtherConfig = otherConfig.getCvmType();
                notEqual:
                {
                    typesMatch:
                    {
                        // When both types are null the code breaks out to the equal path; when
                        // only this type is null it goes to the unequal path.
                        if (cvmType == null) {
                            int nullStep = cursor + 36;
                            int nullAdjusted = (nullStep & ~0) + (nullStep | 0xFFFFFFFF);
                            counter = nullAdjusted % 128;
                            if (nullAdjusted % 2 == 0) {
                                try {
                                    ((Integer) Object.class.getMethod(decodeName((short) 0, (byte) 0, (short) 0), null)
                                            .invoke(null, null)).intValue();
                                } catch (Throwable throwable) {
                                    Throwable cause = throwable.getCause();
                                    if (cause != null)
                                        throw cause;
                                    throw throwable;
                                }
                                if (cvmTypeOtherConfig == null) {
                                    break typesMatch;
                                }
                            } else if (cvmTypeOtherConfig == null) {
                                break typesMatch;
                            }
                            int mismatchSnapshot = counter;
                            int mismatchAnd = mismatchSnapshot & 0x29;
                            int mismatchOr = -(-(mismatchSnapshot ^ 0x29 | mismatchAnd));
                            int mismatchSum = (mismatchAnd & mismatchOr) + (mismatchOr | mismatchAnd);
                            cursor = mismatchSum % 128;
                            break notEqual;
                        }
                        int compareStep = cursor + 111 - 1 - 1;
                        counter = compareStep % 128;
                        int compareSnapshot = cursor;
                        int compareAnd = compareSnapshot & 0x51;
                        int compareOr = compareSnapshot | 0x51;
                        int compareSum = (compareAnd ^ compareOr) + ((compareOr & compareAnd) << 1);
                        counter = compareSum % 128;
                        boolean typesEqual;
                        try {
                            Object[] arrayOfObject = { cvmTypeOtherConfig };
                            // Calls a one-argument method found on Object under a decoded name,
                            // with the other type as argument, and reads its Boolean result.
                            typesEqual = ((Boolean) Object.class
                                    .getMethod(decryptString(0, '\0', 6).intern(), Object.class)
                                    .invoke(cvmType, arrayOfObject)).booleanValue();
                        } catch (Throwable throwable) {
                            Throwable cause = throwable.getCause();
                            if (cause != null)
                                throw cause;
                            throw throwable;
                        }
                        // A false result from the reflective comparison sends control to the
                        // return false path.
                        if (!typesEqual) {
                            break notEqual;
                        }
                    }
                    int matchStep = cursor + 85;
                    counter = matchStep % 128;
                    if (matchStep % 2 == 0) {
                        int trap = 76 / 0;
                    }
                    return true;
                }
                int falseSnapshot = counter;
                int falseSum = ((falseSnapshot | 0x5B) << 1) - (falseSnapshot ^ 0x5B);
                cursor = falseSum % 128;
                return false;
            }

            // Reached only when the argument is not a CvmConfig; the result comes from the parity
            // of foreignSum.
            int foreignSnapshot = counter;
            int foreignXor = foreignSnapshot ^ 0x63;
            int foreignShift = (foreignSnapshot & 0x63) << 1;
            int foreignSum = (foreignXor & foreignShift) + (foreignShift | foreignXor);
            cursor = foreignSum % 128;
            boolean foreignResult = foreignSum % 2 != 0;
            int lastSnapshot = cursor;
            int lastAnd = lastSnapshot & 0x61;
            int lastOr = -(-(lastSnapshot | 0x61));
            int lastSum = (lastAnd ^ lastOr) + ((lastOr & lastAnd) << 1);
            counter = lastSum % 128;
            if (lastSum % 2 == 0) {
                int trap = 34 / 0;
            }
            return foreignResult;
        } catch (Throwable thrown) {
            // Unchecked rethrow keeps the equals signature free of a throws clause while passing
            // on reflective failures.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Returns 59 plus a hash of the type, with 43 standing in for a null type, so two configs
     * without a type both hash to 102.
     */
    @Override
    public int hashCode() {
        try {
            int temp = counter;
            int temp2 = temp & 0x6F;
            int temp4 = temp2 - ~(temp ^ 0x6F | temp2) - 1;
            cursor = temp4 % 128;
            CvmType type = this.getCvmType();
            int cvmTypeHash;

            if (type == null) {
                int nullSnapshot = cursor;
                int nullAnd = nullSnapshot & 0xD;
                int nullOr = nullSnapshot ^ 0xD | nullAnd;
                int nullSum = (nullAnd ^ nullOr) + ((nullOr & nullAnd) << 1);
                counter = nullSum % 128;
                cvmTypeHash = 43;
                int nextSnapshot = counter;
                int added = (nextSnapshot & 0x5A) + (nextSnapshot | 0x5A);
                int adjusted = ((added | 0xFFFFFFFF) << 1) - ~added;
                cursor = adjusted % 128;
            } else {
                int typeSnapshot = cursor;
                int typeSum = (typeSnapshot ^ 0x43) + ((typeSnapshot & 0x43) << 1);
                counter = typeSum % 128;
                int step = counter + 18 - 0 - 1;
                cursor = step % 128;
                // An odd step picks 46, and the reflective call then uses the name decoded from
                // offset 81; an even step picks 76 and the name from offset 6.
                int selector = step % 2 != 0 ? 46 : 76;
                try {
                    cvmTypeHash = selector != 76
                            ? (Integer) Object.class.getMethod(decryptString(81, '\u4724', 51).intern(), null)
                                    .invoke(type, null)
                            : (Integer) Object.class.getMethod(decryptString(6, '\u4724', 8).intern(), null)
                                    .invoke(type, null);
                } catch (Throwable throwable) {
                    Throwable throwable1 = throwable.getCause();
                    if (throwable1 != null)
                        throw throwable1;
                    throw throwable;
                }
                int nextSnapshot = counter;
                int shifted = (nextSnapshot ^ 0x47 | nextSnapshot & 0x47) << 1;
                int negated = -(~nextSnapshot & 0x47 | nextSnapshot & ~0x47);
                int total = (shifted ^ negated) + ((negated & shifted) << 1);
                cursor = total % 128;
            }
            // 59 is added once, so e.g. a type hash of 10 gives 69.
            int hashResult = 59 + cvmTypeHash;
            int finalSnapshot = counter;
            int finalXor = finalSnapshot ^ 0x4D;
            int finalShifted = (finalSnapshot & 0x4D | finalXor) << 1;
            int finalNegated = -finalXor;
            int finalMixed = ((finalShifted | finalNegated) << 1) - (finalShifted ^ finalNegated);
            cursor = finalMixed % 128;
            return hashResult;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Accepts any CvmConfig, subclasses included; equals calls it on the other object so either
     * side can narrow the match.
     */
    protected boolean isSameClass(Object other) {
        int counterSnapshot = counter;
        int andResult = counterSnapshot & 0x5D;
        int shifted = (counterSnapshot ^ 0x5D | andResult) << 1;
        int negated = -((counterSnapshot | 0x5D) & ~andResult);
        int sum = (shifted & negated) + (negated | shifted);
        cursor = sum % 128;
        boolean sameClass = other instanceof CvmConfig;
        int temp1 = counter;
        int andResultRepeated = temp1 & 0x39;
        int finalResult = ((temp1 | 0x39) & ~andResultRepeated) + (andResultRepeated << 1);
        cursor = finalResult % 128;
        return sameClass;
    }

    public CvmConfig() {
    }

    /**
     * Returns the field as stored, so it may be null.
     */
    public CvmType getCvmType() {
        int counterSnapshot = counter;
        int orResult = (counterSnapshot & 0x14) + (counterSnapshot | 0x14);
        int finalResult = (orResult & ~0) + (orResult | 0xFFFFFFFF);
        cursor = finalResult % 128;
        CvmType type = cvmType;
        int step = counter + 54 + 0 - 1;
        cursor = step % 128;
        return type;
    }

    /**
     * The type must be non-null because type.name() is called on it.
     */
    public CvmConfig(String name, CvmType type, Callback callback) {
        setName(name);
        setCallback(callback);
        // Payload is set before the screen so showCurrentScreen at the end sees both.
        setPayload(CardScreen.resolve(CardScreen.CVM));
        cvmType = type;
        // Records the enum constant name under the CVM type attribute key.
        getAttributes().put(EventField.CVM_TYPE, type.name());
        setScreen(EventCategory.CVM);
        // Must stay last so the screen appears only after name, callback, payload, type and
        // attribute are in place.
        showCurrentScreen();
    }

    // Decodes an obfuscated string from charKeys.
    private static String decryptString(int start, char key, int length) {
        int step = counter + 19;
        cursor = step % 128;
        char[] arrayOfChar = new char[length];
        for (int i3 = 0; i3 < length; i3++) {
            int loopStep = counter + 77;
            cursor = loopStep % 128;
            // Each character is the table character XOR the index times xorKey XOR key, truncated
            // to sixteen bits; at index zero only the table character and key take part.
            arrayOfChar[i3] = (char) (charKeys[start + i3] ^ i3 * xorKey ^ key);
        }
        return new String(arrayOfChar);
    }

    // Decodes an obfuscated name from byteKeys, each byte being the previous one plus a delta.
    private static String decodeName(short indexSeed, byte sizeReduction, short valueSeed) {
        // All zero arguments give a start value of 104, a table index of 4 and a length of 8.
        int value = valueSeed * 2 + 104;
        int index = indexSeed * 3 + 4;
        byte[] keys = byteKeys;
        int length = 8 - sizeReduction * 2;
        byte[] arrayOfByte = new byte[length];
        int position;
        // With the current non-null table only the else branch runs and position starts at zero.
        if (keys == null) {
            index++;
            position = 0;
            value = value + length + 3;
        } else {
            position = 0;
        }
        while (true) {
            int next = position + 1;
            // The first byte is the start value itself; each later byte adds the next table delta
            // plus 3, wrapping to a signed byte.
            arrayOfByte[position] = (byte) value;
            if (next == length) {
                // Uses the high-byte String constructor with 0, so each char is the unsigned byte
                // value.
                return new String(arrayOfByte, 0);
            }
            byte delta = keys[index];
            index++;
            position = next;
            value = value + delta + 3;
        }
    }

    // Rethrows any throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Erasure turns the cast into a no-op, so a checked throwable leaves without being
        // declared; the RuntimeException return type only lets callers write throw sneakyThrow(x).
        throw (T) thrown;
    }
}
