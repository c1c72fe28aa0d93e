/*
 * Supplies fixed answers for a ResponseResult: status REGISTERED_WO_CVM, never valid, ready unless
 * WalletState.isBlocked reports a block, and a timeout of 295000, the same value as
 * DEFAULT_TIMEOUT. Each method first advances the static counter and mirror with bitwise sums that
 * reduce to plain additions, and uses their parity only to pick branches. decodeMethodName
 * rebuilds a name from nameTable for a reflective lookup, and rethrow lets getTimeout pass on
 * checked throwables.
 */
package app.payment;

import com.cysafen.cbp.wallet.common.model.MpaStatus;

public class LimitPolicy extends ResponseResult {
    private static final int DEFAULT_TIMEOUT = 295000;
    public static final int CODE = 11;
    // Table used to decode the reflected method name.
    private static final byte[] nameTable = {106, -62, 98, -107, -10, 15, -14, -40, 41, -14, -2};
    private static int seed = 193;
    // Counters that only steer the control-flow branches below.
    private static int counter = 0;
    private static int mirror = 1;

    @Override
    public MpaStatus getStatus() {
        int sum = mirror + 61 - 1;
        // ~sum + 2*sum equals sum - 1, so counter becomes (mirror + 59) % 128; with mirror 1, sum
        // is 61 and counter 60.
        int next = ~sum + ((sum & ~0) << 1);
        counter = next % 128;
        int parity = next % 2;
        MpaStatus status = MpaStatus.REGISTERED_WO_CVM;
        int sum2 = mirror + 117 - 1;
        // (-1 << 1) - ~sum2 is -2 + sum2 + 1, so counter becomes (mirror + 115) % 128.
        int next2 = ((sum2 | 0xffffffff) << 1) - ~sum2;
        counter = next2 % 128;
        int parity2 = next2 % 2;
        return status;
    }

    @Override
    public boolean isValid() {
        int value = mirror;
        int doubled = (value | 9) << 1;
        int negated = -(value ^ 9);
        // doubled + negated is 2*(v|9) - (v^9), which equals v + 9.
        int next = (doubled & negated) + (negated | doubled);
        counter = next % 128;
        int parity = next % 2;
        int value2 = mirror;
        int common = value2 & 0x29;
        int either = value2 ^ 0x29 | common;
        int next2 = ((common | either) << 1) - (either ^ common);
        counter = next2 % 128;
        int parity2 = next2 % 2;
        return false;
    }

    @Override
    public boolean isReady() {
        int value = counter;
        int common = value & 0x55;
        // Reduces to value + 85, twice (value | 85) minus (value ^ 85); with counter at its
        // initial 0, mirror becomes 85.
        int next = ((value ^ 0x55 | common) << 1) - ~-((value | 0x55) & ~common) - 1;
        mirror = next % 128;
        int parity = next % 2;
        boolean ready;
        if ((!WalletState.isBlocked() ? 22 : 99) != 22) {
            int value2 = counter;
            int next2 = (value2 & ~0x1b | ~value2 & 0x1b) + ((value2 & 0x1b) << 1);
            mirror = next2 % 128;
            int parity2 = next2 % 2;
            ready = false;
        } else {
            int sum = mirror + 67 - 1;
            int next2 = (sum & ~0) + (sum | 0xffffffff);
            counter = next2 % 128;
            int parity2 = next2 % 2;
            int value2 = mirror;
            int next3 = ((value2 ^ 0x2f | value2 & 0x2f) << 1) - (~value2 & 0x2f | value2 & ~0x2f);
            counter = next3 % 128;
            int parity3 = next3 % 2;
            ready = true;
        }
        int value3 = mirror;
        int xor = value3 ^ 0x4b;
        int carry = (value3 & 0x4b) << 1;
        // A carry-save addition of value3 and 0x4b, so counter is (mirror + 75) % 128.
        int next4 = (xor ^ carry) + ((carry & xor) << 1);
        counter = next4 % 128;
        if ((next4 % 2 != 0 ? 30 : 46) != 46) {
            try {
                int unused = 44 / 0;
                return ready;
            } catch (Throwable e) {
                throw e;
            }
        }
        return ready;
    }

    @Override
    public long getTimeout() {
        try {
            int value = counter;
            int common = value & 0x71;
            int rest = (value | 0x71) & ~common;
            int one = 1;
            int carry = -(-(common << 1));
            int next = (rest ^ carry) + ((rest & carry) << 1);
            mirror = next % 128;
            if ((next % 2 == 0 ? 91 : 56) == 91) {
                try {
                    int unused = 12 / 0;
                } catch (Throwable e) {
                    throw e;
                }
            }
            int value2 = mirror;
            int low = value2 & 0xf;
            int high = value2 | 0xf;
            // (v & 15) + (v | 15) equals v + 15, and an even sum returns the timeout directly.
            int next2 = (low & high) + (high | low);
            counter = next2 % 128;
            if ((next2 % 2 != 0 ? 27 : one) != 27) {
                return 295000L;
            }
            try {
                Class<Object> type = Object.class;
                byte zero = (byte) 0;
                byte zeroCopy = (byte) zero;
                ((Integer) type.getMethod(decodeMethodName(zero, zeroCopy, (byte) zeroCopy), null).invoke(null, null)).intValue();
                return 295000L;
            } catch (Throwable e) {
                try {
                    // Unwrapping the cause lets an exception thrown by the invoked method surface
                    // in place of the reflection wrapper.
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                } catch (Throwable e1) {
                    throw e1;
                }
            }
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    private static String decodeMethodName(int offsetKey, byte sizeKey, byte baseKey) {
        // Writes 8 - 3*sizeKey bytes, for example 5 when sizeKey is 1: the first is 104 +
        // 3*baseKey, and each later one adds the next nameTable entry, read upward from 4 -
        // 2*offsetKey, plus 3.
        int size = 8 - sizeKey * 3;
        byte[] table = nameTable;
        int index = 4 - offsetKey * 2;
        int current = baseKey * 3 + 104;
        byte[] bytes = new byte[size];
        int written;
        if (table == null) {
            index++;
            written = 0;
            current = current + size + 3;
        } else {
            written = 0;
        }
        while (true) {
            int nextWritten = written + 1;
            bytes[written] = (byte) current;
            if (nextWritten == size) {
                // The String(byte[], int) constructor with high byte 0 turns each byte into a char
                // holding just its low 8 bits.
                return new String(bytes, 0);
            }
            byte delta = table[index];
            index++;
            written = nextWritten;
            current = current + delta + 3;
        }
    }

    // Throws a checked throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // Because T is erased, the cast does no check and the original throwable, checked or not,
        // leaves unchanged; the RuntimeException return type only lets callers write throw
        // rethrow(e).
        throw (T) thrown;
    }
}
