/*
 * Represents a fingerprint cardholder-verification task for an online pending transaction, built
 * on CvmTask. The constructors set the fingerprint screen, the CVM category and two params (the
 * CVM type name and the transaction id), and call initialize() as their last step. equals and
 * hashCode work over the two instance fields, the CryptoObject context and the pending
 * transaction, and equals also asks the other object's canEqual. Every method advances four static
 * counters shared by all instances, adding constants and reducing modulo 128, and the parity of
 * each result picks the branch that runs next. Method names used by equals and hashCode are built
 * at run time by readName, readString and decode from the static tables and cipherKey, then looked
 * up on Object and invoked by reflection, and failures are rethrown through rethrow$.
 */
package app.payment;

import com.cysafen.cbp.application.Callback;
import com.cysafen.cbp.generic.common.model.CardScreen;
import com.cysafen.cbp.wallet.common.model.CvmType;
import com.cysafen.cbp.wallet.online.payment.model.OnlinePendingTransaction;

/**
 * Adds only two fields of its own to the inherited task state, and these two are the only fields
 * that equals and hashCode look at.
 */
public class FingerprintPaymentRequest extends CvmTask {
    /**
     * Added to readString's i argument to turn it into a table position, both for reading a length
     * and for the starting read index.
     */
    private static int indexBase;
    /**
     * Added to readString's i2 to give the output length, and added to a table entry when the
     * length is read from the table instead.
     */
    private static int lengthBase;
    /**
     * Starts at 1 so that the static block below computes its branch value from a known count;
     * counterA and counterB are each updated from the other plus a constant, modulo 128.
     */
    private static int counterA = 1;
    /**
     * Added to readString's i1 to give the first output character; the char cast keeps only the
     * low 16 bits of the sum.
     */
    private static int charBase;
    /**
     * readString reads this table when it is non-null and falls back to shortTable otherwise;
     * initTables does not assign it.
     */
    private static byte[] byteTable;
    /**
     * Source of readString's entries and of its table-based length whenever byteTable is null;
     * filled by initTables.
     */
    private static short[] shortTable;
    /**
     * readName adds each entry, plus 3, to a running byte to get the next character; it is final
     * and set once in the static block.
     */
    private static final byte[] nameTable;
    private static int seed;
    /**
     * stateA and stateB are the second pair of shared counters; most methods set one from the
     * other plus a constant and reduce the result modulo 128, and the parity of the result chooses
     * a branch.
     */
    private static int stateA;
    private static int stateB;
    /**
     * Key handed to vm.CharCipher3.decode, and also multiplied by each position in the second pass
     * of decode.
     */
    private static long cipherKey;
    private static int counterB;
    /**
     * First of the two fields that equals compares and hashCode mixes in; getContext returns it
     * unchanged.
     */
    CryptoObject context;
    /**
     * Set by both constructors, which also read its transaction id; it is the second field used by
     * equals and hashCode.
     */
    OnlinePendingTransaction pendingTransaction;

    static {
        // Runs first so that lengthBase, indexBase, shortTable and charBase are in place before
        // anything can call readString.
        initTables();
        nameTable = new byte[]{16, -2, 107, -12, -10, 15, -14, -40, 41, -14, -2};
        seed = 134;
        stateA = 0;
        stateB = 1;
        cipherKey = -445236351144993023L;
        // counterA is 1 at this point, so i is 34 and counterB becomes 34; because 34 is even, the
        // choice yields 6 and the 94 branch is skipped, which lets class initialization finish.
        int i = counterA + 33;
        counterB = i % 128;
        if ((i % 2 != 0 ? 94 : 6) == 94) {
            try {
                int i1 = 70 / 0;
            } catch (Throwable e) {
                throw e;
            }
        }
    }

    /**
     * Returns true for the same object, and otherwise requires a FingerprintPaymentRequest whose
     * canEqual accepts this and whose context and pending transaction each match. A pair matches
     * when both values are null, or when the Object method with the run-time name, invoked on this
     * object's value, returns true. A null argument fails the instanceof test and yields false.
     */
    @Override
    public boolean equals(Object paramObject) {
        // The outer try sends every throwable, checked ones included, through rethrow$, so the
        // method keeps Object's signature.
        try {
            int state = stateA;
            int i = state & 0x3d;
            // i1 is stateA | 0x3d, and adding stateA & 0x3d to it gives stateA + 0x3d. From the
            // initial stateA of 0, i2 is 61, which is odd, so a first call takes the branch that
            // sets i4 to 0.
            int i1 = -(-(state ^ 0x3d | i));
            int i2 = (i & i1) + (i1 | i);
            stateB = i2 % 128;
            int i3 = i2 % 2;
            boolean z = false;
            int i4;
            Exception e;
            if (i3 == 0) {
                i4 = 1;
            } else {
                int counter;
                try {
                    counter = counterB;
                } catch (Exception e1) {
                    throw e1;
                }
                int i5 = counter + 83;
                int i6 = i5 % 128;
                try {
                    counterA = i6;
                } catch (Exception e1) {
                    e = e1;
                    throw e;
                }
                int i7 = i5 % 2;
                i4 = 0;
            }
            l1: {
                // With i4 set, a method named by readName is looked up on Object and invoked
                // first, and identity is tested only after that call succeeds.
                if (i4 != 0) {
                    try {
                        Class<Object> c = Object.class;
                        byte b = (byte) 0;
                        byte b1 = (byte) b;
                        ((Integer) c.getMethod(readName(b, b1, (byte) (b1 - 1)), null).invoke(null, null)).intValue();
                    } catch (Throwable e1) {
                        try {
                            // Method.invoke wraps whatever the target throws in
                            // InvocationTargetException; rethrowing the cause makes the original
                            // exception surface instead of the wrapper.
                            Throwable cause = e1.getCause();
                            if (cause != null) {
                                throw cause;
                            }
                            throw e1;
                        } catch (Throwable e2) {
                            throw e2;
                        }
                    }
                    int i5;
                    if (paramObject == this) {
                        i5 = 84;
                    } else {
                        try {
                            int i6 = counterA + 89;
                            counterB = i6 % 128;
                            i5 = (i6 % 2 != 0 ? 1 : 0) != 0 ? 30 : 2;
                        } catch (Exception e1) {
                            e = e1;
                            throw e;
                        }
                    }
                    if (i5 != 2) {
                        break l1;
                    }
                } else if ((paramObject == this ? 92 : 59) == 92) {
                    break l1;
                }
                // A null argument fails instanceof, so null never reaches the cast further down.
                int i5 = !(paramObject instanceof FingerprintPaymentRequest) ? 0 : 1;
                int i6 = 12;
                if (i5 != 1) {
                    int i7 = stateA + 11;
                    stateB = i7 % 128;
                    if (i7 % 2 == 0) {
                        int i8 = counterB + 121;
                        counterA = i8 % 128;
                        int i9 = i8 % 2;
                        i6 = 86;
                    }
                    // z is only ever assigned false, so z1 is false on both parities; the counter
                    // updates around it change only the shared state.
                    boolean z1 = i6 == 86 ? false : z;
                    int i8 = stateB;
                    // The expression reduces to i8 + 0x31, so stateA becomes stateB + 49 modulo
                    // 128.
                    int i9 = (i8 & 0x31) - ~-(-(i8 | 0x31)) - 1;
                    stateA = i9 % 128;
                    int i10 = i9 % 2;
                    return z1;
                }
                FingerprintPaymentRequest other = (FingerprintPaymentRequest) paramObject;
                // The other object's canEqual is asked about this, so both sides' type rules take
                // part; the value 25 marks acceptance, and anything else ends in false or an
                // exception.
                if ((other.canEqual(this) ? 25 : i6) != 25) {
                    int i7 = stateB;
                    int i8 = (i7 ^ 0x69) + ((i7 & 0x69) << 1);
                    stateA = i8 % 128;
                    int i9 = i8 % 2;
                    int i10 = stateB;
                    int i11 = (i10 ^ 0x4b | i10 & 0x4b) << 1;
                    int i12 = -(~i10 & 0x4b | i10 & ~0x4b);
                    int i13 = ((i11 | i12) << 1) - (i12 ^ i11);
                    stateA = i13 % 128;
                    if ((i13 % 2 != 0 ? 1 : 0) != 1) {
                        return false;
                    }
                    try {
                        int length = ((Object[]) null).length;
                        return false;
                    } catch (Throwable e1) {
                        throw e1;
                    }
                }
                // Both contexts are read through getContext rather than the field, so the getter's
                // counter updates run for each object.
                CryptoObject thisContext = getContext();
                CryptoObject otherContext = other.getContext();
                l2: {
                    // A non-null context is compared by invoking, on it, a method looked up on
                    // Object with a run-time name and one Object parameter. A Boolean true leaves
                    // l2 and moves on to the transactions; false falls through to the failing
                    // return at the end of l2.
                    if ((thisContext == null ? 0 : 1) != 0) {
                        int state1 = stateA;
                        int i7 = ~state1 & 0x65 | state1 & ~0x65;
                        int i8 = -(-((state1 & 0x65) << 1));
                        int i9 = ((i7 | i8) << 1) - (i8 ^ i7);
                        stateB = i9 % 128;
                        int i10 = i9 % 2;
                        int i11;
                        try {
                            // Compares the contexts through a reflectively resolved Object method.
                            Object[] os = {otherContext};
                            i11 = !((Boolean) Object.class
                                    .getMethod(decode(readString((byte) -98, -377668566, -447486533, (short) 41, -31622).intern())
                                    .intern(), Object.class).invoke(thisContext, os)).booleanValue() ? 0 : 1;
                        } catch (Throwable e1) {
                            Throwable cause = e1.getCause();
                            if (cause != null) {
                                throw cause;
                            }
                            throw e1;
                        }
                        if (i11 != 0) {
                            break l2;
                        }
                    } else {
                        // When this context is null, the other context must also be null to move
                        // on to the transactions; otherwise control falls through to the failing
                        // return.
                        int state1 = stateA;
                        int i7 = ((state1 | 7) << 1) - (state1 ^ 7);
                        stateB = i7 % 128;
                        if ((i7 % 2 == 0 ? 0 : 1) != 1) {
                            try {
                                int i8 = 38 / 0;
                            } catch (Throwable e1) {
                                throw e1;
                            }
                            if (otherContext == null) {
                                break l2;
                            }
                        } else if (otherContext == null) {
                            break l2;
                        }
                        int state2 = stateA;
                        int i8 = (state2 | 0x59) << 1;
                        int i9 = -(~state2 & 0x59 | state2 & ~0x59);
                        int i10 = (i8 ^ i9) + ((i9 & i8) << 1);
                        stateB = i10 % 128;
                        int i11 = i10 % 2;
                    }
                    // Reached only when the contexts differ; whichever parity comes up, this path
                    // ends in false or a thrown exception and never in true.
                    int i7 = counterB + 121;
                    counterA = i7 % 128;
                    int i8 = i7 % 2;
                    int state1 = stateA;
                    int i9 = (state1 ^ 0x67 | state1 & 0x67) << 1;
                    int i10 = -(~state1 & 0x67 | state1 & ~0x67);
                    int i11 = (i9 & i10) + (i10 | i9);
                    stateB = i11 % 128;
                    int i12;
                    if (i11 % 2 == 0) {
                        int i13 = counterA + 7;
                        counterB = i13 % 128;
                        int i14 = i13 % 2;
                        i12 = 0;
                    } else {
                        int counter;
                        try {
                            counter = counterA;
                        } catch (Exception e1) {
                            e = e1;
                            throw e;
                        }
                        int i13 = counter + 99;
                        counterB = i13 % 128;
                        if (i13 % 2 == 0) {
                            i12 = 1;
                        } else {
                            i12 = 0;
                        }
                    }
                    if (i12 != 1) {
                        try {
                            int length = ((Object[]) null).length;
                            return false;
                        } catch (Throwable e1) {
                            throw e1;
                        }
                    }
                    return false;
                }
                // Pending transactions follow the same rules as contexts: two nulls match, a
                // single null does not, and two non-null values go through the same run-time-named
                // Object method.
                OnlinePendingTransaction thisTransaction = getPendingTransaction();
                OnlinePendingTransaction otherTransaction = other.getPendingTransaction();
                l3: {
                    l4: {
                        if ((thisTransaction == null ? 1 : 0) != 0) {
                            int i7 = stateB;
                            int i8 = i7 & 0x1b;
                            int i9 = i8 + (i7 ^ 0x1b | i8);
                            stateA = i9 % 128;
                            int i10;
                            if (i9 % 2 != 0) {
                                int i11 = counterB + 3;
                                counterA = i11 % 128;
                                if (i11 % 2 != 0) {
                                    i10 = 1;
                                } else {
                                    i10 = 0;
                                }
                            } else {
                                i10 = 0;
                            }
                            // Both parities end in the same null test on otherTransaction, and if
                            // it is null as well, breaking out of l4 reaches the true return.
                            if (i10 != 1) {
                                if (otherTransaction == null) {
                                    break l4;
                                }
                            } else {
                                try {
                                    int length = ((Object[]) null).length;
                                } catch (Throwable e1) {
                                    throw e1;
                                }
                                if (otherTransaction == null) {
                                    break l4;
                                }
                            }
                            // thisTransaction is null but otherTransaction is not, so after
                            // updating stateA the code leaves l3 for the false return.
                            int i11 = stateB + 13 - 1;
                            int i12 = ((i11 | 0xffffffff) << 1) - ~i11;
                            stateA = i12 % 128;
                            int i13 = i12 % 2;
                            break l3;
                        }
                        int i7 = counterB + 21;
                        counterA = i7 % 128;
                        int i8 = i7 % 2;
                        int i9 = counterA + 37;
                        counterB = i9 % 128;
                        int i10 = i9 % 2;
                        int state1 = stateA;
                        int i11 = (state1 ^ 0x35) + ((state1 & 0x35) << 1);
                        stateB = i11 % 128;
                        int i12 = i11 % 2;
                        int i13 = stateB;
                        int i14 = i13 & 0x15;
                        int i15 = -(-(i13 ^ 0x15 | i14));
                        int i16 = (i14 ^ i15) + ((i15 & i14) << 1);
                        stateA = i16 % 128;
                        int i17 = i16 % 2;
                        int i18;
                        // The comparison result is mapped to 74 for true and 98 for false; an
                        // exception thrown by the invoked method is unwrapped and rethrown just as
                        // in the context comparison.
                        try {
                            Object[] os = {otherTransaction};
                            i18 = !((Boolean) Object.class
                                    .getMethod(decode(readString((byte) -98, -377668566, -447486533, (short) 41, -31622).intern())
                                    .intern(), Object.class).invoke(thisTransaction, os)).booleanValue() ? 98 : 74;
                        } catch (Throwable e1) {
                            Throwable cause = e1.getCause();
                            if (cause == null) {
                                int i19 = counterA + 35;
                                counterB = i19 % 128;
                                int i20 = i19 % 2;
                                throw e1;
                            }
                            throw cause;
                        }
                        // 98 means the transactions differ, which leaves l3 for the false return;
                        // 74 falls out of l4 into the true return.
                        if (i18 == 98) {
                            break l3;
                        }
                    }
                    // Reached when both transactions are null or when they compare equal, so the
                    // objects are equal.
                    int i7 = stateB;
                    int i8 = (i7 & ~0x31 | ~i7 & 0x31) + ((i7 & 0x31) << 1);
                    stateA = i8 % 128;
                    int i9 = i8 % 2;
                    return true;
                }
                // Reached when the transactions differ. The result is false, but on odd parity the
                // readName-based reflective call runs first, and any exception it raises
                // propagates.
                int i7 = stateB;
                int i8 = ((i7 | 0x1c) << 1) - (i7 ^ 0x1c);
                int i9 = ((i8 | 0xffffffff) << 1) - ~i8;
                stateA = i9 % 128;
                if ((i9 % 2 != 0 ? 16 : 86) != 86) {
                    try {
                        Class<Object> c = Object.class;
                        byte b = (byte) 0;
                        byte b1 = (byte) b;
                        ((Integer) c.getMethod(readName(b, b1, (byte) (b1 - 1)), null).invoke(null, null)).intValue();
                        return false;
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
                }
                return false;
            }
            // Target of every break out of l1, which the identity checks take; after the final
            // stateA and stateB updates the method returns true.
            int i5 = stateB;
            int i6 = (i5 ^ 0x61 | i5 & 0x61) << 1;
            int i7 = -(~i5 & 0x61 | i5 & ~0x61);
            int i8 = (i6 & i7) + (i7 | i6);
            stateA = i8 % 128;
            int i9 = i8 % 2;
            int i10 = stateA + 24 - 1;
            stateB = i10 % 128;
            int i11 = i10 % 2;
            return true;
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    /**
     * Returns (seed + contextPart) * 59 + transactionPart, computed in wrapping int arithmetic.
     * The seed is 1 or 59 depending on parity. contextPart is the Integer from the run-time-named
     * no-argument Object method invoked on the context, or 59 or 43 when the context is null.
     * transactionPart is the same method's result on the transaction, or 43 when the transaction
     * is null. For example, seed 59 with a null context giving 43 and a null transaction gives (59
     * + 43) * 59 + 43 = 6061.
     */
    @Override
    public int hashCode() {
        try {
            int counter;
            Exception e;
            try {
                counter = counterA;
            } catch (Exception e1) {
                e = e1;
                throw e;
            }
            int i = counter + 29;
            int i1 = i % 128;
            Exception e1;
            try {
                counterB = i1;
            } catch (Exception e2) {
                e1 = e2;
                throw e1;
            }
            int i2 = i % 2 != 0 ? 42 : 25;
            // Default transaction part, which is kept whenever getPendingTransaction returns null.
            int i3 = 43;
            int i4;
            l1: {
                if (i2 != 25) {
                    int state = stateA;
                    int i5 = state | 0x73;
                    // i5 is stateA | 0x73, so it always has those bits set and is never zero,
                    // which keeps the remainder's divisor valid; >>> 0 leaves the value unchanged.
                    int i6 = (state ^ 0x73 ^ (i5 | 0xffffffff)) % (i5 >>> 0);
                    stateB = i6 - 7013;
                    if (i6 % 5 == 0) {
                        i4 = 71;
                        break l1;
                    }
                } else {
                    int state = stateA;
                    int i5 = state & 0x2b;
                    // The expression reduces to stateA + 0x2b, so stateB becomes stateA + 43
                    // modulo 128.
                    int i6 = ((state | 0x2b) & ~i5) + (i5 << 1);
                    stateB = i6 % 128;
                    if (i6 % 2 == 0) {
                        i4 = 71;
                        break l1;
                    }
                }
                int i5 = counterB + 119;
                counterA = i5 % 128;
                int i6 = i5 % 2;
                i4 = 45;
            }
            int i5;
            int intValue;
            l2: {
                l3: {
                    CryptoObject localContext;
                    // An i4 of 71 seeds the hash with 1 and an i4 of 45 seeds it with 59; in both
                    // cases a null context breaks to the fallback after l3.
                    if (i4 != 45) {
                        localContext = getContext();
                        if ((localContext == null ? 83 : 81) == 83) {
                            i5 = 1;
                            break l3;
                        }
                        i5 = 1;
                    } else {
                        localContext = getContext();
                        int i6;
                        if (localContext == null) {
                            i6 = 1;
                        } else {
                            int i7 = counterB + 53;
                            counterA = i7 % 128;
                            int i8 = i7 % 2;
                            i6 = 0;
                        }
                        if (i6 == 1) {
                            i5 = 59;
                            break l3;
                        }
                        i5 = 59;
                    }
                    int i6 = counterB + 17;
                    counterA = i6 % 128;
                    int i7 = i6 % 2;
                    int i8 = stateB;
                    int i9 = (i8 ^ 0x53 | i8 & 0x53) << 1;
                    int i10 = -(i8 & ~0x53 | 0x53 & ~i8);
                    int i11 = ((i9 | i10) << 1) - (i10 ^ i9);
                    stateA = i11 % 128;
                    int i12 = i11 % 2;
                    int i13 = stateB + 60 - 1;
                    stateA = i13 % 128;
                    int i14 = i13 % 2;
                    // The looked-up method takes no arguments and returns an Integer, which is
                    // unboxed into intValue as the context part; an exception it throws is
                    // unwrapped and rethrown.
                    try {
                        // Hashes the context through a reflectively resolved Object method.
                        intValue = (Integer) Object.class
                                .getMethod(decode(readString((byte) 124, -377668556, -447467480, (short) 46, -31622).intern())
                                .intern(), null).invoke(localContext, null);
                    } catch (Throwable e2) {
                        Throwable cause = e2.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e2;
                    }
                    try {
                        int i15 = stateB;
                        int i16 = (i15 ^ 0xf) + ((i15 & 0xf) << 1);
                        stateA = i16 % 128;
                        int i17 = i16 % 2;
                        break l2;
                    } catch (Exception e2) {
                        e1 = e2;
                        throw e1;
                    }
                }
                // Fallback for a null context: the context part is 59 when i6 is even and 43 when
                // it is odd.
                int state = stateA;
                int i6 = ((state | 0x4b) << 1) - (state ^ 0x4b);
                stateB = i6 % 128;
                intValue = (i6 % 2 == 0 ? 60 : 57) != 57 ? 59 : 43;
            }
            // Seed plus context part; for example, 59 + 43 = 102.
            int i6 = i5 + intValue;
            OnlinePendingTransaction transaction;
            try {
                transaction = getPendingTransaction();
            } catch (Exception e2) {
                e = e2;
                throw e;
            }
            // Scaling by 59 spreads the first part before the transaction part is added; for
            // example, 102 * 59 = 6018.
            int i7 = i6 * 59;
            int i8;
            if (transaction == null) {
                int i9 = counterB + 47;
                counterA = i9 % 128;
                int i10 = i9 % 2;
                i8 = 0;
            } else {
                i8 = 1;
            }
            if (i8 != 0) {
                int i9 = counterB + 13;
                counterA = i9 % 128;
                int i10 = i9 % 2;
                int state = stateA;
                int i11 = state & 0x4b;
                int i12 = -(-(state ^ 0x4b | i11));
                int i13 = (i11 ^ i12) + ((i12 & i11) << 1);
                stateB = i13 % 128;
                int i14 = i13 % 2;
                try {
                    // A non-null transaction replaces the 43 default with the Integer returned by
                    // the same no-argument method, here invoked on the transaction.
                    i3 = (Integer) Object.class
                            .getMethod(decode(readString((byte) 124, -377668556, -447467480, (short) 46, -31622).intern()).intern(),
                            null).invoke(transaction, null);
                } catch (Throwable e2) {
                    Throwable cause = e2.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    int i15 = counterB + 79;
                    counterA = i15 % 128;
                    if (i15 % 2 != 0) {
                        throw e2;
                    }
                    try {
                        ((FingerprintPaymentRequest) null).super$hashCode();
                        throw e2;
                    } catch (Throwable e3) {
                        throw e3;
                    }
                }
                int i15 = counterA + 103;
                counterB = i15 % 128;
                if (i15 % 2 != 0) {
                    int i16 = stateA & 0x46;
                    int i17 = i16 ^ -(-(i16 | i16));
                    int i18 = i17 + (i17 >> 0);
                    stateB = i18 >> 25454;
                    int i19 = i18 << 5;
                } else {
                    int state1 = stateA;
                    int i16 = state1 & 7;
                    int i17 = -(-(state1 ^ 7 | i16));
                    int i18 = (i16 ^ i17) + ((i17 & i16) << 1);
                    stateB = i18 % 128;
                    int i19 = i18 % 2;
                }
            } else {
                int i9 = stateB + 44;
                int i10 = ~i9 + ((i9 & ~0) << 1);
                stateA = i10 % 128;
                int i11 = i10 % 2;
                int i12 = counterB + 23;
                counterA = i12 % 128;
                if ((i12 % 2 == 0 ? 0 : 1) != 1) {
                    int i13 = stateB | 1;
                    int i14 = i13 * i13 >> 1;
                    stateA = i14 + 4560;
                    int i15 = i14 / 3;
                } else {
                    int i13 = stateB;
                    int i14 = (i13 & 0x3c) + (i13 | 0x3c) - 1;
                    stateA = i14 % 128;
                    int i15 = i14 % 2;
                }
            }
            // Because (a & b) + ((a ^ b) | (a & b)) equals a + b, i11 is i7 + i9; with a null
            // transaction this gives 6018 + 43 = 6061.
            int i9 = -(-i3);
            int i10 = i7 & i9;
            int i11 = i10 + (i9 ^ i7 | i10);
            int i12 = stateB + 74 - 1;
            stateA = i12 % 128;
            // On odd parity a readName-based reflective call runs before i11 is returned; the hash
            // itself is not changed by that call.
            if ((i12 % 2 != 0 ? 1 : 0) != 0) {
                int i13 = counterA + 3;
                counterB = i13 % 128;
                int i14 = i13 % 2;
                try {
                    if (i14 != 0) {
                        Class<Object> c = Object.class;
                        byte b = (byte) 1;
                        byte b1 = (byte) b;
                        ((Integer) c.getMethod(readName(b, b1, (byte) (b1 % 1)), null).invoke(null, null)).intValue();
                        return i11;
                    }
                    Class<Object> c = Object.class;
                    byte b = (byte) 0;
                    byte b1 = (byte) b;
                    ((Integer) c.getMethod(readName(b, b1, (byte) (b1 - 1)), null).invoke(null, null)).intValue();
                    return i11;
                } catch (Throwable e2) {
                    try {
                        Throwable cause = e2.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e2;
                    } catch (Throwable e3) {
                        throw e3;
                    }
                }
            }
            return i11;
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    /**
     * Returns whether the argument is a FingerprintPaymentRequest, subclasses included, so a null
     * argument gives false. Both parity branches compute the same instanceof result; they differ
     * only in counter bookkeeping and in whether an exception is raised before returning.
     */
    protected boolean canEqual(Object paramObject) {
        try {
            int i = stateB;
            // The expression reduces to stateB + 33, which sets stateA modulo 128 and picks the
            // first branch by its parity.
            int i1 = (i ^ 0x22) + ((i & 0x22) << 1) - 0 - 1;
            stateA = i1 % 128;
            int i2;
            if (i1 % 2 != 0) {
                int i3 = counterA + 109;
                counterB = i3 % 128;
                i2 = (i3 % 2 != 0 ? 0 : 1) ^ 1;
            } else {
                int i3 = counterB + 3;
                counterA = i3 % 128;
                int i4 = i3 % 2;
                i2 = 1;
            }
            boolean z;
            Exception e;
            if (i2 != 0) {
                try {
                    z = paramObject instanceof FingerprintPaymentRequest;
                } catch (Exception e1) {
                    e = e1;
                    throw e;
                }
            } else {
                try {
                    z = paramObject instanceof FingerprintPaymentRequest;
                } catch (Exception e1) {
                    e = e1;
                    throw e;
                }
                try {
                    int length = ((Object[]) null).length;
                } catch (Throwable e1) {
                    throw e1;
                }
            }
            int i3;
            try {
                int state = stateA;
                int i4 = (state ^ 0x53) + ((state & 0x53) << 1);
                stateB = i4 % 128;
                i3 = i4 % 2;
            } catch (Exception e1) {
                e = e1;
                throw e;
            }
            int i4;
            if (i3 == 0) {
                int i5 = counterB + 87;
                counterA = i5 % 128;
                i4 = (i5 % 2 == 0 ? 0 : 11) != 11 ? 91 : 66;
            } else {
                i4 = 76;
            }
            if (i4 != 66) {
                return z;
            }
            try {
                int i5 = 90 / 0;
            } catch (Throwable e1) {
                throw e1;
            }
            int i5 = counterB + 21;
            counterA = i5 % 128;
            int i6 = i5 % 2;
            return z;
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    /**
     * Returns the context field as it is: null for objects made by the callback constructor, and
     * CryptoObject.DEFAULT for the other constructor unless the field is reassigned. Around that
     * read, the shared counters are advanced, and parity decides which bookkeeping runs or whether
     * an exception is raised instead.
     */
    public CryptoObject getContext() {
        try {
            // stateA + 116 - 1, so stateB becomes stateA + 115 modulo 128.
            int i = stateA + 116;
            int i1 = 1;
            int i2 = i - 1;
            stateB = i2 % 128;
            int i3;
            Exception e;
            if (i2 % 2 == 0) {
                i3 = 36;
            } else {
                int counter;
                try {
                    counter = counterB;
                } catch (Exception e1) {
                    e = e1;
                    throw e;
                }
                int i4 = counter + 3;
                counterA = i4 % 128;
                int i5 = i4 % 2;
                int i6 = counterA + 51;
                counterB = i6 % 128;
                int i7 = i6 % 2;
                i3 = 32;
            }
            CryptoObject localContext;
            if (i3 != 32) {
                localContext = context;
                try {
                    int i4 = 16 / 0;
                } catch (Throwable e1) {
                    throw e1;
                }
            } else {
                localContext = context;
            }
            int state = stateA;
            // The expression reduces to stateA + 0x48 - 1, that is, stateA + 71.
            int i4 = ((state | 0x48) << 1) - (state ^ 0x48) - 0 - 1;
            stateB = i4 % 128;
            if (i4 % 2 == 0) {
                try {
                    int i5 = counterA + 5;
                    counterB = i5 % 128;
                    int i6 = i5 % 2;
                    i1 = 0;
                } catch (Exception e1) {
                    e = e1;
                    throw e;
                }
            }
            if (i1 != 0) {
                return localContext;
            }
            try {
                int i5 = 22 / 0;
            } catch (Throwable e1) {
                throw e1;
            }
            int counter;
            Exception e1;
            try {
                counter = counterA;
            } catch (Exception e2) {
                e1 = e2;
                throw e1;
            }
            int i5 = counter + 79;
            int i6 = i5 % 128;
            try {
                counterB = i6;
            } catch (Exception e2) {
                e1 = e2;
                throw e1;
            }
            int i7 = i5 % 2;
            return localContext;
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    /**
     * Returns the pendingTransaction field unchanged; as in getContext, the surrounding counter
     * updates and parity checks do not alter the value returned.
     */
    public OnlinePendingTransaction getPendingTransaction() {
        try {
            int i = counterA + 23;
            counterB = i % 128;
            int i1 = i % 2;
        } catch (Exception e) {
            throw e;
        }
        int i = stateB;
        int i1 = i & 0x67;
        // The expression reduces to stateB + 0x67, so stateA becomes stateB + 103 modulo 128.
        int i2 = ((i ^ 0x67 | i1) << 1) - ~-((i | 0x67) & ~i1) - 1;
        stateA = i2 % 128;
        int i3;
        if (i2 % 2 == 0) {
            int i4 = counterA + 89;
            counterB = i4 % 128;
            if ((i4 % 2 != 0 ? 97 : 65) == 65) {
                i3 = 0;
            } else {
                i3 = 1;
            }
        } else {
            i3 = 1;
        }
        OnlinePendingTransaction localOnlinePendingTransaction;
        if (i3 != 1) {
            localOnlinePendingTransaction = pendingTransaction;
        } else {
            localOnlinePendingTransaction = pendingTransaction;
            try {
                int length = ((Object[]) null).length;
            } catch (Throwable e) {
                throw e;
            }
        }
        int i4;
        try {
            int state = stateA;
            int i5 = (state ^ 0x16) + ((state & 0x16) << 1);
            // ~i5 + 2 * i5 equals i5 - 1, so the net update is stateB = stateA + 21 modulo 128.
            int i6 = ~i5 + ((i5 & ~0) << 1);
            stateB = i6 % 128;
            i4 = i6 % 2;
        } catch (Exception e) {
            throw e;
        }
        int i5;
        if (i4 == 0) {
            int i6 = counterA + 73;
            counterB = i6 % 128;
            int i7 = i6 % 2;
            i5 = 0;
        } else {
            i5 = 1;
        }
        if (i5 != 1) {
            try {
                int i6 = 22 / 0;
                return localOnlinePendingTransaction;
            } catch (Throwable e) {
                throw e;
            }
        }
        return localOnlinePendingTransaction;
    }

    /**
     * getTransactionId() is called on the argument, so a null transaction throws
     * NullPointerException before initialize() runs. Unlike the other constructor, this one leaves
     * context null.
     */
    public FingerprintPaymentRequest(OnlinePendingTransaction paramOnlinePendingTransaction, Callback paramCallback) {
        setScreen(CardScreen.label(CardScreen.FINGERPRINT));
        setCallback(paramCallback);
        pendingTransaction = paramOnlinePendingTransaction;
        setCategory(EventCategory.CVM);
        // CVM_TYPE is stored as the enum constant's name() string, and TRANSACTION_ID holds
        // whatever getTransactionId returns.
        getParams().put(ParamKey.CVM_TYPE, CvmType.FINGERPRINT.name());
        getParams().put(ParamKey.TRANSACTION_ID, paramOnlinePendingTransaction.getTransactionId());
        // initialize() runs last, after the screen, callback, transaction, request type and both
        // params are in place.
        initialize();
    }

    public FingerprintPaymentRequest(OnlinePendingTransaction paramOnlinePendingTransaction, Transaction3 paramTransaction) {
        // The Transaction3 goes to CvmTask's constructor; unlike the callback constructor, this
        // one makes no setCallback call.
        super(paramTransaction);
        setScreen(CardScreen.label(CardScreen.FINGERPRINT));
        // Objects built this way start with CryptoObject.DEFAULT, so equals and hashCode see a
        // non-null context unless it is reassigned.
        context = CryptoObject.DEFAULT;
        pendingTransaction = paramOnlinePendingTransaction;
        setCategory(EventCategory.CVM);
        getParams().put(ParamKey.CVM_TYPE, CvmType.FINGERPRINT.name());
        // As in the other constructor, a null transaction makes this line throw
        // NullPointerException before initialize() is reached.
        getParams().put(ParamKey.TRANSACTION_ID, paramOnlinePendingTransaction.getTransactionId());
        initialize();
    }

    // Decodes an obfuscated string with the static cipher key.
    private static String decode(String s) {
        try {
            // o holds either the original String or, once converted, its char array, so the cast
            // further down works for a null input too.
            Object o = s;
            int counter;
            Exception e;
            try {
                counter = counterB;
            } catch (Exception e1) {
                e = e1;
                throw e;
            }
            int i = counter + 15;
            int i1 = i % 128;
            Exception e1;
            try {
                counterA = i1;
            } catch (Exception e2) {
                e1 = e2;
                throw e1;
            }
            int i2 = i % 2;
            int i3 = counterB + 29;
            counterA = i3 % 128;
            int i4 = i3 % 2;
            int i5 = stateA + 5;
            stateB = i5 % 128;
            int i6;
            if (i5 % 2 == 0) {
                i6 = 46;
                int counter1;
                try {
                    counter1 = counterB;
                } catch (Exception e2) {
                    e = e2;
                    throw e;
                }
                int i7 = counter1 + 67;
                int i8 = i7 % 128;
                try {
                    counterA = i8;
                    int i9 = i7 % 2;
                } catch (Exception e2) {
                    e = e2;
                    throw e;
                }
            } else {
                i6 = 77;
            }
            l1: {
                if (i6 != 77) {
                    try {
                        Class<Object> c = Object.class;
                        byte b = (byte) 0;
                        byte b1 = (byte) b;
                        ((Integer) c.getMethod(readName(b, b1, (byte) (b1 - 1)), null).invoke(null, null)).intValue();
                    } catch (Throwable e2) {
                        try {
                            Throwable cause = e2.getCause();
                            if (cause != null) {
                                throw cause;
                            }
                            throw e2;
                        } catch (Throwable e3) {
                            throw e3;
                        }
                    }
                    if (s == null) {
                        int i7 = counterA + 109;
                        counterB = i7 % 128;
                        int i8 = i7 % 2;
                        break l1;
                    }
                } else if (s == null) {
                    break l1;
                }
                // A non-null string becomes its char array; null stays null and is passed on to
                // the cipher as null.
                o = s.toCharArray();
                int i7 = counterB + 57;
                counterA = i7 % 128;
                int i8 = i7 % 2;
            }
            char[] cs = (char[]) o;
            // vm.CharCipher3.decode performs the first pass with cipherKey; the loop below makes a
            // second pass over its output, starting at index 4.
            char[] cs1 = vm.CharCipher3.decode(cipherKey, cs);
            int i7 = 4;
            while (true) {
                int i8;
                if (i7 < cs1.length) {
                    i8 = 1;
                } else {
                    int i9 = counterA + 89;
                    counterB = i9 % 128;
                    int i10 = i9 % 2;
                    i8 = 0;
                }
                if (i8 != 1) {
                    // The first four chars serve only as a repeating XOR key and are dropped, so
                    // an output of exactly four chars gives an empty string.
                    return new String(cs1, 4, cs1.length - 4);
                }
                int i9 = stateB + 55;
                stateA = i9 % 128;
                int i10 = i9 % 2;
                // Each char from index 4 onward is XORed with the key char at index % 4 and with
                // the low 16 bits of (index - 4) * cipherKey. At index 4 the product is 0, so only
                // cs1[0] applies; index 5 uses cs1[1] and cipherKey itself.
                long l = cs1[i7] ^ cs1[i7 % 4];
                long l1 = i7 - 4;
                long l2;
                try {
                    l2 = cipherKey;
                } catch (Exception e2) {
                    e1 = e2;
                    break;
                }
                cs1[i7] = (char) (int) (l ^ l1 * l2);
                i7++;
            }
            throw e1;
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    // Builds a string from the static byte or short tables.
    private static String readString(byte b, int i, int i1, short s, int i2) {
        try {
            StringBuilder builder = new StringBuilder();
            // The output length is i2 + lengthBase unless that sum is -1, in which case the length
            // is read from a table entry.
            int i3 = i2 + lengthBase;
            int i4;
            if (i3 == -1) {
                int i5 = counterA + 97;
                counterB = i5 % 128;
                if (i5 % 2 == 0) {
                    i4 = 1;
                } else {
                    i4 = 0;
                }
            } else {
                i4 = 0;
            }
            if (i4 != 0) {
                int i5 = counterB + 25;
                counterA = i5 % 128;
                if (i5 % 2 == 0) {
                    byte[] bs = byteTable;
                    try {
                        ((FingerprintPaymentRequest) null).super$hashCode();
                    } catch (Throwable e) {
                        throw e;
                    }
                    if (bs == null) {
                        // The entry at indexBase + i, plus lengthBase and then cast to short,
                        // becomes the length.
                        i3 = (short) (shortTable[indexBase + i] + lengthBase);
                    } else {
                        i3 = (byte) (byteTable[indexBase + i] + lengthBase);
                    }
                } else if (byteTable == null) {
                    i3 = (short) (shortTable[indexBase + i] + lengthBase);
                } else {
                    i3 = (byte) (byteTable[indexBase + i] + lengthBase);
                }
            }
            // A length of zero or less returns the empty builder without reading any table.
            if ((i3 > 0 ? 0 : 1) != 1) {
                // Reading starts near the end, at i + length - 2 + indexBase, plus 1 on one parity
                // when the length came from the table, and then moves toward lower indices.
                int i5 = i + i3 - 2 + indexBase;
                int i6;
                if (i4 != 0) {
                    int i7 = counterB + 89;
                    counterA = i7 % 128;
                    if (i7 % 2 != 0) {
                        i6 = 1;
                    } else {
                        i6 = 0;
                    }
                } else {
                    i6 = 0;
                }
                int i7 = i5 + i6;
                char c;
                Exception e;
                try {
                    // The first char is i1 + charBase truncated to 16 bits, and it is appended
                    // before any table read.
                    c = (char) (i1 + charBase);
                } catch (Exception e1) {
                    e = e1;
                    throw e;
                }
                int i8;
                Exception e1;
                try {
                    builder.append(c);
                    i8 = 1;
                } catch (Exception e2) {
                    e1 = e2;
                    throw e1;
                }
                while (true) {
                    if ((i8 < i3 ? 22 : 6) != 22) {
                        return builder.toString();
                    }
                    int i9;
                    try {
                        i9 = byteTable != null ? 0 : 1;
                    } catch (Exception e2) {
                        e = e2;
                        throw e;
                    }
                    int i10;
                    short s1;
                    if (i9 != 0) {
                        short[] ss = shortTable;
                        i10 = i7 - 1;
                        // Each following char adds (entry + s, truncated) XOR b to the previous
                        // char. For example, a previous char of 100, entry + s of 3 and b of 1
                        // give 100 + (3 ^ 1) = 102.
                        s1 = (short) (ss[i7] + s);
                    } else {
                        try {
                            int i11 = counterA + 57;
                            counterB = i11 % 128;
                            int i12 = i11 % 2;
                        } catch (Exception e2) {
                            e1 = e2;
                            break;
                        }
                        byte[] bs = byteTable;
                        i10 = i7 - 1;
                        s1 = (byte) (bs[i7] + s);
                    }
                    c += s1 ^ b;
                    i7 = i10;
                    builder.append(c);
                    // i8 counts the chars appended so far, so the loop stops once exactly i3 chars
                    // are in the builder.
                    i8++;
                }
                throw e1;
            }
            return builder.toString();
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    // Builds a method name from the static name table.
    private static String readName(byte b, byte b1, byte b2) {
        // i is the table cursor, i1 the output length (8 when b is 0, 12 when b is 1), and i2 the
        // running byte value, which starts at 104 - 2 * b1.
        int i = b2 + 4;
        int i1 = b * 4 + 8;
        byte[] table;
        int i2;
        byte[] bs;
        int i3;
        int i4;
        try {
            table = nameTable;
            i2 = 104 - b1 * 2;
            bs = new byte[i1];
            i3 = i1 - 1;
            i4 = table == null ? 68 : 42;
        } catch (Exception e) {
            throw e;
        }
        int i5;
        if (i4 != 42) {
            int i6 = counterA + 53;
            counterB = i6 % 128;
            int i7 = i6 % 2;
            i5 = 0;
            i2 = i3 + i2 + 3;
        } else {
            i5 = 0;
        }
        while (true) {
            // The cursor advances before each store. With b2 = -1 the first table read is index 4,
            // so an eight-byte name reads indices 4 through 10, the last seven entries of the
            // eleven-entry table.
            i++;
            bs[i5] = (byte) i2;
            if (i5 == i3) {
                // String(byte[], int) gives each char the given high byte, here 0, plus the byte's
                // low eight bits, so negative bytes map to chars 0x80 to 0xFF.
                String s = new String(bs, 0);
                int i6 = counterB + 109;
                counterA = i6 % 128;
                if ((i6 % 2 == 0 ? 18 : 38) != 38) {
                    try {
                        ((FingerprintPaymentRequest) null).super$hashCode();
                        return s;
                    } catch (Throwable e) {
                        throw e;
                    }
                }
                return s;
            }
            byte b3 = table[i];
            i5++;
            // Each next value is the previous one plus the table entry plus 3, wrapping when it is
            // stored as a byte.
            i2 = i2 + b3 + 3;
        }
    }

    /**
     * Must run before readString, since it supplies lengthBase, indexBase, shortTable and
     * charBase; byteTable is left unassigned, so readString reads shortTable.
     */
    static void initTables() {
        lengthBase = 31621;
        indexBase = 377668566;
        shortTable = new short[]{-31611, 3830, -28053, -10069, -13742, -10479, 19651, -29332, 31267, 82, -31609, -26832, 7526,
                -14878, 16288, -26198, 9033, 1072, -15568, -26215, -7552, -154};
        charBase = 447508127;
    }

    /**
     * The cast to T is erased, so any Throwable, checked or not, leaves through a method that
     * declares only a type variable. Callers write throw rethrow$(...) so that the statement reads
     * as terminating and needs no return after it.
     */
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * Gives access to the inherited hashCode, bypassing the override in this class.
     */
    private int super$hashCode() {
        return super.hashCode();
    }
}
