/*
 * Holds a name as a request value, set through setName in the constructor. equals returns true for
 * the same reference or for a NameKey whose canEqual accepts this one, and it never compares
 * names. hashCode always returns 1, which keeps equal objects at equal hashes. Each method also
 * updates the static counters lastState and nextState, but their parity never changes a result.
 */
package app.payment;

public class NameKey extends RequestContext {
    // state counters advanced on every call
    private static int lastState = 1;
    private static int nextState;

    @Override
    public boolean equals(Object obj) {
        int i = nextState;
        // This reduces to nextState + 77, since (i ^ 78) + ((i & 78) << 1) is i + 78, less 1.
        int i2 = (((i ^ 78) + ((i & 78) << 1)) - 0) - 1;
        lastState = i2 % 128;
        int i3 = i2 % 2;
        // The test is inverted: when obj == this, control skips to the final return true, and a
        // non-NameKey at the next test skips to return false.
        if ((obj == this ? 0 : 1) != 0) {
            if ((!(obj instanceof NameKey) ? 91 : 71) != 91) {
                // Asks obj's canEqual about this, the symmetric half of the check; a rejection
                // returns false.
                if ((!((NameKey) obj).canEqual(this) ? 55 : 92) != 92) {
                    int i4 = lastState;
                    int i5 = ((i4 | 119) << 1) - (i4 ^ 119);
                    nextState = i5 % 128;
                    if (i5 % 2 != 0) {
                    }
                    return false;
                }
                int i4 = nextState;
                int i5 = i4 & 31;
                int i6 = ((i4 ^ 31) | i5) << 1;
                int i7 = -((i4 | 31) & (~i5));
                int i8 = (i6 & i7) + (i7 | i6);
                lastState = i8 % 128;
                int i9 = i8 % 2;
                return true;
            }
            int i4 = lastState;
            int i5 = (i4 & 123) + (i4 | 123);
            nextState = i5 % 128;
            int i6 = i5 % 2;
            int i7 = lastState;
            int i8 = (((i7 | 46) << 1) - (i7 ^ 46)) - 1;
            nextState = i8 % 128;
            int i9 = i8 % 2;
            return false;
        }
        int i4 = lastState;
        int i5 = (i4 & (~85)) | ((~i4) & 85);
        int i6 = -(-((i4 & 85) << 1));
        int i7 = (i5 ^ i6) + ((i6 & i5) << 1);
        nextState = i7 % 128;
        int i8 = i7 % 2;
        int i9 = (lastState + 65) - 1;
        int i10 = ((i9 | (-1)) << 1) - (~i9);
        nextState = i10 % 128;
        int i11 = i10 % 2;
        return true;
    }

    @Override
    public int hashCode() {
        int i = nextState;
        int i2 = i ^ 119;
        int i3 = (i & 119) << 1;
        int i4 = (i2 ^ i3) + ((i3 & i2) << 1);
        lastState = i4 % 128;
        if (i4 % 2 == 0) {
        }
        return 1;
    }

    protected boolean canEqual(Object obj) {
        int i = lastState;
        int i2 = (i & 18) + (i | 18);
        int i3 = (~i2) + ((i2 & (-1)) << 1);
        nextState = i3 % 128;
        int i4 = i3 % 2;
        // Accepts any NameKey or subclass.
        boolean z = obj instanceof NameKey;
        int i5 = nextState;
        int i6 = i5 & 87;
        int i7 = -(-((i5 ^ 87) | i6));
        int i8 = (i6 & i7) + (i7 | i6);
        lastState = i8 % 128;
        int i9 = i8 % 2;
        return z;
    }

    public NameKey(String str) {
        setName(str);
    }
}
