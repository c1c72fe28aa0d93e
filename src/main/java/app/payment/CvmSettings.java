/*
 * Request context that carries CVM parameters. The constructor passes the card record to
 * RequestContext and hands the map to setParameters. equals returns true for the same reference,
 * or for another CvmSettings that also accepts this one through isSameClass. hashCode returns the
 * constant 1, consistent with an equals that compares no fields. These methods also rewrite the
 * static stateA and stateB by remainder of 128, and the parity of some new values chooses branches
 * that call reflective methods named by decodeName.
 */
package app.payment;

import java.util.Map;

public class CvmSettings extends RequestContext {
    /**
     * Deltas read by decodeName, one entry per output byte after the first.
     */
    private static final byte[] keyBytes = {102, 98, 42, 4, -10, 15, -14, -40, 41, -14, -2};

    private static int seed8 = 60;

    /**
     * Shared with stateB by every instance and updated as remainders by 128 on each equality, hash
     * or type check.
     */
    private static int stateA = 0;

    private static int stateB = 1;

    @Override
    public int hashCode() {
        int i = stateA;
        int i1 = i & 0x6f;
        int i2 = (i ^ 0x6f | i1) << 1;
        int i3 = -((i | 0x6f) & ~i1);
        int i4 = (i2 & i3) + (i3 | i2);
        stateB = i4 % 128;
        int i5 = i4 % 2;
        int i6 = stateA;
        int i7 = (i6 ^ 0x51) + ((i6 & 0x51) << 1);
        stateB = i7 % 128;
        int i8 = i7 % 2;
        // A constant hash keeps any two equal instances at equal hashes, since equality here looks
        // at no field.
        return 1;
    }

    @Override
    public boolean equals(Object obj) {
        try {
            int i = stateA;
            int i1 = i & 0x21;
            int i2 = i1 + (i ^ 0x21 | i1);
            stateB = i2 % 128;
            int i3 = i2 % 2;
            // The same reference returns true before any type check.
            if ((obj == this ? 0 : 1) != 1) {
                int i4 = stateA;
                int i5 = i4 ^ 0x2d;
                int i6 = (i4 & 0x2d | i5) << 1;
                int i7 = -i5;
                int i8 = (i6 & i7) + (i6 | i7);
                stateB = i8 % 128;
                int i9 = i8 % 2;
                int i10 = stateA;
                int i11 = (i10 & 0x41) + (i10 | 0x41);
                stateB = i11 % 128;
                int i12 = i11 % 2;
                return true;
            }
            if ((!(obj instanceof CvmSettings) ? 52 : 30) != 52) {
                // The other object's isSameClass must accept this one, which lets a subclass
                // refuse a plain CvmSettings in both directions.
                if ((!((CvmSettings) obj).isSameClass(this) ? 54 : 60) != 54) {
                    int i4 = stateB + 68 - 1;
                    stateA = i4 % 128;
                    int i5 = i4 % 2;
                    return true;
                }
                int i4 = stateA;
                int i5 = i4 & 0x4b;
                int i6 = i5 + (i4 ^ 0x4b | i5);
                stateB = i6 % 128;
                int i7 = i6 % 2;
                int i8 = stateB;
                int i9 = (i8 ^ 0x65) + ((i8 & 0x65) << 1);
                stateA = i9 % 128;
                if ((i9 % 2 != 0 ? 1 : 0) != 1) {
                    return false;
                }
                try {
                    Class<Object> objectClass = Object.class;
                    byte b = (byte) 0;
                    byte b1 = (byte) b;
                    ((Integer) objectClass.getMethod(decodeName(b, b1, (byte) b1), null).invoke(null, null)).intValue();
                    return false;
                } catch (Throwable th) {
                    try {
                        Throwable cause = th.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw th;
                    } catch (Throwable th1) {
                        throw th1;
                    }
                }
            }
            // Arguments that are not a CvmSettings, null included, return false here.
            int i4 = stateB;
            int i5 = i4 & 0x55;
            int i6 = ((i4 ^ 0x55 | i5) << 1) - ~-((i4 | 0x55) & ~i5) - 1;
            stateA = i6 % 128;
            int i7 = i6 % 2;
            int i8 = stateB;
            int i9 = i8 ^ 0x29;
            int i10 = -(-((i8 & 0x29) << 1));
            int i11 = (i9 & i10) + (i10 | i9);
            stateA = i11 % 128;
            int i12 = i11 % 2;
            return false;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public CvmSettings(Transaction3 cardRecord, Map<String, String> map) {
        super(cardRecord);
        // The map goes to setParameters only after the parent constructor has taken the card
        // record.
        setParameters(map);
    }

    /**
     * Decodes a short name from {@link #keyBytes}.
     */
    private static String decodeName(byte valueSeed, byte lengthSeed, byte indexSeed) {
        // With all seeds 0, index starts at 3 and length is 8. Because index is incremented before
        // each write, the seven deltas read are keyBytes[4] through keyBytes[10], the last entry.
        int index = 3 - indexSeed * 3;
        byte[] table = keyBytes;
        int value = 104 - valueSeed * 2;
        int length = 8 - lengthSeed * 4;
        byte[] out = new byte[length];
        int position;
        if (table == null) {
            value = value + length + 3;
            position = 0;
        } else {
            position = 0;
        }
        while (true) {
            index++;
            out[position] = (byte) value;
            if (++position == length) {
                return new String(out, 0);
            }
            value = value + table[index] + 3;
        }
    }

    /**
     * Lets subclasses restrict equality to their own type.
     */
    protected boolean isSameClass(Object obj) {
        try {
            int i = stateB;
            int i1 = (i & 0x37) - ~-(-(i | 0x37)) - 1;
            stateA = i1 % 128;
            int i2 = i1 % 2 != 0 ? 78 : 22;
            // The result depends only on the runtime type of obj, whichever branch the parity of
            // stateA selects.
            boolean result = obj instanceof CvmSettings;
            if (i2 == 78) {
                try {
                    Class<Object> objectClass = Object.class;
                    byte b = (byte) 0;
                    byte b1 = (byte) b;
                    ((Integer) objectClass.getMethod(decodeName(b, b1, (byte) b1), null).invoke(null, null)).intValue();
                } catch (Throwable th) {
                    try {
                        Throwable cause = th.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw th;
                    } catch (Throwable th1) {
                        throw th1;
                    }
                }
            }
            int i3 = stateB;
            int i4 = i3 & 0x51;
            int i5 = ((i3 ^ 0x51 | i4) << 1) - ((i3 | 0x51) & ~i4);
            stateA = i5 % 128;
            int i6 = i5 % 2;
            return result;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Rethrows any throwable without declaring it.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The unchecked cast to T is erased, so the original throwable propagates unchanged and
        // undeclared.
        throw (T) thrown;
    }
}
