/*
 * Resolves and records the wallet payment mode for the card layer. getPaymentMode returns MANUAL
 * when startReplenishment() reports false, and otherwise reads the mode from an EventBus setting
 * and logs it. dispatchPaymentMode logs a requested mode and attaches it, with its callback, to
 * the EventBus. Both methods update two shared static counters, primaryState and secondaryState,
 * on every call and branch on their parity, so the path taken depends on how many calls came
 * before.
 */
package app.payment;

import com.cysafen.cbp.application.Callback;
import com.cysafen.cbp.application.CardCommands;
import com.cysafen.cbp.application.Failure;
import com.cysafen.cbp.wallet.common.model.PaymentMode;

public class PaymentModeManager extends CardCommands{
        public static PaymentMode getPaymentMode() {
        // Adds 57 to the shared counter; with the initial secondaryState of 1 this stores 58.
        int next = secondaryState + 57;
        primaryState = next % 128;
        int parity = next % 2;
        // A false result cancels the GET_PAYMENT_MODE event and returns MANUAL without reading the
        // stored setting.
        if ((!startReplenishment() ? 0 : 1) != 1) {
            int counter = secondaryState;
            // Since 2·(a|b) − (a^b) equals a + b, this is counter + 0x46.
            int sum = ((counter | 0x46) << 1) - (counter ^ 0x46);
            // (sum | -1) is always -1, so this reduces to sum − 1; overall counter + 69, e.g. 1
            // becomes 70, which is even.
            int nextState = ((sum | 0xffffffff) << 1) - ~sum;
            primaryState = nextState % 128;
            if ((nextState % 2 != 0 ? 63 : 89) != 89) {
                cancelEvent(EventCategory.GET_PAYMENT_MODE);
                int length = ((Object[]) null).length;
            } else {
                cancelEvent(EventCategory.GET_PAYMENT_MODE);
            }
            // Reduces to primaryState + 115.
            int nextCounter = primaryState + 117 - 1 - 0 - 1;
            secondaryState = nextCounter % 128;
            PaymentMode manualMode;
            if ((nextCounter % 2 == 0 ? 95 : 55) != 55) {
                manualMode = PaymentMode.MANUAL;
                // Opaque branch: reflective call on a decoded method name
                try {
                    byte zero = 0;
                    ((Integer) Object.class.getMethod(decodeBytesToString(zero, zero, zero), (Class<?>[]) null)
                            .invoke(null, (Object[]) null)).intValue();
                } catch (Throwable thr) {
                    // Reflection wraps the invoked method's exception, so the cause is rethrown
                    // when present to surface that exception itself.
                    Throwable cause = thr.getCause();
                    if (cause != null) {
                        throw sneakyThrow(cause);
                    }
                    throw sneakyThrow(thr);
                }
            } else {
                manualMode = PaymentMode.MANUAL;
            }
            return manualMode;
        }
        // The payload must be non-null, because its name() is read for the analytics event.
        final PaymentMode mode = EventBus.getInstance().obtain(new SettingKey()).getPayloadAs(PaymentMode.class);
        Analytics.create(EventCategory.GET_PAYMENT_MODE, Action.SELECT).put(EventField.PAYMENT_MODE, mode.name()).send();
        int state = primaryState;
        int both = state & 0x7d;
        // -(-y) is y and ~y is −y−1, so this is both + (state | 0x7d), which equals state + 125.
        int nextCounter = both - ~-(-(state ^ 0x7d | both)) - 1;
        secondaryState = nextCounter % 128;
        if ((nextCounter % 2 == 0 ? 92 : 67) != 67) {
            // Opaque branch: reflective call on a decoded method name
            try {
                byte zero = 0;
                ((Integer) Object.class.getMethod(decodeBytesToString(zero, zero, zero), (Class<?>[]) null)
                        .invoke(null, (Object[]) null)).intValue();
                return mode;
            } catch (Throwable thr) {
                Throwable cause = thr.getCause();
                if (cause != null) {
                    throw sneakyThrow(cause);
                }
                throw sneakyThrow(thr);
            }
        }
        return mode;
    }

    public static void dispatchPaymentMode(final PaymentMode paymentModeIn, final Callback callback) {
        int counter = secondaryState;
        // mixed is counter ^ 0x43 and carry the doubled shared bits, so next is counter + 67.
        int mixed = counter & ~0x43 | ~counter & 0x43;
        int carry = -(-((counter & 0x43) << 1));
        int next = (mixed ^ carry) + ((carry & mixed) << 1);
        primaryState = next % 128;
        boolean missingCallback;
        if ((next % 2 != 0 ? 11 : 1) != 1) {
            int trap = 14 / 0;
            missingCallback = callback == null;
        } else {
            missingCallback = callback == null;
        }
        int result;
        // A null callback only logs a MISSING_CALLBACK failure and attaches nothing; paymentModeIn
        // must be non-null here and in the last branch, since its name() is logged.
        if (missingCallback) {
            Analytics.create(EventCategory.SET_PAYMENT_MODE, Action.SELECT).withFailure(Failure.MISSING_CALLBACK)
                    .put(EventField.PAYMENT_MODE, paymentModeIn.name()).send();
            int state = primaryState;
            // doubled − (state ^ 5) gives state + 5.
            int doubled = (state ^ 5 | state & 5) << 1;
            int negated = -(~state & 5 | state & ~5);
            result = (doubled & negated) + (negated | doubled);
            secondaryState = result % 128;
        } else if ((!startReplenishment() ? 0 : 1) != 1) {
            int currentCounter = secondaryState;
            int both = currentCounter & 0xb;
            int either = -(-(currentCounter ^ 0xb | both));
            // Equals currentCounter + 11; the step after adds 95.
            int nextState = (both & either) + (either | both);
            primaryState = nextState % 128;
            int parity = nextState % 2;
            reportFailure(EventCategory.SET_PAYMENT_MODE, callback);
            int latestCounter = secondaryState;
            result = (latestCounter & 0x5f) + (latestCounter | 0x5f);
            primaryState = result % 128;
        } else {
            Analytics.create(EventCategory.SET_PAYMENT_MODE, Action.SELECT).put(EventField.PAYMENT_MODE, paymentModeIn.name()).send();
            // Attaching the holder is what hands the mode and callback to the event bus, after the
            // analytics event is sent.
            EventBus.getInstance().attach(new PaymentModeHolder(paymentModeIn, callback));
            int state = primaryState;
            // Equals state + 19.
            result = (state ^ 0x13) + ((state & 0x13) << 1);
            secondaryState = result % 128;
        }
        int resultParity = result % 2;
        int finalCounter = secondaryState;
        int finalBoth = finalCounter & 0x73;
        // Equals finalCounter + 115.
        int finalState = finalBoth + (finalCounter ^ 0x73 | finalBoth);
        primaryState = finalState % 128;
        if ((finalState % 2 != 0 ? 27 : 30) != 30) {
            int trap = 82 / 0;
        }
    }

    /**
     * Builds 8 − 3·lengthSeed bytes: the first is the starting value, and each later byte adds the
     * next encodedBytes entry plus 3, reading forward from position; new String(bytes, 0) maps
     * each byte to a char with a zero high byte.
     */
    private static String decodeBytesToString(short offsetSeed, short valueSeed, short lengthSeed) {
        int length = 8 - lengthSeed * 3;
        int value = 104 - valueSeed * 4;
        int position = offsetSeed * 3 + 4;
        byte[] table = encodedBytes;
        byte[] bytes = new byte[length];
        int index;
        if (table == null) {
            index = 0;
            int nextPosition = position;
            nextPosition++;
            value = position + value + 3;
            position = nextPosition;
        } else {
            index = 0;
        }
        while (true) {
            bytes[index] = (byte) value;
            if (++index == length) {
                return new String(bytes, 0);
            }
            byte delta = table[position];
            position++;
            value = value + delta + 3;
        }
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * Delta table read by decodeBytesToString; entries above 0x7f are stored as negative bytes.
     */
    private static final byte[] encodedBytes = new byte[] { 0x1e, (byte)0xe8, (byte)0xe5,
            (byte)0x87, (byte)0xf6, 0x0f, (byte)0xf2, (byte)0xd8, 0x29, (byte)0xf2,
            (byte)0xfe };

    // Obfuscation state counters driving the opaque branches
    private static int primaryState = 0;

    private static int secondaryState = 1;

    private static int seedValue = 209;

}
