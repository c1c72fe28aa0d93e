/*
 * Models a card-list screen query. Both constructors set the screen name, a single default card
 * and the default category; passing a callback also marks the instance as session-bound. That
 * bound flag drives equals and hashCode, and decides whether configure copies a field map into the
 * attributes and calls applyState. Every method also steps two static counters, stateSlot and
 * stateSlotAlt, which all instances share. Each step writes one counter from the other modulo 128,
 * and the parity of the sum picks the branch, so the path a call takes depends on earlier calls on
 * any instance.
 */
package app.payment;

import java.util.Map;

import com.cysafen.cbp.generic.common.model.CardScreen;

import vm.CardCallback;

public class CardListQuery extends CardPresenterBase {
    // Encoded table from which method names are decoded.
    private static final byte[] encodedNames = {7, -14, -89, 111, 10, -15, 14, 40, -41, 14, 2};
    private static int counterSeed = 77;
    /**
     * Static, so shared by every instance. Each step reads one counter, writes the other as its
     * value plus a constant modulo 128 (always 0..127 here), and branches on the parity of the
     * unreduced sum.
     */
    private static int stateSlot = 0;
    private static int stateSlotAlt = 1;
    /**
     * Set only by the two-argument constructor. Instances built with one argument keep false, and
     * configure then ignores its map.
     */
    private boolean sessionBound = false;

    /**
     * Two distinct instances are equal only if the other is a CardListQuery, its isSameType
     * accepts this one, and both have the same bound flag.
     */
    @Override
    public boolean equals(Object obj) {
        try {
            // These bit expressions reduce to a sum: (i & 0x77) plus (i | 0x77) equals i + 0x77.
            // With stateSlot at 0 the new stateSlotAlt is 119, which is odd.
            int i = stateSlot;
            int i1 = i & 0x77;
            int i2 = -(-(i ^ 0x77 | i1));
            boolean z = true;
            int i3 = ((i1 | i2) << 1) - (i2 ^ i1);
            stateSlotAlt = i3 % 128;
            int i4 = i3 % 2;
            int i5 = 88;
            if ((obj == this ? 0 : 1) != 0) {
                if ((!(obj instanceof CardListQuery) ? 1 : 0) != 0) {
                    int i6 = stateSlotAlt;
                    int i7 = i6 ^ 0x69;
                    int i8 = -(-((i6 & 0x69) << 1));
                    int i9 = ((i7 | i8) << 1) - (i8 ^ i7);
                    stateSlot = i9 % 128;
                    if (i9 % 2 != 0) {}
                    int i10 = stateSlotAlt;
                    int i11 = i10 & 9;
                    int i12 = -(-(i10 ^ 9 | i11));
                    int i13 = (i11 & i12) + (i12 | i11);
                    stateSlot = i13 % 128;
                    if ((i13 % 2 != 0 ? 89 : i5) != 89) {
                        return false;
                    }
                    try {
                        Class<Object> c = Object.class;
                        byte b = (byte) 0;
                        byte b1 = (byte) b;
                        ((Integer) c.getMethod(decodeText(b, b1, (byte) b1), null).invoke(null, null)).intValue();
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
                // The cast is reached only after the instanceof test above has let the object
                // through.
                CardListQuery other = (CardListQuery) obj;
                // The other object's isSameType decides, so a subclass that narrows it changes the
                // result. A rejection returns false.
                if ((!other.isSameType(this) ? 67 : 72) != 72) {
                    int i6 = stateSlot;
                    int i7 = i6 & ~0x53 | ~i6 & 0x53;
                    int i8 = (i6 & 0x53) << 1;
                    int i9 = (i7 ^ i8) + ((i8 & i7) << 1);
                    stateSlotAlt = i9 % 128;
                    if (i9 % 2 == 0) {}
                    return false;
                }
                // Both reads go through isSessionBound, so each one also advances the shared
                // counters before the flags are compared.
                boolean z1 = isSessionBound();
                boolean z2 = other.isSessionBound();
                int i6 = 91;
                // Matching bound flags take the branch that returns true. Differing flags fall
                // through to the false return further down.
                if ((z1 != z2 ? 4 : 91) != 4) {
                    int i7 = stateSlotAlt + 39 - 1;
                    int i8 = ~i7 + ((i7 & ~0) << 1);
                    stateSlot = i8 % 128;
                    if ((i8 % 2 != 0 ? 95 : i6) != 95) {
                        return true;
                    }
                    try {
                        int i9 = 90 / 0;
                        return true;
                    } catch (Throwable e) {
                        throw e;
                    }
                }
                int i7 = stateSlot;
                int i8 = (i7 & ~1 | ~i7 & 1) + ((i7 & 1) << 1);
                stateSlotAlt = i8 % 128;
                if (i8 % 2 == 0) {}
                return false;
            }
            int i6 = stateSlotAlt;
            int i7 = (i6 ^ 0x53) + ((i6 & 0x53) << 1);
            stateSlot = i7 % 128;
            return (i7 % 2 != 0 ? 8 : 88) != 88 ? false : z;
        } catch (Throwable undeclared) {
            // Any caught throwable leaves unchanged through sneakyThrow, because equals cannot
            // declare checked exceptions.
            throw sneakyThrow(undeclared);
        }
    }

    /**
     * Returns a base chosen by counter parity, 59 or 118, plus an offset chosen by the bound flag:
     * 97 when unbound, 79 or 62 when bound. With stateSlot at 0 the sum is 83, which is odd, so
     * the base is 59 and an unbound instance hashes to 59 + 97 = 156.
     */
    @Override
    public int hashCode() {
        int i = stateSlot;
        int i1 = i & 0x53;
        int i2 = -(-(i ^ 0x53 | i1));
        int i3 = (i1 & i2) + (i2 | i1);
        stateSlotAlt = i3 % 128;
        int i4;
        int i5;
        l1: {
            l2: {
                if ((i3 % 2 == 0 ? 49 : 3) != 49) {
                    i4 = 59;
                    if ((isSessionBound() ? 11 : 16) == 16) {
                        break l2;
                    }
                } else {
                    i4 = 118;
                    if ((isSessionBound() ? 39 : 64) == 64) {
                        break l2;
                    }
                }
                int i6 = stateSlotAlt;
                int i7 = i6 & 0x45;
                int i8 = (i6 | 0x45) & ~i7;
                int i9 = -(-(i7 << 1));
                int i10 = (i8 ^ i9) + ((i8 & i9) << 1);
                stateSlot = i10 % 128;
                i5 = (i10 % 2 != 0 ? 0 : 1) != 0 ? 79 : 62;
                break l1;
            }
            // Unbound path: the offset is fixed at 97.
            i5 = 97;
            int i6 = stateSlotAlt;
            int i7 = (i6 ^ 7) + ((i6 & 7) << 1);
            stateSlot = i7 % 128;
            int i8 = i7 % 2;
        }
        // The steps up to the return reduce to i4 + i5, because i7 is i5 + 1 and the sum then
        // subtracts 1 again.
        int i6 = -(-i5);
        int i7 = -(~i6 & ~0 | i6 & 0);
        int i8 = (i4 & i7) + (i4 | i7) - 0 - 1;
        int i9 = stateSlotAlt;
        int i10 = (i9 & 0x41) + (i9 | 0x41);
        stateSlot = i10 % 128;
        int i11 = i10 % 2;
        return i8;
    }

    /**
     * True for CardListQuery and its subclasses. Null gives false because instanceof rejects
     * null.
     */
    protected boolean isSameType(Object obj) {
        try {
            // Same counter step as in the other methods: stateSlot becomes stateSlotAlt + 5,
            // modulo 128.
            int i = stateSlotAlt;
            int i1 = ((i | 5) << 1) - (i ^ 5);
            stateSlot = i1 % 128;
            int i2 = i1 % 2;
            // The answer is fixed here, before the second counter update, which only chooses the
            // path that returns it.
            boolean z = obj instanceof CardListQuery;
            int i3 = stateSlotAlt;
            int i4 = (i3 ^ 0x63) + ((i3 & 0x63) << 1);
            stateSlot = i4 % 128;
            if ((i4 % 2 != 0 ? 29 : 97) != 97) {
                try {
                    Class<Object> c = Object.class;
                    byte b = (byte) 0;
                    byte b1 = (byte) b;
                    ((Integer) c.getMethod(decodeText(b, b1, (byte) b1), null).invoke(null, null)).intValue();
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
        } catch (Throwable undeclared) {
            throw sneakyThrow(undeclared);
        }
    }

    /**
     * Unbound instance: no callback is stored and sessionBound stays false. The card list starts
     * as one CardScreen.DEFAULT entry and the category as EventCategory.DEFAULT.
     */
    public CardListQuery(String screenName) {
        setName(screenName);
        setCards(new CardScreen[]{CardScreen.DEFAULT});
        setCategory(EventCategory.DEFAULT);
    }

    /**
     * Bound instance: stores the callback and sets sessionBound. This lets configure apply maps,
     * and equals can then return true only against another bound instance.
     */
    public CardListQuery(String screenName, CardCallback callback) {
        setName(screenName);
        setCardCallback(callback);
        sessionBound = true;
        setCards(new CardScreen[]{CardScreen.DEFAULT});
        setCategory(EventCategory.DEFAULT);
    }

    /**
     * Besides returning the field, this advances both shared counters, so each call from equals or
     * hashCode shifts later branch choices.
     */
    public boolean isSessionBound() {
        int i = stateSlot;
        // (i ^ 0x6f) + ((i & 0x6f) << 1) is i + 0x6f. With stateSlot at 0 this writes 111.
        int i1 = (i ^ 0x6f) + ((i & 0x6f) << 1);
        stateSlotAlt = i1 % 128;
        int i2 = i1 % 2;
        boolean z = sessionBound;
        int i3 = stateSlotAlt;
        int i4 = i3 & 0x2f;
        int i5 = i3 ^ 0x2f | i4;
        int i6 = ((i4 | i5) << 1) - (i5 ^ i4);
        stateSlot = i6 % 128;
        if ((i6 % 2 != 0 ? 85 : 26) != 85) {
            return z;
        }
        try {
            int i7 = 19 / 0;
            return z;
        } catch (Throwable e) {
            throw e;
        }
    }

    /**
     * Copies the map into the attributes and then calls applyState, but only for a bound instance;
     * an unbound one leaves its attributes untouched. This method reads the field directly, so the
     * check itself does not step the counters.
     */
    public void configure(Map<EventField, Object> map) {
        int i = stateSlotAlt;
        int i1 = (i & 0x16) + (i | 0x16);
        // Reduces to i1 - 1, so stateSlot becomes stateSlotAlt + 21, modulo 128.
        int i2 = ((i1 | 0xffffffff) << 1) - ~i1;
        stateSlot = i2 % 128;
        l1: {
            if ((i2 % 2 != 0 ? 8 : 13) != 13) {
                boolean z = sessionBound;
                int i3 = 0;
                int i4;
                try {
                    int i5 = 25 / 0;
                    i4 = z ? 1 : i3;
                } catch (Throwable e) {
                    throw e;
                }
                if (i4 == 0) {
                    break l1;
                }
            } else if ((sessionBound ? 96 : 43) == 43) {
                break l1;
            }
            // putAll runs first so that the new entries are already in the attribute map when
            // applyState is called.
            getAttributes().putAll(map);
            applyState();
            int i3 = stateSlotAlt;
            int i4 = (i3 ^ 0x41 | i3 & 0x41) << 1;
            int i5 = -(~i3 & 0x41 | i3 & ~0x41);
            int i6 = (i4 ^ i5) + ((i5 & i4) << 1);
            stateSlot = i6 % 128;
            int i7 = i6 % 2;
        }
        int i3 = stateSlot;
        int i4 = i3 | 0x13;
        int i5 = (i4 << 1) - (~(i3 & 0x13) & i4);
        stateSlotAlt = i5 % 128;
        if ((i5 % 2 == 0 ? 83 : 90) != 90) {
            try {
                int length = ((Object[]) null).length;
                return;
            } catch (Throwable e) {
                throw e;
            }
        }
    }

    // Decodes a name from the encoded table.
    private static String decodeText(short charSeed, int lengthSeed, short indexSeed) {
        // Builds a string of lengthSeed * 2 + 8 bytes. The first byte comes from charSeed, and
        // each later byte is the previous one minus the next table entry plus 3, reading from
        // index 4 - indexSeed * 4 onward.
        int i1 = 104 - charSeed * 3;
        int i2 = lengthSeed * 2 + 8;
        int i3 = 3 - indexSeed * 4;
        byte[] bs = encodedNames;
        byte[] bs1 = new byte[i2];
        int i4 = i2 - 1;
        int i5;
        if (bs == null) {
            i1 = i4 + -i1 + 3;
            i5 = 0;
        } else {
            i5 = 0;
        }
        while (true) {
            bs1[i5] = (byte) i1;
            i3++;
            if (i5 == i4) {
                // With a high byte of 0, this String constructor turns each byte into a char
                // holding the byte's bits in its low eight bits and zeros above.
                return new String(bs1, 0);
            }
            i5++;
            i1 = i1 + -bs[i3] + 3;
        }
    }

    // Rethrows any throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased, so the original throwable is thrown unchanged. The
        // RuntimeException return type lets callers write throw sneakyThrow(e) where the compiler
        // expects a throw.
        throw (T) thrown;
    }
}
