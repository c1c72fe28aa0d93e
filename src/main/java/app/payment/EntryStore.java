/*
 * Routes card and entry events and answers entry queries for a payment wallet; each public method
 * is tagged with a LookupAnnotation list of ids. Most handlers forward the incoming object to the
 * EventBus channel named by its own name, label or first string, or ask the card store from
 * ServiceLocator how many entries a card id has. Two static counters are rewritten by arithmetic
 * on each handler call, and the parity of the result chooses between branches. The path a call
 * takes therefore depends on the order of earlier calls across all instances. getCount and
 * checkEntry only ever return 0 and false.
 */
package app.payment;

/**
 * Inherits hasCard, hasCardNamed and getCardGroup from WalletCardManager; hasEntry relies on all
 * three.
 */
public class EntryStore extends WalletCardManager {
    /**
     * Read only by decodeString; with a third argument of 0 it consumes indices 4 through 10,
     * exactly the last seven of these eleven bytes.
     */
    private static final byte[] keyBytes = {125, 65, -48, -56, -10, 15, -14, -40, 41, -14, -2};
    private static int seedValue = 238;
    // state counters advanced on every call
    private static int lastState = 0;
    /**
     * Starts at 1 while lastState starts at 0; every assignment reduces modulo 128, so both
     * counters stay in 0..127.
     */
    private static int nextState = 1;

    @LookupAnnotation(ids = 8)
    public void release(CardActionEvent item) {
        // The following bit arithmetic reduces to nextState + 113: with the initial nextState of
        // 1, i5 is 114, which is even, so the else dispatch runs.
        int i = nextState;
        int i2 = i ^ 113;
        int i3 = ((i & 113) | i2) << 1;
        int i4 = -i2;
        int i5 = ((i3 | i4) << 1) - (i3 ^ i4);
        lastState = i5 % 128;
        if ((i5 % 2 != 0 ? '.' : '>') != '>') {
            EventBus.obtain(item.getName()).dispatch(item);
            // always throws NullPointerException
            int length = ((Object[]) null).length;
        } else {
            EventBus.obtain(item.getName()).dispatch(item);
        }
        // i7 simplifies to lastState + 123; for example, lastState 114 gives 237, stored as
        // nextState 109.
        int i6 = (lastState + 125) - 1;
        int i7 = ((i6 | (-1)) << 1) - (~i6);
        nextState = i7 % 128;
        int i8 = i7 % 2;
    }

    @LookupAnnotation(ids = 8)
    public void releaseAll(StringPair req) {
        try {
            int i = lastState;
            int i2 = i ^ 113;
            // i3 equals lastState + 113; starting from 0 that is 113, which is odd, so the first
            // dispatch branch is taken.
            int i3 = ((((i & 113) | i2) << 1) - (~(-i2))) - 1;
            nextState = i3 % 128;
            if ((i3 % 2 == 0 ? 1 : 0) != 1) {
                EventBus.obtain(req.getFirst()).dispatch(req);
            } else {
                EventBus.obtain(req.getFirst()).dispatch(req);
                try {
                    // static invocation of an instance method; fails at runtime
                    Class<?> cls = Object.class;
                    ((Integer) cls.getMethod(decodeString((short) 0, (byte) 0, (byte) 0), null).invoke(null, null)).intValue();
                } catch (Throwable th) {
                    // Method.invoke wraps a thrown exception in InvocationTargetException, so the
                    // underlying cause is rethrown when present.
                    Throwable cause = th.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw th;
                }
            }
            int i4 = nextState;
            int i5 = i4 & 33;
            // i6 equals nextState + 33; an odd result returns normally.
            int i6 = ((((i4 ^ 33) | i5) << 1) - (~(-((i4 | 33) & (~i5))))) - 1;
            lastState = i6 % 128;
            if ((i6 % 2 != 0 ? '-' : '3') != '-') {
                return;
            }
            // always throws ArithmeticException
            int i7 = 13 / 0;
        } catch (Throwable th2) {
            // Rethrows any checked or unchecked throwable without wrapping it, even though this
            // method declares none.
            throw sneakyThrow(th2);
        }
    }

    @LookupAnnotation(ids = 8)
    public void discard(Labeled item) {
        int i = lastState;
        int i2 = i & 55;
        int i3 = (i ^ 55) | i2;
        // i4 equals lastState + 55, so lastState 0 gives 55, which is odd and selects the else
        // dispatch.
        int i4 = (i2 & i3) + (i3 | i2);
        nextState = i4 % 128;
        if ((i4 % 2 == 0 ? 0 : 1) != 1) {
            EventBus.obtain(item.getLabel()).dispatch(item);
            // always throws NullPointerException
            int length = ((Object[]) null).length;
        } else {
            EventBus.obtain(item.getLabel()).dispatch(item);
        }
    }

    @LookupAnnotation(ids = 8)
    public void add(NameKey req) {
        // Posts a new NameKey carrying only the name, not the request object itself.
        EventBus.obtain(req.getName()).dispatch(new NameKey(req.getName()));
        int i = nextState;
        int i2 = i & 1;
        int i3 = -(-(i | 1));
        // i4 is nextState + 1, since (i&1) and (i|1) sum to i + 1.
        int i4 = (i2 ^ i3) + ((i3 & i2) << 1);
        lastState = i4 % 128;
        int i5 = i4 % 2;
    }

    @LookupAnnotation(ids = 8)
    public void addByName(CardRecord3 item) {
        // A missing NAME property yields null, which is passed on as the name.
        String str = (String) item.getProperties().get(AttributeKey.NAME);
        // add also rewrites lastState, which the lines below then overwrite with nextState + 55.
        add(new NameKey(str));
        int i = nextState;
        int i2 = i & 55;
        int i3 = i2 + ((i ^ 55) | i2);
        lastState = i3 % 128;
        int i4 = i3 % 2;
    }

    @LookupAnnotation(ids = 8)
    public int countEntries(CardCountRequest req) {
        int i = lastState;
        // i2 equals lastState + 117; lastState 0 gives 117, which is odd, so the second branch
        // reads the count.
        int i2 = (i ^ 117) + ((i & 117) << 1);
        nextState = i2 % 128;
        int size;
        if ((i2 % 2 == 0 ? 49 : 66) != 66) {
            String str = req.getCardId();
            // The count is the size of the list that the card store returns for this card id.
            size = ServiceLocator.loadCardStore().listCards(str).size();
            // always throws NullPointerException
            int length = ((Object[]) null).length;
        } else {
            String str = req.getCardId();
            size = ServiceLocator.loadCardStore().listCards(str).size();
        }
        return size;
    }

    @LookupAnnotation(ids = 8)
    public boolean hasEntry(CardCheckRequest req) {
        int i = nextState;
        // lastState becomes nextState + 5.
        int i2 = ((i & 6) + (i | 6)) - 1;
        lastState = i2 % 128;
        int i3 = i2 % 2;
        try {
            boolean z = false;
            // First, look up the id directly as a card; if it is not found, fall back to treating
            // it as a group name below.
            if (hasCard(req.getCardId())) {
                int i4 = lastState;
                int i5 = ((i4 & (~59)) | ((~i4) & 59)) + ((i4 & 59) << 1);
                nextState = i5 % 128;
                int i6 = i5 % 2;
                boolean found;
                // i5 is lastState + 59; an odd value takes the first branch.
                if ((i6 == 0 ? 1 : 0) != 1) {
                    String str = req.getCardId();
                    found = ServiceLocator.loadCardStore().listCards(str).size() > 0;
                } else {
                    String str = req.getCardId();
                    int size = ServiceLocator.loadCardStore().listCards(str).size();
                    // always throws NullPointerException
                    int length = ((Object[]) null).length;
                    found = size > 0;
                }
                if (found) {
                    int i7 = lastState;
                    int i8 = i7 & 25;
                    int i9 = i8 + ((i7 ^ 25) | i8);
                    nextState = i9 % 128;
                    // i9 is lastState + 25, so z becomes true only when lastState is even.
                    if ((i9 % 2 == 0 ? 1 : 0) != 1) {
                        z = true;
                    }
                    int i10 = lastState;
                    int i11 = i10 & 41;
                    int i12 = (i10 ^ 41) | i11;
                    int i13 = (i11 & i12) + (i12 | i11);
                    nextState = i13 % 128;
                    int i14 = i13 % 2;
                } else {
                    int i7 = lastState;
                    int i8 = (i7 & 121) + (i7 | 121);
                    nextState = i8 % 128;
                    int i9 = i8 % 2;
                }
                int i7 = lastState;
                int i8 = (i7 ^ 72) + ((i7 & 72) << 1);
                int i9 = (~i8) + ((i8 & (-1)) << 1);
                nextState = i9 % 128;
                int i10 = i9 % 2;
                return z;
            }
            // Fallback path: the id is checked as a card name, and the first card in that group
            // supplies the id to count.
            if (!hasCardNamed(req.getCardId())) {
                int i4 = lastState;
                int i5 = i4 & 49;
                int i6 = (i4 ^ 49) | i5;
                int i7 = (i5 ^ i6) + ((i6 & i5) << 1);
                nextState = i7 % 128;
                int i8 = i7 % 2;
            } else {
                int i4 = lastState;
                int i5 = (i4 ^ 96) + ((i4 & 96) << 1);
                int i6 = (i5 & (-1)) + (i5 | (-1));
                nextState = i6 % 128;
                int i7 = i6 % 2;
                String str = core.ListUtils.firstOrNull(getCardGroup(req.getCardId()).getCards()).getId();
                if (ServiceLocator.loadCardStore().listCards(str).size() > 0) {
                    int i8 = lastState;
                    int i9 = i8 & 35;
                    int i10 = (i9 - (~(-(-((i8 ^ 35) | i9))))) - 1;
                    nextState = i10 % 128;
                    if (i10 % 2 == 0) {
                    }
                    int i11 = nextState;
                    int i12 = i11 & 39;
                    int i13 = (i11 ^ 39) | i12;
                    int i14 = ((i12 | i13) << 1) - (i13 ^ i12);
                    lastState = i14 % 128;
                    int i15 = i14 % 2;
                    // The result is true whenever the group's first card has at least one entry.
                    z = true;
                } else {
                    int i8 = lastState;
                    int i9 = (((i8 & (~27)) | ((~i8) & 27)) - (~((i8 & 27) << 1))) - 1;
                    nextState = i9 % 128;
                    int i10 = i9 % 2;
                }
                int i8 = nextState;
                int i9 = (i8 ^ 1) + ((i8 & 1) << 1);
                lastState = i9 % 128;
                int i10 = i9 % 2;
                return z;
            }
        } catch (CardException e) {
            // a failed lookup counts as no entry
        }
        // Reached when neither lookup matches or a CardException was caught, and the method
        // returns false.
        int i4 = nextState;
        int i5 = (i4 ^ 96) + ((i4 & 96) << 1);
        int i6 = (i5 & (-1)) + (i5 | (-1));
        lastState = i6 % 128;
        int i7 = i6 % 2;
        return false;
    }

    @LookupAnnotation(ids = {9, 10, 7, 11, 4})
    public int getCount(CardCountRequest req) {
        try {
            int i = lastState;
            int i2 = i & 9;
            int i3 = (i ^ 9) | i2;
            int i4 = (i2 ^ i3) + ((i3 & i2) << 1);
            nextState = i4 % 128;
            if (i4 % 2 == 0) {
            }
            int i5 = lastState;
            // i6 is lastState + 35; an even value runs the reflective call, and otherwise the
            // method returns 0 directly.
            int i6 = ((i5 | 35) << 1) - (i5 ^ 35);
            nextState = i6 % 128;
            if (i6 % 2 == 0) {
                try {
                    // static invocation of an instance method; fails at runtime
                    Class<?> cls = Object.class;
                    ((Integer) cls.getMethod(decodeString((short) 0, (byte) 0, (byte) 0), null).invoke(null, null)).intValue();
                    return 0;
                } catch (Throwable th) {
                    Throwable cause = th.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw th;
                }
            }
            return 0;
        } catch (Throwable th2) {
            throw sneakyThrow(th2);
        }
    }

    @LookupAnnotation(ids = {9, 10, 7, 11})
    public boolean checkEntry(CardCheckRequest req) {
        int i = nextState;
        int i2 = i & 63;
        // lastState becomes nextState + 63, then nextState + 49 below; neither affects the false
        // result.
        int i3 = i2 + ((i ^ 63) | i2);
        lastState = i3 % 128;
        if (i3 % 2 != 0) {
        }
        int i4 = nextState;
        int i5 = (i4 & 50) + (i4 | 50);
        int i6 = ((i5 | (-1)) << 1) - (~i5);
        lastState = i6 % 128;
        int i7 = i6 % 2;
        return false;
    }

    // builds a name from keyBytes
    private static String decodeString(short s, byte b, short s2) {
        // Output length is 8 - 2s, so s = 0 produces 8 bytes.
        int i = 8 - (s * 2);
        byte[] bArr = keyBytes;
        // The first output byte is (b * 3) + 104, truncated to a byte.
        int i2 = (b * 3) + 104;
        // The read index starts at 3 - 4*s2 and is incremented before each use, so s2 = 0 first
        // reads keyBytes[4].
        int i3 = 3 - (s2 * 4);
        byte[] bArr2 = new byte[i];
        int i4 = 0;
        if (bArr == null) {
            i2 = i + i3 + 3;
        }
        while (true) {
            i3++;
            bArr2[i4] = (byte) i2;
            i4++;
            if (i4 == i) {
                // This String constructor with a high byte of 0 maps each byte to a char in
                // 0..255.
                return new String(bArr2, 0);
            }
            byte b2 = bArr[i3];
            // Each subsequent byte is the previous value plus the next key byte plus 3; the sum
            // wraps when it is cast to byte.
            i2 = i2 + b2 + 3;
        }
    }

    // rethrows any throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The unchecked cast to T lets a checked exception escape; the RuntimeException return
        // type only allows callers to write throw sneakyThrow(...).
        throw (T) thrown;
    }
}
