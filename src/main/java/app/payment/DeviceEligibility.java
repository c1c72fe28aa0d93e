/*
 * Checks whether the device may start eligibility work and either attaches a
 * DeviceEligibilityChecker to the shared event bus or cancels the registration event. The two
 * checkEligibility overloads follow the same path for their different callback types. A null
 * callback only changes the counters. Every call updates counterA and counterB, static state
 * shared by both overloads, and in the deprecated overload their parity also picks branches.
 */
package app.payment;

import com.cysafen.cbp.usecase.enrollment.eligibility.check.callback.DeviceEligibilityCallback;

import vm.ResultCallback;

public class DeviceEligibility extends com.cysafen.cbp.application.CardCommands{

    /**
     * Read by decodeString, one byte per output character after the first.
     */
    private static final byte[] encodedBytes = {93, -33, -10, -80, -10, 15, -14, -40, 41, -14, -2};

    private static int seed3 = 130;

    /**
     * Shared by every call and kept in 0..127 by the modulo-128 updates. On the first call
     * counterB is 1.
     */
    private static int counterA = 0;
    private static int counterB = 1;

    @Deprecated
    public static void checkEligibility(ResultCallback callback) {
        try {
            int step = counterB + 0x25;
            counterA = step % 128;
            // With a null callback nothing is attached or cancelled; only the counters move.
            if (callback == null) {
                counterB = (counterA + 0x75) % 128;
            } else if (!startReplenishment()) {
                int next = counterA + 0x4d;
                counterB = next % 128;
                if (next % 2 != 0) {
                    cancelEvent(EventCategory.REGISTRATION);
                } else {
                    cancelEvent(EventCategory.REGISTRATION);
                    int trap = 70 / 0;
                }
            } else {
                // The checker wraps the caller's callback and is attached to the singleton bus, so
                // it receives the bus's later events.
                CachedModel eventBus = EventBus.getInstance();
                DeviceEligibilityChecker checker = new DeviceEligibilityChecker(callback);
                eventBus.attach(checker);
                counterB = (counterA + 116 - 1) % 128;
            }
            // Continuing the trace: last is 38 + 121 = 159, so counterB becomes 31. Because 159 is
            // odd, the reflective call is skipped on a first call.
            int last = counterA + 0x79;
            counterB = last % 128;
            if (last % 2 == 0) {
                // Reflective call through a name built from the encoded bytes
                try {
                    Class<Object> clazz = Object.class;
                    byte fill = 0;
                    // With all three seeds zero, decodeString builds an eight-character name from
                    // bytes at indices 4 through 10.
                    String paddedName = decodeString(fill, fill, fill);
                    ((Integer) clazz.getMethod(paddedName, (Class<?>[]) null).invoke(null, (Object[]) null)).intValue();
                } catch (Throwable e) {
                    // Reflective invocation wraps exceptions, so the underlying cause is rethrown
                    // when one is present.
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
            }
        } catch (Throwable undeclared) {
            // Checked throwables leave this method without being declared.
            throw sneakyThrow(undeclared);
        }
    }


    public static void checkEligibility(DeviceEligibilityCallback callback) {
        counterB = (counterA + 0x4c - 1) % 128;
        if (callback == null) {
            counterB = (counterA + 71 - 1 - 1) % 128;
        } else if (!startReplenishment()) {
            counterA = (counterB + 0xb) % 128;
            cancelEvent(EventCategory.REGISTRATION);
            counterB = (counterA + 0x2d) % 128;
        } else {
            CachedModel bus = EventBus.getInstance();
            DeviceEligibilityChecker impl = new DeviceEligibilityChecker(callback);
            bus.attach(impl);
            counterA = (counterB + 0x27) % 128;
        }
        counterA = (counterB + 0x63) % 128;
    }

    // Builds a string from encodedBytes; each step adds the next byte and 3.
    private static String decodeString(short valueSeed, int lengthSeed, short offsetSeed) {
        byte[] key = encodedBytes;
        // The first character is 104 minus twice valueSeed, the length is 8 minus three times
        // lengthSeed, and reading starts at index 4 minus three times offsetSeed.
        int c = 104 - valueSeed * 2;
        int keyLen = 8 - lengthSeed * 3;
        int keyIndex = 4 - offsetSeed * 3;
        byte[] buffer = new byte[keyLen];
        int count = keyLen - 1;
        int index = 0;

        if (key == null) {
            c = keyIndex + count + 3;
            keyIndex++;
        }

        while (true) {
            buffer[index] = (byte) c;
            if (index == count) {
                // This String constructor uses 0 as the high byte of every char, so each byte
                // becomes an unsigned char from 0 to 255.
                return new String(buffer, 0);
            }
            index++;
            byte b = key[keyIndex];
            keyIndex++;
            c = c + b + 3;
        }
    }

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // T is inferred at the call site, so the checked throwable needs no throws clause. The
        // RuntimeException return type lets callers write "throw sneakyThrow(...)".
        throw (T) thrown;
    }
}
