/*
 * Holds one card product's configuration as a serializable JsonModel: twelve string fields plus
 * one IssuerMobileApp, filled from a JSONObject when fromJson hands the work to loadFromJson, and
 * read back through getters. The JSON keys, the toString labels and two reflectively called method
 * names all come from decryptString, which slices the static encodedChars table that the static
 * initializer builds once. equals and hashCode visit all thirteen fields in the same order. Most
 * methods also move the shared static state and counter fields, and the parity of those values
 * picks between branches, so what a call does can depend on earlier calls.
 */
package com.cysafen.cbp.domain.card;

import app.payment.JsonModel;

import java.io.Serializable;
import java.nio.ByteBuffer;

import org.json.JSONException;
import org.json.JSONObject;

@SuppressWarnings({
        "WeakerAccess",
        "RedundantIfStatement",
        "unused"
})
public class ProductConfig extends JsonModel implements Serializable {

    // Fixes the serialization stream version. Data written under a different value fails to
    // deserialize with InvalidClassException, so keep it while only methods change. Static fields
    // such as state, counter and the tables are never part of the serialized form.
    private static final long serialVersionUID = -8503934770358965373L;
    // Source bytes read by buildName
    private static final byte[] nameBytes = {};
    private static int seed = 241;
    // Control-flow state, updated on every call
    private static int state = 0;
    // Companion to state. Methods read one of the pair, add a constant and store the result % 128
    // into the other, so both stay between -127 and 127. It starts at 1 while state starts at 0.
    // Every instance and every thread shares both fields with no synchronization, so the branch a
    // call takes depends on whatever ran before it anywhere in the JVM.
    private static int counter = 1;
    // Encoded characters and key used by decryptString
    private static char[] encodedChars;
    // decryptString multiplies this key by each character's position, so the first character of
    // every slice depends only on the stored char and that call's own key.
    private static long charKey;

    // Each string field is filled by loadFromJson with "" passed as the default, then compared,
    // hashed and printed in one fixed order: brandLogoAssetId first and issuerProductConfigCode
    // last. That order differs from the declaration order here.
    private String termsAndConditionUrl;
    private String coBrandedName;
    private String brandLogoAssetId;
    private String coBrandedAssetId;
    private String foregroundColor;
    private String longDescription;
    private String customerServiceUrl;
    private String shortDescription;
    private String cardBackgroundCombinedAssetId;
    private String issuerName;
    private String issuerProductConfigCode;
    // The only non-string field. loadFromJson reads it through getObject with the IssuerMobileApp
    // class, and toString prints it without surrounding quotes.
    private IssuerMobileApp issuerMobileApp;
    private String privacyPoliceUrl;

    static {
        // Runs once during class initialization, so encodedChars and charKey are set before any
        // decryptString call can read them.
        try {
            // 521 is the exact total of all decryptString slices laid end to end. The field keys
            // cover 0 to 221, the toString labels 222 to 506, the equals method name 507 to 512
            // and the hashCode method name 513 to 520. A new string needs this size and the count
            // in the get below enlarged together.
            char[] cs = new char[521];
            ByteBuffer.wrap(""
                    .getBytes("ISO-8859-1")).asCharBuffer().get(cs, 0, 521);
            encodedChars = cs;
            charKey = 5430431599485067906L;
        } catch (Throwable thrown) {
            // Any failure, checked or not, is rethrown unchanged through sneakyThrow. Leaving a
            // static initializer, it reaches the first user of the class as
            // ExceptionInInitializerError, and later uses of the class then fail as well.
            throw sneakyThrow(thrown);
        }
    }

    // Entry point reached through the JsonModel type. It fills this instance via loadFromJson and
    // returns that same object, typed as JsonModel.
    @Override
    public JsonModel fromJson(JSONObject obj) throws JSONException {
        try {
            int i = state;
            // (i & 5) + (i | 5) equals i + 5, because the AND and the OR together count every set
            // bit of both operands exactly once per operand. Starting from state 0 this gives 5,
            // so counter becomes 5, the odd value picks 30 and the reflective block below is
            // skipped.
            int i1 = (i & 5) + (i | 5);
            counter = i1 % 128;
            int i2 = i1 % 2 == 0 ? 21 : 30;
            // Fields are loaded before the parity check. When the reflective block runs, it does
            // so on an already filled instance, and an exception from it leaves those fields set.
            ProductConfig config = loadFromJson(obj);
            // Only an even i1 reaches this block, whose call goes through a name from buildName.
            // If that call throws, the catch replaces the exception with its cause when one
            // exists, so an InvocationTargetException surfaces as the exception the invoked method
            // itself threw.
            if (i2 == 21) {
                try {
                    Class<Object> c = Object.class;
                    byte b = (byte) 0;
                    byte b1 = (byte) (b - 1);
                    ((Integer) c.getMethod(buildName(b, b1, (byte) (b1 + 1)), null).invoke(null, null)).intValue();
                } catch (Throwable e) {
                    try {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    } catch (Throwable e1) {
                        throw e1;
                    }
                }
            }
            // Ends the call by storing counter + 119 into state. Continuing the example, counter 5
            // leaves state at 124 for the next method.
            int i3 = counter + 119;
            state = i3 % 128;
            int i4 = i3 % 2;
            return config;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public void setCustomerServiceUrl(String str) {
        try {
            int i = state;
            int i1 = i & 0x47;
            // i1 - ~(x) - 1 equals i1 + x, and (i & 0x47) + (i | 0x47) equals i + 71. From state
            // 0, counter becomes 71, which is odd, so i3 is 1 and the reflective block is skipped.
            int i2 = i1 - ~(i ^ 0x47 | i1) - 1;
            counter = i2 % 128;
            int i3 = i2 % 2 == 0 ? 0 : 1;
            // The field is assigned before the parity check, so the new value is already stored
            // even if the block below throws.
            this.customerServiceUrl = str;
            // i3 is 0 only for an even i2. The buildName-driven call then runs, and any exception
            // it raises, unwrapped to its cause, propagates through sneakyThrow.
            if (i3 != 1) {
                try {
                    Class<Object> c = Object.class;
                    byte b = (byte) 0;
                    byte b1 = (byte) (b - 1);
                    ((Integer) c.getMethod(buildName(b, b1, (byte) (b1 + 1)), null).invoke(null, null)).intValue();
                } catch (Throwable e) {
                    try {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    } catch (Throwable e1) {
                        throw e1;
                    }
                }
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public void setLongDescription(String str) {
        int i = counter;
        // Doubling the OR and subtracting the XOR yields i + 64, and the trailing 0 - 1 makes it i
        // + 63, so counter 1 gives state 64.
        int i1 = ((i | 0x40) << 1) - (i ^ 0x40) + 0 - 1;
        state = i1 % 128;
        int i2 = i1 % 2;
        this.longDescription = str;
        int i3 = state;
        int i4 = i3 & 5;
        // The same AND-plus-OR sum with 5, so state 64 makes counter 69. This setter has no
        // branch: it assigns the field and moves both fields by 68 in total, modulo 128.
        int i5 = i4 - ~(i3 ^ 5 | i4) - 1;
        counter = i5 % 128;
        int i6 = i5 % 2;
    }

    public void setIssuerName(String str) {
        int i = counter;
        int i1 = i & 0x5b;
        // ((i | 0x5b) & ~i1) is i XOR 0x5b, and - ~(i1 << 1) - 1 adds twice the shared bits, so i2
        // is counter + 91.
        int i2 = ((i | 0x5b) & ~i1) - ~(i1 << 1) - 1;
        state = i2 % 128;
        int i3 = i2 % 2;
        this.issuerName = str;
        // Reads counter again instead of the state just written, so the second update replaces
        // state with counter + 7 and the + 91 result lasts only until here. Counter 1 ends with
        // state 8.
        int i4 = counter;
        int i5 = i4 & 7;
        int i6 = i4 ^ 7 | i5;
        // (i5 & i6) + (i6 | i5) equals i5 + i6. Because i6 is counter | 7 and i5 is counter & 7,
        // the sum is counter + 7.
        int i7 = (i5 & i6) + (i6 | i5);
        state = i7 % 128;
        int i8 = i7 % 2;
    }

    public void setPrivacyPoliceUrl(String str) {
        int i = state;
        int i1 = i | 0x13;
        // ~(i & 0x13) & i1 is i XOR 0x13, and ~-x equals x - 1. The expression therefore reduces
        // to 2(i | 19) - (i ^ 19), which is i + 19, so from state 0 counter becomes 19.
        int i2 = (i1 << 1) - ~-(~(i & 0x13) & i1) - 1;
        counter = i2 % 128;
        int i3 = i2 % 2;
        this.privacyPoliceUrl = str;
        int i4 = counter;
        int i5 = i4 & 0x17;
        int i6 = (i4 ^ 0x17 | i5) << 1;
        int i7 = -((i4 | 0x17) & ~i5);
        // i6 holds twice (counter | 23) and i7 the negated XOR, and the final shift-and-subtract
        // adds them, giving counter + 23. Continuing the example, state becomes 42.
        int i8 = ((i6 | i7) << 1) - (i7 ^ i6);
        state = i8 % 128;
        int i9 = i8 % 2;
    }

    public void setCardBackgroundCombinedAssetId(String str) {
        try {
            int i = state;
            // XOR plus the doubled AND is plain addition, so counter = (state + 91) % 128. State 0
            // gives 91, which is odd, selects 40 and skips the block.
            int i1 = (i ^ 0x5b) + ((i & 0x5b) << 1);
            counter = i1 % 128;
            int i2 = i1 % 2 == 0 ? 48 : 40;
            this.cardBackgroundCombinedAssetId = str;
            // An even i1 selects 48 and runs the buildName-driven reflective call after the field
            // has been set.
            if (i2 != 40) {
                try {
                    Class<Object> c = Object.class;
                    byte b = (byte) 0;
                    byte b1 = (byte) (b - 1);
                    ((Integer) c.getMethod(buildName(b, b1, (byte) (b1 + 1)), null).invoke(null, null)).intValue();
                } catch (Throwable e) {
                    try {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    } catch (Throwable e1) {
                        throw e1;
                    }
                }
            }
            int i3 = counter;
            int i4 = (i3 ^ 0x1e) + ((i3 & 0x1e) << 1);
            // (i4 & ~0) is i4 and (i4 | 0xffffffff) is -1, so this subtracts one and state =
            // (counter + 29) % 128, which is 120 in the running example.
            int i5 = (i4 & ~0) + (i4 | 0xffffffff);
            state = i5 % 128;
            int i6 = i5 % 2;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public void setBrandLogoAssetId(String str) {
        try {
            int i = counter;
            // Doubling the OR and subtracting the XOR adds the two operands, so state = (counter +
            // 65) % 128.
            int i1 = ((i | 0x41) << 1) - (i ^ 0x41);
            state = i1 % 128;
            int i2 = i1 % 2;
            this.brandLogoAssetId = str;
            // The second step reads counter again and overwrites state with counter + 87: i5 is
            // twice (counter | 0x57) and i6 the negated XOR, and adding them gives the sum.
            // Counter 1 gives 88.
            int i3 = counter;
            int i4 = i3 ^ 0x57;
            int i5 = (i3 & 0x57 | i4) << 1;
            int i6 = -i4;
            int i7 = (i5 ^ i6) + ((i5 & i6) << 1);
            state = i7 % 128;
            // An even result returns at once, and only an odd one reaches the reflective block.
            // With 88 from the example, the setter returns here.
            if ((i7 % 2 != 0 ? 23 : 4) != 23) {
                return;
            }
            try {
                Class<Object> c = Object.class;
                byte b = (byte) 0;
                byte b1 = (byte) (b - 1);
                ((Integer) c.getMethod(buildName(b, b1, (byte) (b1 + 1)), null).invoke(null, null)).intValue();
                return;
            } catch (Throwable e) {
                try {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                } catch (Throwable e1) {
                    throw e1;
                }
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public void setIssuerProductConfigCode(String str) {
        try {
            int i = state;
            int i1 = i & 0x7d;
            // (i & 0x7d) + (i | 0x7d) is i + 125, so from state 0 counter becomes 125.
            int i2 = i1 + (i ^ 0x7d | i1);
            counter = i2 % 128;
            int i3 = i2 % 2;
            this.issuerProductConfigCode = str;
            int i4 = counter;
            int i5 = i4 & ~0x3d | ~i4 & 0x3d;
            int i6 = (i4 & 0x3d) << 1;
            // i5 is the XOR with 0x3d spelled out and i6 the doubled AND. Combined they give
            // counter + 61, so counter 125 yields 186 and state 58.
            int i7 = ((i5 | i6) << 1) - (i6 ^ i5);
            state = i7 % 128;
            // 186 is even, so the example returns here. An odd sum would run the reflective block
            // before returning.
            if ((i7 % 2 != 0 ? 1 : 0) != 1) {
                return;
            }
            try {
                Class<Object> c = Object.class;
                byte b = (byte) 0;
                byte b1 = (byte) (b - 1);
                ((Integer) c.getMethod(buildName(b, b1, (byte) (b1 + 1)), null).invoke(null, null)).intValue();
                return;
            } catch (Throwable e) {
                try {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                } catch (Throwable e1) {
                    throw e1;
                }
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public void setCoBrandedAssetId(String str) {
        int i = state;
        int i1 = i & 3;
        int i2 = (i | 3) & ~i1;
        int i3 = -(-(i1 << 1));
        // i2 is i XOR 3 and i3 is twice (i AND 3), the double negation changing nothing, so their
        // sum is state + 3. From state 0, counter becomes 3.
        int i4 = (i2 ^ i3) + ((i2 & i3) << 1);
        counter = i4 % 128;
        int i5 = i4 % 2 == 0 ? 11 : 27;
        this.coBrandedAssetId = str;
        if (i5 == 11) {
            try {
                int i6 = 45 / 0;
            } catch (Throwable e) {
                throw e;
            }
        }
    }

    public void setIssuerMobileApp(IssuerMobileApp issuerMobileApp2) {
        try {
            int i = state;
            // counter = (state + 35) % 128, using the XOR-plus-doubled-AND addition.
            int i1 = (i ^ 0x23) + ((i & 0x23) << 1);
            counter = i1 % 128;
            int i2 = i1 % 2;
            this.issuerMobileApp = issuerMobileApp2;
            // state has not changed since the first step, so counter is recomputed from the same
            // value as state + 125, which discards the + 35 result. From state 0 that is 125.
            int i3 = state;
            int i4 = (i3 ^ 0x7d | i3 & 0x7d) << 1;
            int i5 = -(~i3 & 0x7d | i3 & ~0x7d);
            int i6 = (i4 & i5) + (i5 | i4);
            counter = i6 % 128;
            // 125 is odd and selects 99, so the example skips the reflective block, while an even
            // value selects 38 and runs it.
            if ((i6 % 2 == 0 ? 38 : 99) != 99) {
                try {
                    Class<Object> c = Object.class;
                    byte b = (byte) 0;
                    byte b1 = (byte) (b - 1);
                    ((Integer) c.getMethod(buildName(b, b1, (byte) (b1 + 1)), null).invoke(null, null)).intValue();
                    return;
                } catch (Throwable e) {
                    try {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    } catch (Throwable e1) {
                        throw e1;
                    }
                }
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public void setCoBrandedName(String str) {
        int i = state;
        int i1 = i & 0x5b;
        int i2 = -(-(i ^ 0x5b | i1));
        // After the double negation, i2 is i | 0x5b. Adding it to i & 0x5b gives state + 91, which
        // is stored into counter.
        int i3 = ((i1 | i2) << 1) - (i2 ^ i1);
        counter = i3 % 128;
        int i4 = i3 % 2 == 0 ? 0 : 1;
        this.coBrandedName = str;
        if (i4 != 1) {
            try {
                int i5 = 76 / 0;
            } catch (Throwable e) {
                throw e;
            }
        }
    }

    public void setShortDescription(String str) {
        try {
            int i = counter;
            int i1 = i & 0x59;
            int i2 = (i ^ 0x59 | i1) << 1;
            int i3 = -((i | 0x59) & ~i1);
            // i2 doubles (counter | 0x59), i3 is the negated XOR, and the combination adds them,
            // so state = (counter + 89) % 128. Counter 1 gives 90.
            int i4 = ((i2 | i3) << 1) - (i3 ^ i2);
            state = i4 % 128;
            int i5 = i4 % 2 != 0 ? 24 : 7;
            this.shortDescription = str;
            // Only an odd i4 selects 24 and runs the reflective block. For 90, 7 is selected and
            // the setter finishes after the assignment.
            if (i5 != 7) {
                try {
                    Class<Object> c = Object.class;
                    byte b = (byte) 0;
                    byte b1 = (byte) (b - 1);
                    ((Integer) c.getMethod(buildName(b, b1, (byte) (b1 + 1)), null).invoke(null, null)).intValue();
                } catch (Throwable e) {
                    try {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    } catch (Throwable e1) {
                        throw e1;
                    }
                }
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public void setForegroundColor(String str) {
        int i = state + 103 - 1;
        // Adding (i | 0xffffffff), which is -1, subtracts one, so counter = (state + 101) % 128.
        int i1 = (i & ~0) + (i | 0xffffffff);
        counter = i1 % 128;
        int i2 = i1 % 2 == 0 ? 1 : 0;
        this.foregroundColor = str;
        if (i2 == 1) {
            try {
                int length = ((Object[]) null).length;
            } catch (Throwable e) {
                throw e;
            }
        }
    }

    public void setTermsAndConditionUrl(String str) {
        int i = counter;
        int i1 = i & ~0x5b | ~i & 0x5b;
        int i2 = (i & 0x5b) << 1;
        // i1 is counter XOR 0x5b written out and i2 the doubled AND, and the shift-and-subtract
        // adds them, so state = (counter + 91) % 128.
        int i3 = ((i1 | i2) << 1) - (i2 ^ i1);
        state = i3 % 128;
        int i4 = i3 % 2;
        this.termsAndConditionUrl = str;
        int i5 = counter;
        // Reduces to counter + 13, because ~-x is x - 1. It reads counter again and so overwrites
        // state: counter 1 ends with state 14.
        int i6 = ((i5 ^ 0xd | i5 & 0xd) << 1) - ~-(~i5 & 0xd | i5 & ~0xd) - 1;
        state = i6 % 128;
        if ((i6 % 2 != 0 ? 0 : 1) != 1) {
            try {
                int i7 = 45 / 0;
                return;
            } catch (Throwable e) {
                throw e;
            }
        }
    }

    @Override
    public boolean equals(Object obj) {
        try {
            // Opens with state = (counter + 93) % 128. The getters called below keep moving both
            // fields while the comparison runs.
            int i = counter + 94 - 0 - 1;
            state = i % 128;
            int i1 = i % 2;
            // Resolved once per call and reused for every field. Each comparison looks this name
            // up on Object with one Object parameter, invokes it on this instance's value and
            // passes the other instance's value as the argument.
            String methodName = decryptString(6, '\uabf8', 507).intern();
            // The same reference skips the whole block and returns true at the end, without
            // reading any field. Any other object goes through the type check, canEqual and the
            // field checks.
            if ((obj == this ? 34 : 88) != 34) {
                // Anything that is not a ProductConfig returns false, null included, since
                // instanceof is false for null.
                if ((!(obj instanceof ProductConfig) ? 66 : 50) != 50) {
                    int i2 = counter + 3 - 1 - 1;
                    state = i2 % 128;
                    int i3 = i2 % 2;
                    int i4 = counter + 100;
                    int i5 = (i4 & ~0) + (i4 | 0xffffffff);
                    state = i5 % 128;
                    int i6 = i5 % 2;
                    return false;
                }
                ProductConfig other = (ProductConfig) obj;
                // Asks the other object whether it accepts this one, so a subclass that overrides
                // canEqual to demand its own type keeps equality symmetric. A refusal returns
                // false.
                if ((!other.canEqual((Object) this) ? 60 : 10) != 10) {
                    int i2 = counter;
                    int i3 = (i2 ^ 0x3c) + ((i2 & 0x3c) << 1);
                    int i4 = ((i3 | 0xffffffff) << 1) - ~i3;
                    state = i4 % 128;
                    int i5 = i4 % 2;
                    int i6 = state;
                    int i7 = (i6 | 0x1f) << 1;
                    int i8 = -(i6 ^ 0x1f);
                    int i9 = (i7 ^ i8) + ((i8 & i7) << 1);
                    counter = i9 % 128;
                    int i10 = i9 % 2;
                    return false;
                }
                // The rule used for every field: two nulls match, a null on one side only returns
                // false, and two values match only when the reflective call returns true.
                String data = getBrandLogoAssetId();
                String otherData = other.getBrandLogoAssetId();
                // In this block both break and normal completion mean the values matched and
                // comparison moves on. Only the explicit returns inside signal a mismatch.
                brandLogo: {
                    if ((data == null ? 0 : 1) != 1) {
                        int i2 = state;
                        int i3 = i2 ^ 0x4d;
                        int i4 = ((i2 & 0x4d | i3) << 1) - i3;
                        counter = i4 % 128;
                        // The odd branch goes straight to the null test on the other value, and a
                        // null there counts as a match.
                        if ((i4 % 2 == 0 ? 0 : 1) != 0) {
                            if (otherData == null) {
                                break brandLogo;
                            }
                        } else {
                            try {
                                int length = ((Object[]) null).length;
                            } catch (Throwable e) {
                                throw e;
                            }
                            if (otherData == null) {
                                break brandLogo;
                            }
                        }
                        int i5 = counter;
                        int i6 = i5 & 0x27;
                        int i7 = ((i5 | 0x27) & ~i6) + (i6 << 1);
                        state = i7 % 128;
                        int i8 = i7 % 2;
                        return false;
                    }
                    int i2 = state;
                    int i3 = ((i2 | 0x30) << 1) - (i2 ^ 0x30);
                    int i4 = ((i3 | 0xffffffff) << 1) - ~i3;
                    counter = i4 % 128;
                    int i5 = i4 % 2;
                    int i6;
                    try {
                        Object[] args = {otherData};
                        // The Boolean result becomes 0 or 1. A 0 returns false, and a 1 falls out
                        // of the block to the next field.
                        i6 = !((Boolean) Object.class.getMethod(methodName, Object.class).invoke(data, args))
                                .booleanValue() ? 0 : 1;
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    if (i6 == 0) {
                        return false;
                    }
                }
                String data2 = getCoBrandedName();
                String otherData2 = other.getCoBrandedName();
                // This labeled block works the other way round: break means the coBrandedName
                // values differ and lands on the false return after the block. A match falls
                // through to all the remaining checks inside it.
                coBranded: {
                    if ((data2 == null ? 20 : 61) != 61) {
                        int i2 = state;
                        int i3 = i2 & 0x33;
                        int i4 = i3 + (i2 ^ 0x33 | i3);
                        counter = i4 % 128;
                        if ((i4 % 2 == 0 ? 0 : 1) != 0) {
                            if (otherData2 != null) {
                                break coBranded;
                            }
                        } else {
                            try {
                                int length = ((Object[]) null).length;
                            } catch (Throwable e) {
                                throw e;
                            }
                            if (otherData2 != null) {
                                break coBranded;
                            }
                        }
                    } else {
                        int i2 = state;
                        int i3 = i2 & 1;
                        int i4 = i2 ^ 1 | i3;
                        int i5 = (i3 & i4) + (i3 | i4);
                        counter = i5 % 128;
                        int i6 = i5 % 2;
                        int i7;
                        try {
                            Object[] args = {otherData2};
                            i7 = !((Boolean) Object.class.getMethod(methodName, Object.class).invoke(data2, args))
                                    .booleanValue() ? 0 : 1;
                        } catch (Throwable e) {
                            Throwable cause = e.getCause();
                            if (cause != null) {
                                throw cause;
                            }
                            throw e;
                        }
                        // i7 is 0 for a mismatch, which breaks out to the false return.
                        if (i7 == 0) {
                            break coBranded;
                        }
                    }
                    String data3 = getCoBrandedAssetId();
                    String otherData3 = other.getCoBrandedAssetId();
                    // i2 is reused as the even-parity alternative in the card background test
                    // further down. Its value 82 compares unequal to 96, which makes that test
                    // return false directly.
                    int i2 = 82;
                    // A non-null coBrandedAssetId is compared by the reflective call. A null one
                    // fails only when the other value is non-null.
                    if ((data3 == null ? 1 : 0) != 1) {
                        int i3 = state;
                        int i4 = i3 & 0x4f;
                        int i5 = (i3 | 0x4f) & ~i4;
                        int i6 = -(-(i4 << 1));
                        int i7 = (i5 ^ i6) + ((i5 & i6) << 1);
                        counter = i7 % 128;
                        int i8 = i7 % 2 == 0 ? 0 : 1;
                        try {
                            // An odd i7 builds a one-element argument array holding the other
                            // value. A false result returns false, and true moves on to the next
                            // field.
                            if (i8 != 0) {
                                Object[] args = {otherData3};
                                if ((!((Boolean) Object.class.getMethod(methodName, Object.class).invoke(data3, args))
                                        .booleanValue() ? 5 : 55) != 55) {
                                    return false;
                                }
                            } else {
                                Object[] args = new Object[0];
                                args[1] = otherData3;
                                Class<Object> c = Object.class;
                                Class[] cs = new Class[0];
                                cs[0] = Object.class;
                                if ((!((Boolean) c.getMethod(methodName, cs).invoke(data3, args)).booleanValue() ? 80
                                        : 31) != 31) {
                                    return false;
                                }
                            }
                        } catch (Throwable e) {
                            Throwable cause = e.getCause();
                            if (cause != null) {
                                throw cause;
                            }
                            throw e;
                        }
                    } else {
                        int i3 = state;
                        int i4 = i3 ^ 0x3d;
                        int i5 = (i3 & 0x3d | i4) << 1;
                        int i6 = -i4;
                        int i7 = (i5 ^ i6) + ((i5 & i6) << 1);
                        counter = i7 % 128;
                        int i8;
                        if ((i7 % 2 == 0 ? 82 : 72) != 82) {
                            // On the odd path, a null here against a non-null value stores state +
                            // 23 into counter and returns false. A null on both sides continues.
                            if (otherData3 != null) {
                                i8 = state + 24 - 1;
                                counter = i8 % 128;
                                int i9 = i8 % 2;
                                return false;
                            }
                        } else {
                            try {
                                int i9 = 22 / 0;
                            } catch (Throwable e) {
                                throw e;
                            }
                            if (otherData3 != null) {
                                i8 = state + 24 - 1;
                                counter = i8 % 128;
                                int i9 = i8 % 2;
                                return false;
                            }
                        }
                    }
                    String data4 = getCardBackgroundCombinedAssetId();
                    String otherData4 = other.getCardBackgroundCombinedAssetId();
                    // Break means a match again: a reflective true sets i8 to 1 and breaks, and
                    // two nulls break too. Every other case reaches the false return below the
                    // block.
                    cardBackground: {
                        if ((data4 == null ? 27 : 96) != 27) {
                            int i3 = state;
                            int i4 = (i3 | 0x4d) << 1;
                            int i5 = -(i3 ^ 0x4d);
                            int i6 = (i4 & i5) + (i5 | i4);
                            counter = i6 % 128;
                            int i7 = i6 % 2;
                            int i8;
                            try {
                                Object[] args = {otherData4};
                                i8 = !((Boolean) Object.class.getMethod(methodName, Object.class)
                                        .invoke(data4, args)).booleanValue() ? 67 : 1;
                            } catch (Throwable e) {
                                Throwable cause = e.getCause();
                                if (cause != null) {
                                    throw cause;
                                }
                                throw e;
                            }
                            if (i8 != 67) {
                                break cardBackground;
                            }
                        } else {
                            int i3 = counter;
                            int i4 = (i3 & 0x27) + (i3 | 0x27);
                            state = i4 % 128;
                            int i5 = i4 % 2;
                            if (otherData4 == null) {
                                break cardBackground;
                            }
                        }
                        int i3 = counter;
                        int i4 = i3 & 0x6b;
                        int i5 = ((i3 | 0x6b) & ~i4) + (i4 << 1);
                        state = i5 % 128;
                        // An even i5 picks i2, which is 82, and returns false at once. An odd one
                        // picks 96 and reaches false after the reflective call, so a mismatch ends
                        // in false on both paths unless that call throws.
                        if ((i5 % 2 != 0 ? 96 : i2) != 96) {
                            return false;
                        }
                        try {
                            Class<Object> c = Object.class;
                            byte b = (byte) 0;
                            byte b1 = (byte) (b - 1);
                            ((Integer) c.getMethod(buildName(b, b1, (byte) (b1 + 1)), null).invoke(null, null)).intValue();
                            return false;
                        } catch (Throwable e) {
                            try {
                                Throwable cause = e.getCause();
                                if (cause != null) {
                                    throw cause;
                                }
                                throw e;
                            } catch (Throwable e1) {
                                throw e1;
                            }
                        }
                    }
                    String data5 = getForegroundColor();
                    String otherData5 = other.getForegroundColor();
                    // i3, which is 37, is the even-parity alternative compared against 20 in the
                    // issuerMobileApp block further down.
                    int i3 = 37;
                    // A null foregroundColor on this side returns false only when the other side
                    // has a value. The odd-parity path runs the reflective block before that test.
                    if ((data5 == null ? 1 : 0) != 0) {
                        int i4 = counter;
                        int i5 = i4 & 0x25;
                        int i6 = (i4 ^ 0x25 | i5) << 1;
                        int i7 = -((i4 | 0x25) & ~i5);
                        int i8 = (i6 ^ i7) + ((i7 & i6) << 1);
                        state = i8 % 128;
                        if ((i8 % 2 != 0 ? 1 : 0) != 0) {
                            try {
                                Class<Object> c = Object.class;
                                byte b = (byte) 0;
                                byte b1 = (byte) (b - 1);
                                ((Integer) c.getMethod(buildName(b, b1, (byte) (b1 + 1)), null).invoke(null, null)).intValue();
                            } catch (Throwable e) {
                                try {
                                    Throwable cause = e.getCause();
                                    if (cause != null) {
                                        throw cause;
                                    }
                                    throw e;
                                } catch (Throwable e1) {
                                    throw e1;
                                }
                            }
                            if (otherData5 != null) {
                                return false;
                            }
                        } else if (otherData5 != null) {
                            return false;
                        }
                    } else {
                        int i4 = state;
                        int i5 = ((i4 | 0xf) << 1) - (i4 ^ 0xf);
                        counter = i5 % 128;
                        int i6 = i5 % 2;
                        int i7;
                        try {
                            Object[] args = {otherData5};
                            // The mapping is inverted here: 1 stands for a mismatch, so a non-zero
                            // i7 returns false.
                            i7 = !((Boolean) Object.class.getMethod(methodName, Object.class).invoke(data5, args))
                                    .booleanValue() ? 1 : 0;
                        } catch (Throwable e) {
                            Throwable cause = e.getCause();
                            if (cause != null) {
                                throw cause;
                            }
                            throw e;
                        }
                        if (i7 != 0) {
                            return false;
                        }
                    }
                    String data6 = getIssuerName();
                    String otherData6 = other.getIssuerName();
                    // Two counter updates come before the comparison: counter becomes state + 87,
                    // then state becomes counter + 49. An even i10 takes the path with the
                    // one-element argument array, where a false reflective result returns false.
                    if ((data6 == null ? 1 : 0) != 1) {
                        int i4 = state;
                        int i5 = ((i4 | 0x57) << 1) - (i4 ^ 0x57);
                        counter = i5 % 128;
                        int i6 = i5 % 2;
                        int i7 = counter;
                        int i8 = (i7 | 0x31) << 1;
                        int i9 = -(i7 & ~0x31 | ~i7 & 0x31);
                        int i10 = (i8 ^ i9) + ((i8 & i9) << 1);
                        state = i10 % 128;
                        int i11 = i10 % 2 != 0 ? 1 : 0;
                        try {
                            if (i11 != 0) {
                                Object[] args = new Object[0];
                                args[1] = otherData6;
                                Class<Object> c = Object.class;
                                Class[] cs = new Class[0];
                                cs[1] = Object.class;
                                if ((!((Boolean) c.getMethod(methodName, cs).invoke(data6, args)).booleanValue() ? 97 : 9)
                                        != 9) {
                                    return false;
                                }
                            } else {
                                Object[] args = {otherData6};
                                if ((!((Boolean) Object.class.getMethod(methodName, Object.class).invoke(data6, args))
                                        .booleanValue() ? 63 : 88) == 63) {
                                    return false;
                                }
                            }
                        } catch (Throwable e) {
                            Throwable cause = e.getCause();
                            if (cause != null) {
                                throw cause;
                            }
                            throw e;
                        }
                    } else {
                        // Null here: state = counter + 19, XOR plus doubled AND being addition,
                        // and a non-null other value returns false.
                        int i4 = counter;
                        int i5 = i4 ^ 0x13;
                        int i6 = (i4 & 0x13) << 1;
                        int i7 = (i5 & i6) + (i6 | i5);
                        state = i7 % 128;
                        int i8 = i7 % 2;
                        if (otherData6 != null) {
                            return false;
                        }
                    }
                    String data7 = getShortDescription();
                    String otherData7 = other.getShortDescription();
                    // The test is inverted, with 70 marking null, so a non-null shortDescription
                    // takes the compare path. There, 34 marks a mismatch that returns false.
                    if ((data7 == null ? 70 : 10) != 70) {
                        int i4 = state;
                        int i5 = (i4 & ~0x27 | ~i4 & 0x27) + ((i4 & 0x27) << 1);
                        counter = i5 % 128;
                        int i6 = i5 % 2;
                        int i7 = state;
                        int i8 = i7 & 0x15;
                        int i9 = i7 ^ 0x15 | i8;
                        int i10 = ((i8 | i9) << 1) - (i9 ^ i8);
                        counter = i10 % 128;
                        int i11 = i10 % 2;
                        int i12;
                        try {
                            Object[] args = {otherData7};
                            i12 = !((Boolean) Object.class.getMethod(methodName, Object.class).invoke(data7, args))
                                    .booleanValue() ? 34 : 4;
                        } catch (Throwable e) {
                            Throwable cause = e.getCause();
                            if (cause != null) {
                                throw cause;
                            }
                            throw e;
                        }
                        if (i12 == 34) {
                            return false;
                        }
                    } else {
                        // Null here: ((x | -1) << 1) - ~x equals x - 1, so state = counter + 109.
                        // On an even value a non-null other value returns false.
                        int i4 = counter + 110;
                        int i5 = ((i4 | 0xffffffff) << 1) - ~i4;
                        state = i5 % 128;
                        if ((i5 % 2 != 0 ? 15 : 48) != 48) {
                            try {
                                int i6 = 1 / 0;
                            } catch (Throwable e) {
                                throw e;
                            }
                            if (otherData7 != null) {
                                return false;
                            }
                        } else if (otherData7 != null) {
                            return false;
                        }
                    }
                    String data8 = getLongDescription();
                    String otherData8 = other.getLongDescription();
                    // Here 0 marks null. For a non-null value i10 becomes 1 on a match, and
                    // anything else returns false.
                    if ((data8 == null ? 0 : 1) != 0) {
                        int i4 = counter;
                        int i5 = (i4 ^ 0x1f) + ((i4 & 0x1f) << 1);
                        state = i5 % 128;
                        int i6 = i5 % 2;
                        // ~x + 2x equals x - 1, so counter = state + 107.
                        int i7 = state + 108;
                        int i8 = ~i7 + ((i7 & ~0) << 1);
                        counter = i8 % 128;
                        int i9 = i8 % 2;
                        int i10;
                        try {
                            Object[] args = {otherData8};
                            i10 = !((Boolean) Object.class.getMethod(methodName, Object.class).invoke(data8, args))
                                    .booleanValue() ? 0 : 1;
                        } catch (Throwable e) {
                            Throwable cause = e.getCause();
                            if (cause != null) {
                                throw cause;
                            }
                            throw e;
                        }
                        if (i10 != 1) {
                            return false;
                        }
                    } else {
                        // Null here: counter = state + 37. If the other value is non-null, counter
                        // moves to state + 61 before false is returned.
                        int i4 = state + 37;
                        counter = i4 % 128;
                        int i5 = i4 % 2;
                        if (otherData8 != null) {
                            int i6 = state + 62;
                            int i7 = ~i6 + ((i6 & ~0) << 1);
                            counter = i7 % 128;
                            int i8 = i7 % 2;
                            return false;
                        }
                    }
                    String data9 = getCustomerServiceUrl();
                    String otherData9 = other.getCustomerServiceUrl();
                    // 81 marks null. A non-null customerServiceUrl is compared, and an odd i10
                    // passes the other value in a one-element argument array; a false result
                    // returns false.
                    if ((data9 == null ? 81 : 54) != 81) {
                        int i4 = counter;
                        int i5 = i4 ^ 0x25;
                        int i6 = ((i4 & 0x25 | i5) << 1) - i5;
                        state = i6 % 128;
                        int i7 = i6 % 2;
                        int i8 = state;
                        int i9 = i8 & 0x71;
                        int i10 = ((i8 | 0x71) & ~i9) + (i9 << 1);
                        counter = i10 % 128;
                        int i11 = i10 % 2 == 0 ? 0 : 1;
                        try {
                            if (i11 != 0) {
                                Object[] args = {otherData9};
                                if ((!((Boolean) Object.class.getMethod(methodName, Object.class).invoke(data9, args))
                                        .booleanValue() ? 1 : 0) == 1) {
                                    return false;
                                }
                            } else {
                                Object[] args = new Object[1];
                                args[1] = otherData9;
                                Class<Object> c = Object.class;
                                Class[] cs = new Class[0];
                                cs[0] = Object.class;
                                if ((!((Boolean) c.getMethod(methodName, cs).invoke(data9, args)).booleanValue() ? 0
                                        : 1) != 1) {
                                    return false;
                                }
                            }
                        } catch (Throwable e) {
                            Throwable cause = e.getCause();
                            if (cause != null) {
                                throw cause;
                            }
                            throw e;
                        }
                    } else {
                        // Null here: state = counter + 23, because the | 0xffffffff term subtracts
                        // one from counter + 24. A non-null other value returns false.
                        int i4 = counter + 24;
                        int i5 = (i4 & ~0) + (i4 | 0xffffffff);
                        state = i5 % 128;
                        int i6 = i5 % 2;
                        if (otherData9 != null) {
                            return false;
                        }
                    }
                    IssuerMobileApp data10 = getIssuerMobileApp();
                    IssuerMobileApp otherData10 = other.getIssuerMobileApp();
                    // Break means a match: two nulls or a reflective true leave the block, and
                    // anything else falls to the false return at its end.
                    mobileApp: {
                        if ((data10 == null ? 89 : 9) != 9) {
                            int i4 = state;
                            int i5 = i4 & 0x17;
                            int i6 = ((i4 | 0x17) & ~i5) - ~-(-(i5 << 1)) - 1;
                            counter = i6 % 128;
                            if ((i6 % 2 == 0 ? 28 : 58) != 58) {
                                try {
                                    int length = ((Object[]) null).length;
                                } catch (Throwable e) {
                                    throw e;
                                }
                                if (otherData10 == null) {
                                    break mobileApp;
                                }
                            } else if (otherData10 == null) {
                                break mobileApp;
                            }
                        } else {
                            int i4 = state + 37 - 1;
                            int i5 = (i4 & ~0) + (i4 | 0xffffffff);
                            counter = i5 % 128;
                            int i6 = i5 % 2;
                            int i7 = state;
                            int i8 = i7 & 0x15;
                            int i9 = i8 - ~-(-(i7 ^ 0x15 | i8)) - 1;
                            counter = i9 % 128;
                            int i10 = i9 % 2;
                            int i11;
                            try {
                                Object[] args = {otherData10};
                                // The named method is invoked on an IssuerMobileApp, so whatever
                                // that class provides for it decides this field. Here 0 stands for
                                // a match.
                                i11 = !((Boolean) Object.class.getMethod(methodName, Object.class).invoke(data10, args))
                                        .booleanValue() ? 1 : 0;
                            } catch (Throwable e) {
                                Throwable cause = e.getCause();
                                if (cause != null) {
                                    throw cause;
                                }
                                throw e;
                            }
                            if (i11 == 0) {
                                break mobileApp;
                            }
                        }
                        int i4 = state;
                        int i5 = (i4 ^ 0x77 | i4 & 0x77) << 1;
                        int i6 = -(~i4 & 0x77 | i4 & ~0x77);
                        int i7 = ((i5 | i6) << 1) - (i6 ^ i5);
                        counter = i7 % 128;
                        // An odd i7 selects 20 and returns false directly.
                        if ((i7 % 2 != 0 ? 20 : i3) != 20) {
                            try {
                                int length = ((Object[]) null).length;
                                return false;
                            } catch (Throwable e) {
                                throw e;
                            }
                        }
                        return false;
                    }
                    String data11 = getTermsAndConditionUrl();
                    String otherData11 = other.getTermsAndConditionUrl();
                    // For termsAndConditionUrl 1 marks non-null. Two state updates precede the
                    // call, and an i14 of 1 means the reflective call returned false, which
                    // returns false.
                    if ((data11 == null ? 0 : 1) != 0) {
                        int i4 = state;
                        int i5 = i4 & 0x7b;
                        int i6 = -(-(i4 ^ 0x7b | i5));
                        int i7 = ((i5 | i6) << 1) - (i6 ^ i5);
                        counter = i7 % 128;
                        int i8 = i7 % 2;
                        int i9 = counter;
                        int i10 = i9 & ~1 | ~i9 & 1;
                        int i11 = (i9 & 1) << 1;
                        int i12 = (i10 & i11) + (i11 | i10);
                        state = i12 % 128;
                        int i13 = i12 % 2;
                        int i14;
                        try {
                            Object[] args = {otherData11};
                            i14 = !((Boolean) Object.class.getMethod(methodName, Object.class).invoke(data11, args))
                                    .booleanValue() ? 1 : 0;
                        } catch (Throwable e) {
                            Throwable cause = e.getCause();
                            if (cause != null) {
                                throw cause;
                            }
                            throw e;
                        }
                        if (i14 == 1) {
                            return false;
                        }
                    } else {
                        // Null here: i5 + i6 is AND plus OR, so state = counter + 21. A non-null
                        // other value returns false.
                        int i4 = counter;
                        int i5 = i4 & 0x15;
                        int i6 = -(-(i4 ^ 0x15 | i5));
                        int i7 = (i5 & i6) + (i6 | i5);
                        state = i7 % 128;
                        int i8 = i7 % 2;
                        if (otherData11 != null) {
                            return false;
                        }
                    }
                    String data12 = getPrivacyPoliceUrl();
                    String otherData12 = other.getPrivacyPoliceUrl();
                    // Null privacyPoliceUrl: counter becomes state + 31. A non-null other value
                    // first stores counter + 11 into state, then returns false.
                    if ((data12 == null ? 1 : 0) != 0) {
                        int i4 = state;
                        int i5 = i4 ^ 0x1f;
                        int i6 = (i4 & 0x1f | i5) << 1;
                        int i7 = -i5;
                        int i8 = (i6 ^ i7) + ((i6 & i7) << 1);
                        counter = i8 % 128;
                        int i9 = i8 % 2;
                        if (otherData12 != null) {
                            int i10 = counter;
                            int i11 = ((i10 | 0xc) << 1) - (i10 ^ 0xc) - 0 - 1;
                            state = i11 % 128;
                            int i12 = i11 % 2;
                            return false;
                        }
                    } else {
                        // Non-null: state is set from counter twice, the second value (counter +
                        // 117) replacing the first (counter + 5). Then 91 marks a mismatch.
                        int i4 = counter;
                        int i5 = (i4 & 5) + (i4 | 5);
                        state = i5 % 128;
                        int i6 = i5 % 2;
                        int i7 = counter;
                        int i8 = i7 & 0x75;
                        int i9 = ((i7 | 0x75) & ~i8) + (i8 << 1);
                        state = i9 % 128;
                        int i10 = i9 % 2;
                        int i11;
                        try {
                            Object[] args = {otherData12};
                            i11 = !((Boolean) Object.class.getMethod(methodName, Object.class).invoke(data12, args))
                                    .booleanValue() ? 91 : 71;
                        } catch (Throwable e) {
                            Throwable cause = e.getCause();
                            if (cause != null) {
                                throw cause;
                            }
                            throw e;
                        }
                        if (i11 == 91) {
                            return false;
                        }
                    }
                    String data13 = getIssuerProductConfigCode();
                    String otherData13 = other.getIssuerProductConfigCode();
                    // issuerProductConfigCode is the last field, so a match here returns true.
                    // Apart from the identity check, these are the only routes to true, and a
                    // mismatch falls to the false return after the if.
                    if ((data13 == null ? 46 : 0) != 46) {
                        // state = counter + 31. An odd value selects 36 and an even one 96, and
                        // the 96 path passes the other value in a one-element argument array.
                        int i4 = counter + 32 - 1;
                        state = i4 % 128;
                        int i5 = i4 % 2 != 0 ? 36 : 96;
                        try {
                            if (i5 != 36) {
                                Object[] args = {otherData13};
                                if ((!((Boolean) Object.class.getMethod(methodName, Object.class)
                                        .invoke(data13, args)).booleanValue() ? 1 : 0) == 0) {
                                    return true;
                                }
                            } else {
                                Object[] args = new Object[0];
                                args[1] = otherData13;
                                Class<Object> c = Object.class;
                                Class[] cs = new Class[0];
                                cs[1] = Object.class;
                                if ((!((Boolean) c.getMethod(methodName, cs).invoke(data13, args)).booleanValue()
                                        ? 66 : 18) == 18) {
                                    return true;
                                }
                            }
                        } catch (Throwable e) {
                            Throwable cause = e.getCause();
                            if (cause != null) {
                                throw cause;
                            }
                            throw e;
                        }
                    } else {
                        int i4 = state;
                        int i5 = i4 & 0x75;
                        int i6 = i5 - ~(i4 ^ 0x75 | i5) - 1;
                        counter = i6 % 128;
                        // Null here: on an odd i6 a null other value returns true directly, and on
                        // an even one the reflective block runs before the same test.
                        if ((i6 % 2 == 0 ? 0 : 1) != 0) {
                            if (otherData13 == null) {
                                return true;
                            }
                        } else {
                            try {
                                Class<Object> c = Object.class;
                                byte b = (byte) 0;
                                byte b1 = (byte) (b - 1);
                                ((Integer) c.getMethod(buildName(b, b1, (byte) (b1 + 1)), null).invoke(null, null)).intValue();
                            } catch (Throwable e) {
                                try {
                                    Throwable cause = e.getCause();
                                    if (cause != null) {
                                        throw cause;
                                    }
                                    throw e;
                                } catch (Throwable e1) {
                                    throw e1;
                                }
                            }
                            if (otherData13 == null) {
                                return true;
                            }
                        }
                        // Reached when the other value is non-null: counter moves to state + 39
                        // before the shared false return.
                        int i7 = state;
                        int i8 = i7 & 0x27;
                        int i9 = i8 + (i7 ^ 0x27 | i8);
                        counter = i9 % 128;
                        int i10 = i9 % 2;
                    }
                    // A mismatch on the last field that does not throw ends here. counter = state
                    // + 123, since the doubled OR plus the negated XOR is the sum, then false is
                    // returned.
                    int i4 = state;
                    int i5 = (i4 | 0x7b) << 1;
                    int i6 = -(~i4 & 0x7b | i4 & ~0x7b);
                    int i7 = ((i5 | i6) << 1) - (i6 ^ i5);
                    counter = i7 % 128;
                    int i8 = i7 % 2;
                    return false;
                }
                // Target of the breaks that signal a coBrandedName mismatch: state = counter + 83,
                // then false.
                int i2 = counter;
                int i3 = i2 & 0x53;
                int i4 = ((i2 | 0x53) & ~i3) + (i3 << 1);
                state = i4 % 128;
                int i5 = i4 % 2;
                return false;
            }
            // Reached only when obj == this: state = counter + 21, then true. The empty parity
            // test changes nothing.
            int i2 = counter;
            int i3 = i2 & ~0x15 | ~i2 & 0x15;
            int i4 = -(-((i2 & 0x15) << 1));
            int i5 = (i3 ^ i4) + ((i4 & i3) << 1);
            state = i5 % 128;
            if (i5 % 2 != 0) {}
            return true;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public int hashCode() {
        try {
            int i = counter;
            int i1 = i & ~0x23 | ~i & 0x23;
            int i2 = (i & 0x23) << 1;
            // The XOR, doubled AND and shift-and-subtract reduce to counter + 35, which is stored
            // in state.
            int i3 = ((i1 | i2) << 1) - (i2 ^ i1);
            state = i3 % 128;
            int i4 = i3 % 2;
            // This name is looked up on Object with no parameters. The Integer it returns,
            // unboxed, is each non-null field's contribution.
            String methodName = decryptString(8, '\u11cb', 513).intern();
            String data = getBrandLogoAssetId();
            // i5 starts at 43, the contribution for a null issuerProductConfigCode at the very
            // end. An even parity there replaces it with 76.
            int i5 = 43;
            int intValue;
            // Fields are combined as result * 59 + contribution, starting from 1, in the order
            // equals uses. A null field contributes a constant that depends on the parity of the
            // counter value computed in its own branch.
            if ((data == null ? 9 : 81) != 9) {
                int i6 = counter + 110 - 1;
                state = i6 % 128;
                int i7 = i6 % 2;
                int i8 = counter;
                int i9 = i8 & 0x53;
                int i10 = (i8 | 0x53) & ~i9;
                int i11 = i9 << 1;
                int i12 = (i10 & i11) + (i10 | i11);
                state = i12 % 128;
                int i13 = i12 % 2;
                try {
                    intValue = (Integer) Object.class.getMethod(methodName, null).invoke(data, null);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                int i14 = state + 38 - 1;
                counter = i14 % 128;
                int i15 = i14 % 2;
            } else {
                int i6 = state;
                int i7 = (i6 & 0x6d) + (i6 | 0x6d);
                counter = i7 % 128;
                // Null brandLogoAssetId: an even i7 contributes 87 and an odd one 43.
                intValue = (i7 % 2 == 0 ? 0 : 1) != 1 ? 87 : 43;
            }
            int i6 = -(-intValue);
            int i7 = 0x3b & i6;
            int i8 = i6 | 0x3b;
            // (0x3b & v) + (v | 0x3b) is v + 59, which is the 1 * 59 + v first step. With v = 43
            // that is 102, and i10 multiplies it by 59 to 6018.
            int i9 = ((i7 | i8) << 1) - (i8 ^ i7);
            String data2 = getCoBrandedName();
            int i10 = i9 * 59;
            int i11;
            if ((data2 == null ? 0 : 1) != 1) {
                int i12 = counter;
                int i13 = i12 & 0xb;
                int i14 = (i12 ^ 0xb | i13) << 1;
                int i15 = -((i12 | 0xb) & ~i13);
                int i16 = (i14 ^ i15) + ((i15 & i14) << 1);
                state = i16 % 128;
                int i17 = i16 % 2;
                int i18 = state + 24;
                int i19 = (i18 & ~0) + (i18 | 0xffffffff);
                counter = i19 % 128;
                int i20 = i19 % 2;
                // Null coBrandedName always contributes 43.
                i11 = 43;
            } else {
                int i12 = state;
                int i13 = i12 & 0x45;
                int i14 = i13 - ~(i12 ^ 0x45 | i13) - 1;
                counter = i14 % 128;
                int i15 = i14 % 2;
                try {
                    i11 = (Integer) Object.class.getMethod(methodName, null).invoke(data2, null);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                int i16 = state;
                int i17 = (i16 ^ 0x54) + ((i16 & 0x54) << 1);
                int i18 = ((i17 | 0xffffffff) << 1) - ~i17;
                counter = i18 % 128;
                int i19 = i18 % 2;
            }
            int i12 = -(-i11);
            // XOR plus doubled AND adds, so i13 = i10 + i11. With 43 again, the running value goes
            // from 6018 to 6061 before the next multiplication by 59.
            int i13 = (i10 ^ i12) + ((i12 & i10) << 1);
            String data3 = getCoBrandedAssetId();
            int i14 = i13 * 59;
            // i15, which is 47, is the non-null marker in the issuerName null test further down,
            // where it is compared with 55.
            int i15 = 47;
            int intValue1;
            if ((data3 == null ? 1 : 0) != 1) {
                int i16 = counter;
                int i17 = (i16 ^ 0x3d) + ((i16 & 0x3d) << 1);
                state = i17 % 128;
                int i18 = i17 % 2;
                int i19 = state;
                int i20 = i19 & 0x2f;
                int i21 = i19 | 0x2f;
                int i22 = (i20 & i21) + (i21 | i20);
                counter = i22 % 128;
                int i23 = i22 % 2;
                try {
                    intValue1 = (Integer) Object.class.getMethod(methodName, null).invoke(data3, null);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                int i24 = state;
                int i25 = i24 & 9;
                int i26 = i24 | 9;
                int i27 = (i25 ^ i26) + ((i26 & i25) << 1);
                counter = i27 % 128;
                int i28 = i27 % 2;
            } else {
                int i16 = state;
                int i17 = (i16 & 0x63) + (i16 | 0x63);
                counter = i17 % 128;
                int i18 = i17 % 2;
                int i19 = state;
                int i20 = (i19 | 0x23) << 1;
                int i21 = -(~i19 & 0x23 | i19 & ~0x23);
                int i22 = (i20 ^ i21) + ((i21 & i20) << 1);
                counter = i22 % 128;
                int i23 = i22 % 2;
                // Null coBrandedAssetId always contributes 43.
                intValue1 = 43;
            }
            // (v | 0xffffffff) is -1, so the subtracted term is ~v, and i14 - ~v - 1 equals i14 +
            // v.
            int i16 = i14 - ((intValue1 | 0xffffffff) & ~(intValue1 & ~0)) - 1;
            String data4 = getCardBackgroundCombinedAssetId();
            int i17 = i16 * 59;
            int i18;
            if ((data4 == null ? 1 : 0) != 0) {
                int i19 = counter;
                int i20 = i19 & 0x55;
                int i21 = ((i19 | 0x55) & ~i20) + (i20 << 1);
                state = i21 % 128;
                int i22 = i21 % 2;
                int i23 = counter;
                int i24 = i23 & 0x2d;
                int i25 = i23 ^ 0x2d | i24;
                int i26 = (i24 ^ i25) + ((i25 & i24) << 1);
                state = i26 % 128;
                int i27 = i26 % 2;
                // Null cardBackgroundCombinedAssetId always contributes 43.
                i18 = 43;
            } else {
                int i19 = state;
                int i20 = i19 ^ 0x57;
                int i21 = -(-((0x57 & i19) << 1));
                int i22 = ((i20 | i21) << 1) - (i21 ^ i20);
                counter = i22 % 128;
                int i23 = i22 % 2;
                try {
                    i18 = (Integer) Object.class.getMethod(methodName, null).invoke(data4, null);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                int i24 = counter;
                int i25 = (i24 ^ 0x79 | i24 & 0x79) << 1;
                int i26 = -(~i24 & 0x79 | i24 & ~0x79);
                int i27 = (i25 ^ i26) + ((i26 & i25) << 1);
                state = i27 % 128;
                int i28 = i27 % 2;
            }
            int i19 = (i17 ^ i18 | i17 & i18) << 1;
            int i20 = -(i18 & ~i17 | ~i18 & i17);
            // i19 doubles the OR and i20 negates the XOR, and the combination adds them, giving
            // i17 + i18.
            int i21 = ((i19 | i20) << 1) - (i20 ^ i19);
            String data5 = getForegroundColor();
            int i22 = i21 * 59;
            int intValue2;
            if ((data5 == null ? 41 : 34) != 41) {
                int i23 = counter;
                int i24 = i23 | 0x23;
                int i25 = i24 << 1;
                int i26 = -(~(i23 & 0x23) & i24);
                int i27 = ((i25 | i26) << 1) - (i25 ^ i26);
                state = i27 % 128;
                int i28 = i27 % 2;
                int i29 = counter;
                int i30 = ((i29 ^ 0x3f | i29 & 0x3f) << 1) - (i29 & ~0x3f | ~i29 & 0x3f);
                state = i30 % 128;
                int i31 = i30 % 2 != 0 ? 1 : 0;
                try {
                    if (i31 != 0) {
                        intValue2 = (Integer) Object.class.getMethod(methodName, null).invoke(data5, null);
                        int i32 = 62 / 0;
                    } else {
                        intValue2 = (Integer) Object.class.getMethod(methodName, null).invoke(data5, null);
                    }
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
            } else {
                int i23 = state;
                int i24 = i23 & 0x2d;
                int i25 = (i23 ^ 0x2d | i24) << 1;
                int i26 = -((i23 | 0x2d) & ~i24);
                int i27 = (i25 ^ i26) + ((i26 & i25) << 1);
                counter = i27 % 128;
                // Null foregroundColor: an even i27 contributes 103 and an odd one 43.
                intValue2 = (i27 % 2 == 0 ? 0 : 1) != 1 ? 103 : 43;
                int i28 = state;
                int i29 = i28 & 0x59;
                int i30 = -(-(i28 ^ 0x59 | i29));
                int i31 = ((i29 | i30) << 1) - (i30 ^ i29);
                counter = i31 % 128;
                int i32 = i31 % 2;
            }
            int i23 = -(-intValue2);
            int i24 = -((i23 | 0xffffffff) & ~(i23 & ~0));
            int i25 = (i22 & i24) + (i24 | i22);
            // i24 is v + 1, and ~x + 2x is x - 1, so i26 = i22 + v.
            int i26 = ~i25 + ((i25 & ~0) << 1);
            String data6 = getIssuerName();
            int i27 = i26 * 59;
            int intValue3;
            // The non-null marker is i15, which is 47, so any non-null issuerName takes the
            // reflective path.
            if ((data6 == null ? 55 : i15) != 55) {
                int i28 = counter;
                int i29 = i28 ^ 0x73;
                int i30 = ((i28 & 0x73 | i29) << 1) - ~-i29 - 1;
                state = i30 % 128;
                int i31 = i30 % 2;
                int i32 = state;
                int i33 = i32 & 0x6f;
                int i34 = i33 - ~(i32 ^ 0x6f | i33) - 1;
                counter = i34 % 128;
                int i35 = i34 % 2 == 0 ? 0 : 1;
                try {
                    // An odd i34 reads the contribution directly. An even one reads it and then
                    // also runs the buildName-driven reflective block.
                    if (i35 != 0) {
                        intValue3 = (Integer) Object.class.getMethod(methodName, null).invoke(data6, null);
                    } else {
                        intValue3 = (Integer) Object.class.getMethod(methodName, null).invoke(data6, null);
                        try {
                            Class<Object> c = Object.class;
                            byte b = (byte) 0;
                            byte b1 = (byte) (b - 1);
                            ((Integer) c.getMethod(buildName(b, b1, (byte) (b1 + 1)), null).invoke(null, null)).intValue();
                        } catch (Throwable e) {
                            Throwable cause = e.getCause();
                            if (cause != null) {
                                throw cause;
                            }
                            throw e;
                        }
                    }
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
            } else {
                int i28 = state;
                int i29 = (i28 | 0x73) << 1;
                int i30 = -(~i28 & 0x73 | i28 & ~0x73);
                int i31 = (i29 ^ i30) + ((i30 & i29) << 1);
                counter = i31 % 128;
                // Null issuerName: an even i31 contributes 120 and an odd one 43.
                intValue3 = (i31 % 2 == 0 ? 70 : 95) != 70 ? 43 : 120;
            }
            int i28 = -(-intValue3);
            int i29 = i27 ^ i28;
            int i30 = (i27 & i28) << 1;
            // Adds i27 and i28 as XOR plus doubled AND, folded once more through the
            // shift-and-subtract form.
            int i31 = ((i29 | i30) << 1) - (i30 ^ i29);
            String data7 = getShortDescription();
            int i32 = i31 * 59;
            int i33;
            // 90 marks null here. A null shortDescription contributes 100 for an even i35 and 43
            // for an odd one.
            if ((data7 == null ? 90 : 5) != 5) {
                int i34 = state;
                int i35 = (i34 & 0x1b) + (i34 | 0x1b);
                counter = i35 % 128;
                if ((i35 % 2 == 0 ? 1 : 0) != 1) {
                    i33 = 43;
                } else {
                    i33 = 100;
                }
            } else {
                int i34 = state;
                int i35 = i34 & 0x25;
                int i36 = i34 ^ 0x25 | i35;
                int i37 = (i35 ^ i36) + ((i36 & i35) << 1);
                counter = i37 % 128;
                int i38 = i37 % 2 == 0 ? 1 : 0;
                try {
                    // An odd i37 reads the contribution directly, and an even one also runs the
                    // reflective block.
                    if (i38 != 1) {
                        i33 = (Integer) Object.class.getMethod(methodName, null).invoke(data7, null);
                    } else {
                        i33 = (Integer) Object.class.getMethod(methodName, null).invoke(data7, null);
                        try {
                            Class<Object> c = Object.class;
                            byte b = (byte) 0;
                            byte b1 = (byte) (b - 1);
                            ((Integer) c.getMethod(buildName(b, b1, (byte) (b1 + 1)), null).invoke(null, null)).intValue();
                        } catch (Throwable e) {
                            Throwable cause = e.getCause();
                            if (cause != null) {
                                throw cause;
                            }
                            throw e;
                        }
                    }
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
            }
            int i34 = i32 & i33;
            int i35 = i33 | i32;
            // AND plus OR of the same two operands adds them, so i36 = i32 + i33.
            int i36 = (i34 ^ i35) + ((i35 & i34) << 1);
            String data8 = getLongDescription();
            int i37 = i36 * 59;
            int i38;
            // Null longDescription: an odd i39 contributes 122 and an even one 43.
            if ((data8 == null ? 88 : 75) != 75) {
                int i39 = counter + 88 - 1;
                state = i39 % 128;
                if ((i39 % 2 != 0 ? 77 : 9) != 9) {
                    i38 = 122;
                } else {
                    i38 = 43;
                }
            } else {
                int i39 = state;
                int i40 = (i39 & 0x45) + (i39 | 0x45);
                counter = i40 % 128;
                int i41 = i40 % 2 == 0 ? 0 : 1;
                try {
                    // An odd i40 takes the direct path.
                    if (i41 != 0) {
                        i38 = (Integer) Object.class.getMethod(methodName, null).invoke(data8, null);
                    } else {
                        i38 = (Integer) Object.class.getMethod(methodName, null).invoke(data8, null);
                        int length = ((Object[]) null).length;
                    }
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
            }
            int i39 = i37 & i38;
            // AND plus OR again, written as i39 - ~(x) - 1, yields i37 + i38.
            int i40 = i39 - ~(i38 ^ i37 | i39) - 1;
            String data9 = getCustomerServiceUrl();
            int i41 = i40 * 59;
            int intValue4;
            if ((data9 == null ? 28 : 99) != 28) {
                // A non-null customerServiceUrl first sets counter to state + 45.
                int i42 = state + 46 - 1;
                counter = i42 % 128;
                int i43 = i42 % 2;
                try {
                    intValue4 = (Integer) Object.class.getMethod(methodName, null).invoke(data9, null);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
            } else {
                int i42 = state;
                int i43 = i42 & 0x49;
                int i44 = (i42 | 0x49) & ~i43;
                int i45 = -(-(i43 << 1));
                int i46 = ((i44 | i45) << 1) - (i44 ^ i45);
                counter = i46 % 128;
                // Null customerServiceUrl: an odd i46 contributes 43 and an even one 24.
                if ((i46 % 2 == 0 ? 84 : 82) != 84) {
                    intValue4 = 43;
                } else {
                    intValue4 = 24;
                }
            }
            int i42 = i41 - ~-((intValue4 | 0xffffffff) & ~(intValue4 & ~0)) - 1;
            // i42 works out to i41 + v + 1, and this step subtracts one, leaving i41 + v.
            int i43 = (i42 & ~0) + (i42 | 0xffffffff);
            IssuerMobileApp data10 = getIssuerMobileApp();
            int i44 = i43 * 59;
            int i45;
            if ((data10 == null ? 59 : 95) != 95) {
                int i46 = state;
                int i47 = ((i46 ^ 0x5b | i46 & 0x5b) << 1) - (~i46 & 0x5b | i46 & ~0x5b);
                counter = i47 % 128;
                // Null issuerMobileApp: an odd i47 contributes 43 and an even one 104.
                if ((i47 % 2 == 0 ? 0 : 1) != 0) {
                    i45 = 43;
                } else {
                    i45 = 104;
                }
            } else {
                int i46 = state;
                int i47 = (i46 & ~0x2b | ~i46 & 0x2b) + ((i46 & 0x2b) << 1);
                counter = i47 % 128;
                int i48 = i47 % 2;
                try {
                    // For a non-null issuerMobileApp, the Integer comes from whatever
                    // IssuerMobileApp provides for the named method.
                    i45 = (Integer) Object.class.getMethod(methodName, null).invoke(data10, null);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
            }
            int i46 = ~i45 & i44 | ~i44 & i45;
            int i47 = (i44 & i45) << 1;
            // i46 is the XOR spelled out and i47 the doubled AND, so i48 = i44 + i45.
            int i48 = ((i46 | i47) << 1) - (i47 ^ i46);
            String data11 = getTermsAndConditionUrl();
            int i49 = i48 * 59;
            int i50;
            if ((data11 == null ? 0 : 1) != 1) {
                int i51 = counter;
                int i52 = i51 & 5;
                int i53 = i51 | 5;
                int i54 = ((i52 | i53) << 1) - (i53 ^ i52);
                state = i54 % 128;
                int i55 = i54 % 2;
                // Null termsAndConditionUrl always contributes 43.
                i50 = 43;
            } else {
                int i51 = state;
                int i52 = i51 ^ 0x2d;
                int i53 = (i51 & 0x2d | i52) << 1;
                int i54 = -i52;
                int i55 = ((i53 | i54) << 1) - (i53 ^ i54);
                counter = i55 % 128;
                int i56 = i55 % 2;
                int i57 = counter;
                int i58 = ((i57 | 0x17) << 1) - (i57 ^ 0x17);
                state = i58 % 128;
                int i59 = i58 % 2;
                try {
                    i50 = (Integer) Object.class.getMethod(methodName, null).invoke(data11, null);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
            }
            int i51 = -(-i50);
            int i52 = i49 & i51;
            // i52 - ~(x) - 1 adds i52 and the OR, giving i49 + i50.
            int i53 = i52 - ~(i51 ^ i49 | i52) - 1;
            String data12 = getPrivacyPoliceUrl();
            int i54 = i53 * 59;
            int intValue5;
            if ((data12 == null ? 0 : 1) != 0) {
                int i55 = state;
                int i56 = (i55 & ~0x59 | ~i55 & 0x59) + ((i55 & 0x59) << 1);
                counter = i56 % 128;
                int i57 = i56 % 2;
                try {
                    intValue5 = (Integer) Object.class.getMethod(methodName, null).invoke(data12, null);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
            } else {
                int i55 = state;
                int i56 = i55 & 0x23;
                int i57 = ((i55 | 0x23) & ~i56) + (i56 << 1);
                counter = i57 % 128;
                int i58 = i57 % 2;
                int i59 = state;
                int i60 = ((i59 | 0x75) << 1) - (i59 ^ 0x75);
                counter = i60 % 128;
                int i61 = i60 % 2;
                // Null privacyPoliceUrl always contributes 43, after two counter updates of which
                // only the last remains.
                intValue5 = 43;
            }
            int i55 = -(-intValue5);
            int i56 = i54 & i55;
            int i57 = (i54 ^ i55 | i56) << 1;
            int i58 = -((i55 | i54) & ~i56);
            // The same addition, spelled as the doubled OR plus the negated XOR: i59 = i54 + i55.
            int i59 = ((i57 | i58) << 1) - (i58 ^ i57);
            String data13 = getIssuerProductConfigCode();
            int i60 = i59 * 59;
            if ((data13 == null ? 1 : 0) != 0) {
                int i61 = state;
                int i62 = i61 & 0x53;
                int i63 = -(-(i61 ^ 0x53 | i62));
                int i64 = (i62 & i63) + (i63 | i62);
                counter = i64 % 128;
                // Null issuerProductConfigCode: an even i64 turns the default 43 in i5 into 76.
                if ((i64 % 2 == 0 ? 1 : 0) != 0) {
                    i5 = 76;
                }
            } else {
                int i61 = state + 73;
                counter = i61 % 128;
                int i62 = i61 % 2;
                try {
                    i5 = (Integer) Object.class.getMethod(methodName, null).invoke(data13, null);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                int i63 = state;
                int i64 = (i63 ^ 0x75) + ((i63 & 0x75) << 1);
                counter = i64 % 128;
                int i65 = i64 % 2;
            }
            int i61 = -(-i5);
            int i62 = i60 & i61;
            int i63 = -(-(i61 ^ i60 | i62));
            // The last step adds i60 and i5 with no further multiplication, so the result is the
            // final running value times 59 plus the last contribution. int overflow wraps silently
            // throughout.
            return ((i62 | i63) << 1) - (i63 ^ i62);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Reports whether other is a ProductConfig, null giving false. equals calls it on the other
    // object so a subclass can narrow which objects it accepts.
    protected boolean canEqual(Object other) {
        try {
            int i = counter + 120;
            // ~i + 2i is i - 1, so state = counter + 119.
            int i1 = ~i + ((i & ~0) << 1);
            state = i1 % 128;
            int i2 = i1 % 2;
            boolean z = other instanceof ProductConfig;
            // Reads counter again and overwrites state with counter + 123. An even value returns z
            // at once, and an odd one runs the reflective block first.
            int i3 = counter + 125 - 1 - 0 - 1;
            state = i3 % 128;
            if ((i3 % 2 != 0 ? 0 : 1) != 1) {
                try {
                    Class<Object> c = Object.class;
                    byte b = (byte) 0;
                    byte b1 = (byte) (b - 1);
                    ((Integer) c.getMethod(buildName(b, b1, (byte) (b1 + 1)), null).invoke(null, null)).intValue();
                    return z;
                } catch (Throwable e) {
                    try {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    } catch (Throwable e1) {
                        throw e1;
                    }
                }
            }
            return z;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Returns the stored value as is, null included. It moves counter to state + 101 and then
    // state to counter + 15, with no branch.
    public String getBrandLogoAssetId() {
        int i = state;
        int i1 = (i ^ 0x65) + ((i & 0x65) << 1);
        counter = i1 % 128;
        int i2 = i1 % 2;
        String str = brandLogoAssetId;
        int i3 = counter;
        int i4 = i3 & 0xf;
        int i5 = -(-(i3 ^ 0xf | i4));
        int i6 = (i4 ^ i5) + ((i5 & i4) << 1);
        state = i6 % 128;
        int i7 = i6 % 2;
        return str;
    }

    public String getCoBrandedName() {
        try {
            // state = counter + 13. An even value returns the field plainly, and an odd one runs
            // the reflective block after reading it; the value returned is the same either way.
            int i = counter + 14 - 0 - 1;
            state = i % 128;
            String str;
            if ((i % 2 != 0 ? 33 : 8) != 33) {
                str = coBrandedName;
            } else {
                str = coBrandedName;
                try {
                    Class<Object> c = Object.class;
                    byte b = (byte) 0;
                    byte b1 = (byte) (b - 1);
                    ((Integer) c.getMethod(buildName(b, b1, (byte) (b1 + 1)), null).invoke(null, null)).intValue();
                } catch (Throwable e) {
                    try {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    } catch (Throwable e1) {
                        throw e1;
                    }
                }
            }
            return str;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public String getCoBrandedAssetId() {
        int i = state;
        int i1 = i ^ 0x2d;
        // ~-x equals x - 1, so this reduces to 2(i | 45) - (i ^ 45), which is state + 45, stored
        // in counter.
        int i2 = ((i & 0x2d | i1) << 1) - ~-i1 - 1;
        counter = i2 % 128;
        int i3 = i2 % 2;
        String str = coBrandedAssetId;
        // state is unchanged, so counter is recomputed from it as state + 1, overwriting the
        // previous result. An odd value returns directly.
        int i4 = state;
        int i5 = i4 & 1;
        int i6 = -(-(i4 ^ 1 | i5));
        int i7 = (i5 & i6) + (i6 | i5);
        counter = i7 % 128;
        if ((i7 % 2 == 0 ? 1 : 0) != 1) {
            return str;
        }
        try {
            int i8 = 39 / 0;
            return str;
        } catch (Throwable e) {
            throw e;
        }
    }

    public String getCardBackgroundCombinedAssetId() {
        try {
            int i = state;
            int i1 = i & 0x71;
            // The doubled OR minus the XOR adds, so counter = state + 113. An even value runs the
            // reflective block after reading the field.
            int i2 = ((i ^ 0x71 | i1) << 1) - ((i | 0x71) & ~i1);
            counter = i2 % 128;
            String str;
            if ((i2 % 2 == 0 ? 1 : 0) != 0) {
                str = cardBackgroundCombinedAssetId;
                try {
                    Class<Object> c = Object.class;
                    byte b = (byte) 0;
                    byte b1 = (byte) (b - 1);
                    ((Integer) c.getMethod(buildName(b, b1, (byte) (b1 + 1)), null).invoke(null, null)).intValue();
                } catch (Throwable e) {
                    try {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    } catch (Throwable e1) {
                        throw e1;
                    }
                }
            } else {
                str = cardBackgroundCombinedAssetId;
            }
            int i3 = counter;
            int i4 = i3 & 0x3f;
            // i4 - ~(x) - 1 is i4 + x, giving state = counter + 63.
            int i5 = i4 - ~(i3 ^ 0x3f | i4) - 1;
            state = i5 % 128;
            int i6 = i5 % 2;
            return str;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public String getForegroundColor() {
        // state = counter + 119. An even value reads the field plainly.
        int i = counter + 120 - 1;
        state = i % 128;
        String str;
        if ((i % 2 != 0 ? 1 : 0) != 1) {
            str = foregroundColor;
        } else {
            str = foregroundColor;
            try {
                int i1 = 70 / 0;
            } catch (Throwable e) {
                throw e;
            }
        }
        int i1 = state;
        int i2 = i1 & 0x4f;
        int i3 = -(-(i1 | 0x4f));
        // AND plus OR adds, so counter = state + 79. An odd value returns here.
        int i4 = (i2 & i3) + (i3 | i2);
        counter = i4 % 128;
        if ((i4 % 2 == 0 ? 3 : 98) != 3) {
            return str;
        }
        try {
            int length = ((Object[]) null).length;
            return str;
        } catch (Throwable e) {
            throw e;
        }
    }

    public String getIssuerName() {
        int i = counter;
        int i1 = i ^ 0x63;
        int i2 = (i & 0x63 | i1) << 1;
        int i3 = -i1;
        // state = counter + 99. An even value reads the field plainly.
        int i4 = (i2 & i3) + (i2 | i3);
        state = i4 % 128;
        String str;
        if ((i4 % 2 != 0 ? 35 : 62) != 35) {
            str = issuerName;
        } else {
            str = issuerName;
            try {
                int i5 = 42 / 0;
            } catch (Throwable e) {
                throw e;
            }
        }
        return str;
    }

    public String getShortDescription() {
        try {
            int i = counter;
            // state = counter + 83, and two steps later counter + 123 overwrites it. An even
            // result returns plainly, and an odd one runs the reflective block.
            int i1 = ((i | 0x53) << 1) - (i ^ 0x53);
            state = i1 % 128;
            int i2 = i1 % 2;
            String str = shortDescription;
            int i3 = counter;
            int i4 = (i3 | 0x7b) << 1;
            int i5 = -(~i3 & 0x7b | i3 & ~0x7b);
            int i6 = (i4 & i5) + (i5 | i4);
            state = i6 % 128;
            if ((i6 % 2 != 0 ? 82 : 71) != 71) {
                try {
                    Class<Object> c = Object.class;
                    byte b = (byte) 0;
                    byte b1 = (byte) (b - 1);
                    ((Integer) c.getMethod(buildName(b, b1, (byte) (b1 + 1)), null).invoke(null, null)).intValue();
                    return str;
                } catch (Throwable e) {
                    try {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    } catch (Throwable e1) {
                        throw e1;
                    }
                }
            }
            return str;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public String getLongDescription() {
        try {
            int i = counter;
            // -(-(x)) is x and ~x is -x - 1, so the subtraction adds twice the AND to the XOR:
            // state = counter + 119, later replaced by counter + 59.
            int i1 = (i & ~0x77 | ~i & 0x77) - ~-(-((i & 0x77) << 1)) - 1;
            state = i1 % 128;
            int i2 = i1 % 2;
            String str = longDescription;
            int i3 = counter + 61 - 1 - 0 - 1;
            state = i3 % 128;
            // An odd value runs the reflective block, and an even one returns directly.
            if ((i3 % 2 != 0 ? 79 : 6) != 6) {
                try {
                    Class<Object> c = Object.class;
                    byte b = (byte) 0;
                    byte b1 = (byte) (b - 1);
                    ((Integer) c.getMethod(buildName(b, b1, (byte) (b1 + 1)), null).invoke(null, null)).intValue();
                    return str;
                } catch (Throwable e) {
                    try {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    } catch (Throwable e1) {
                        throw e1;
                    }
                }
            }
            return str;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public String getCustomerServiceUrl() {
        try {
            int i = state;
            // counter = state + 13, then replaced by state + 85 because state has not changed in
            // between. An odd value returns here, and an even one runs the reflective block.
            int i1 = ((i | 0xd) << 1) - (i ^ 0xd);
            counter = i1 % 128;
            int i2 = i1 % 2;
            String str = customerServiceUrl;
            int i3 = state;
            int i4 = i3 ^ 0x55;
            int i5 = (i3 & 0x55 | i4) << 1;
            int i6 = -i4;
            int i7 = (i5 ^ i6) + ((i5 & i6) << 1);
            counter = i7 % 128;
            if ((i7 % 2 == 0 ? 61 : 60) != 61) {
                return str;
            }
            try {
                Class<Object> c = Object.class;
                byte b = (byte) 0;
                byte b1 = (byte) (b - 1);
                ((Integer) c.getMethod(buildName(b, b1, (byte) (b1 + 1)), null).invoke(null, null)).intValue();
                return str;
            } catch (Throwable e) {
                try {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                } catch (Throwable e1) {
                    throw e1;
                }
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public IssuerMobileApp getIssuerMobileApp() {
        int i = state;
        // The XOR minus ~(doubled AND) minus one adds the doubled AND, so counter = state + 11,
        // followed by state = counter + 49. An even state returns directly.
        int i1 = (i ^ 0xb) - ~((i & 0xb) << 1) - 1;
        counter = i1 % 128;
        int i2 = i1 % 2;
        IssuerMobileApp issuerMobileApp2 = issuerMobileApp;
        int i3 = counter;
        int i4 = (i3 ^ 0x31) + ((i3 & 0x31) << 1);
        state = i4 % 128;
        if ((i4 % 2 != 0 ? 31 : 54) != 54) {
            try {
                int i5 = 62 / 0;
                return issuerMobileApp2;
            } catch (Throwable e) {
                throw e;
            }
        }
        return issuerMobileApp2;
    }

    public String getTermsAndConditionUrl() {
        try {
            int i = state;
            // counter = state + 79, then state = counter + 43. An odd state runs the reflective
            // block before returning.
            int i1 = (i ^ 0x4f) - ~((i & 0x4f) << 1) - 1;
            counter = i1 % 128;
            int i2 = i1 % 2;
            String str = termsAndConditionUrl;
            int i3 = counter;
            int i4 = i3 & 0x2b;
            int i5 = ((i3 ^ 0x2b | i4) << 1) - ((i3 | 0x2b) & ~i4);
            state = i5 % 128;
            if ((i5 % 2 != 0 ? 5 : 86) != 86) {
                try {
                    Class<Object> c = Object.class;
                    byte b = (byte) 0;
                    byte b1 = (byte) (b - 1);
                    ((Integer) c.getMethod(buildName(b, b1, (byte) (b1 + 1)), null).invoke(null, null)).intValue();
                    return str;
                } catch (Throwable e) {
                    try {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    } catch (Throwable e1) {
                        throw e1;
                    }
                }
            }
            return str;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public String getPrivacyPoliceUrl() {
        int i = counter;
        // No branch: state = counter + 125 and counter = state + 67. Counter 1 gives state 126 and
        // then counter 65.
        int i1 = ((i | 0x7d) << 1) - (i ^ 0x7d);
        state = i1 % 128;
        int i2 = i1 % 2;
        String str = privacyPoliceUrl;
        int i3 = state + 68 - 1;
        counter = i3 % 128;
        int i4 = i3 % 2;
        return str;
    }

    public String getIssuerProductConfigCode() {
        try {
            int i = state;
            int i1 = i & 0x4b;
            // counter = state + 75. An odd value reads the field plainly.
            int i2 = ((i | 0x4b) & ~i1) - ~-(-(i1 << 1)) - 1;
            counter = i2 % 128;
            String str;
            if ((i2 % 2 == 0 ? 0 : 1) != 0) {
                str = issuerProductConfigCode;
            } else {
                str = issuerProductConfigCode;
                try {
                    int length = ((Object[]) null).length;
                } catch (Throwable e) {
                    throw e;
                }
            }
            int i3 = counter + 62;
            // Adding (i3 | 0xffffffff) subtracts one, so state = counter + 61. An even value
            // returns here, and an odd one runs the reflective block.
            int i4 = (i3 & ~0) + (i3 | 0xffffffff);
            state = i4 % 128;
            if ((i4 % 2 != 0 ? 15 : 47) != 15) {
                return str;
            }
            try {
                Class<Object> c = Object.class;
                byte b = (byte) 0;
                byte b1 = (byte) (b - 1);
                ((Integer) c.getMethod(buildName(b, b1, (byte) (b1 + 1)), null).invoke(null, null)).intValue();
                return str;
            } catch (Throwable e) {
                try {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                } catch (Throwable e1) {
                    throw e1;
                }
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Fills every field from obj and returns this, which fromJson passes on. It calls JsonModel's
    // own fromJson first; a super call is not virtual, so it does not re-enter the override in
    // this class.
    public ProductConfig loadFromJson(JSONObject obj) throws JSONException {
        int i = counter;
        int i1 = i & 0x2f;
        // state = counter + 47, by XOR plus doubled AND.
        int i2 = ((i | 0x2f) & ~i1) + (i1 << 1);
        state = i2 % 128;
        int i3 = i2 % 2;
        super.fromJson(obj);
        // Each key is a decryptString slice placed right after the previous one: 0 + 16 = 16, 16 +
        // 13 = 29, and so on up to 199 + 23 = 222. intern returns the pooled instance, and every
        // decryptString call also moves state and counter.
        brandLogoAssetId = optStringWithDefault(decryptString(16, '\0', 0).intern(), false, "");
        coBrandedName = optStringWithDefault(decryptString(13, '\u271b', 16).intern(), false, "");
        coBrandedAssetId = optStringWithDefault(decryptString(16, '\ue733', 29).intern(), false, "");
        cardBackgroundCombinedAssetId = optStringWithDefault(decryptString(29, '\u717c', 45).intern(), false, "");
        foregroundColor = optStringWithDefault(decryptString(15, '\0', 74).intern(), false, "");
        issuerName = optStringWithDefault(decryptString(10, '\u71bf', 89).intern(), false, "");
        shortDescription = optStringWithDefault(decryptString(16, '\u9633', 99).intern(), false, "");
        longDescription = optStringWithDefault(decryptString(15, '\0', 115).intern(), false, "");
        customerServiceUrl = optStringWithDefault(decryptString(18, '\ua937', 130).intern(), false, "");
        // The only field read with getObject, which receives the IssuerMobileApp class for the
        // nested value. Every string field passes "" as its default.
        issuerMobileApp = getObject(decryptString(15, '\ua659', 148).intern(), false, IssuerMobileApp.class);
        termsAndConditionUrl = optStringWithDefault(decryptString(20, '\0', 163).intern(), false, "");
        privacyPoliceUrl = optStringWithDefault(decryptString(16, '\0', 183).intern(), false, "");
        issuerProductConfigCode = optStringWithDefault(decryptString(23, '\u48bf', 199).intern(), false, "");
        int i4 = state;
        // Finishes with counter = state + 65, where state is whatever the last decryptString call
        // left.
        int i5 = ((i4 ^ 0x41 | i4 & 0x41) << 1) - (~i4 & 0x41 | i4 & ~0x41);
        counter = i5 % 128;
        int i6 = i5 % 2;
        return this;
    }

    @Override
    public String toString() {
        // Joins the decryptString labels, starting at offset 222 and continuing back to back up to
        // 480 + 27 = 507, with each field. A string field sits in single quotes and prints as null
        // when null. issuerMobileApp is appended through String.valueOf without quotes, and the
        // literal at the end adds a quote and a closing brace.
        String str = decryptString(32, '\0', 222).intern() + brandLogoAssetId + "'"
                + decryptString(17, '\u8870', 254).intern() + coBrandedName + "'"
                + decryptString(20, '\0', 271).intern() + coBrandedAssetId + "'"
                + decryptString(33, '\u7883', 291).intern() + cardBackgroundCombinedAssetId + "'"
                + decryptString(19, '\u4d45', 324).intern() + foregroundColor + "'"
                + decryptString(14, '\0', 343).intern() + issuerName + "'"
                + decryptString(20, '\0', 357).intern() + shortDescription + "'"
                + decryptString(19, '\ua630', 377).intern() + longDescription + "'"
                + decryptString(22, '\0', 396).intern() + customerServiceUrl + "'"
                + decryptString(18, '\0', 418).intern() + issuerMobileApp
                + decryptString(24, '\0', 436).intern() + termsAndConditionUrl + "'"
                + decryptString(20, '\u0a37', 460).intern() + privacyPoliceUrl + "'"
                + decryptString(27, '\u62c3', 480).intern() + issuerProductConfigCode + "'}";
        int i = counter;
        int i1 = i ^ 0x77;
        int i2 = (i & 0x77 | i1) << 1;
        int i3 = -i1;
        // state = counter + 119. An even value returns the built string.
        int i4 = (i2 ^ i3) + ((i2 & i3) << 1);
        state = i4 % 128;
        if ((i4 % 2 != 0 ? 38 : 7) != 38) {
            return str;
        }
        try {
            int i5 = 18 / 0;
            return str;
        } catch (Throwable e) {
            throw e;
        }
    }

    // Decodes `length` characters of encodedChars starting at `offset` with the given key
    private static String decryptString(int length, char key, int offset) {
        // Decodes into a fresh array of exactly length chars, so offset + length must stay within
        // the 521 chars loaded by the static initializer.
        char[] cs = new char[length];
        // state = counter + 69 before the loop and counter = state + 13 after it, so each decoded
        // string moves both fields.
        int i2 = counter + 69;
        state = i2 % 128;
        int i3 = i2 % 2;
        int i4 = 0;
        while (true) {
            if ((i4 < length ? 1 : 0) != 1) {
                String s = new String(cs);
                int i5 = state + 13;
                counter = i5 % 128;
                // An even value returns the decoded string.
                if ((i5 % 2 == 0 ? 1 : 0) != 1) {
                    return s;
                }
                try {
                    int i6 = 2 / 0;
                    return s;
                } catch (Throwable e) {
                    throw e;
                }
            }
            // i4 * charKey is a long, so the XOR runs in 64 bits and the int and char casts keep
            // only the low 16. At position 0 the product is 0, leaving the stored char XOR key.
            cs[i4] = (char) (int) (encodedChars[offset + i4] ^ i4 * charKey ^ key);
            i4++;
        }
    }

    // Builds a method name from nameBytes for the reflective calls above
    private static String buildName(short lengthShift, short indexStart, byte valueShift) {
        // The result length is 8 - 2 * lengthShift and the first value is 104 - 3 * valueShift.
        // Every call site passes bytes widened to 0, -1 and 0, which gives length 8, a starting
        // index of 3 and a first value of 104.
        int i = 8 - lengthShift * 2;
        int i1 = indexStart + 4;
        byte[] bytes = ProductConfig.nameBytes;
        int i2 = 104 - valueShift * 3;
        byte[] bs = new byte[i];
        int i3 = -1;
        int i4 = i - 1;
        if (bytes == null) {
            i3 = -1;
            i2 = i1 + i4 + 3;
        }
        while (true) {
            i3++;
            i1++;
            // Each round stores the current value truncated to a byte. Unless the last slot is now
            // filled, it adds the next nameBytes entry plus 3. The index rises before each read,
            // so reads start at nameBytes[indexStart + 5] and number one less than the length.
            bs[i3] = (byte) i2;
            if (i3 == i4) {
                // The String(byte[], int hibyte) constructor with hibyte 0 maps each byte to the
                // char of its unsigned value, 0 to 255, without any charset.
                return new String(bs, 0);
            }
            i2 = i2 + bytes[i1] + 3;
        }
    }

    // Because T is erased, the cast is unchecked and the original Throwable is rethrown, checked
    // or not, without the caller declaring it. The RuntimeException return type only lets callers
    // write throw sneakyThrow(t) so the compiler sees that path end; the method never returns.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
