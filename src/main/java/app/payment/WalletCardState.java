/*
 * Card settings that report a fixed type code, a CL_READY status, an enabled flag taken from the
 * current PaymentMode, and a blocked flag that mirrors enabled. Each getter also steps the shared
 * static counters state and nextState, and their parity picks between branches.
 */
package app.payment;

import com.cysafen.cbp.wallet.common.model.CardStatus;
import com.cysafen.cbp.wallet.common.model.PaymentMode;

public class WalletCardState extends AbstractCardSettings {
    /**
     * Matches the value getCode returns on its odd branch.
     */
    public static final int DEFAULT_TYPE = 6 ;
    private static final byte[] encodedBytes = {41, -30, -69, -12, -10, 15, -14, -40, 41, -14, -2};
    private static int seed = 57;
    private static int state = 0;
    private static int nextState = 1;

    @Override
    public int getCode() {
        int i1 = state;
        int i2 = i1 & ~1 | ~i1 & 1;
        int i4 = -(-((i1 & 1) << 1));
        // i2 is state ^ 1 and i4 is twice (state & 1), so i5 is state + 1. With state 0, i5 is 1,
        // which is odd, so the method returns 6.
        int i5 = (i2 & i4) + (i4 | i2);
        nextState = i5 % 128;
        int i6;
        if ((i5 % 2) == 0) {
            i6 = 40;
        } else {
            i6 = 36;
        }
        if (i6 != 36) {
            return 108;
        }
        return 6;
    }

    @Override
    public CardStatus getStatus() {
        try {
            CardStatus CardStatus2;
            int i1 = nextState;
            int i2 = i1 & 109;
            int i3 = i1 | 109;
            // This reduces to nextState + 109. With nextState 1, that is 110, which is even, so
            // CL_READY is returned with no reflective call.
            int i4 = ((i2 | i3) << 1) - (i3 ^ i2);
            state = i4 % 128;
            if (i4 % 2 == 0) {
                CardStatus2 = CardStatus.CL_READY;
            } else {
                CardStatus2 = CardStatus.CL_READY;
                try {
                    byte b = (byte) 0;
                    byte b1 = (byte) b;
                    ((Integer) Object.class.getMethod(decodeString(b, b1, (byte) b1), (Class<?>[]) null).invoke(null, (Object[]) null)).intValue();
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
            int i5 = nextState + 108;
            // i6 is nextState + 107. For nextState 1, that gives 108, which is even, so the status
            // is returned.
            int i6 = ~i5 + ((i5 & ~0) << 1);
            state = i6 % 128;
            if (i6 % 2 == 0) {
                return CardStatus2;
            }
            int length = 47 / 0;
            return CardStatus2;
        } catch (Throwable th) {
            throw rethrow(th);
        }
    }

    @Override
    public boolean isEnabled() {
        // True only when the payload read for a new SettingKey equals PaymentMode.AUTOMATIC. The
        // payload must be non-null, because equals is called on it.
        boolean equals = EventBus.getInstance().obtain(new SettingKey()).getPayloadAs(PaymentMode.class).equals(PaymentMode.AUTOMATIC);
        int i1 = state;
        int i2 = (i1 & 10) + (i1 | 10);
        // i5 is state + 9. For example, state 110 gives 119, which is odd, so i6 is 42 and the
        // flag is returned.
        int i5 = ~i2 + ((i2 & ~0) << 1);
        nextState = i5 % 128;
        int i6;
        if ((i5 % 2) == 0) {
            i6 = 59;
        } else {
            i6 = 42;
        }
        if (i6 != 42) {
            int length = ((Object[]) null).length;
        }
        return equals;
    }

    @Override
    public boolean isBlocked() {
        int i1 = state;
        // nextState becomes state + 83. Both branches return isEnabled(), which then overwrites
        // nextState again.
        int i2 = (i1 & 83) + (i1 | 83);
        nextState = i2 % 128;
        boolean isEnabled;
        if ((i2 % 2) == 0) {
            isEnabled = isEnabled();
            int length = 28 / 0;
        } else {
            isEnabled = isEnabled();
        }
        return isEnabled;
    }

    // Decodes the name of a method that is looked up by reflection.
    private static String decodeString(int offset, int start, short count) {
        // Reads start at encodedBytes[4 - 2 * offset]. For the call (0, 0, 0), size is 8 and bytes
        // 4 through 10 are read, each added to the previous value plus 3.
        int index = 3 - offset * 2;
        int size = 8 - count * 3;
        byte[] data = encodedBytes;
        int value = start * 4 + 104;
        byte[] array = new byte[size];
        int i2 = 0;
        if (data == null) {
            value = size + value + 3;
        }
        while (true) {
            int next = i2 + 1;
            array[i2] = (byte) value;
            if (next == size) {
                return new String(array, 0);
            }
            index++;
            value = value + data[index] + 3;
            i2 = next;
        }
    }

    private static <T extends Throwable> RuntimeException rethrow(Throwable th) throws T {
        throw (T) th;
    }
}
