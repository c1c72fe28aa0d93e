/*
 * Holds five state bytes (flags, stateB, stateC, stateD, stateE) plus mode and payload, changed
 * through chained mutators that set, clear or toggle bits and return this. The static counters
 * sequence and state are shared by every instance and stepped by most calls. The parity of a step
 * chooses between two bit operations, so the effect of a call depends on the calls made earlier on
 * any instance. toBytes copies the state bytes into an array. The public FLAG_ constants name
 * single bits, and MASK_1 is a settable mask that applyMaskB reads.
 */
package app.payment;

public class StatusByte {
    public static byte FLAG_1 = 1;
    public static byte FLAG_32 = 32;
    public static byte FLAG_16 = 16;
    public static byte FLAG_8 = 8;
    public static byte FLAG_4 = 4;
    private static byte MASK_1 = 1;
    public static byte FLAG_64 = 64;
    /**
     * byte is signed, so the top bit 0x80 is stored as -128.
     */
    public static byte FLAG_128 = -128;
    /**
     * Length of the array toBytes builds on its odd-parity path: indexes 0 to 4 hold the five
     * state bytes and index 5 stays 0.
     */
    private static final int FIELD_LIMIT = 6;
    public static byte FLAG_2 = 2;
    // Call counters; the parity of each step picks the branch a method takes.
    private static int sequence = 1;
    private static int state;
    private byte flags = 0;
    private byte stateB = 0;
    private byte stateC = 0;
    private byte stateD = 0;
    private byte stateE = 0;
    /**
     * Starts with only the sign bit 0x80 set.
     */
    private byte mode = -128;
    private byte payload = 0;

    static {
        // Runs once at class load: 1 + 49 is 50, so state starts at 50.
        int value = 1 + 49;
        state = value % 128;
        int parity = value % 2;
    }

    /**
     * Changes MASK_1 for every instance, which alters what all later applyMaskB calls set or
     * toggle. With sequence at 1, state becomes 112 and then 64.
     */
    public static void setMask(byte mask) {
        int value1 = sequence + 111;
        state = value1 % 128;
        int parity1 = value1 % 2;
        MASK_1 = mask;
        int value2 = sequence + 63;
        state = value2 % 128;
        int parity2 = value2 % 2;
    }

    public byte getPayload() {
        int value1 = state + 105;
        sequence = value1 % 128;
        byte result;
        if (value1 % 2 != 0) {
            result = payload;
        } else {
            result = payload;
            try {
                Object[] values = null;
                int length = values.length;
            } catch (Throwable e) {
                throw e;
            }
        }
        int value2 = sequence + 41;
        state = value2 % 128;
        if (value2 % 2 == 0) {
            return result;
        }
        try {
            StatusByte none = null;
            none.superHashCode();
            return result;
        } catch (Throwable e) {
            throw e;
        }
    }

    public byte getMode() {
        int value1 = sequence + 77;
        state = value1 % 128;
        byte result;
        if (value1 % 2 != 0) {
            result = mode;
            try {
                Object[] values = null;
                int length = values.length;
            } catch (Throwable e) {
                throw e;
            }
        } else {
            result = mode;
        }
        return result;
    }

    public StatusByte() {
        // 160 does not fit a signed byte and narrows to -96, which is bit pattern 0xA0, the same
        // as FLAG_128 | FLAG_32; mode keeps its initial -128 and payload stays 0.
        flags = (byte) 160;
        stateB = (byte) 0;
        stateC = (byte) 0;
        stateD = (byte) 0;
        stateE = (byte) 0;
    }

    public static StatusByte create() {
        StatusByte created = new StatusByte();
        int value1 = sequence + 71;
        state = value1 % 128;
        if (value1 % 2 == 0) {
            return created;
        }
        try {
            int zero = 44 / 0;
            return created;
        } catch (Throwable e) {
            throw e;
        }
    }

    public byte getFlags() {
        int value1 = state + 93;
        sequence = value1 % 128;
        byte result;
        if (value1 % 2 != 0) {
            result = flags;
        } else {
            result = flags;
            try {
                StatusByte none = null;
                none.superHashCode();
            } catch (Throwable e) {
                throw e;
            }
        }
        int value2 = state + 3;
        sequence = value2 % 128;
        if (value2 % 2 == 0) {
            try {
                Object[] values = null;
                int length = values.length;
                return result;
            } catch (Throwable e) {
                throw e;
            }
        }
        return result;
    }

    public StatusByte maskBitsD() {
        int value1 = sequence + 53;
        state = value1 % 128;
        // Odd parity keeps only bits 0x2C of stateD; even parity sets the sign bit, because
        // 0xFFFFFF80 narrowed to a byte is 0x80. With sequence at 1, value1 is 54, which is even,
        // so bit 0x80 is set.
        stateD = (byte) ((value1 % 2 != 0) ? stateD & 0x2C : stateD | 0xFFFFFF80);
        int value2 = state + 117;
        sequence = value2 % 128;
        int parity = value2 % 2;
        return this;
    }

    public StatusByte setBitsD() {
        int value1 = sequence + 77;
        state = value1 % 128;
        // Odd parity sets bits 0x30 and even parity sets bit 0x40; no bits are cleared on either
        // path.
        stateD = (byte) ((value1 % 2 != 0) ? stateD | 0x30 : stateD | 0x40);
        return this;
    }

    public StatusByte setBitC1() {
        int value1 = state + 31;
        sequence = value1 % 128;
        // On even parity, XOR with 0 leaves stateC unchanged; only odd parity sets bit 0.
        stateC = (byte) ((value1 % 2 == 0) ? stateC ^ 0 : stateC | 1);
        int value2 = state + 49;
        sequence = value2 % 128;
        if (value2 % 2 != 0) {
            return this;
        }
        try {
            Object[] values = null;
            int length = values.length;
            return this;
        } catch (Throwable e) {
            throw e;
        }
    }

    public StatusByte maskBitsC() {
        int value1 = sequence + 71;
        state = value1 % 128;
        // Odd parity keeps only the two low bits; even parity sets bit 1 and keeps the rest.
        stateC = (byte) ((value1 % 2 != 0) ? stateC & 3 : stateC | 2);
        int value2 = state + 83;
        sequence = value2 % 128;
        int parity = value2 % 2;
        return this;
    }

    public StatusByte toggleBitsC() {
        int value1 = sequence + 103;
        state = value1 % 128;
        // Odd parity flips bits 0 and 2, so a second odd call undoes them; even parity only sets
        // bit 2.
        stateC = (byte) ((value1 % 2 != 0) ? stateC ^ 5 : stateC | 4);
        int value2 = sequence + 55;
        state = value2 % 128;
        if (value2 % 2 == 0) {
            return this;
        }
        try {
            StatusByte none = null;
            none.superHashCode();
            return this;
        } catch (Throwable e) {
            throw e;
        }
    }

    public StatusByte setBitC8() {
        int value1 = sequence + 85;
        state = value1 % 128;
        int parity1 = value1 % 2;
        // Unlike most of the mutators, this sets bit 3 whatever the parity.
        stateC |= 8;
        int value2 = state + 93;
        sequence = value2 % 128;
        int parity2 = value2 % 2;
        return this;
    }

    public StatusByte setBitC16() {
        int value1 = state + 49;
        sequence = value1 % 128;
        int parity = value1 % 2;
        stateC |= 0x10;
        int value2 = sequence + 27;
        state = value2 % 128;
        if (value2 % 2 != 0) {
            try {
                StatusByte none = null;
                none.superHashCode();
                return this;
            } catch (Throwable e) {
                throw e;
            }
        }
        return this;
    }

    public StatusByte setBitC128() {
        int value1 = state + 23;
        sequence = value1 % 128;
        int parity = value1 % 2;
        // The compound assignment narrows back to a byte, so only the sign bit 0x80 is set in
        // stateC.
        stateC |= 0xFFFFFF80;
        int value2 = state + 121;
        sequence = value2 % 128;
        if (value2 % 2 != 0) {
            return this;
        }
        try {
            StatusByte none = null;
            none.superHashCode();
            return this;
        } catch (Throwable e) {
            throw e;
        }
    }

    public StatusByte setModeAndFlagB() {
        int value1 = state + 49;
        sequence = value1 % 128;
        int parity = value1 % 2;
        mode |= 1;
        stateB |= 0x40;
        int value2 = state + 87;
        sequence = value2 % 128;
        if (value2 % 2 != 0) {
            return this;
        }
        try {
            int zero = 88 / 0;
            return this;
        } catch (Throwable e) {
            throw e;
        }
    }

    public StatusByte updateModeAndB() {
        int value1 = sequence + 11;
        state = value1 % 128;
        int updated;
        // Even parity sets mode bit 1 and stateB bit 0x20. Odd parity clears every mode bit except
        // bit 2 and keeps only stateB bits 0x4E.
        if (value1 % 2 == 0) {
            mode |= 2;
            updated = stateB | 0x20;
        } else {
            mode &= 4;
            updated = stateB & 0x4E;
        }
        stateB = (byte) updated;
        int value2 = sequence + 73;
        state = value2 % 128;
        int parity = value2 % 2;
        return this;
    }

    public StatusByte toggleModeAndB() {
        int value1 = state + 105;
        sequence = value1 % 128;
        int updated;
        // Odd parity sets mode bits 0 and 2 and stateB bits 0x60. Even parity flips those two mode
        // bits and stateB bits 0x35.
        if (value1 % 2 != 0) {
            mode |= 5;
            updated = stateB | 0x60;
        } else {
            mode ^= 5;
            updated = stateB ^ 0x35;
        }
        stateB = (byte) updated;
        return this;
    }

    public StatusByte setModeBitsAndB() {
        int value1 = state + 41;
        sequence = value1 % 128;
        int parity = value1 % 2;
        mode |= 5;
        // Narrows to 0x80, so this sets only the sign bit of stateB.
        stateB |= 0xFFFFFF80;
        int value2 = state + 7;
        sequence = value2 % 128;
        if (value2 % 2 == 0) {
            try {
                StatusByte none = null;
                none.superHashCode();
                return this;
            } catch (Throwable e) {
                throw e;
            }
        }
        return this;
    }

    public StatusByte applyMaskB() {
        int value1 = sequence + 35;
        state = value1 % 128;
        // Odd parity flips the MASK_1 bits in stateB; even parity sets them. MASK_1 is 1 until
        // setMask changes it.
        stateB = (byte) ((value1 % 2 != 0) ? stateB ^ MASK_1 : stateB | MASK_1);
        int value2 = sequence + 67;
        state = value2 % 128;
        if (value2 % 2 != 0) {
            try {
                Object[] values = null;
                int length = values.length;
                return this;
            } catch (Throwable e) {
                throw e;
            }
        }
        return this;
    }

    public StatusByte adjustFlags() {
        int value1 = state + 73;
        sequence = value1 % 128;
        // Odd parity sets bit 3; even parity keeps only bits 0x1D, which clears bit 3 among
        // others.
        flags = (byte) ((value1 % 2 != 0) ? flags | 8 : flags & 0x1D);
        int value2 = sequence + 35;
        state = value2 % 128;
        if (value2 % 2 == 0) {
            return this;
        }
        try {
            int zero = 24 / 0;
            return this;
        } catch (Throwable e) {
            throw e;
        }
    }

    public StatusByte toggleFlagsLow() {
        int value1 = sequence + 49;
        state = value1 % 128;
        flags = (byte) ((value1 % 2 != 0) ? flags ^ 5 : flags | 4);
        int value2 = sequence + 83;
        state = value2 % 128;
        int parity = value2 % 2;
        return this;
    }

    /**
     * Both paths reset flags to 0. Odd parity sets mode to 1 and XORs value into payload; even
     * parity sets mode to 0 and ORs it in. With payload 0x0F and value 0x03, XOR gives 0x0C and OR
     * gives 0x0F.
     */
    public StatusByte updatePayload(byte value) {
        int value1 = sequence + 91;
        state = value1 % 128;
        int updated;
        if (value1 % 2 != 0) {
            mode = 1;
            flags = 0;
            updated = value ^ payload;
        } else {
            mode = 0;
            flags = 0;
            updated = value | payload;
        }
        payload = (byte) updated;
        return this;
    }

    public StatusByte adjustMode() {
        int value1 = state + 97;
        sequence = value1 % 128;
        // Even parity flips bits 0x76; odd parity sets bit 0x10.
        mode = (byte) ((value1 % 2 == 0) ? mode ^ 0x76 : mode | 0x10);
        int value2 = state + 95;
        sequence = value2 % 128;
        if (value2 % 2 != 0) {
            return this;
        }
        try {
            StatusByte none = null;
            none.superHashCode();
            return this;
        } catch (Throwable e) {
            throw e;
        }
    }

    public StatusByte adjustModeLow() {
        int value1 = sequence + 53;
        state = value1 % 128;
        // Odd parity keeps only mode bits 0 and 2; even parity sets bit 2.
        mode = (byte) ((value1 % 2 != 0) ? mode & 5 : mode | 4);
        int value2 = state + 113;
        sequence = value2 % 128;
        int parity = value2 % 2;
        return this;
    }

    public boolean isModeValid() {
        int value1 = sequence + 99;
        state = value1 % 128;
        int parity = value1 % 2;
        boolean result = true;
        // The test applied depends on parity. On even parity, the result is true only when the low
        // three bits of mode are exactly 5. On odd parity, the result is true only when mode
        // masked with 0x4C equals 3.
        if (parity != 0 ? (mode & 0x4C) != 3 : (mode & 7) != 5) {
            int value2 = sequence + 87;
            state = value2 % 128;
            int parity2 = value2 % 2;
            result = false;
        }
        return result;
    }

    public boolean hasModeFour() {
        int value1 = state + 81;
        sequence = value1 % 128;
        int parity1 = value1 % 2;
        // Checks only the low three bits: mode 0x84 gives true and 0x85 gives false.
        boolean result = (mode & 7) == 4;
        int value2 = state + 43;
        sequence = value2 % 128;
        int parity2 = value2 % 2;
        return result;
    }

    /**
     * A nonzero stateB returns false without stepping either counter. A zero stateB returns true
     * only when the step lands on an even value.
     */
    public boolean isEmptyB() {
        byte current = stateB;
        boolean result = false;
        if (current == 0) {
            int value1 = sequence + 27;
            state = value1 % 128;
            if (value1 % 2 == 0) {
                result = true;
            }
            int value2 = state + 107;
            sequence = value2 % 128;
            int parity = value2 % 2;
        }
        return result;
    }

    public byte[] toBytes() {
        int value1 = state + 31;
        sequence = value1 % 128;
        byte[] result;
        if (value1 % 2 == 0) {
            result = new byte[111];
            result[0] = flags;
            result[0] = stateB;
            result[2] = stateC;
            result[5] = stateD;
            result[5] = stateE;
        } else {
            // Fixed layout: flags, stateB, stateC, stateD and stateE in order, with a trailing
            // zero byte; mode and payload are not included.
            result = new byte[FIELD_LIMIT];
            result[0] = flags;
            result[1] = stateB;
            result[2] = stateC;
            result[3] = stateD;
            result[4] = stateE;
        }
        int value2 = state + 79;
        sequence = value2 % 128;
        if (value2 % 2 == 0) {
            try {
                StatusByte none = null;
                none.superHashCode();
                return result;
            } catch (Throwable e) {
                throw e;
            }
        }
        return result;
    }

    /**
     * Returns the identity hash from Object, bypassing any hashCode override in this class.
     */
    private int superHashCode() {
        return super.hashCode();
    }
}
