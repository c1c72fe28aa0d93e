/*
 * Holds a name, an email and a token, converts them to and from a JSONObject, and gives value
 * equality and a hash over those three strings. Every accessor, equals, hashCode and the JSON
 * methods also step two static counters, index and state, through sums reduced modulo 128. These
 * counters are shared by all instances, and some branches choose their path by the counters'
 * parity. JSON keys and the names of methods called by reflection are built at run time by
 * decodeString and decodeBytes from static byte tables. Exceptions from reflective calls are
 * unwrapped to their cause and passed up unchecked through sneakyThrow.
 */
package app.payment;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Extends JsonModel, which supplies the base step of fromJson and the getString reader. It
 * implements Serializable, so the three instance strings travel with a serialized object while the
 * static tables and counters do not.
 */
public class AuthToken2 extends JsonModel implements Serializable {

    /**
     * Fixed so that serialized forms stay readable by builds of this class whose instance fields
     * are unchanged.
     */
    private static final long serialVersionUID = -7846776710651209982L;

    /**
     * Source table that decodeString reads only when cipherBytes is null.
     */
    private static short[] shortTable;
    /**
     * Step table for decodeBytes: each output byte after the first adds one entry plus 3 to the
     * previous byte. Its 18 entries cover two eight-byte names: start offset 4 reads entries 4 to
     * 10, and start offset 11 reads entries 11 to 17.
     */
    private static final byte[] keyTable = {111, 45, -106, -57, -10, 15, -14, -40, 41, -14, -2, -8, -31, 30, -5, -12, 2,
            -10};
    // Counters mixed by the accessors and the string decoder.
    private static int index = 0;
    /**
     * Starts at 1. Each update here stores a positive sum reduced modulo 128.
     */
    private static int state = 1;
    /**
     * Added to decodeString's first argument. Every call here passes -38, which gives -1 and
     * selects reading the length from the table.
     */
    private static int offset3 = 37;
    /**
     * Source bytes for decodeString: one entry holds a string's length, and the entries above it,
     * read from the highest down, hold its per-character steps.
     */
    private static byte[] cipherBytes = {-26, -21, -48, -25, -76, -1, -42, -40, -5, -50, -22, -30, -30, 78, -9, 67, 54,
            -32, -23, 13, -25, -35, 25, 10, -16, -43, -24, 51, -14, -8, 11, -4, -31, -36, -24, 71, -33, -25, -29, -53,
            23, -16, 5, 23, -66, 35};
    /**
     * keyA plus decodeString's key1 gives the table index of the length entry; for key1 462870134
     * that index is 0.
     */
    private static int keyA = -462870134;
    /**
     * keyB plus decodeString's key2 gives the code of the first character.
     */
    private static int keyB = 1009237904;

    private String name;
    private String email;
    private String token;

    /**
     * Returns the name field; the steps around it only advance the counters. The bit expressions
     * are plain sums. With state 1, (1 & 33) ^ (1 | 33) is 32 and twice their AND is 2, so index
     * becomes 34; state then becomes 34 + 28 - 1 = 61.
     */
    public String getName() {
        int i = state;
        int i1 = i & 33;
        int i2 = -(-(i | 33));
        int i3 = (i1 ^ i2) + ((i2 & i1) << 1);
        index = i3 % 128;
        int i4 = i3 % 2;
        String str = this.name;
        int i5 = index;
        int i6 = (i5 ^ 28) + ((i5 & 28) << 1) - 1;
        state = i6 % 128;
        int i7 = i6 % 2;
        return str;
    }

    /**
     * Stores the given string, which may be null. i3 is index + 73, because twice (i | 73) minus
     * (i ^ 73) equals i + 73; its parity picks i4.
     */
    public void setName(String str) {
        int i = index;
        int i1 = (i | 73) << 1;
        int i2 = -(~i & 73 | i & ~73);
        int i3 = (i1 & i2) + (i2 | i1);
        state = i3 % 128;
        int i4 = i3 % 2 == 0 ? 88 : 79;
        this.name = str;
        if (i4 != 79) {
            try {
                int length = ((Object[]) null).length;
            } catch (Throwable e) {
                throw e;
            }
        }
        // The new index is state + 123 modulo 128; XOR plus twice the AND is a sum.
        int i5 = state;
        int i6 = i5 ^ 123;
        int i7 = -(-((i5 & 123) << 1));
        int i8 = (i6 ^ i7) + ((i7 & i6) << 1);
        index = i8 % 128;
        int i9 = i8 % 2;
    }

    /**
     * Returns the email field, which is read in both parity branches. i1 is state + 39 and i3 is
     * index + 42.
     */
    public String getEmail() {
        try {
            int i = state;
            int i1 = (i ^ 39) + ((i & 39) << 1);
            index = i1 % 128;
            String str;
            if (i1 % 2 == 0) {
                str = this.email;
            } else {
                str = this.email;
                try {
                    int length = ((Object[]) null).length;
                } catch (Throwable e) {
                    throw e;
                }
            }
            int i2 = index;
            int i3 = (i2 & 43) - ~(i2 | 43) - 1;
            state = i3 % 128;
            if (i3 % 2 != 0) {
                return str;
            }
            try {
                byte b = (byte) 0;
                byte b2 = (byte) b;
                ((Integer) Object.class.getMethod(decodeBytes(b, b2, (byte) b2)).invoke(null)).intValue();
                return str;
            } catch (Throwable th) {
                // Method.invoke wraps an exception thrown by the called method in
                // InvocationTargetException. Rethrowing its cause gives callers the original
                // exception, and a throwable with no cause, such as a failed lookup, is rethrown
                // as is.
                Throwable cause = th.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw th;
            }
        } catch (Throwable thrown) {
            // Any throwable, checked or not, leaves through sneakyThrow unchanged.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Stores the email. i3 is state + 73 and i8 is state + 9, each reduced modulo 128 into index.
     */
    public void setEmail(String str) {
        int i = state;
        int i1 = i & 73;
        int i2 = -(-(i ^ 73 | i1));
        int i3 = (i1 ^ i2) + ((i2 & i1) << 1);
        index = i3 % 128;
        int i4 = i3 % 2;
        this.email = str;
        int i5 = state;
        int i6 = i5 & ~9 | ~i5 & 9;
        int i7 = -(-((i5 & 9) << 1));
        int i8 = (i6 ^ i7) + ((i7 & i6) << 1);
        index = i8 % 128;
        int i9 = i8 % 2;
    }

    /**
     * Returns the token field. i1 is index + 51, so its parity picks which branch reads the field.
     */
    public String getToken() {
        try {
            int i = index;
            int i1 = ((i | 51) << 1) - (i ^ 51);
            state = i1 % 128;
            String str;
            if (i1 % 2 == 0) {
                str = this.token;
                try {
                    byte b = (byte) 0;
                    byte b2 = (byte) b;
                    ((Integer) Object.class.getMethod(decodeBytes(b, b2, (byte) b2)).invoke(null)).intValue();
                } catch (Throwable th) {
                    // The original exception from the reflected call is rethrown in place of its
                    // wrapper.
                    Throwable cause = th.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw th;
                }
            } else {
                str = this.token;
            }
            return str;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Stores the token. index becomes state + 49 and state becomes index + 59, each modulo 128.
     */
    public void setToken(String str) {
        int i = state;
        int i1 = i & 49;
        int i2 = -(-(i ^ 49 | i1));
        int i3 = (i1 & i2) + (i2 | i1);
        index = i3 % 128;
        int i4 = i3 % 2;
        this.token = str;
        int i5 = index;
        int i6 = i5 & ~59 | ~i5 & 59;
        int i7 = (i5 & 59) << 1;
        int i8 = (i6 ^ i7) + ((i7 & i6) << 1);
        state = i8 % 128;
        int i9 = i8 % 2;
    }

    /**
     * Reports whether obj is an AuthToken2 or an instance of a subclass; null gives false, as
     * instanceof does. equals calls it on the other object, so a subclass that narrows canEqual
     * keeps equality symmetric.
     */
    protected boolean canEqual(Object obj) {
        int i = state;
        int i1 = i & 69;
        int i2 = -(-(i | 69));
        int i3 = (i1 ^ i2) + ((i2 & i1) << 1);
        index = i3 % 128;
        int i4 = i3 % 2;
        boolean z = obj instanceof AuthToken2;
        // index becomes state + 93 modulo 128.
        int i5 = state + 94 - 1;
        index = i5 % 128;
        if (i5 % 2 == 0) {
            try {
                int length = ((Object[]) null).length;
                return z;
            } catch (Throwable e) {
                throw e;
            }
        }
        return z;
    }

    /**
     * Compares the fields in the order name, email, token and stops at the first difference. Two
     * nulls in the same field count as equal, but one null does not. Each non-null comparison
     * calls, by reflection, a one-argument method named by decodeString on this object's string,
     * passing the other's string, and uses the Boolean it returns.
     */
    @Override
    public boolean equals(Object obj) {
        try {
            int i = index;
            int i1 = i & ~39 | ~i & 39;
            int i2 = -(-((i & 39) << 1));
            int i3 = ((i1 | i2) << 1) - (i2 ^ i1);
            state = i3 % 128;
            int i4 = i3 % 2;
            // The same reference returns true before any field is read.
            if (obj == this) {
                int i5 = index;
                int i6 = (i5 & 58) + (i5 | 58);
                int i7 = (i6 & ~0) + (i6 | -1);
                state = i7 % 128;
                int i8 = state;
                int i9 = i8 & 113;
                int i10 = (i8 | 113) & ~i9;
                int i11 = i9 << 1;
                int i12 = ((i10 | i11) << 1) - (i10 ^ i11);
                index = i12 % 128;
                int i13 = i12 % 2;
                return true;
            }
            if (!(obj instanceof AuthToken2)) {
                int i14 = index;
                int i15 = (i14 & 5) + (5 | i14);
                state = i15 % 128;
                return i15 % 2 == 0;
            }
            AuthToken2 authToken2 = (AuthToken2) obj;
            // canEqual is asked of the other object with this as its argument. If that class
            // rejects this type, the result is false even when all fields match.
            if (!authToken2.canEqual(this)) {
                int i5 = state + 100 - 1;
                index = i5 % 128;
                return false;
            }
            String name2 = getName();
            String name3 = authToken2.getName();
            // Leaving this block by break means the names matched; reaching its end means they
            // differ and leads to false.
            nameCheck: {
                if (name2 != null) {
                    int i5 = state;
                    int i6 = i5 | 25;
                    int i7 = (i6 << 1) - ~-(~(25 & i5) & i6) - 1;
                    index = i7 % 128;
                    int i8 = i7 % 2;
                    boolean nameEqual;
                    try {
                        // Both comparison arguments are strings from the getters; the decoded name
                        // is interned before lookup.
                        nameEqual = ((Boolean) Object.class.getMethod(
                                decodeString(-38, (byte) -57, 462870166, (short) -28, -1009237803).intern(),
                                Object.class).invoke(name2, new Object[]{name3})).booleanValue();
                    } catch (Throwable th) {
                        Throwable cause = th.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw th;
                    }
                    if (nameEqual) {
                        break nameCheck;
                    }
                } else {
                    int i5 = index;
                    int i6 = ((i5 | 98) << 1) - (i5 ^ 98) - 1;
                    state = i6 % 128;
                    if (i6 % 2 == 0) {
                        try {
                            byte b = (byte) 0;
                            byte b2 = (byte) b;
                            ((Integer) Object.class.getMethod(decodeBytes(b, b2, (byte) b2)).invoke(null))
                                    .intValue();
                        } catch (Throwable th) {
                            // Unwraps the reflective call's exception to its cause before
                            // rethrowing.
                            Throwable cause = th.getCause();
                            if (cause != null) {
                                throw cause;
                            }
                            throw th;
                        }
                    }
                    // Both names null counts as a match.
                    if (name3 == null) {
                        break nameCheck;
                    }
                    int i7 = index;
                    int i8 = i7 ^ 35;
                    int i9 = -(-((i7 & 35) << 1));
                    int i10 = ((i8 | i9) << 1) - (i9 ^ i8);
                    state = i10 % 128;
                    int i11 = i10 % 2;
                }
                // Reached when exactly one name is null or the comparison returned false.
                int i5 = state;
                int i6 = i5 & 31;
                int i7 = -(-(i5 ^ 31 | i6));
                int i8 = ((i6 | i7) << 1) - (i7 ^ i6);
                index = i8 % 128;
                if (i8 % 2 == 0) {
                    return false;
                }
                try {
                    int length = ((Object[]) null).length;
                    return false;
                } catch (Throwable e) {
                    throw e;
                }
            }
            String email2 = getEmail();
            String email3 = authToken2.getEmail();
            // Unlike nameCheck, breaking out of emailCheck means the emails differ, and reaching
            // the token checks inside it means they match.
            emailCheck: {
                if (email2 == null) {
                    int i5 = state + 53 - 1;
                    int i6 = ~i5 + ((i5 & ~0) << 1);
                    index = i6 % 128;
                    int i7 = i6 % 2;
                    // A null email against a non-null one breaks out to the false result after the
                    // block; two null emails go on to the tokens.
                    if (email3 != null) {
                        int i8 = index;
                        int i9 = i8 ^ 115;
                        int i10 = (i8 & 115 | i9) << 1;
                        int i11 = -i9;
                        int i12 = (i10 & i11) + (i10 | i11);
                        state = i12 % 128;
                        int i13 = i12 % 2;
                        break emailCheck;
                    }
                } else {
                    int i5 = index;
                    int i6 = i5 & 51;
                    int i7 = ((i5 | 51) & ~i6) - ~(i6 << 1) - 1;
                    state = i7 % 128;
                    int i8 = i7 % 2;
                    int i9 = index;
                    int i10 = i9 & 13;
                    int i11 = i10 - ~(13 ^ i9 | i10) - 1;
                    state = i11 % 128;
                    int i12 = i11 % 2;
                    boolean emailEqual;
                    try {
                        emailEqual = ((Boolean) Object.class.getMethod(
                                decodeString(-38, (byte) -57, 462870166, (short) -28, -1009237803).intern(),
                                Object.class).invoke(email2, new Object[]{email3})).booleanValue();
                    } catch (Throwable th) {
                        Throwable cause = th.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw th;
                    }
                    // Differing emails break out to the false result after the block.
                    if (!emailEqual) {
                        break emailCheck;
                    }
                }
                // Tokens are compared last; a null token matches only a null token.
                String token2 = getToken();
                String token3 = authToken2.getToken();
                if (token2 == null) {
                    int i5 = index;
                    int i6 = (i5 ^ 56) + ((i5 & 56) << 1) - 1;
                    state = i6 % 128;
                    int i7 = i6 % 2;
                    if (token3 != null) {
                        int i8 = index;
                        int i9 = i8 & 35;
                        int i10 = -(-(i8 | 35));
                        int i11 = (i9 & i10) + (i10 | i9);
                        state = i11 % 128;
                        int i12 = i11 % 2;
                        int i13 = state + 121;
                        index = i13 % 128;
                        int i14 = i13 % 2;
                        return false;
                    }
                } else {
                    int i5 = index;
                    int i6 = ((i5 | 31) << 1) - (i5 ^ 31);
                    state = i6 % 128;
                    int i7 = i6 % 2;
                    boolean tokenEqual;
                    try {
                        tokenEqual = ((Boolean) Object.class.getMethod(
                                decodeString(-38, (byte) -57, 462870166, (short) -28, -1009237803).intern(),
                                Object.class).invoke(token2, new Object[]{token3})).booleanValue();
                    } catch (Throwable th) {
                        Throwable cause = th.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw th;
                    }
                    if (!tokenEqual) {
                        int i8 = state + 121;
                        index = i8 % 128;
                        int i9 = i8 % 2;
                        return false;
                    }
                }
                // Reached only when all three fields matched.
                int i5 = state;
                int i6 = i5 ^ 21;
                int i7 = (i5 & 21) << 1;
                int i8 = ((i6 | i7) << 1) - (i7 ^ i6);
                index = i8 % 128;
                int i9 = i8 % 2;
                return true;
            }
            // Reached only by breaking out of emailCheck.
            int i5 = state;
            int i6 = (i5 & 117) + (i5 | 117);
            index = i6 % 128;
            int i7 = i6 % 2;
            return false;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Folds the three strings into one int with multiplier 59: the start value i5 plus the name
     * term, times 59, plus the email term, times 59, plus the token term. A non-null string
     * contributes the Integer returned by a no-argument method named by decodeString and called on
     * it by reflection, and a null name or email contributes 43. For a start of 59 with null name
     * and email: 59 + 43 = 102, times 59 is 6018, plus 43 is 6061.
     */
    @Override
    public int hashCode() {
        try {
            int i = state;
            int i1 = i & 89;
            int i2 = ((i ^ 89 | i1) << 1) - ~-((i | 89) & ~i1) - 1;
            index = i2 % 128;
            // i2 is state + 89, and its parity decides the start value i5.
            boolean oddRound = i2 % 2 != 0;
            int i5;
            int i6;
            nameHash: {
                String name2;
                nameNotNull: {
                    if (oddRound) {
                        name2 = getName();
                        if (name2 != null) {
                            i5 = 0;
                            break nameNotNull;
                        }
                        i5 = 0;
                    } else {
                        name2 = getName();
                        if (name2 != null) {
                            i5 = 59;
                            break nameNotNull;
                        }
                        i5 = 59;
                    }
                    int i7 = state + 60 - 0 - 1;
                    index = i7 % 128;
                    int i8 = i7 % 2;
                    i6 = 43;
                    break nameHash;
                }
                int i7 = state;
                int i8 = (i7 & 71) - ~-(-(i7 | 71)) - 1;
                index = i8 % 128;
                int i9 = i8 % 2;
                try {
                    i6 = ((Integer) Object.class.getMethod(
                            decodeString(-38, (byte) 85, 462870172, (short) -119, -1009237800).intern())
                            .invoke(name2)).intValue();
                } catch (Throwable th) {
                    Throwable cause = th.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw th;
                }
                int i10 = state;
                int i11 = (i10 & ~69 | ~i10 & 69) + ((i10 & 69) << 1);
                index = i11 % 128;
                int i12 = i11 % 2;
            }
            // i11 is i5 + i6: the AND, the remaining bits and the shifted carry recombine into the
            // sum. Int overflow wraps.
            int i7 = -(-i6);
            int i8 = i5 & i7;
            int i9 = (i7 | i5) & ~i8;
            int i10 = i8 << 1;
            int i11 = (i9 ^ i10) + ((i9 & i10) << 1);
            String email2 = getEmail();
            // Multiplying before the email term is added makes the order of the fields matter to
            // the result.
            int i12 = i11 * 59;
            int intValue;
            if (email2 != null) {
                int i13 = state;
                int i14 = ~i13 & 53 | i13 & ~53;
                int i15 = (i13 & 53) << 1;
                int i16 = (i14 & i15) + (i15 | i14);
                index = i16 % 128;
                int i17 = i16 % 2;
                int i18 = state;
                int i19 = (i18 ^ 37) - ~-(-((i18 & 37) << 1)) - 1;
                index = i19 % 128;
                int i20 = i19 % 2;
                try {
                    intValue = ((Integer) Object.class.getMethod(
                            decodeString(-38, (byte) 85, 462870172, (short) -119, -1009237800).intern())
                            .invoke(email2)).intValue();
                } catch (Throwable th) {
                    Throwable cause = th.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw th;
                }
                int i21 = state;
                int i22 = (i21 ^ 33 | i21 & 33) << 1;
                int i23 = -(~i21 & 33 | i21 & ~33);
                int i24 = ((i22 | i23) << 1) - (i23 ^ i22);
                index = i24 % 128;
                int i25 = i24 % 2;
            } else {
                int i13 = index;
                int i14 = (i13 & 65) - ~-(-(i13 | 65)) - 1;
                state = i14 % 128;
                int i15 = i14 % 2;
                int i16 = index;
                int i17 = (i16 & 49) + (i16 | 49);
                state = i17 % 128;
                int i18 = i17 % 2;
                // A null email contributes 43.
                intValue = 43;
            }
            // i13 is i12 + intValue.
            int i13 = (i12 ^ intValue) + ((intValue & i12) << 1);
            String token2 = getToken();
            // The running value is multiplied by 59 once more before the token term.
            int i14 = i13 * 59;
            int i15;
            int i16;
            if (token2 == null) {
                int i17 = state + 30 - 1;
                index = i17 % 128;
                if (i17 % 2 != 0) {
                    i15 = 10;
                } else {
                    i15 = 43;
                }
                int i18 = state;
                int i19 = i18 & 39;
                i16 = i19 - ~-(-(i18 ^ 39 | i19));
            } else {
                int i17 = index;
                int i18 = i17 & 35;
                int i19 = i18 - ~(i17 ^ 35 | i18) - 1;
                state = i19 % 128;
                int i20 = i19 % 2;
                int i21 = state;
                int i22 = (i21 ^ 71) + ((i21 & 71) << 1);
                index = i22 % 128;
                int i23 = i22 % 2;
                try {
                    i15 = ((Integer) Object.class.getMethod(
                            decodeString(-38, (byte) 85, 462870172, (short) -119, -1009237800).intern())
                            .invoke(token2)).intValue();
                } catch (Throwable th) {
                    Throwable cause = th.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw th;
                }
                int i24 = state;
                i16 = (i24 ^ 76) + ((i24 & 76) << 1) - 0;
            }
            int i17 = i16 - 1;
            index = i17 % 128;
            int i18 = i17 % 2;
            // i19 is the AND of the two final terms, used below to form their sum.
            int i19 = i14 & i15;
            int i20 = index;
            int i21 = i20 & 115;
            int i22 = i21 - ~-(-(i20 ^ 115 | i21)) - 1;
            state = i22 % 128;
            int i23 = i22 % 2;
            // Returns i14 + i15: the XOR part plus twice the AND equals the sum, so the token term
            // is added last.
            return ((i14 | i15) & ~i19) - ~-(-(i19 << 1)) - 1;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Calls super.fromJson with the object first, then fills the three fields through the
     * inherited getString under three keys built by decodeString. It returns this, so calls can
     * chain. The key arguments match those in toJson, so an object written by toJson reads back
     * into the same fields.
     */
    @Override
    public JsonModel fromJson(JSONObject object) throws JSONException {
        int i = state;
        int i1 = ((i ^ 17 | i & 17) << 1) - (~i & 17 | i & ~17);
        index = i1 % 128;
        int i2 = i1 % 2;
        // Runs before any getString call, so the base class handles the object before the fields
        // are read.
        super.fromJson(object);
        this.name = getString(decodeString(-38, (byte) -11, 462870134, (short) 34, -1009237792).intern());
        this.email = getString(decodeString(-38, (byte) 79, 462870145, (short) 108, -1009237789).intern());
        this.token = getString(decodeString(-38, (byte) -1, 462870152, (short) 5, -1009237788).intern());
        int i3 = index;
        int i4 = i3 & 31;
        int i5 = ((i3 | 31) & ~i4) + (i4 << 1);
        state = i5 % 128;
        int i6 = i5 % 2;
        return this;
    }

    /**
     * Builds a new JSONObject with one entry per field under the same keys that fromJson reads.
     * org.json's put removes the key when the value is null, so null fields are absent from the
     * result.
     */
    @Override
    public JSONObject toJson() throws JSONException {
        JSONObject object = new JSONObject()
                .put(decodeString(-38, (byte) -11, 462870134, (short) 34, -1009237792).intern(), this.name)
                .put(decodeString(-38, (byte) 79, 462870145, (short) 108, -1009237789).intern(), this.email)
                .put(decodeString(-38, (byte) -1, 462870152, (short) 5, -1009237788).intern(), this.token);
        int i = index + 16;
        // ~i plus twice i is i - 1, so state becomes index + 15 modulo 128.
        int i1 = ~i + ((i & ~0) << 1);
        state = i1 % 128;
        if (i1 % 2 != 0) {
            return object;
        }
        try {
            int length = ((Object[]) null).length;
            return object;
        } catch (Throwable e) {
            throw e;
        }
    }

    /**
     * Decodes an obfuscated string from the cipher tables.
     */
    private static String decodeString(int first, byte b1, int key1, short s2, int key2) {
        try {
            StringBuilder sb = new StringBuilder();
            // Each call here passes -38 as first, so v1 is -1 and useByteCipher is true.
            int v1 = first + offset3;
            boolean useByteCipher = (v1 != -1) ^ true;

            // The length is read from the table when the first argument does not carry it.
            if (useByteCipher) {
                byte[] table = cipherBytes;
                if (table != null) {
                    // The length entry sits at keyA + key1, and the byte read plus offset3 is the
                    // character count; for key1 462870166, keyA + key1 is 32.
                    v1 = (byte) (table[keyA + key1] + offset3);
                    state = (index + 61) % 128;
                } else {
                    v1 = (short) (shortTable[keyA + key1] + offset3);
                }
            }

            // A length of zero or less skips the loop and yields an empty builder.
            if (v1 > 0) {
                // v2 starts at the length entry's index plus the length minus 1. For length n, the
                // loop reads the n - 1 entries above the length entry from the top down.
                int v2 = key1 + v1 - 2 + keyA + (useByteCipher ? 1 : 0);
                // The first character's code is key2 + keyB; each later code adds a step to the
                // previous one.
                int base1 = key2 + keyB;
                sb.append((char) base1);

                int i = 1;
                while (i < v1) {
                    int val;
                    if (cipherBytes != null) {
                        val = (byte) (cipherBytes[v2--] + s2);
                    } else {
                        val = (short) (shortTable[v2--] + s2);
                    }
                    // Each step is the table byte plus s2, narrowed to a byte, then XORed with b1,
                    // so the result depends on all five arguments and the tables together.
                    base1 += val ^ b1;
                    sb.append((char) base1);
                    i++;
                    index = (state + 81) % 128;
                }
            }

            try {
                byte b = (byte) 0;
                byte b2 = (byte) (b + 1);
                // The builder is turned into the returned String by a no-argument method called by
                // reflection, whose name is built by decodeBytes(0, 1, 1).
                return (String) Object.class.getMethod(decodeBytes(b, b2, (byte) b2)).invoke(sb);
            } catch (Throwable th) {
                Throwable cause = th.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw th;
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Builds a short name from the key table.
     */
    private static String decodeBytes(int mode, int length, short startIndex) {
        // base1 is the first byte: 104 for length 0 and 116 for length 1.
        int base1 = length * 12 + 104;
        byte[] keyTable = AuthToken2.keyTable;
        // mode 0 gives an eight-byte name.
        int arrLen = mode * 4 + 8;
        // startIndex 0 starts at entry 4 and startIndex 1 at entry 11.
        int offset = startIndex * 7 + 4;
        byte[] bytes = new byte[arrLen];
        int value = arrLen - 1;
        fill: {
            int interval;
            int arrIdx;
            int end;
            // keyTable is a final static initialized at its declaration, so the else branch runs
            // here.
            if (keyTable == null) {
                interval = base1;
                arrIdx = 0;
                end = value;
            } else {
                int pos = 0;
                bytes[pos] = (byte) base1;
                arrIdx = pos + 1;
                if (pos == value) {
                    break fill;
                }
                // The first step is read before the loop; the loop advances offset before each
                // later read.
                interval = keyTable[offset];
                end = value;
                value = base1;
            }
            while (true) {
                offset++;
                int pos = arrIdx;
                // Each later byte is the previous value plus a table entry plus 3. The value is
                // kept as an int and narrowed only on store.
                value = value + interval + 3;
                bytes[pos] = (byte) value;
                arrIdx = pos + 1;
                // Stops after writing index end, the last slot, so exactly arrLen bytes are
                // written; for eight bytes the steps come from entries offset to offset + 6.
                if (pos == end) {
                    break;
                }
                interval = keyTable[offset];
            }
        }
        // The String(byte[], int hibyte) constructor with hibyte 0 maps each byte to the char with
        // the same low eight bits, treating the byte as unsigned.
        return new String(bytes, 0);
    }

    /**
     * Rethrows any throwable without declaring it.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased, so the throwable is thrown as is. Call sites infer
        // RuntimeException for T, so checked exceptions need no throws clause. The declared return
        // type lets callers write throw sneakyThrow(x), which tells the compiler control does not
        // continue; the method itself never returns.
        throw (T) thrown;
    }
}
