/*
 * Wraps an OnlinePendingTransaction in a card presenter built on CardPresenterBase and defines
 * equality and hashing by that wrapped transaction. The constructors store the transaction and set
 * up the base class with either a callback or a card, plus a default CardScreen. equals, hashCode
 * and canEqual read the transaction through getTransaction3 and call the transaction's own methods
 * by reflection, with method names from decodeString(decryptChars(...)); buildKey produces names
 * for other reflective lookups on Object. All methods share the static counters indexA to indexD,
 * and the parity of each new counter value picks between branches. The static initializer must run
 * initStatics and set keyMultiplier before any decoding, and every throwable leaves a method
 * unchecked through rethrow.
 */
package app.payment;

import com.cysafen.cbp.application.Callback;
import com.cysafen.cbp.generic.common.model.CardScreen;
import com.cysafen.cbp.wallet.online.payment.model.OnlinePendingTransaction;

import vm.CharArrayShuffler;

/**
 * The callback, card and screen setters used by the constructors come from CardPresenterBase.
 */
public class PendingTransactionWrapper extends CardPresenterBase
{
    /**
     * indexA through indexD are shared by every instance and every method; each update stores a
     * sum modulo 128, and whether that sum is odd or even selects the branch taken next.
     */
    private static int indexA;
    /**
     * seedA, seedB and charKey are assigned only in initStatics and are XORed into each output
     * char of decryptChars.
     */
    private static int seedA;
    private static long seedB;
    private static char charKey;
    /**
     * Table read by buildKey, which subtracts each element it reads from a running byte value;
     * final and assigned once in the static initializer.
     */
    private static final byte[] keyBytes;
    private static int seedE;
    private static int indexC;
    private static int indexD;
    /**
     * Given to XorCipher.transform and multiplied by each position offset in decodeString;
     * assigned after initStatics, so decoding relies on class initialization having finished.
     */
    private static long keyMultiplier;
    private static int indexB;
    /**
     * Set by the two constructors that take a transaction and left null by the no-argument one;
     * equals and hashCode read it only through getTransaction3.
     */
    OnlinePendingTransaction transaction3;

    static {
        indexB = 1;
        // Runs before keyBytes and keyMultiplier are assigned; it sets only the three seeds, so it
        // reads none of the later fields.
        initStatics();
        keyBytes = new byte[]{};
        seedE = 162;
        indexC = 0;
        indexD = 1;
        keyMultiplier = 2794548719258702292L;
        // indexA still holds its default 0, so i is 101 and indexB becomes 101 % 128 = 101,
        // replacing the 1 assigned above.
        int i = indexA + 101;
        indexB = i % 128;
        int i1 = i % 2;
    }

    /**
     * Returns true for the same object and false for a non-wrapper or when the other side's
     * canEqual refuses this. Otherwise it compares the wrapped transactions: two nulls are equal,
     * exactly one null is unequal, and two non-null ones are compared by a reflective call on this
     * side's transaction with the other as its single Object argument.
     */
    @Override
    public boolean equals(Object obj) {
        try {
            int i = indexD;
            int i1 = i ^ 0x31;
            int i2 = 1;
            // These lines compute indexD + 0x31, because 2·(a|b) − (a^b) = a + b; for indexD = 1
            // that is 98 − 48 = 50. Most counter updates below use the same identity or (a&b) +
            // (a|b) = a + b.
            int i3 = (i & 0x31 | i1) << 1;
            int i4 = -i1;
            int i5 = (i3 ^ i4) + ((i3 & i4) << 1);
            indexC = i5 % 128;
            int i6 = i5 % 2;
            int i7;
            // i7 records identity; the value 1 skips all checks and reaches the true return at the
            // end of the method.
            if (obj == this) {
                i7 = 1;
            } else {
                int i8 = indexB + 103;
                indexA = i8 % 128;
                int i9 = i8 % 2;
                i7 = 0;
            }
            if (i7 != 1) {
                // instanceof is false for a null obj as well, which leads to the false return.
                if ((!(obj instanceof PendingTransactionWrapper) ? 0 : 1) != 0) {
                    PendingTransactionWrapper other = (PendingTransactionWrapper) obj;
                    // canEqual is called on the other object with this as argument, so a subclass
                    // that overrides canEqual can refuse equality from its own side.
                    if ((!other.canEqual(this) ? 0 : 1) != 0) {
                        OnlinePendingTransaction transaction = getTransaction3();
                        OnlinePendingTransaction otherTransaction = other.getTransaction3();
                        l1: {
                            l2: {
                                // Taken when this side's transaction is null; the result then
                                // depends only on whether the other transaction is null too.
                                if ((transaction == null ? 17 : 80) != 80) {
                                    int i8 = indexD + 99;
                                    indexC = i8 % 128;
                                    int i9;
                                    if (i8 % 2 != 0) {
                                        int i10 = indexA + 59;
                                        indexB = i10 % 128;
                                        if ((i10 % 2 == 0 ? 0 : 1) != 0) {
                                            i9 = 0;
                                        } else {
                                            i9 = 1;
                                        }
                                    } else {
                                        i9 = 1;
                                    }
                                    // i9 is 0 only when both indexD + 99 and indexA + 59 are odd,
                                    // and that path runs a reflective lookup first. On each path a
                                    // null otherTransaction leaves l2 towards the true return, and
                                    // a non-null one reaches the break of l1 and the false return.
                                    if (i9 != 0) {
                                        if (otherTransaction == null) {
                                            break l2;
                                        }
                                    } else {
                                        int i10 = indexB + 117;
                                        indexA = i10 % 128;
                                        int i11 = i10 % 2 != 0 ? 1 : 0;
                                        try {
                                            if (i11 != 0) {
                                                Class<Object> c = Object.class;
                                                byte b = (byte) 0;
                                                byte b1 = (byte) (b + 0);
                                                ((Integer) c.getMethod(buildKey(b, b1, (byte) (b1 >> 0)), null)
                                                        .invoke(null, null)).intValue();
                                                if (otherTransaction == null) {
                                                    break l2;
                                                }
                                            } else {
                                                Class<Object> c = Object.class;
                                                byte b = (byte) 0;
                                                byte b1 = (byte) (b - 1);
                                                ((Integer) c.getMethod(buildKey(b, b1, (byte) (b1 + 1)), null)
                                                        .invoke(null, null)).intValue();
                                                if (otherTransaction == null) {
                                                    break l2;
                                                }
                                            }
                                        } catch (Throwable e) {
                                            try {
                                                // Method.invoke wraps an exception thrown by the
                                                // called method in an InvocationTargetException; its
                                                // cause is rethrown in its place, and the caught
                                                // throwable only when there is no cause.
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
                                    // Reached only when this transaction is null and the other is
                                    // not.
                                    int i10 = indexA + 91;
                                    indexB = i10 % 128;
                                    int i11 = i10 % 2;
                                    int i12 = indexC;
                                    int i13 = i12 & 9;
                                    int i14 = i13 - ~-(-(i12 ^ 9 | i13)) - 1;
                                    // indexD becomes (indexC + 9) % 128, since ~x equals −x − 1
                                    // and the rest reduces to (a&b) + (a|b).
                                    indexD = i14 % 128;
                                    int i15 = i14 % 2;
                                    break l1;
                                }
                                // Reached only with a non-null transaction on this side;
                                // otherTransaction may be null and is passed to the reflective
                                // call as it is.
                                int i8 = indexB + 13;
                                indexA = i8 % 128;
                                int i9 = i8 % 2;
                                int i10 = indexC;
                                // indexD becomes (indexC + 0x51) % 128.
                                int i11 = ((i10 ^ 0x51 | i10 & 0x51) << 1) - ~-(0x51 & ~i10 | i10 & ~0x51) - 1;
                                indexD = i11 % 128;
                                int i12 = i11 % 2;
                                int i13 = indexC;
                                // Overwrites the value just stored with (indexC + 0x6d) % 128,
                                // whose parity picks the form of the call below.
                                int i14 = (i13 ^ 0x6d | i13 & 0x6d) << 1;
                                int i15 = -(~i13 & 0x6d | i13 & ~0x6d);
                                int i16 = ((i14 | i15) << 1) - (i15 ^ i14);
                                indexD = i16 % 128;
                                int i17 = i16 % 2 == 0 ? 0 : 1;
                                try {
                                    // Both forms break l1, towards the false return, exactly when
                                    // the reflective call returns false; a true result falls out
                                    // of l2 to the true return.
                                    if (i17 != 0) {
                                        Object[] args = {otherTransaction};
                                        if ((!((Boolean) Object.class
                                                .getMethod(decodeString(decryptChars(new char[]{},
                                                new char[]{}, '\0',
                                                new char[]{}, 0).intern())
                                                .intern(), Object.class).invoke(transaction, args)).booleanValue() ? 1 : 0)
                                                == 1) {
                                            break l1;
                                        }
                                    } else {
                                        Object[] args = new Object[1];
                                        args[1] = otherTransaction;
                                        Class<Object> c = Object.class;
                                        String name = decodeString(decryptChars(new char[]{},
                                                new char[]{}, '\0',
                                                new char[]{}, 0).intern())
                                                .intern();
                                        Class[] parameterTypes = new Class[1];
                                        parameterTypes[1] = Object.class;
                                        if ((!((Boolean) c.getMethod(name, parameterTypes).invoke(transaction, args)).booleanValue() ? 0
                                                : 1) == 0) {
                                            break l1;
                                        }
                                    }
                                } catch (Throwable e) {
                                    // Unwraps the invocation cause as above; the indexA step runs
                                    // only when a cause exists.
                                    Throwable cause = e.getCause();
                                    if (cause != null) {
                                        int i18 = indexA + 119;
                                        indexB = i18 % 128;
                                        int i19 = i18 % 2;
                                        throw cause;
                                    }
                                    throw e;
                                }
                            }
                            // indexD + 101; reached for two null transactions or a true reflective
                            // result, and an even sum returns true at once.
                            int i8 = indexD + 102 - 0 - 1;
                            indexC = i8 % 128;
                            if ((i8 % 2 != 0 ? 0 : 1) != 0) {
                                return true;
                            }
                            try {
                                int i9 = 73 / 0;
                                return true;
                            } catch (Throwable e) {
                                throw e;
                            }
                        }
                        // Reached when exactly one transaction is null or the reflective call
                        // returned false.
                        int i8 = indexB + 73;
                        indexA = i8 % 128;
                        if ((i8 % 2 != 0 ? 33 : 73) != 73) {
                            int i9 = indexC;
                            int i10 = (i9 | 0x62) - (i9 ^ 0x62);
                            // Java uses only the low 5 bits of an int shift count, so >> 21819
                            // acts as >> 27; i10 is indexC & 0x62 and so lies between 0 and 0x62,
                            // which makes indexD 0.
                            indexD = i10 >> 21819;
                            int i11 = i10 / 3;
                        } else {
                            int i9 = indexC;
                            // (a&b) + (a|b) equals a + b, so indexD becomes (indexC + 0x4d) % 128.
                            int i10 = (i9 & 0x4d) + (i9 | 0x4d);
                            indexD = i10 % 128;
                            int i11 = i10 % 2;
                        }
                        return false;
                    }
                    // Reached when other.canEqual(this) is false; only counter updates follow
                    // before the false result.
                    int i8 = indexC;
                    int i9 = i8 ^ 5;
                    int i10 = (i8 & 5 | i9) << 1;
                    int i11 = -i9;
                    int i12 = (i10 & i11) + (i10 | i11);
                    indexD = i12 % 128;
                    int i13 = i12 % 2;
                    int i14 = indexB + 109;
                    indexA = i14 % 128;
                    int i15 = i14 % 2;
                    // indexD + 67, whose parity selects the exit.
                    int i16 = indexD + 69 - 1 - 1;
                    indexC = i16 % 128;
                    if ((i16 % 2 != 0 ? 46 : 65) != 65) {
                        try {
                            int i17 = 67 / 0;
                            return false;
                        } catch (Throwable e) {
                            throw e;
                        }
                    }
                    return false;
                }
                // Reached when obj is not a PendingTransactionWrapper; the two sums are indexD +
                // 0x23 and then indexC + 0x2f.
                int i8 = indexD;
                int i9 = i8 & 0x23;
                int i10 = -(-(i8 ^ 0x23 | i9));
                int i11 = ((i9 | i10) << 1) - (i10 ^ i9);
                indexC = i11 % 128;
                int i12 = i11 % 2;
                int i13 = indexC;
                int i14 = i13 & ~0x2f | ~i13 & 0x2f;
                int i15 = -(-((i13 & 0x2f) << 1));
                int i16 = (i14 ^ i15) + ((i15 & i14) << 1);
                indexD = i16 % 128;
                if ((i16 % 2 != 0 ? 0 : i2) != 0) {
                    try {
                        Class<Object> c = Object.class;
                        byte b = (byte) 0;
                        byte b1 = (byte) (b - 1);
                        ((Integer) c.getMethod(buildKey(b, b1, (byte) (b1 + 1)), null).invoke(null, null)).intValue();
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
                return false;
            }
            // Reached only for obj == this; the sums are indexD + 0x51 and then indexD + 0x48 − 1.
            int i8 = indexD;
            int i9 = i8 & 0x51;
            int i10 = -(-(i8 ^ 0x51 | i9));
            int i11 = ((i9 | i10) << 1) - (i10 ^ i9);
            indexC = i11 % 128;
            int i12 = i11 % 2;
            int i13 = indexD;
            int i14 = (i13 ^ 0x48) + ((i13 & 0x48) << 1) - 0 - 1;
            indexC = i14 % 128;
            int i15;
            // An even indexD + 71 sets i15 to 90, which returns true directly.
            if (i14 % 2 != 0) {
                int i16 = indexA + 121;
                indexB = i16 % 128;
                int i17 = i16 % 2;
                i15 = 63;
            } else {
                i15 = 90;
            }
            if (i15 != 63) {
                return true;
            }
            try {
                int length = ((Object[]) null).length;
                return true;
            } catch (Throwable e) {
                throw e;
            }
        } catch (Throwable thrown) {
            // Every throwable, checked or not, leaves through rethrow, so equals needs no throws
            // clause.
            throw rethrow(thrown);
        }
    }

    /**
     * Returns 59 + h, where h is 43 for a null transaction and otherwise the int returned by a
     * reflective no-argument call on the transaction. A wrapper from the no-argument constructor
     * therefore hashes to 59 + 43 = 102.
     */
    @Override
    public int hashCode() {
        try {
            int i = indexA + 67;
            indexB = i % 128;
            int i1 = i % 2;
            int i2 = indexA;
            // 43 stays in i3 as the contribution of a null transaction.
            int i3 = 43;
            int i4 = i2 + 43;
            indexB = i4 % 128;
            int i5;
            if ((i4 % 2 == 0 ? 45 : 99) != 99) {
                int i6 = indexD;
                int i7 = i6 ^ 0x67;
                // x % 1 is 0 for every int, so i8 is 0, indexC becomes 0 and i5 is 0 on this
                // branch.
                int i8 = i7 % 1 * (i6 & 0x67 | 0xffffffff | i7);
                indexC = i8 / 29282;
                if (i8 << 2 == 0) {
                    i5 = 0;
                } else {
                    i5 = 1;
                }
            } else {
                int i6 = indexD;
                int i7 = i6 | 0x6d;
                // (a|b) & ~(a&b) equals a^b, so i8 is indexD + 0x6d.
                int i8 = (i7 << 1) - (~(i6 & 0x6d) & i7);
                indexC = i8 % 128;
                if (i8 % 2 == 0) {
                    i5 = 0;
                } else {
                    i5 = 1;
                }
            }
            // 59 is added to the transaction's contribution at the end.
            int i6 = 59;
            l1: {
                l2: {
                    OnlinePendingTransaction transaction;
                    // Both arms fetch the transaction and leave l2 on null, keeping i3 at 43; they
                    // differ only in how the null test is written.
                    if (i5 != 1) {
                        transaction = getTransaction3();
                        int i7;
                        if (transaction == null) {
                            int i8 = indexB + 119;
                            indexA = i8 % 128;
                            int i9 = i8 % 2;
                            i7 = 0;
                        } else {
                            i7 = 1;
                        }
                        if (i7 != 1) {
                            i6 = 59;
                            break l2;
                        }
                    } else {
                        transaction = getTransaction3();
                        if ((transaction == null ? 41 : 4) == 41) {
                            i6 = 59;
                            break l2;
                        }
                        i6 = 59;
                    }
                    int i7 = indexB + 1;
                    indexA = i7 % 128;
                    int i8 = i7 % 2;
                    int i9 = indexC;
                    int i10 = i9 & 0x5d;
                    // indexD becomes (indexC + 0x5d) % 128, and the next lines set indexC to
                    // (indexD + 0x53) % 128.
                    int i11 = ((i9 ^ 0x5d | i10) << 1) - ~-((i9 | 0x5d) & ~i10) - 1;
                    indexD = i11 % 128;
                    int i12 = i11 % 2;
                    int i13 = indexD;
                    int i14 = (i13 | 0x53) << 1;
                    int i15 = -(~i13 & 0x53 | i13 & ~0x53);
                    int i16 = (i14 ^ i15) + ((i15 & i14) << 1);
                    indexC = i16 % 128;
                    int i17;
                    if (i16 % 2 != 0) {
                        i17 = 0;
                    } else {
                        int i18 = indexA + 39;
                        indexB = i18 % 128;
                        int i19 = i18 % 2;
                        i17 = 1;
                    }
                    try {
                        if (i17 != 0) {
                            // The Integer returned by the reflective call is unboxed into i3,
                            // replacing 43.
                            i3 = (Integer) Object.class
                                    .getMethod(decodeString(decryptChars(new char[]{},
                                    new char[]{}, '\0',
                                    new char[]{}, 0).intern()).intern(), null)
                                    .invoke(transaction, null);
                        } else {
                            i3 = (Integer) Object.class
                                    .getMethod(decodeString(decryptChars(new char[]{},
                                    new char[]{}, '\0',
                                    new char[]{}, 0).intern()).intern(), null)
                                    .invoke(transaction, null);
                            int length = ((Object[]) null).length;
                        }
                        break l1;
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                }
                // Null-transaction path: indexD becomes (indexC + 0x3b) % 128 and i3 keeps 43.
                int i7 = indexC;
                int i8 = i7 & 0x3b;
                int i9 = (i7 | 0x3b) & ~i8;
                int i10 = i8 << 1;
                int i11 = (i9 & i10) + (i9 | i10);
                indexD = i11 % 128;
                int i12 = i11 % 2;
            }
            // i7 = i6 + i3 by the same identity: 59 and 43 give 118 − 16 = 102.
            int i7 = ((i6 | i3) << 1) - (i3 ^ i6);
            int i8 = indexB + 87;
            indexA = i8 % 128;
            int i9 = i8 % 2;
            int i10 = indexD + 21;
            indexC = i10 % 128;
            int i11;
            if (i10 % 2 != 0) {
                int i12 = indexA + 99;
                indexB = i12 % 128;
                int i13 = i12 % 2;
                i11 = 20;
            } else {
                i11 = 52;
            }
            // An even indexD + 21 sets i11 to 52 and returns the hash directly.
            if (i11 != 20) {
                return i7;
            }
            try {
                Class<Object> c = Object.class;
                byte b = (byte) 0;
                byte b1 = (byte) (b - 1);
                ((Integer) c.getMethod(buildKey(b, b1, (byte) (b1 + 1)), null).invoke(null, null)).intValue();
                return i7;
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
            throw rethrow(thrown);
        }
    }

    /**
     * Returns whether obj is a PendingTransactionWrapper, false for null; i1 only decides whether
     * a reflective lookup runs before that test.
     */
    protected boolean canEqual(Object obj) {
        try {
            int i = indexB + 91;
            indexA = i % 128;
            int i1;
            l1: {
                l2: {
                    int i2;
                    if ((i % 2 != 0 ? 1 : 0) != 0) {
                        // i3 holds the bits of 0x76, so i4 = 2·i3 is never between 1 and 15 and i4
                        // >>> 4 is never 0; this arm always falls through to the test on indexB +
                        // 15. indexD is stored here without the modulo step, so later sums built
                        // from it can lie outside 0 to 127.
                        int i3 = indexC | 0x76;
                        int i4 = i3 + (i3 << 0);
                        indexD = i4 * 9182;
                        if (i4 >>> 4 == 0) {
                            i2 = indexA + 97;
                            indexB = i2 % 128;
                            int i5 = i2 % 2;
                            break l2;
                        }
                    } else {
                        int i3 = indexC;
                        // indexD becomes (indexC + 0x75) % 128; an even sum leads to i1 = 0 and
                        // the reflective branch.
                        int i4 = (i3 ^ 0x75) + ((i3 & 0x75) << 1);
                        indexD = i4 % 128;
                        if (i4 % 2 == 0) {
                            i2 = indexA + 97;
                            indexB = i2 % 128;
                            int i5 = i2 % 2;
                            break l2;
                        }
                    }
                    int i3;
                    Exception e;
                    try {
                        i3 = indexB;
                    } catch (Exception e1) {
                        e = e1;
                        throw e;
                    }
                    int i4 = i3 + 15;
                    int i5 = i4 % 128;
                    try {
                        indexA = i5;
                    } catch (Exception e1) {
                        e = e1;
                        throw e;
                    }
                    // i1 becomes 1, the plain instanceof branch, only when indexB + 15 is even.
                    if ((i4 % 2 != 0 ? 1 : 0) != 1) {
                        i1 = 1;
                        break l1;
                    }
                }
                i1 = 0;
            }
            boolean z;
            // Both arms produce the same instanceof result.
            if (i1 != 1) {
                z = obj instanceof PendingTransactionWrapper;
                try {
                    Class<Object> c = Object.class;
                    byte b = (byte) 0;
                    byte b1 = (byte) (b - 1);
                    ((Integer) c.getMethod(buildKey(b, b1, (byte) (b1 + 1)), null).invoke(null, null)).intValue();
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
                z = obj instanceof PendingTransactionWrapper;
            }
            int i2 = indexD;
            // indexC becomes (indexD + 0x49) % 128 by the same identity.
            int i3 = i2 & ~0x49 | ~i2 & 0x49;
            int i4 = (i2 & 0x49) << 1;
            int i5 = (i3 ^ i4) + ((i4 & i3) << 1);
            indexC = i5 % 128;
            int i6 = i5 % 2;
            return z;
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Leaves transaction3 null and sets neither callback nor screen.
     */
    public PendingTransactionWrapper() {
    }

    /**
     * Returns transaction3 after advancing indexA and indexC; both branches read the same field.
     */
    public OnlinePendingTransaction getTransaction3() {
        int i = indexB + 73;
        indexA = i % 128;
        int i1;
        l1: {
            if ((i % 2 != 0 ? 0 : 1) != 1) {
                int i2 = indexD;
                int i3 = (i2 & 0x6c & (i2 | 0x6c)) % 0 + ((~i2 | 0x6c) ^ (i2 | 0xffffff93));
                indexC = i3 - 25425;
                if (i3 >> 2 != 0) {
                    i1 = 98;
                    break l1;
                }
            } else {
                int i2 = indexD;
                // indexC becomes (indexD + 0x39) % 128, and an odd sum sets i1 to 98.
                int i3 = ((i2 ^ 0x39 | i2 & 0x39) << 1) - (~i2 & 0x39 | i2 & ~0x39);
                indexC = i3 % 128;
                if (i3 % 2 != 0) {
                    i1 = 98;
                    break l1;
                }
            }
            int i2 = indexB + 95;
            indexA = i2 % 128;
            int i3 = i2 % 2;
            i1 = 41;
        }
        OnlinePendingTransaction onlinePendingTransaction;
        if (i1 != 98) {
            onlinePendingTransaction = this.transaction3;
        } else {
            onlinePendingTransaction = this.transaction3;
            try {
                int i2 = 94 / 0;
            } catch (Throwable th) {
                throw th;
            }
        }
        return onlinePendingTransaction;
    }

    public PendingTransactionWrapper(OnlinePendingTransaction pendingTransaction, Callback callback) {
        // The implicit no-argument CardPresenterBase constructor runs before the field is stored
        // and the base setters are called.
        this.transaction3 = pendingTransaction;
        setCallback(callback);
        setScreen(CardScreen.of(CardScreen.DEFAULT));
    }

    /** The same request posted on the bus of the card that pays it. */
    public PendingTransactionWrapper(OnlinePendingTransaction pendingTransaction, Transaction3 card) {
        // The card goes to the CardPresenterBase constructor and setCallback is not called; the
        // screen is set as in the callback constructor.
        super(card);
        this.transaction3 = pendingTransaction;
        setScreen(CardScreen.of(CardScreen.DEFAULT));
    }

    // Decodes an obfuscated string: key-transforms the chars, then unmasks everything after the 4-char header.
    private static String decodeString(String str) {
        try {
            Object value = str;
            // The counter branches only decide which reflective lookup runs before the null check;
            // a non-null str ends up as its char array in value, and a null str leaves value null.
            int i = indexA + 101;
            indexB = i % 128;
            l1: {
                l2: {
                    l3: {
                        if (i % 2 == 0) {
                            int i1 = indexC / 73;
                            indexD = i1 >> 896;
                            if (i1 % 3 != 0) {
                                break l3;
                            }
                        } else {
                            int i1 = indexC + 63;
                            indexD = i1 % 128;
                            if (i1 % 2 != 0) {
                                break l3;
                            }
                        }
                        int i1 = indexB + 53;
                        indexA = i1 % 128;
                        int i2 = i1 % 2 != 0 ? 49 : 24;
                        int i3;
                        l4: {
                            try {
                                if (i2 != 24) {
                                    Class<Object> c = Object.class;
                                    byte b = (byte) 0;
                                    byte b1 = (byte) (b * 0);
                                    ((Integer) c.getMethod(buildKey(b, b1, (byte) (b1 + 0)), null).invoke(null, null))
                                            .intValue();
                                    if (str == null) {
                                        i3 = 13;
                                        break l4;
                                    }
                                } else {
                                    Class<Object> c = Object.class;
                                    byte b = (byte) 0;
                                    byte b1 = (byte) (b - 1);
                                    ((Integer) c.getMethod(buildKey(b, b1, (byte) (b1 + 1)), null).invoke(null, null))
                                            .intValue();
                                    if (str == null) {
                                        i3 = 13;
                                        break l4;
                                    }
                                }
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
                            int i4 = indexB + 115;
                            indexA = i4 % 128;
                            int i5 = i4 % 2;
                            i3 = 9;
                        }
                        if (i3 != 9) {
                            break l1;
                        }
                        break l2;
                    }
                    int i1;
                    if (str != null) {
                        int i2 = indexB + 23;
                        indexA = i2 % 128;
                        int i3 = i2 % 2;
                        i1 = 56;
                    } else {
                        i1 = 35;
                    }
                    if (i1 != 56) {
                        break l1;
                    }
                }
                try {
                    int i1 = indexC + 23;
                    indexD = i1 % 128;
                    int i2 = i1 % 2;
                } catch (Exception e) {
                    throw e;
                }
                value = str.toCharArray();
                int i1 = indexA + 65;
                indexB = i1 % 128;
                int i2 = i1 % 2;
            }
            char[] chars = (char[]) value;
            // XorCipher.transform receives keyMultiplier and the whole array, header chars
            // included.
            char[] transform = XorCipher.transform(keyMultiplier, chars);
            // The loop starts at 4, so chars 0–3 never change here; each later char is XORed with
            // the header char at position mod 4 and with (position − 4) × keyMultiplier cut to 16
            // bits by the char cast. Position 6, for example, uses header char 2 and 2 ×
            // keyMultiplier.
            for (int i1 = 4; i1 < transform.length; i1++) {
                transform[i1] = (char) (transform[i1] ^ transform[i1 % 4] ^ (i1 - 4) * keyMultiplier);
            }
            // Drops the 4 header chars, so a 10-char input gives 6 chars; an input shorter than 4
            // chars makes the String constructor throw because the offset exceeds the length.
            return new String(transform, 4, transform.length - 4);
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    // Decrypts chars with a rolling state that is reshuffled for every position.
    private static String decryptChars(char[] input, char[] keyChars, char mask, char[] stateChars, int shift) {
        try {
            Exception e;
            try {
                int i1 = indexB + 37;
                indexA = i1 % 128;
                int i2 = i1 % 2;
            } catch (Exception e1) {
                e = e1;
                throw e;
            }
            // Cloning leaves the caller's arrays unchanged; the per-position step reads state
            // indices 0–3 and key index 2 is adjusted, so stateChars needs 4 chars and keyChars 3.
            char[] state = stateChars.clone();
            char[] key = keyChars.clone();
            // mask and shift change the state and key once, before the first shuffle.
            state[0] = (char) (mask ^ state[0]);
            key[2] = (char) (key[2] + shift);
            int length = input.length;
            char[] output = new char[length];
            int i1 = indexA + 49;
            indexB = i1 % 128;
            int i2 = i1 % 2;
            int i3 = 0;
            while (true) {
                // The loop ends when i3 reaches the input length and returns the filled output.
                if ((i3 < length ? 1 : 0) == 0) {
                    return new String(output);
                }
                int i4 = indexB + 81;
                indexA = i4 % 128;
                // An even indexB + 81 takes the per-position step: shuffle state and key for
                // position i3, then XOR the input char with state[(i3 + 3) % 4] and the seeds;
                // position 0 reads state[3] and position 1 reads state[0].
                if ((i4 % 2 != 0 ? 97 : 19) != 97) {
                    try {
                        CharArrayShuffler.shuffle(state, key, i3);
                        // seedB is a long, so the XOR is computed as a long and the char cast
                        // keeps its low 16 bits.
                        output[i3] = (char) (input[i3] ^ state[(i3 + 3) % 4] ^ seedB ^ seedA ^ charKey);
                        i3++;
                    } catch (Exception e1) {
                        // An exception from the shuffle or the indexing leaves the loop and is
                        // thrown after it.
                        e = e1;
                        break;
                    }
                } else {
                    CharArrayShuffler.shuffle(state, key, i3);
                    output[i3] = (char) (((input[i3] ^ state[i3 % 3 % 2]) - seedB) % seedA / charKey);
                    i3 += 31;
                }
            }
            throw e;
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    // Builds a string from the running byte deltas in keyBytes.
    private static String buildKey(short s, short s2, byte b) {
        byte[] data = keyBytes;
        // i is pre-incremented before each read, so the first byte read is data[s2 + 5]; the
        // output holds s * 2 + 8 bytes, 8 when s is 0, and starts from 104 − b * 3.
        int i = s2 + 4;
        int i1 = s * 2 + 8;
        int i2 = 104 - b * 3;
        byte[] out = new byte[i1];
        int i3;
        // A null table resets the start value to i1 − i + 3.
        if ((data == null ? 0 : 1) != 0) {
            i3 = 0;
        } else {
            int i4 = indexA + 81;
            indexB = i4 % 128;
            if (i4 % 2 == 0) {
                try {
                    int length = ((Object[]) null).length;
                } catch (Throwable th) {
                    throw th;
                }
            }
            i3 = 0;
            i2 = i1 + -i + 3;
        }
        while (true) {
            i++;
            int i4 = i3 + 1;
            // Each output byte is the running value cut to 8 bits by the byte cast; the next value
            // is the current one minus the data byte plus 3.
            out[i3] = (byte) i2;
            if (i4 == i1) {
                // String(byte[], int) with high byte 0 turns each byte into the char with the same
                // unsigned value, 0 to 255.
                return new String(out, 0);
            }
            byte b1 = data[i];
            int i5 = indexA + 37;
            indexB = i5 % 128;
            int i6 = i5 % 2;
            i3 = i4;
            i2 = i2 + -b1 + 3;
        }
    }

    static void initStatics() {
        // Called from the static initializer before keyBytes and keyMultiplier are assigned; these
        // are the three seeds read by decryptChars.
        seedA = 0;
        charKey = '\0';
        seedB = -3290860267696764525L;
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable th) throws T {
        // The cast to T is unchecked and erased, so any throwable, checked ones included, is
        // thrown unchanged; the RuntimeException return type lets callers write throw rethrow(t),
        // so the compiler sees that path end.
        throw (T) th;
    }

}
