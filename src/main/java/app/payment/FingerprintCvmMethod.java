/*
 * Represents the fingerprint cardholder-verification step of a payment flow as a CvmTask. Each
 * constructor marks the task's screen as CVM, stores the fingerprint CVM type in the attributes
 * map and calls showCurrentScreen. Equality and hashing cover the two fields payload2 and
 * biometricInfo, read through their getters, and compare or hash each one through a method looked
 * up on Object by a name that decodeString builds at run time. Two static int counters are
 * rewritten modulo 128 across the methods and shared by every instance; their parity picks between
 * branches in equals, hashCode and getPayload3.
 */
package app.payment;

import com.cysafen.cbp.application.Callback;
import com.cysafen.cbp.generic.common.model.CardScreen;
import com.cysafen.cbp.infrastructure.fingerprint.BiometricInfo;
import com.cysafen.cbp.wallet.common.model.CvmType;

import java.lang.reflect.Method;

public class FingerprintCvmMethod extends CvmTask {
    private static int opaqueCounter = 0;
    private static int opaqueState = 1;

    /**
     * Multiplied by each character's position in decodeString, so position 0 gets no key term and
     * later positions get growing multiples that wrap as a long.
     */
    private static long charKey = 783830268256776034L;
    private static final byte[] encodedBytes = {};
    private static int keySeed = 87;
    private static char[] encodedChars = {};

    /**
     * Set only by the Transaction3 constructor, to CryptoObject.DEFAULT; the other constructors
     * leave it null, and equals and hashCode handle null.
     */
    CryptoObject payload2;
    /**
     * Set only by the Callback constructor; null otherwise.
     */
    BiometricInfo biometricInfo;

    /**
     * Follows the canEqual pattern: the other object must also accept this one, so a subclass that
     * narrows canEqual is unequal to a plain instance in both directions. Both fields must match,
     * where two nulls match and a single null does not.
     */
    @Override
    public boolean equals(Object other) {
        try {
            if (other == this) {
                return true;
            }
            if (!(other instanceof FingerprintCvmMethod)) {
                int i2 = opaqueCounter + 115;
                opaqueState = i2 % 128;
                int i3 = i2 % 2;
                return false;
            }
            FingerprintCvmMethod that = (FingerprintCvmMethod) other;
            if (!that.canEqual(this)) {
                int i4 = opaqueState + 1;
                opaqueCounter = i4 % 128;
                int i5 = i4 % 2;
                return false;
            }
            // Reads through the getter rather than the field, so the getter's updates to the
            // shared counters also run here.
            CryptoObject cryptoObject = this.getPayload3();
            CryptoObject cryptoObject2 = that.getPayload3();
            if (cryptoObject == null) {
                if (cryptoObject2 != null) {
                    int i6 = opaqueCounter + 57;
                    opaqueState = i6 % 128;
                    int i7 = i6 % 2;
                    return false;
                }
            } else {
                boolean same;
                // equality is resolved reflectively through an encoded method name
                try {
                    // An InvocationTargetException from invoke is unwrapped, so the callee's own
                    // exception propagates instead of the reflective wrapper.
                    same = (Boolean) Object.class.getMethod(decodeString(0, '\0', 6).intern(), Object.class)
                            .invoke(cryptoObject, new Object[]{cryptoObject2});
                } catch (Throwable throwable) {
                    // Reflective failures that carry no cause, such as a failed lookup, are
                    // rethrown unchanged.
                    Throwable cause = throwable.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw throwable;
                }
                if (!same) {
                    return false;
                }
            }
            BiometricInfo biometricInfo = this.getBiometricInfo();
            BiometricInfo biometricInfo2 = that.getBiometricInfo();
            // Reached only after the payload check passed; if this side's biometricInfo is null,
            // the result is true only when the other's is null too, otherwise control falls
            // through to the final false.
            if (biometricInfo == null) {
                if (biometricInfo2 == null) {
                    return true;
                }
            } else {
                int i6 = opaqueCounter + 53;
                opaqueState = i6 % 128;
                int i = i6 % 2;
                int n = opaqueState + 65;
                opaqueCounter = n % 128;
                try {
                    // The parity of n, taken from the shared counters, selects which decoded name
                    // is looked up, so the comparison used can differ between calls.
                    if (n % 2 != 0) {
                        if ((Boolean) Object.class.getMethod(decodeString(0, '\0', 86).intern(), Object.class)
                                .invoke(biometricInfo, new Object[]{biometricInfo2})) {
                            return true;
                        }
                    } else {
                        if ((Boolean) Object.class.getMethod(decodeString(0, '\0', 6).intern(), Object.class)
                                .invoke(biometricInfo, new Object[]{biometricInfo2})) {
                            return true;
                        }
                    }
                } catch (Throwable throwable) {
                    Throwable cause = throwable.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw throwable;
                }
            }
            return false;
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    /**
     * Combines both fields as (h1 + 59) * 59 + h2, where a null field contributes 43. With both
     * null that is (43 + 59) * 59 + 43 = 6061.
     */
    @Override
    public int hashCode() {
        try {
            CryptoObject cryptoObject = this.getPayload3();
            int n = 43;
            int hash;
            if (cryptoObject == null) {
                int i2 = opaqueState + 21;
                opaqueCounter = i2 % 128;
                int i3 = i2 % 2;
                hash = 43;
            } else {
                int n2 = opaqueState + 19;
                opaqueCounter = n2 % 128;
                boolean bl = n2 % 2 != 0;
                try {
                    Method method;
                    // The parity of n2 chooses which decoded name is looked up, so the method
                    // called on payload2 can vary between calls.
                    if (bl) {
                        Class<Object> clazz = Object.class;
                        String string = decodeString(35, '\0', 36).intern();
                        method = clazz.getMethod(string, null);
                    } else {
                        Class<Object> clazz = Object.class;
                        String string = decodeString(6, '\0', 8).intern();
                        method = clazz.getMethod(string, null);
                    }
                    // Unboxing assumes the looked-up method returns an Integer.
                    hash = (Integer) method.invoke(cryptoObject, null);
                } catch (Throwable throwable) {
                    Throwable cause = throwable.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw throwable;
                }
            }
            int i = hash + 59;
            BiometricInfo biometricInfo = this.getBiometricInfo();
            int result = i * 59;
            // When biometricInfo is null, n keeps its initial 43.
            if (biometricInfo != null) {
                int n4 = opaqueState + 7;
                opaqueCounter = n4 % 128;
                int n5 = n4 % 2;
                try {
                    Class<Object> clazz = Object.class;
                    String string = decodeString(6, '\0', 8).intern();
                    n = (Integer) clazz.getMethod(string, null).invoke(biometricInfo, null);
                } catch (Throwable throwable) {
                    Throwable cause = throwable.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw throwable;
                }
            }
            return result + n;
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    /**
     * Returns true for any FingerprintCvmMethod or subclass instance and false for null. equals
     * calls it on the other object.
     */
    protected boolean canEqual(Object other) {
        int n = opaqueCounter + 25;
        opaqueState = n % 128;
        int n2 = n % 2;
        boolean bl = other instanceof FingerprintCvmMethod;
        n2 = opaqueCounter + 7;
        opaqueState = n2 % 128;
        n2 %= 2;
        return bl;
    }

    /**
     * Returns payload2. When the updated counter is odd, a reflective call is made first, and any
     * exception from it leaves through rethrow.
     */
    public CryptoObject getPayload3() {
        try {
            int n = opaqueCounter + 21;
            opaqueState = n % 128;
            int n2 = n % 2;
            CryptoObject cryptoObject = this.payload2;
            n2 = opaqueState + 51;
            opaqueCounter = n2 % 128;
            if (n2 % 2 == 0) {
                return cryptoObject;
            }
            // on this branch a reflective call on a null receiver is made
            try {
                byte zero = (byte) 0;
                ((Integer) Object.class.getMethod(decodeName(zero, zero, zero), null).invoke(null, null)).intValue();
                return cryptoObject;
            } catch (Throwable throwable) {
                Throwable cause = throwable.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw throwable;
            }
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    /**
     * Returns the field directly; the counter updates around the read do not change the result.
     */
    public BiometricInfo getBiometricInfo() {
        int i = 2;
        int i2 = opaqueCounter + 121;
        opaqueState = i2 % 128;
        int i3 = i2 % i;
        BiometricInfo biometricInfo = this.biometricInfo;
        int n = opaqueCounter + 119;
        opaqueState = n % 128;
        n %= i;
        return biometricInfo;
    }

    // decodes n2 characters of encodedChars starting at n, xor-ed with the position key and c
    private static String decodeString(int n, char c, int n2) {
        // Each output char keeps the low 16 bits of source char xor position * charKey xor c.
        // Precondition: n + n2 must not exceed encodedChars.length.
        char[] cArray = new char[n2];
        int n3 = opaqueCounter + 47;
        opaqueState = n3 % 128;
        int n4 = n3 % 2;
        n3 = 0;
        while (n3 < n2) {
            cArray[n3] = (char)(encodedChars[n + n3] ^ (long)(n3 * 1) * charKey ^ (long)c);
            ++n3;
            n4 = opaqueState + 51;
            opaqueCounter = n4 % 128;
            n4 %= 2;
        }
        return new String(cArray);
    }

    /**
     * Stores the callback as the service. biometricInfo is assigned only after showCurrentScreen
     * has run, and payload2 stays null.
     */
    public FingerprintCvmMethod(Callback callback, BiometricInfo biometricInfo) {
        this.setCards(new CardScreen[]{CardScreen.CVM});
        this.setService(callback);
        this.setScreen(EventCategory.CVM);
        this.getAttributes().put(EventField.cvmMethod, CvmType.FINGERPRINT.name());
        this.showCurrentScreen();
        this.biometricInfo = biometricInfo;
    }

    /**
     * Hands the transaction to the CvmTask constructor and sets payload2 to CryptoObject.DEFAULT
     * before the screen is shown; biometricInfo stays null.
     */
    public FingerprintCvmMethod(Transaction3 transaction) {
        super(transaction);
        this.setCards(new CardScreen[]{CardScreen.CVM});
        this.payload2 = CryptoObject.DEFAULT;
        this.setScreen(EventCategory.CVM);
        this.getAttributes().put(EventField.cvmMethod, CvmType.FINGERPRINT.name());
        this.showCurrentScreen();
    }

    /**
     * Selects the CVM card through setSelectedCard instead of setCards, and leaves both compared
     * fields null.
     */
    public FingerprintCvmMethod() {
        this.setScreen(EventCategory.CVM);
        this.getAttributes().put(EventField.cvmMethod, CvmType.FINGERPRINT.name());
        this.setSelectedCard(CardScreen.CVM);
        this.showCurrentScreen();
    }

    // builds a name from encodedBytes by running differences
    private static String decodeName(short s, short s1, short s2) {
        // With s, s1 and s2 all zero, as getPayload3 passes them, the result is 8 bytes long and
        // reading starts at table index 4.
        int length = s2 * 3 + 8;
        byte[] table = encodedBytes;
        int index = s1 * 2 + 4;
        int value = s * 2 + 104;
        byte[] out = new byte[length];
        int last = length - 1;
        int pos;
        if (table == null) {
            value = index + -last + 3;
            index++;
            pos = 0;
        } else {
            pos = 0;
        }
        while (true) {
            // Each later byte is the previous value minus the next table byte plus 3, so the table
            // holds differences. Indices from the start index up to start + length - 2 are read.
            out[pos] = (byte) value;
            if (pos == last) {
                // The String(byte[], int) constructor uses 0 as every char's high byte, so each
                // byte maps to a char from 0 to 255.
                return new String(out, 0);
            }
            byte b = table[index];
            pos++;
            value = value + -b + 3;
            index++;
        }
    }

    // throws a checked throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is erased, so the original throwable is thrown unchanged while the
        // compiler treats it as unchecked. The method never returns normally, which is why callers
        // write throw rethrow(...).
        throw (T) thrown;
    }
}
