package app.payment;

public class FieldKey extends CardPresenterBase {

    // Counters that drive the opaque branch conditions.
    private static int counter;
    private static int marker = 1;

    @Override
    public boolean equals(Object other) {
        int current = counter;
        int xorValue = current ^ 87;
        int v = ((current & 87 | xorValue) << 1) - ~-xorValue - 1;
        marker = v % 128;
        int addMod = v % 2;

        if (other == this) {
            int x = counter;
            int v2 = (x ^ 83) - ~((x & 83) << 1) - 1;
            marker = v2 % 128;
            int value = marker;
            int sum3 = (value ^ 27) + ((value & 27) << 1);
            counter = sum3 % 128;

            if (sum3 % 2 != 0) {
                try {
                    Object[] none = null;
                    int length = none.length;
                } catch (Throwable t) {
                    throw t;
                }
            }
            return true;
        }

        if (other instanceof FieldKey) {
            if (((FieldKey) other).canEqual(this)) {
                int x2 = counter;
                int shared = x2 & 119;
                int z = ((x2 | 119) & ~shared) - ~(shared << 1) - 1;
                marker = z % 128;
                if (z % 2 == 0) {
                    try {
                        int zero = 0;
                        int div = 1 / zero;
                    } catch (Throwable t2) {
                        throw t2;
                    }
                }
                return true;
            }

            int x3 = counter;
            int gr2 = (x3 & 89) + (x3 | 89);
            marker = gr2 % 128;
            return false;
        }

        int v4 = marker + 97 - 1 - 0 - 1;
        counter = v4 % 128;
        return false;
    }

    @Override
    public int hashCode() {
        int i = counter;
        int mixed = i & ~27 | ~i & 27;
        int addTerm = -(-((i & 27) << 1));
        int z2 = (mixed ^ addTerm) + ((addTerm & mixed) << 1);
        marker = z2 % 128;
        return z2 % 2 == 0 ? 0 : 1;
    }

    protected boolean canEqual(Object other) {
        int v = marker;
        int x = v ^ 93;
        int a = (v & 93 | x) << 1;
        int negX = -x;
        int b = (a & negX) + (a | negX);
        counter = b % 128;
        int parity = b % 2;
        boolean isInstance = other instanceof FieldKey;
        int v2 = marker;
        int x2 = v2 & 53;
        int y2 = v2 ^ 53 | x2;
        int a2 = (x2 & y2) + (y2 | x2);
        counter = a2 % 128;
        int parity2 = a2 % 2;
        return isInstance;
    }
}
