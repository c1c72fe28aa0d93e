/*
 * Checks a name against a boolean store that ServiceRegistry supplies. getInstance lazily builds
 * one shared validator and stores the given name on it, process asks the store whether that name
 * is valid, and run reports a failure code. Because the single instance keeps only the latest
 * name, process checks whichever name the most recent getInstance or setName call stored. Each
 * method also advances two static counters modulo 128.
 */
package app.payment;

import com.cysafen.cbp.application.Failure;

public final class NameValidator extends BaseChecker {
    /**
     * Created by the first getInstance call and reused after that; nothing clears it, so its
     * checker stays the same for as long as the class is loaded.
     */
    private static NameValidator instance;
    private static final byte[] constant = {};
    /**
     * Set once in the private constructor; isValid passes the current name to its getBoolean and
     * returns the answer unchanged.
     */
    private CounterService checker;
    private String name;
    private static int seedA = 87;
    /**
     * stateA and stateB feed each other: every method reads one, adds a constant and keeps the
     * remainder modulo 128 in the other, so the parity each method tests depends on the calls made
     * before it.
     */
    private static int stateA = 0;
    private static int stateB = 1;

    @Override
    public Object run() {
        try {
            int i = stateA;
            int i1 = i ^ 0x35;
            // The bit arithmetic reduces to stateA plus 0x35; with stateA 0 this stores 53, an odd
            // value, in stateB.
            int i2 = ((i & 0x35 | i1) << 1) - ~-i1 - 1;
            stateB = i2 % 128;
            int i3 = i2 % 2 == 0 ? 0 : 1;
            Failure failure = getFailure();
            if (i3 == 0) {
                try {
                    Class<Object> type = Object.class;
                    byte b = (byte) 0;
                    byte b1 = (byte) b;
                    ((Integer) type.getMethod(decodeString(b, b1, (byte) b1), null).invoke(null, null)).intValue();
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
            // Whichever branch runs, run returns the value from getFailure.
            return failure;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    private NameValidator() {
        this.checker = ServiceRegistry.getEncryptedStore();
    }

    public static NameValidator getInstance(String str) {
        int i = stateA;
        // Reduces to stateA plus 0x33, so stateA 10 gives 61.
        int i1 = (i ^ 0x33) + ((i & 0x33) << 1);
        stateB = i1 % 128;
        int i2 = i1 % 2;
        // Only the first call constructs the validator; later calls reuse it even with a different
        // name, and only its name is replaced below.
        if (instance == null) {
            instance = new NameValidator();
            int i3 = stateA;
            int i4 = i3 & 0x69;
            int i5 = (i3 | 0x69) & ~i4;
            int i6 = -(-(i4 << 1));
            int i7 = (i5 & i6) + (i5 | i6);
            stateB = i7 % 128;
            int i8 = i7 % 2;
        }
        // Runs on every call, the first included, so the validator returned carries this call's
        // name until the next setName.
        instance.setName(str);
        NameValidator nameValidator = instance;
        int i3 = stateA;
        int i4 = i3 & 0xf;
        int i5 = i4 + (i3 ^ 0xf | i4);
        stateB = i5 % 128;
        int i6 = i5 % 2;
        return nameValidator;
    }

    @Override
    public boolean process() {
        try {
            int i = stateB + 15;
            stateA = i % 128;
            boolean z;
            if ((i % 2 != 0 ? 0 : 1) != 0) {
                // The result comes only from isValid, in both branches.
                z = isValid();
            } else {
                z = isValid();
                try {
                    Class<Object> type = Object.class;
                    byte b = (byte) 0;
                    byte b1 = (byte) b;
                    ((Integer) type.getMethod(decodeString(b, b1, (byte) b1), null).invoke(null, null)).intValue();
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
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public void setName(String str) {
        int i = stateA;
        int i1 = ((i | 0x6f) << 1) - ~-(~i & 0x6f | i & ~0x6f) - 1;
        stateB = i1 % 128;
        int i2 = i1 % 2 == 0 ? 82 : 81;
        // Replaces the name for every holder of the shared instance; the value is stored as given,
        // null included, and passed to the store unchanged.
        name = str;
        if (i2 == 82) {
            try {
                int length = ((Object[]) null).length;
            } catch (Throwable e) {
                throw e;
            }
        }
    }

    public Failure getFailure() {
        try {
            int i = stateA;
            int i1 = ((i | 0x2f) << 1) - (i ^ 0x2f);
            stateB = i1 % 128;
            Failure failure;
            if ((i1 % 2 == 0 ? 0 : 1) != 0) {
                // Both branches choose CHECK_FAILED, so getFailure returns it no matter what the
                // name is or what process found.
                failure = Failure.CHECK_FAILED;
            } else {
                failure = Failure.CHECK_FAILED;
                try {
                    Class<Object> type = Object.class;
                    byte b = (byte) 0;
                    byte b1 = (byte) b;
                    ((Integer) type.getMethod(decodeString(b, b1, (byte) b1), null).invoke(null, null)).intValue();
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
            int i2 = stateB;
            int i3 = i2 & 0x6d;
            int i4 = (i2 ^ 0x6d | i3) << 1;
            int i5 = -((i2 | 0x6d) & ~i3);
            // These steps reduce to stateB plus 0x6d; with stateB 20 the sum is 129, stored in
            // stateA as 1.
            int i6 = ((i4 | i5) << 1) - (i5 ^ i4);
            stateA = i6 % 128;
            int i7 = i6 % 2;
            return failure;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    private boolean isValid() {
        int i = stateA;
        // (i & 0xd) + (i | 0xd) equals i + 13, so 100 becomes 113.
        int i1 = (i & 0xd) + (i | 0xd);
        stateB = i1 % 128;
        boolean z;
        if ((i1 % 2 == 0 ? 0 : 1) != 1) {
            // Validity rests entirely on the store's answer for this name; no check of the name's
            // format happens here.
            z = this.checker.getBoolean(this.name);
            try {
                int length = ((Object[]) null).length;
            } catch (Throwable e) {
                throw e;
            }
        } else {
            z = this.checker.getBoolean(this.name);
        }
        int i2 = stateB;
        int i3 = i2 & 0x1f;
        int i4 = -(-(i2 | 0x1f));
        int i5 = (i3 ^ i4) + ((i4 & i3) << 1);
        stateA = i5 % 128;
        if ((i5 % 2 != 0 ? 1 : 0) != 1) {
            return z;
        }
        try {
            int i6 = 23 / 0;
            return z;
        } catch (Throwable e) {
            throw e;
        }
    }

    // Builds a string byte by byte from the running sum over the constant table.
    private static String decodeString(short s, int i, int i1) {
        // The output length is 8 minus 4 times s, so the zero arguments the callers pass give 8
        // bytes. Each later byte adds the next constant entry plus 3 to the running value. The
        // loop stops once i6 reaches the last index, and the two-argument String constructor gives
        // each char a high byte of 0.
        int i2 = 3 - i1 * 4;
        byte[] bs = constant;
        int i3 = 8 - s * 4;
        int i4 = 104 - i * 3;
        byte[] bs1 = new byte[i3];
        int i5 = i3 - 1;
        int i6;
        if (bs == null) {
            i4 = i5 + i2 + 3;
            i6 = 0;
        } else {
            i6 = 0;
        }
        while (true) {
            i2++;
            bs1[i6] = (byte) i4;
            if (i6 == i5) {
                return new String(bs1, 0);
            }
            i6++;
            i4 = i4 + bs[i2] + 3;
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
