/*
 * Describes a stopped card for the ModelRecord base: code 3, status STOPPED, and both enabled and
 * blocked true. Each getter advances the shared guardState and guardSeed counters and checks the
 * parity of the result. On the failing parity it throws, either by dividing by zero or by reading
 * from the empty encodedBytes array inside a try whose catch rethrows through sneakyThrow.
 */
package app.payment;

import com.cysafen.cbp.wallet.common.model.CardStatus;

public class StoppedCardInfo extends ModelRecord {
    public static final int NONE = 0;
    public static final int CODE = 3;
    private static final byte[] encodedBytes = {};
    private static int guardBase = 56;
    // Control-flow guard counters
    private static int guardState = 0;
    private static int guardSeed = 1;

    @Override
    public int getCode() {
        int seed = guardSeed;
        int sum = (seed ^ 0x59) + ((seed & 0x59) << 1);
        guardState = sum % 128;
        int state = guardState;
        int combined = (state & 6) + (state | 6);
        // The two steps reduce to guardSeed+89 and then that value plus 5. From the initial seed 1
        // these are 90 and 95, and 95 is odd, so 3 is returned without entering the try.
        int next = ((combined | 0xffffffff) << 1) - ~combined;
        guardSeed = next % 128;
        if (next % 2 == 0) {
            try {
                byte first = (byte) (encodedBytes[10] + 1);
                byte second = (byte) (first + 1);
                ((Integer) Object.class.getMethod(decode(first, second, second), (Class<?>[]) null).invoke(null, (Object[]) null)).intValue();
                return 3;
            } catch (Throwable e) {
                // Reflection wraps failures of the invoked method in InvocationTargetException.
                // The cause is therefore rethrown when present, and the caught throwable
                // otherwise.
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw sneakyThrow(cause);
                }
                throw sneakyThrow(e);
            }
        }
        return 3;
    }

    @Override
    public CardStatus getStatus() {
        int state = guardState;
        // Reduces to guardState+61. Both branches pick STOPPED, but the even branch must also get
        // through the try.
        int sum = ((state | 0x3e) << 1) - (state ^ 0x3e) - 1;
        guardSeed = sum % 128;
        CardStatus cardStatus;
        if (sum % 2 != 0) {
            cardStatus = CardStatus.STOPPED;
        } else {
            cardStatus = CardStatus.STOPPED;
            try {
                byte first = (byte) (encodedBytes[10] + 1);
                byte second = (byte) (first + 1);
                ((Integer) Object.class.getMethod(decode(first, second, second), (Class<?>[]) null).invoke(null, (Object[]) null)).intValue();
            } catch (Throwable e) {
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw sneakyThrow(cause);
                }
                throw sneakyThrow(e);
            }
        }
        int step = guardState + 101 - 1;
        int next = (step & ~0) + (step | 0xffffffff);
        guardSeed = next % 128;
        return cardStatus;
    }

    @Override
    public boolean isEnabled() {
        int seed = guardSeed;
        int common = seed & 0x5b;
        int doubled = (seed ^ 0x5b | common) << 1;
        int negated = -((seed | 0x5b) & ~common);
        int sum = ((doubled | negated) << 1) - (negated ^ doubled);
        guardState = sum % 128;
        int state = guardState;
        int toggled = state & ~0x37 | ~state & 0x37;
        int carry = (state & 0x37) << 1;
        int next = ((toggled | carry) << 1) - (carry ^ toggled);
        guardSeed = next % 128;
        if (next % 2 == 0) {
            // Guard branch: fails with an ArithmeticException
            int failure = 59 / 0;
        }
        return true;
    }

    @Override
    public boolean isBlocked() {
        int seed = guardSeed;
        int difference = seed ^ 0x35;
        int doubled = (seed & 0x35 | difference) << 1;
        int negated = -difference;
        int sum = (doubled & negated) + (doubled | negated);
        guardState = sum % 128;
        int state = guardState;
        int next = ((state | 3) << 1) - (state ^ 3);
        guardSeed = next % 128;
        if (next % 2 == 0) {
            // Guard branch: fails with an ArithmeticException
            int failure = 14 / 0;
        }
        return true;
    }

    /**
     * Starts from valueSeed*2+104 and writes 8-2*lengthSeed bytes, each one adding data[index]+3
     * to the previous value. That length must be at least 1, or the array creation or the first
     * write throws. new String(bytes, 0) maps each byte to the char with that value in the range 0
     * to 255.
     */
    private static String decode(byte offsetSeed, short lengthSeed, short valueSeed) {
        int index = offsetSeed + 4;
        int value = valueSeed * 2 + 104;
        byte[] data = encodedBytes;
        int length = 8 - lengthSeed * 2;
        byte[] bytes = new byte[length];
        int position = -1;
        int last = length - 1;
        if (data == null) {
            value = last + index + 3;
            position = -1;
        }
        while (true) {
            position++;
            bytes[position] = (byte) value;
            if (position == last) {
                return new String(bytes, 0);
            }
            index++;
            value = value + data[index] + 3;
        }
    }

    // Rethrows any throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased, so no runtime check happens and checked throwables pass
        // through. The RuntimeException return type only lets callers write throw
        // sneakyThrow(...), so the compiler treats the branch as ending.
        throw (T) thrown;
    }
}
