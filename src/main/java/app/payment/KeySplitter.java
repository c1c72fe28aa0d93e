/*
 * Keeps a key as two byte arrays, both filled by the constructor from one input array through
 * ArrayHelper and later readable or replaceable through paired getters and setters. Each accessor
 * also moves two static counters that every instance shares, so calls on one splitter change the
 * values the next call on any splitter sees.
 */
package app.payment;

public class KeySplitter {
    /**
     * stateA and stateB feed each other: each accessor reads one, adds a constant and stores the
     * remainder modulo 128 in the other. For example, stateA 0 plus 117 in setSecondHalf leaves
     * stateB at 117.
     */
    private static int stateA;
    private static final int HALF_SIZE = 8;
    private static int stateB = 1;
    private byte[] firstHalf;
    private byte[] secondHalf;

    public void setSecondHalf(byte[] bs) {
        int i = stateA + 117;
        stateB = i % 128;
        int i1 = i % 2;
        // The caller's array is kept by reference, not copied, so later writes to it show up
        // through getSecondHalf.
        secondHalf = bs;
        int i2 = stateB + 79;
        stateA = i2 % 128;
        if ((i2 % 2 != 0 ? 1 : 0) != 0) {
            try {
                int i3 = 8 / 0;
                return;
            } catch (Throwable e) {
                throw e;
            }
        }
    }

    public void setFirstHalf(byte[] bs) {
        int i = stateB + 21;
        stateA = i % 128;
        int i1 = i % 2 != 0 ? 1 : 0;
        // As with the second half, the array is stored as given, so a null argument makes
        // getFirstHalf return null.
        firstHalf = bs;
        if (i1 != 0) {
            try {
                ((KeySplitter) null).superHashCode();
            } catch (Throwable e) {
                throw e;
            }
        }
        int i2 = stateB + 7;
        stateA = i2 % 128;
        int i3 = i2 % 2;
    }

    public byte[] getFirstHalf() {
        int i = stateA + 33;
        stateB = i % 128;
        byte[] bs;
        if ((i % 2 == 0 ? 0 : 1) != 0) {
            bs = firstHalf;
        } else {
            bs = firstHalf;
            try {
                int i1 = 68 / 0;
            } catch (Throwable e) {
                throw e;
            }
        }
        int i1 = stateB + 65;
        stateA = i1 % 128;
        int i2 = i1 % 2;
        return bs;
    }

    public byte[] getSecondHalf() {
        int i = stateB + 93;
        stateA = i % 128;
        byte[] bs;
        if ((i % 2 != 0 ? 61 : 85) != 61) {
            bs = secondHalf;
        } else {
            bs = secondHalf;
            try {
                ((KeySplitter) null).superHashCode();
            } catch (Throwable e) {
                throw e;
            }
        }
        int i1 = stateB + 39;
        stateA = i1 % 128;
        int i2 = i1 % 2;
        return bs;
    }

    // Splits the key into its first and second 8 bytes.
    public KeySplitter(byte[] bs) {
        firstHalf = ArrayHelper.encode(bs, 8);
        secondHalf = ArrayHelper.encodeSlice(bs, 8, 8);
    }

    private int superHashCode() {
        return super.hashCode();
    }
}
