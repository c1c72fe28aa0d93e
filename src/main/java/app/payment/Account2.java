/*
 * Gives Account2 request contexts equality with no fields of their own compared: equals accepts
 * the same object or another Account2 whose canEqual agrees, and hashCode returns 0 or 1. Each
 * method also steps the shared static counters mixState and mixCounter, kept below 128 by % 128,
 * so the parity tests inside depend on earlier calls from any instance.
 */
package app.payment;

public class Account2 extends RequestContext {
    // Opaque counters driven by the control-flow obfuscation.
    private static int mixState = 1;
    private static int mixCounter;

    @Override
    public boolean equals(Object o) {
        int i = mixState;
        int i1 = i & 0x53;
        // Equals i + 83, since x & k plus (x ^ k | x & k), which is x | k, sums to x + k; from the
        // initial mixState of 1 this sets mixCounter to 84.
        int i2 = i1 + (i ^ 0x53 | i1);
        mixCounter = i2 % 128;
        int i3 = i2 % 2;
        boolean z = false;
        if ((o == this ? 0 : 1) != 0) {
            if ((!(o instanceof Account2) ? 0 : 1) != 0) {
                // Asks the other object's canEqual about this, so a subclass overriding canEqual
                // can refuse equality in either direction.
                if ((!((Account2) o).canEqual(this) ? 37 : 53) != 53) {
                    int i4 = mixState;
                    // Another add written as bits: x ^ 0x55 plus (x & 0x55) << 1 is x + 85.
                    int i5 = (i4 ^ 0x55) + ((i4 & 0x55) << 1);
                    mixCounter = i5 % 128;
                    int i6 = i5 % 2;
                    int i7 = mixCounter;
                    int i8 = (i7 ^ 0x27 | i7 & 0x27) << 1;
                    int i9 = -(~i7 & 0x27 | i7 & ~0x27);
                    int i10 = ((i8 | i9) << 1) - (i9 ^ i8);
                    mixState = i10 % 128;
                    int i11 = i10 % 2;
                    return false;
                }
                int i4 = mixCounter;
                int i5 = (i4 ^ 0x6d) + ((i4 & 0x6d) << 1);
                mixState = i5 % 128;
                int i6 = i5 % 2;
                return true;
            }
            int i4 = mixCounter;
            int i5 = i4 & 0x4f;
            int i6 = i5 + (i4 ^ 0x4f | i5);
            mixState = i6 % 128;
            int i7 = i6 % 2;
            int i8 = mixCounter;
            int i9 = (i8 ^ 0x23) + ((i8 & 0x23) << 1);
            mixState = i9 % 128;
            int i10 = i9 % 2;
            return false;
        }
        int i4 = mixCounter;
        int i5 = (i4 ^ 0x54) + ((i4 & 0x54) << 1) - 0 - 1;
        mixState = i5 % 128;
        return (i5 % 2 == 0 ? 48 : 14) != 48 ? true : z;
    }

    @Override
    public int hashCode() {
        int i = mixState + 79 - 1;
        // (i | -1) << 1 is -2 and subtracting ~i adds i + 1, so i1 is mixState + 77; the result is
        // 1 when that is even, as for the initial mixState of 1, and 0 otherwise.
        int i1 = ((i | 0xffffffff) << 1) - ~i;
        mixCounter = i1 % 128;
        int i2 = (i1 % 2 != 0 ? 1 : 0) == 0 ? 1 : 0;
        int i3 = mixCounter;
        int i4 = (i3 & ~0x23 | ~i3 & 0x23) + ((i3 & 0x23) << 1);
        mixState = i4 % 128;
        int i5 = i4 % 2;
        return i2;
    }

    protected boolean canEqual(Object obj) {
        int i = mixCounter;
        int i1 = i ^ 0x69;
        int i2 = (i & 0x69 | i1) << 1;
        int i3 = -i1;
        int i4 = ((i2 | i3) << 1) - (i2 ^ i3);
        mixState = i4 % 128;
        int i5 = i4 % 2 == 0 ? 1 : 0;
        boolean z = obj instanceof Account2;
        if (i5 == 1) {
            try {
                int length = ((Object[]) null).length;
            } catch (Throwable e) {
                throw e;
            }
        }
        return z;
    }

    public Account2() {
    }

    public Account2(Transaction3 transaction3) {
        super(transaction3);
    }
}
