/*
 * Models an unlock event task whose identity is a ComponentIdentifier, with equals and hashCode
 * based on that identifier. The constructor sets the inherited name, card screens, callback and
 * category, then shows the current screen. equals and hashCode read the identifier through
 * getIdentifier and call its comparison and hash methods reflectively. The names of those methods
 * are built at run time by decodeText, decodeString and unpackKey from static tables that the
 * static initializer fills through initDecoder. Each method also advances the shared static
 * counters seedA to seedD, whose parities choose among branches.
 */
package app.payment;

import com.cysafen.cbp.application.Callback;
import com.cysafen.cbp.generic.common.model.CardScreen;
import com.cysafen.cbp.generic.common.model.ComponentIdentifier;

public class UnlockRequest extends CvmTask {

    /**
     * Added to lengthSeed in decodeText, and to every table entry read there as a length; set to
     * 9601 by initDecoder.
     */
    private static int decodeOffset;
    /**
     * Table of signed deltas that decodeText reads backwards when decodeBytes is null; filled by
     * initDecoder before any decoding runs.
     */
    private static short[] decodeShorts;
    /**
     * Added to charOffset in decodeText to form the first character of a decoded string.
     */
    private static int charBase;
    /**
     * Alternative byte table that decodeText prefers when non-null; initDecoder does not assign
     * it, so it stays null unless set elsewhere.
     */
    private static byte[] decodeBytes;
    /**
     * Added to the caller's index in decodeText, so that the large negative indices passed by
     * equals and hashCode land inside decodeShorts.
     */
    private static int indexOffset;
    /**
     * seedA to seedD are shared counters that almost every method steps by a constant and usually
     * reduces modulo 128; their parity picks branches, so call order across methods changes which
     * branch runs.
     */
    private static int seedA;
    /**
     * Source table for unpackKey, which walks it from index 4 onward.
     */
    private static final byte[] KEY_BYTES;
    private static int seedBase;
    private static int seedC;
    private static int seedD;
    private static int shift;
    private static int seedB;
    /**
     * Compared in equals and hashed in hashCode; may be null, a case both methods handle
     * explicitly.
     */
    ComponentIdentifier identifier;

    static {
        // seedB is set before initDecoder and the later seeds, because the parity logic below
        // reads the counters as they stand at that point.
        seedB = 1;
        initDecoder();
        KEY_BYTES = new byte[]{57, -3, 66, 64, 10, -15, 14, 40, -41, 14, 2};
        seedBase = 124;
        seedC = 0;
        seedD = 1;
        shift = 64;
        // With seedA still at its default 0, i is 47 and seedB becomes 47; 47 is odd, so the block
        // below is skipped.
        int i = seedA + 47;
        seedB = i % 128;
        if ((i % 2 != 0 ? 1 : 0) != 1) {
            try {
                int length = ((Object[]) null).length;
            } catch (Throwable e) {
                throw e;
            }
        }
    }

    /**
     * The setters and showCurrentScreen come from the superclass; showCurrentScreen is called only
     * after name, cards, callback and category are set.
     */
    public UnlockRequest(ComponentIdentifier componentID, String name, Callback callback) {
        identifier = componentID;
        setName(name);
        setCards(new CardScreen[]{CardScreen.CHIP, CardScreen.MMI});
        setCallback(callback);
        setCategory(EventCategory.UNLOCK_EVENT);
        showCurrentScreen();
    }

    /**
     * Type check used by equals on the other object, so two requests compare equal only when each
     * accepts the other's type. The mixed bit expressions reduce to additions: the first to seedD
     * + 37, the second to seedD + 83.
     */
    protected boolean matchesType(Object other) {
        int i = seedA + 5;
        seedB = i % 128;
        int i1 = i % 2;
        int i2 = seedB + 89;
        seedA = i2 % 128;
        int i3 = i2 % 2;
        int i4 = seedD;
        int i5 = ((i4 | 0x25) << 1) - ~-(~i4 & 0x25 | i4 & ~0x25) - 1;
        seedC = i5 % 128;
        int i6 = i5 % 2;
        boolean matches = other instanceof UnlockRequest;
        int i7 = seedA + 31;
        seedB = i7 % 128;
        int i8 = i7 % 2;
        int i9 = seedD;
        int i10 = (i9 & 0x53) + (i9 | 0x53);
        seedC = i10 % 128;
        int i11 = i10 % 2;
        return matches;
    }

    /**
     * Returns true for the same instance. For another UnlockRequest that passes matchesType, it
     * returns true when both identifiers are null, or when this identifier reports equality with
     * the other through a reflective call. Any other object, or a differing or one-sided null
     * identifier, gives false. Throwables from the reflective calls are unwrapped to their cause
     * and passed on through rethrow.
     */
    @Override
    public boolean equals(Object object) {
        try {
            int i = seedA + 69;
            seedB = i % 128;
            int i1 = i % 2;
            int i2 = seedA + 83;
            seedB = i2 % 128;
            int i3 = i2 % 2;
            int i4 = seedD;
            // i5 is twice (seedD | 0x4d) and i6 is minus (seedD ^ 0x4d); their sum is seedD + 77,
            // since a + b equals 2(a | b) minus (a ^ b).
            int i5 = (i4 | 0x4d) << 1;
            int i6 = -(~i4 & 0x4d | i4 & ~0x4d);
            int i7 = (i5 & i6) + (i6 | i5);
            seedC = i7 % 128;
            int i8 = i7 % 2;
            boolean defaultResult = false;
            sameObject:
            {
                // Both branches test object == this through differently encoded flags; on a match
                // they leave sameObject, and control reaches the identity return after the
                // labelled block.
                if ((i8 != 0 ? 1 : 0) != 1) {
                    if ((object == this ? 82 : 53) != 53) {
                        break sameObject;
                    }
                } else {
                    try {
                        int length = ((Object[]) null).length;
                    } catch (Throwable e) {
                        throw e;
                    }
                    int i9;
                    if (object == this) {
                        int i10 = seedA + 69;
                        seedB = i10 % 128;
                        int i11 = i10 % 2;
                        i9 = 28;
                    } else {
                        i9 = 4;
                    }
                    if (i9 == 28) {
                        break sameObject;
                    }
                }
                Exception e;
                failed:
                {
                    int i9;
                    try {
                        // i9 is 1 for null or for a non-UnlockRequest, which skips the identifier
                        // comparison and goes to the false result further down.
                        i9 = !(object instanceof UnlockRequest) ? 1 : 0;
                    } catch (Exception e1) {
                        e = e1;
                        break failed;
                    }
                    int i10 = 56;
                    if (i9 != 1) {
                        UnlockRequest other = (UnlockRequest) object;
                        int i11;
                        // The check runs on the other object with this as argument, which keeps
                        // equality symmetric with subclasses that override matchesType.
                        if (!other.matchesType(this)) {
                            i11 = 37;
                        } else {
                            int i12 = seedA + 13;
                            seedB = i12 % 128;
                            // Both outcomes, 34 and 44, differ from 37, so a passed type check
                            // always goes on to compare identifiers.
                            i11 = (i12 % 2 == 0 ? 48 : 59) != 59 ? 34 : 44;
                        }
                        if (i11 != 37) {
                            ComponentIdentifier thisIdentifier = getIdentifier();
                            ComponentIdentifier otherIdentifier = other.getIdentifier();
                            equalIds:
                            {
                                // Entered when this identifier is null; a null other identifier
                                // then means equality, while a non-null one falls through to
                                // return false.
                                if ((thisIdentifier == null ? 72 : 9) != 9) {
                                    int i12;
                                    try {
                                        i12 = seedD;
                                    } catch (Exception e1) {
                                        e = e1;
                                        break failed;
                                    }
                                    // (seedD & 0xb) + (seedD | 0xb) equals seedD + 11.
                                    int i13 = (i12 & 0xb) + (i12 | 0xb);
                                    int i14 = i13 % 128;
                                    int i15;
                                    try {
                                        seedC = i14;
                                        i15 = i13 % 2;
                                    } catch (Exception e1) {
                                        e = e1;
                                        break failed;
                                    }
                                    int i16;
                                    if (i15 != 0) {
                                        int i17 = seedB + 105;
                                        seedA = i17 % 128;
                                        int i18 = i17 % 2;
                                        i16 = 86;
                                    } else {
                                        i16 = 14;
                                    }
                                    if (i16 != 14) {
                                        try {
                                            Class<Object> cls = Object.class;
                                            byte b = (byte) 0;
                                            byte b1 = (byte) b;
                                            ((Integer) cls.getMethod(unpackKey(b, b1, (byte) b1), null).invoke(null, null))
                                                    .intValue();
                                        } catch (Throwable e1) {
                                            try {
                                                Throwable cause = e1.getCause();
                                                if (cause != null) {
                                                    throw cause;
                                                }
                                                throw e1;
                                            } catch (Throwable e2) {
                                                throw e2;
                                            }
                                        }
                                        if (otherIdentifier == null) {
                                            break equalIds;
                                        }
                                    } else if (otherIdentifier == null) {
                                        break equalIds;
                                    }
                                    int i17 = seedD + 106;
                                    // i17 & ~0 is i17 and i17 | 0xffffffff is -1, so i18 is seedD
                                    // + 105.
                                    int i18 = (i17 & ~0) + (i17 | 0xffffffff);
                                    seedC = i18 % 128;
                                    int i19 = i18 % 2;
                                } else {
                                    // Entered when this identifier is non-null; the counter steps
                                    // add 55 to seedD before reducing it.
                                    int i12 = seedD;
                                    int i13 = (i12 & 0x38) + (i12 | 0x38);
                                    int i14 = (i13 & ~0) + (i13 | 0xffffffff);
                                    seedC = i14 % 128;
                                    int i15 = i14 % 2;
                                    int i16 = seedA + 3;
                                    seedB = i16 % 128;
                                    int i17 = i16 % 2;
                                    int i18 = 5;
                                    if (i17 == 0) {
                                        int i19 = seedD ^ 0x53;
                                        int i20 = i19 | -(-(i19 + 0));
                                        int i21 = i20 + i20;
                                        seedC = i21 + 10187;
                                        int i22 = i21 << 5;
                                    } else {
                                        int i19 = seedD;
                                        int i20 = i19 ^ 0x19;
                                        int i21 = -(-((i19 & 0x19) << 1));
                                        int i22 = (i20 & i21) + (i21 | i20);
                                        seedC = i22 % 128;
                                        int i23 = i22 % 2;
                                    }
                                    boolean idsEqual;
                                    try {
                                        Object[] args = {otherIdentifier};
                                        // Resolves a public Object method that takes one Object
                                        // argument, named by decodeString, and invokes it on
                                        // thisIdentifier with otherIdentifier; the Boolean result
                                        // decides equality. With lengthSeed -9595 and decodeOffset
                                        // 9601 the text length is 6, matching the length 6 passed
                                        // to decodeString.
                                        idsEqual = (Boolean) Object.class
                                                .getMethod(decodeString(172, 1,
                                                decodeText((byte) 0, -860028258, -1357586700, (short) 0, -9595).intern(), 6,
                                                true).intern(), Object.class).invoke(thisIdentifier, args);
                                    } catch (Throwable e1) {
                                        // InvocationTargetException wraps what the invoked method
                                        // threw, so its cause is rethrown in preference to the
                                        // wrapper.
                                        Throwable cause = e1.getCause();
                                        if (cause != null) {
                                            throw cause;
                                        }
                                        throw e1;
                                    }
                                    if (!idsEqual) {
                                        int i19 = seedB + 43;
                                        seedA = i19 % 128;
                                        if ((i19 % 2 != 0 ? 80 : 42) == 42) {
                                            i18 = 6;
                                        }
                                    } else {
                                        // Only 49 leaves equalIds toward true; 5 or 6 fall through
                                        // to the false return below.
                                        i18 = 49;
                                    }
                                    if (i18 == 49) {
                                        break equalIds;
                                    }
                                }
                                int i12 = seedC;
                                int i13 = (i12 & 0x2c) + (i12 | 0x2c);
                                // ~i13 + 2·i13 equals i13 − 1, so seedD becomes (seedC + 43)
                                // modulo 128.
                                int i14 = ~i13 + ((i13 & ~0) << 1);
                                seedD = i14 % 128;
                                int i15 = i14 % 2;
                                return false;
                            }
                            // Reached by leaving equalIds: both identifiers null, or the
                            // reflective comparison returned true.
                            int i12 = seedD;
                            int i13 = i12 ^ 0x25;
                            int i14 = -(-((i12 & 0x25) << 1));
                            int i15 = (i13 & i14) + (i14 | i13);
                            seedC = i15 % 128;
                            int i16 = i15 % 2;
                            return true;
                        }
                        // Reached when other.matchesType(this) rejects this object; the counter
                        // steps reduce to seedD + 103 and then seedD + 119.
                        int i12 = seedD;
                        int i13 = i12 & ~0x67 | ~i12 & 0x67;
                        int i14 = (i12 & 0x67) << 1;
                        int i15 = (i13 & i14) + (i14 | i13);
                        seedC = i15 % 128;
                        if (i15 % 2 != 0) {
                            int i16 = seedB + 25;
                            seedA = i16 % 128;
                            int i17 = i16 % 2;
                        }
                        int i16;
                        try {
                            i16 = seedD;
                        } catch (Exception e1) {
                            e = e1;
                            break failed;
                        }
                        int i17 = ((i16 | 0x77) << 1) - (i16 ^ 0x77);
                        int i18 = i17 % 128;
                        try {
                            seedC = i18;
                        } catch (Exception e1) {
                            e = e1;
                            break failed;
                        }
                        int i19;
                        if (i17 % 2 != 0) {
                            int i20 = seedA + 19;
                            seedB = i20 % 128;
                            int i21 = i20 % 2;
                            i19 = 17;
                        } else {
                            i19 = 90;
                        }
                        if (i19 != 90) {
                            try {
                                int length = ((Object[]) null).length;
                                return false;
                            } catch (Throwable e1) {
                                throw e1;
                            }
                        }
                        return false;
                    }
                    // Reached for null or non-UnlockRequest arguments; result is false whichever
                    // of 55 or 56 the parity picks, because defaultResult is false.
                    int i11 = seedD;
                    int i12 = i11 | 0x45;
                    int i13 = (i12 << 1) - (~(i11 & 0x45) & i12);
                    seedC = i13 % 128;
                    boolean result = (i13 % 2 != 0 ? 55 : i10) == 55 ? false : defaultResult;
                    int i14 = seedC;
                    int i15 = i14 & 0x51;
                    // The expression equals (seedC ^ 0x51) + 2(seedC & 0x51), that is seedC + 81.
                    int i16 = ((i14 | 0x51) & ~i15) - ~(i15 << 1) - 1;
                    seedD = i16 % 128;
                    int i17 = i16 % 2;
                    return result;
                }
                throw e;
            }
            // Identity path: seedD + 23 decides the parity; when i11 is not 21 it returns true at
            // once, otherwise true is returned after the reflective static call succeeds.
            int i9 = seedD;
            int i10 = (i9 ^ 0x17) + ((i9 & 0x17) << 1);
            seedC = i10 % 128;
            int i11;
            if (i10 % 2 != 0) {
                int i12 = seedB + 71;
                seedA = i12 % 128;
                i11 = i12 % 2 != 0 ? 67 : 21;
            } else {
                i11 = 12;
            }
            if (i11 != 21) {
                return true;
            }
            try {
                Class<Object> cls = Object.class;
                byte b = (byte) 0;
                byte b1 = (byte) b;
                ((Integer) cls.getMethod(unpackKey(b, b1, (byte) b1), null).invoke(null, null)).intValue();
                return true;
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
        } catch (Throwable undeclared) {
            // rethrow lets checked throwables from the reflective calls leave a method that
            // declares none.
            throw rethrow(undeclared);
        }
    }

    /**
     * Returns 59 plus a value from the identifier: the Integer from a reflectively invoked
     * no-argument method when the identifier is non-null, or 43 when it is null. Only the
     * identifier contributes, so two requests with null identifiers both hash to 102.
     */
    @Override
    public int hashCode() {
        try {
            // seedD becomes (seedC + 39) modulo 128, and its parity sets i3; the two i3 branches
            // below do the same work and differ only in how the null test is encoded.
            int i = seedC + 40 - 1;
            seedD = i % 128;
            int i1 = i % 2;
            int zero = 0;
            int i3;
            if (i1 == 0) {
                i3 = 0;
            } else {
                int i4 = seedA + 115;
                seedB = i4 % 128;
                int i5 = i4 % 2;
                i3 = 1;
            }
            int prime;
            int identifierHash;
            int i5;
            computed:
            {
                nullIdentifier:
                {
                    ComponentIdentifier componentIdentifier;
                    if (i3 != 1) {
                        componentIdentifier = getIdentifier();
                        prime = 59;
                        // 77 differs from 73 exactly when the identifier is null, which jumps to
                        // the constant-hash path.
                        if ((componentIdentifier == null ? 77 : 73) != 73) {
                            break nullIdentifier;
                        }
                    } else {
                        componentIdentifier = getIdentifier();
                        prime = 59;
                        if ((componentIdentifier == null ? 97 : 76) == 97) {
                            break nullIdentifier;
                        }
                    }
                    int i6 = seedD + 7;
                    seedC = i6 % 128;
                    int i7 = i6 % 2;
                    int i8;
                    try {
                        if (i7 != 0) {
                            int i9 = seedA + 7;
                            seedB = i9 % 128;
                            int i10 = i9 % 2;
                            i8 = 1;
                        } else {
                            int i9 = seedB + 19;
                            seedA = i9 % 128;
                            int i10 = i9 % 2;
                            i8 = 0;
                        }
                    } catch (Exception e) {
                        throw e;
                    }
                    if (i8 == 0) {
                        int i9 = seedB + 95;
                        seedA = i9 % 128;
                        int i10 = i9 % 2;
                    }
                    try {
                        // The method name comes from decodeString with length 8; decodeText gets
                        // lengthSeed -9593, which plus 9601 gives 8, and reads starting from index
                        // 5 + 8 − 2 = 11 of decodeShorts down to index 4.
                        identifierHash = (Integer) Object.class
                                .getMethod(decodeString(163, 4, decodeText((byte) 0, -860028253, -1357652224, (short) 0, -9593).intern(),
                                8, true).intern(), null).invoke(componentIdentifier, null);
                    } catch (Throwable e) {
                        // Unwraps InvocationTargetException so the identifier's own failure
                        // surfaces instead of the wrapper.
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        int i9 = seedA + 115;
                        seedB = i9 % 128;
                        if ((i9 % 2 != 0 ? 1 : zero) == 1) {
                            throw e;
                        }
                        try {
                            ((UnlockRequest) null).superHashCode();
                            throw e;
                        } catch (Throwable e1) {
                            throw e1;
                        }
                    }
                    int i9 = seedD;
                    // i5 equals seedD + 13, the counter step for the non-null path.
                    i5 = ((i9 | 0xe) << 1) - (i9 ^ 0xe) - 1;
                    break computed;
                }
                int i6 = seedC;
                int i7 = ((i6 | 0x72) << 1) - (i6 ^ 0x72) - 1;
                seedD = i7 % 128;
                int i8 = i7 % 2;
                identifierHash = 43;
                int i9 = seedD + 66;
                // i9 + (−1) gives seedD + 65, the counter step for the null path.
                i5 = (i9 & ~0) + (i9 | 0xffffffff);
            }
            seedC = i5 % 128;
            int i6 = i5 % 2;
            // i9 is prime + identifierHash, computed as the XOR plus twice the AND. For example,
            // prime 59 with a null identifier gives 59 + 43 = 102.
            int i7 = -(-identifierHash);
            int i8 = prime & i7;
            int i9 = ((i7 | prime) & ~i8) + (i8 << 1);
            int i10 = seedD + 98;
            // ((i10 | −1) << 1) − ~i10 is −2 + i10 + 1, so seedC becomes (seedD + 97) modulo 128.
            int i11 = ((i10 | 0xffffffff) << 1) - ~i10;
            seedC = i11 % 128;
            if ((i11 % 2 != 0 ? 1 : zero) != 1) {
                return i9;
            }
            try {
                int length = ((Object[]) null).length;
                return i9;
            } catch (Throwable e) {
                throw e;
            }
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    /**
     * Returns the identifier field as stored; the surrounding steps only advance the counters, to
     * seedC + 43 for seedD and then seedD + 99 for seedC.
     */
    public ComponentIdentifier getIdentifier() {
        try {
            int i = seedA + 9;
            seedB = i % 128;
            int i1 = i % 2;
            int i2;
            Exception e;
            try {
                int i3 = seedC;
                // i4 is seedC ^ 0x2b and i5 is twice seedC & 0x2b, so i6 is seedC + 43.
                int i4 = i3 & ~0x2b | ~i3 & 0x2b;
                int i5 = -(-((i3 & 0x2b) << 1));
                int i6 = (i4 & i5) + (i5 | i4);
                seedD = i6 % 128;
                i2 = i6 % 2;
            } catch (Exception e1) {
                e = e1;
                throw e;
            }
            if (i2 == 0) {
                int i3 = seedA + 73;
                seedB = i3 % 128;
                int i4 = i3 % 2;
            }
            ComponentIdentifier componentIdentifier = this.identifier;
            int i3;
            try {
                i3 = seedB;
            } catch (Exception e1) {
                e = e1;
                throw e;
            }
            int i4 = i3 + 93;
            seedA = i4 % 128;
            int i5 = i4 % 2;
            int i6 = seedD;
            int i7 = i6 | 0x63;
            int i8 = i7 << 1;
            int i9 = -(~(i6 & 0x63) & i7);
            int i10 = (i8 & i9) + (i9 | i8);
            seedC = i10 % 128;
            int i11;
            if (i10 % 2 != 0) {
                try {
                    int i12 = seedA + 109;
                    seedB = i12 % 128;
                    int i13 = i12 % 2;
                    i11 = 21;
                } catch (Exception e1) {
                    throw e1;
                }
            } else {
                i11 = 55;
            }
            // Both return points in this branch hand back the same componentIdentifier read above.
            if (i11 != 21) {
                int i12 = seedB + 1;
                seedA = i12 % 128;
                if ((i12 % 2 != 0 ? 5 : 88) != 88) {
                    try {
                        ((UnlockRequest) null).superHashCode();
                        return componentIdentifier;
                    } catch (Throwable e1) {
                        throw e1;
                    }
                }
                return componentIdentifier;
            }
            try {
                int length = ((Object[]) null).length;
                return componentIdentifier;
            } catch (Throwable e1) {
                throw e1;
            }
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    // Shifts each character, then optionally rotates and reverses the result.
    private static String decodeString(int offset, int rotation, String text, int length, boolean reverse) {
        try {
            Object chars = text;
            int i3 = seedA + 91;
            seedB = i3 % 128;
            int i4 = i3 % 2;
            converted:
            {
                // The char array is taken only on paths whose counter checks hold; a null text
                // leaves chars null.
                if (text != null) {
                    int i5 = seedA + 43;
                    seedB = i5 % 128;
                    if ((i5 % 2 == 0 ? 0 : 1) != 0) {
                        int i6 = seedD + 121;
                        seedC = i6 % 128;
                        if (i6 % 2 == 0) {
                            chars = text.toCharArray();
                            break converted;
                        }
                    } else {
                        int i6 = seedD - 0;
                        seedC = i6 * 16487;
                        if (i6 << 3 == 0) {
                            chars = text.toCharArray();
                            break converted;
                        }
                    }
                    chars = text.toCharArray();
                    try {
                        int i6 = 87 / 0;
                    } catch (Throwable e) {
                        throw e;
                    }
                }
            }
            char[] input = (char[]) chars;
            char[] output = new char[length];
            int i5;
            Exception e;
            try {
                i5 = seedC;
            } catch (Exception e1) {
                e = e1;
                throw e;
            }
            int i6 = i5 + 35;
            int i7 = i6 % 128;
            try {
                seedD = i7;
            } catch (Exception e1) {
                e = e1;
                throw e;
            }
            int i8 = i6 % 2;
            int i9 = 0;
            // Only the first length characters of the input are used, even when the text is
            // longer.
            while ((i9 < length ? 45 : 55) == 45) {
                int i10 = seedC + 17;
                seedD = i10 % 128;
                int i11 = i10 % 2;
                output[i9] = (char) (input[i9] + offset);
                // Subtracting shift in a second step works on the char, so results wrap within 0
                // to 65535 rather than going negative.
                output[i9] -= shift;
                i9++;
                int i12 = seedD + 19;
                seedC = i12 % 128;
                int i13 = i12 % 2;
            }
            if (rotation > 0) {
                int i10 = seedD + 99;
                seedC = i10 % 128;
                if (i10 % 2 != 0) {
                    int i11;
                    try {
                        i11 = seedB;
                    } catch (Exception e1) {
                        e = e1;
                        throw e;
                    }
                    int i12 = i11 + 99;
                    seedA = i12 % 128;
                    int i13 = i12 % 2;
                }
                // A copy is needed because output is both source and target of the two arraycopy
                // calls, which would otherwise overwrite characters not yet moved.
                char[] copy = new char[length];
                System.arraycopy(output, 0, copy, 0, length);
                int i11 = length - rotation;
                // The first rotation characters go to the tail starting at length − rotation, and
                // the rest slide to the front.
                System.arraycopy(copy, 0, output, i11, rotation);
                System.arraycopy(copy, rotation, output, 0, i11);
            }
            if (reverse) {
                // Reversal happens after rotation, so the two steps do not commute: the result is
                // the rotated string read back to front.
                char[] reversed = new char[length];
                int i10 = 0;
                while ((i10 < length ? 1 : 0) == 1) {
                    int i11 = seedD + 101;
                    seedC = i11 % 128;
                    int i12 = i11 % 2;
                    reversed[i10] = output[length - i10 - 1];
                    i10++;
                    int i13 = seedD + 3;
                    seedC = i13 % 128;
                    int i14 = i13 % 2;
                }
                int i11 = seedB + 9;
                seedA = i11 % 128;
                if (i11 % 2 != 0) {
                    int i12 = seedC / 113;
                    seedD = i12 - 26292;
                    int i13 = i12 * 3;
                } else {
                    int i12 = seedC + 13;
                    seedD = i12 % 128;
                    int i13 = i12 % 2;
                }
                output = reversed;
            }
            String result = new String(output);
            try {
                int i10 = seedB + 95;
                seedA = i10 % 128;
                int i11 = i10 % 2;
                return result;
            } catch (Exception e1) {
                e = e1;
            }
            throw e;
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    // Builds a string from the encoded tables, reading backwards from the given index.
    private static String decodeText(byte xorKey, int index, int charOffset, short addend, int lengthSeed) {
        StringBuilder builder = new StringBuilder();
        int i3 = lengthSeed + decodeOffset;
        int i4 = 1;
        int i5;
        // i5 records whether the length must be read from the tables; it also adjusts the start
        // index below by 0 when set and by 0 when clear, as computed.
        if ((i3 == -1 ? 20 : 68) != 68) {
            int i6 = seedA + 125;
            seedB = i6 % 128;
            int i7 = i6 % 2;
            i5 = 1;
        } else {
            i5 = 0;
        }
        lengthRead:
        {
            if ((i5 != 0 ? 2 : 63) != 63) {
                int i6 = seedB + 123;
                seedA = i6 % 128;
                if (i6 % 2 != 0) {
                    byte[] bytes = decodeBytes;
                    try {
                        ((UnlockRequest) null).superHashCode();
                    } catch (Throwable e) {
                        throw e;
                    }
                    if (bytes != null) {
                        // Table lengths are narrowed to byte or short after adding decodeOffset,
                        // so they wrap rather than grow.
                        i3 = (byte) (decodeBytes[indexOffset + index] + decodeOffset);
                        break lengthRead;
                    }
                } else if ((decodeBytes != null ? 41 : 99) != 99) {
                    i3 = (byte) (decodeBytes[indexOffset + index] + decodeOffset);
                    break lengthRead;
                }
                // Fallback to the short table when decodeBytes is null.
                i3 = (short) (decodeShorts[indexOffset + index] + decodeOffset);
                int i7 = seedB + 25;
                seedA = i7 % 128;
                int i8 = i7 % 2;
            }
        }
        if ((i3 > 0 ? 0 : 1) != 1) {
            // The start index points at the entry for the last character, and i6 then counts down
            // by one per character.
            int i6 = index + i3 - 2 + indexOffset + ((i5 != 0 ? 0 : 1) != 1 ? 1 : 0);
            // c carries over between iterations, so each character is a running sum of all deltas
            // before it.
            char c = (char) (charOffset + charBase);
            builder.append(c);
            // The loop runs length − 1 times, because the first character was appended before it.
            for (; (i4 < i3 ? 8 : 19) == 8; i4++) {
                int i7 = seedB + 17;
                seedA = i7 % 128;
                int i8;
                nextChar:
                {
                    short[] shorts;
                    if (i7 % 2 != 0) {
                        byte[] bytes = decodeBytes;
                        try {
                            int i9 = 89 / 0;
                        } catch (Throwable e) {
                            throw e;
                        }
                        if (bytes == null) {
                            shorts = decodeShorts;
                            i8 = i6 - 1;
                            c += (short) (shorts[i6] + addend) ^ xorKey;
                            break nextChar;
                        }
                    } else if ((decodeBytes != null ? 3 : 35) != 3) {
                        shorts = decodeShorts;
                        i8 = i6 - 1;
                        c += (short) (shorts[i6] + addend) ^ xorKey;
                        break nextChar;
                    }
                    byte[] bytes = decodeBytes;
                    i8 = i6 - 1;
                    c += (byte) (bytes[i6] + addend) ^ xorKey;
                    int i9 = seedB + 17;
                    seedA = i9 % 128;
                    int i10 = i9 % 2;
                }
                i6 = i8;
                builder.append(c);
            }
        }
        return builder.toString();
    }

    // Builds a string whose bytes are derived step by step from KEY_BYTES.
    private static String unpackKey(short start, short seed, short count) {
        int position = 3 - start * 4;
        byte[] table = KEY_BYTES;
        int value = seed * 4 + 104;
        int length = 8 - count * 4;
        byte[] bytes = new byte[length];
        int last = length - 1;
        int index;
        // For a null table, value is recomputed from last and position, and the loop below would
        // then index the null table on its second step.
        if (table == null) {
            int i5 = seedA + 89;
            seedB = i5 % 128;
            if ((i5 % 2 == 0 ? 57 : 90) != 90) {
                try {
                    ((UnlockRequest) null).superHashCode();
                } catch (Throwable e) {
                    throw e;
                }
            }
            value = last + -position + 3;
            index = 0;
        } else {
            index = 0;
        }
        while (true) {
            bytes[index] = (byte) value;
            position++;
            int next = index + 1;
            if (index == last) {
                // The two-argument String constructor with high byte 0 maps each byte to the
                // character with code (b & 0xff), so negative bytes become characters 128 to 255.
                return new String(bytes, 0);
            }
            byte b = table[position];
            int i6 = seedB + 49;
            seedA = i6 % 128;
            int i7 = i6 % 2;
            index = next;
            // The update is applied after the bounds check, so the final table read feeds the
            // value written on the last step.
            value = value + -b + 3;
        }
    }

    /**
     * Must run before decodeText, since decodeText reads decodeShorts, decodeOffset, indexOffset
     * and charBase; the static initializer calls it first.
     */
    static void initDecoder() {
        decodeOffset = 9601;
        indexOffset = 860028258;
        decodeShorts = new short[]{-4, 20, -11, -7, 14, -44, 11, -1, -3, 7, -18, 11, 0, 0};
        charBase = 1357652229;
    }

    /**
     * The unchecked cast to T is erased at run time, so any Throwable, checked or not, is thrown
     * as is. Callers write throw rethrow(...) so the compiler treats the call as ending the
     * method.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * Calls the superclass hashCode directly, bypassing the override in this class.
     */
    private int superHashCode() {
        return super.hashCode();
    }
}
