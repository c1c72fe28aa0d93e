package app.payment2;

public class SessionHolder {
    private static final SessionStore session;
    private static int guard;
    private static int cursor;

    static {
        guard = 1;
        session = SharedPrefsStore.getInstance();
        int cursorValue = cursor;
        // Works out to cursor + 33, so with cursor still at its default 0, guard starts at 33.
        int i = (cursorValue ^ 33) - ~-(-((cursorValue & 33) << 1)) - 1;
        guard = i % 128;
    }

    // guard and cursor are rolling counters; the divisions by zero below are deliberate traps taken on odd or even counter values.
    public static Pair fetch() throws AppException {
        String d;
        String g;
        int i = guard;
        int i1 = i & ~125 | ~i & 125;
        int i2 = (i & 125) << 1;
        // Equals guard + 125, since the XOR plus twice the shared bits is a sum; from guard 33
        // this gives 158, so cursor becomes 30 and the even branch reads the store.
        int i3 = ((i1 | i2) << 1) - (i2 ^ i1);
        cursor = i3 % 128;
        if (i3 % 2 != 0) {
            d = session.getFirstValue();
            g = session.getSecondValue();
            int i88 = 74 / 0;
        } else {
            d = session.getFirstValue();
            g = session.getSecondValue();
        }
        int i4 = guard;
        int i5 = i4 & 125;
        // Again guard + 125, so an odd guard gives an even sum and the trap below is skipped.
        int i6 = i5 + (125 ^ i4 | i5);
        cursor = i6 % 128;
        if (i6 % 2 != 0) {
            int i73 = 73 / 0;
        }
        if (d != null && g != null) {
            int c = cursor;
            int i7 = c & 119;
            // An even cursor plus 119 is odd; for example, 30 gives 149, leaving guard at 21.
            int i8 = i7 + (c ^ 119 | i7);
            guard = i8 % 128;
            if (i8 % 2 == 0) {
                Pair.newBuilder().setSecond(g).setFirst(d);
                int length = ((Object[]) null).length;
            }
            Pair result = Pair.newBuilder().setSecond(g).setFirst(d).build();
            int c1 = cursor;
            int i11 = c1 & ~101 | ~c1 & 101;
            int i12 = (c1 & 101) << 1;
            // cursor + 101, for example 131 from cursor 30, keeps guard odd for the next call.
            int i13 = (i11 & i12) + (i12 | i11);
            guard = i13 % 128;
            if (i13 % 2 == 0) {
                int i49 = 97 / 0;
            }
            return result;
        }
        // Reached when either stored value is null.
        throw new AppException();
    }
}
