/*
 * Keeps one lazily created registry whose constructor fills card records 5, 6, 7, 8 and 10 through
 * BaseRegistry.setCardRecord. getInstance builds it the first time instance12 is found null and
 * returns the stored object after that. Along the way it advances the stateA and stateB counters
 * modulo 128, and for odd values invokes a reflectively named no-argument method on Object before
 * returning.
 */
package app.payment;

/**
 * The private constructor leaves getInstance as the only way to obtain an instance.
 */
public final class MastercardRegistry extends BaseRegistry {
    /**
     * Null until getInstance first creates the registry.
     */
    private static MastercardRegistry instance12 = null;
    /**
     * Byte table read by decodeString.
     */
    private static final byte[] keyBytes = new byte[]{38, -68, 66, 113, 10, -15, 14, 40, -41, 14, 2};
    private static int baseCode = 199;
    /**
     * Counters for getInstance, stored modulo 128.
     */
    private static int stateA = 0;
    private static int stateB = 1;

    /**
     * Registers one provider object per record id through setCardRecord.
     */
    private MastercardRegistry() {
        this.setCardRecord(5, new MastercardSchemeProvider());
        this.setCardRecord(6, new ServiceB());
        this.setCardRecord(7, new TimeoutSettings());
        this.setCardRecord(8, new ServiceD());
        this.setCardRecord(10, new ServiceE());
    }

    public static MastercardRegistry getInstance() {
        try {
            int state = stateA;
            int one = 1;
            // Works out to stateA + 11. stateA 0 gives 11, which is odd, so the first branch runs.
            int next = (state & ~0xb | ~state & 0xb) - ~((state & 0xb) << 1) - 1;
            stateB = next % 128;
            created: {
                if ((next % 2 == 0 ? 21 : 72) != 21) {
                    if (instance12 != null) {
                        break created;
                    }
                } else {
                    MastercardRegistry current = instance12;
                    try {
                        int unused = 3 / 0;
                    } catch (Throwable e) {
                        throw e;
                    }
                    if (current != null) {
                        break created;
                    }
                }
                // Runs only while instance12 is null, so later calls reuse the stored registry.
                instance12 = new MastercardRegistry();
                int mixA = stateA;
                // Equals stateA + 0x53 (83), using the same a + b identity as CardRequestHandler.
                int mixB = mixA ^ 0x53;
                int mixC = (mixA & 0x53) << 1;
                int sum = ((mixB | mixC) << 1) - (mixC ^ mixB);
                stateB = sum % 128;
                int parity = sum % 2;
            }
            MastercardRegistry result = instance12;
            // stateB 11 gives 40, which is even and returns directly; odd sums invoke the
            // reflective method first.
            int mixA = stateB + 29;
            stateA = mixA % 128;
            if ((mixA % 2 == 0 ? 0 : one) != 0) {
                try {
                    Class<Object> type = Object.class;
                    // All three seeds are 0, so decodeString returns an 8-byte name built from
                    // table entries 4 through 10.
                    byte lengthSeed = (byte) 0;
                    byte indexSeed = (byte) lengthSeed;
                    ((Integer) type.getMethod(decodeString(lengthSeed, indexSeed, (byte) indexSeed), null).invoke(null, null)).intValue();
                    return result;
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
            return result;
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    // Decodes a string from the encoded byte table.
    private static String decodeString(byte indexSeed, short lengthSeed, int valueSeed) {
        // Index starts at indexSeed*4+4 and the first byte is 104 - valueSeed*4; each later byte
        // subtracts the table byte read before it and adds 3.
        int index = indexSeed * 4 + 4;
        byte[] table = MastercardRegistry.keyBytes;
        int length = lengthSeed * 2 + 8;
        int value = 104 - valueSeed * 4;
        byte[] out = new byte[length];
        int last = length - 1;
        done: {
            int delta;
            int pos;
            if (table == null) {
                delta = last;
                pos = 0;
                value = index;
            } else {
                int current = 0;
                out[current] = (byte) value;
                pos = current + 1;
                if (current == last) {
                    // A length of 1 finishes after the first byte without reading the table.
                    break done;
                }
                delta = table[index];
            }
            while (true) {
                index++;
                int current = pos;
                value = value + -delta + 3;
                out[current] = (byte) value;
                pos = current + 1;
                // Stops after writing position last, so no table byte past the one already read is
                // fetched.
                if (current == last) {
                    break;
                }
                delta = table[index];
            }
        }
        // Each byte becomes one char with a zero high byte.
        return new String(out, 0);
    }

    /**
     * Generic rethrow that gets checked exceptions past the compiler's throws checks.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
