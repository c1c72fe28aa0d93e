/*
 * Reports whether NFC is usable on the device for a payment check: process() returns true only
 * when the default NfcAdapter exists and is enabled, and run() returns the Failure value for a
 * failed check. getInstance hands out one static instance and rebinds it to the caller's Context
 * on every call, so process() reads the adapter through the most recently passed Context. run,
 * getInstance, process and getFailure also update two shared static counters, and the counters'
 * parity picks which of two branches runs. Some branches first invoke a static method on Object
 * whose name is built by decodeName.
 */
package app.payment;

import android.content.Context;
import android.nfc.NfcAdapter;

import com.cysafen.cbp.application.Failure;

public final class NfcStatusChecker extends BaseChecker {

    private static NfcStatusChecker instance;

    // Encoded data read by decodeName
    private static final byte[] encodedNames = {125, 65, -48, -56, -10, 15, -14, -40, 41, -14, -2};
    private static int nameSeed = 93;
    // Control-flow counters updated on every call
    private static int flowMirror = 0;
    /**
     * Both counters stay between -127 and 127 because each update takes a remainder of 128, and
     * only their parity steers branches.
     */
    private static int flowCounter = 1;

    private Context context;

    @Override
    public Object run() {
        int step = flowCounter;
        // The masks and the shift add 0x1d to step, so a counter of 1 gives 30.
        int next = (step & ~0x1d | ~step & 0x1d) + ((step & 0x1d) << 1);
        flowMirror = next % 128;
        int parity = next % 2;
        // run performs no check itself and returns whatever getFailure gives back as the failure
        // reason.
        Failure failure = getFailure();
        int after = flowCounter;
        int sum = (after ^ 1) + ((after & 1) << 1);
        flowMirror = sum % 128;
        int sumParity = sum % 2;
        return failure;
    }

    /**
     * The constructor is private, so instances come only from getInstance.
     */
    private NfcStatusChecker(Context context) {
        this.context = context;
    }

    public static NfcStatusChecker getInstance(Context context) {
        try {
            int step = flowCounter;
            int common = step & 0x13;
            int exclusive = (step | 0x13) & ~common;
            int carry = common << 1;
            // This adds 0x13 to the counter. Starting from 1 it gives 20, an even value, which
            // takes the first branch that only tests instance for null.
            int next = ((exclusive | carry) << 1) - (exclusive ^ carry);
            flowMirror = next % 128;
            create: {
                if ((next % 2 != 0 ? 0 : 1) != 0) {
                    if (instance != null) {
                        break create;
                    }
                } else {
                    // On the odd path, instance is read before the reflective call, and a new
                    // checker is created only if that earlier read was null.
                    NfcStatusChecker existing = instance;
                    // Reflective call on a decoded method name; a wrapped cause is rethrown unwrapped
                    try {
                        Class<Object> objectClass = Object.class;
                        byte seed = (byte) 0;
                        byte lengthIndex = (byte) seed;
                        ((Integer) objectClass.getMethod(decodeName(seed, lengthIndex, (byte) (lengthIndex - 1)), (Class<?>[]) null).invoke(null, (Object[]) null)).intValue();
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    if (existing != null) {
                        break create;
                    }
                }
                instance = new NfcStatusChecker(context);
                int created = flowCounter;
                int sum = (created & 0x62) + (created | 0x62);
                // Together with the line above, this yields created + 0x62 - 1, so 1 becomes 98.
                int adjusted = ((sum | 0xffffffff) << 1) - ~sum;
                flowMirror = adjusted % 128;
                int adjustedParity = adjusted % 2;
            }
            NfcStatusChecker checker = instance;
            // The Context is replaced on every call, even for an existing instance, so a later
            // caller's Context wins.
            checker.context = context;
            int last = flowCounter;
            int mixed = ((last ^ 0x73 | last & 0x73) << 1) - ~-(~last & 0x73 | last & ~0x73) - 1;
            flowMirror = mixed % 128;
            int mixedParity = mixed % 2;
            return checker;
        } catch (Throwable thrown) {
            // Checked throwables from the reflective call leave unchanged, without a throws
            // clause.
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public boolean process() {
        try {
            int step = flowCounter;
            int common = step & 0x2b;
            int either = -(-(step | 0x2b));
            int next = ((common | either) << 1) - (either ^ common);
            flowMirror = next % 128;
            int parity = next % 2;
            // 64 marks a present adapter. With no adapter, the method skips to the shared exit and
            // returns false.
            int adapterMarker = NfcAdapter.getDefaultAdapter(context) != null ? 64 : 28;
            boolean enabled = false;
            if (adapterMarker == 64) {
                int mirror = flowMirror;
                int low = mirror & 0x1f;
                int high = -(-(mirror | 0x1f));
                int mixed = ((low | high) << 1) - (high ^ low);
                // This stores flowMirror plus 0x1f, and its parity picks whether isEnabled is
                // tested directly or after the reflective call.
                flowCounter = mixed % 128;
                if ((mixed % 2 == 0 ? 14 : 34) != 14) {
                    if ((NfcAdapter.getDefaultAdapter(context).isEnabled() ? 1 : 0) == 0) {
                        int done = flowMirror + 98 - 1;
                        flowCounter = done % 128;
                        int doneParity = done % 2;
                        return enabled;
                    }
                } else {
                    boolean adapterEnabled = NfcAdapter.getDefaultAdapter(context).isEnabled();
                    int enabledFlag;
                    // Reflective call on a decoded method name; a wrapped cause is rethrown unwrapped
                    try {
                        Class<Object> objectClass = Object.class;
                        byte seed = (byte) 0;
                        byte lengthIndex = (byte) seed;
                        ((Integer) objectClass.getMethod(decodeName(seed, lengthIndex, (byte) (lengthIndex - 1)), (Class<?>[]) null).invoke(null, (Object[]) null)).intValue();
                        // The flag is set only after the reflective call returns, so an exception
                        // there skips the enabled test.
                        enabledFlag = adapterEnabled ? 1 : 0;
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    if (enabledFlag != 1) {
                        int done = flowMirror + 98 - 1;
                        flowCounter = done % 128;
                        int doneParity = done % 2;
                        return enabled;
                    }
                }
                int current = flowMirror;
                int merged = current | 0x6f;
                // This equals current + 0x6f and is reached only when the adapter is enabled.
                int result = (merged << 1) - (~(current & 0x6f) & merged);
                flowCounter = result % 128;
                if (result % 2 == 0) {}
                enabled = true;
            }
            // This is the shared exit for the no-adapter and enabled cases. enabled is still false
            // when no adapter was found.
            int done = flowMirror + 98 - 1;
            flowCounter = done % 128;
            int doneParity = done % 2;
            return enabled;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public Failure getFailure() {
        int step = flowMirror;
        int sum = (step ^ 0x72) + ((step & 0x72) << 1);
        // Combined with the line above, this is step + 0x72 - 1, so a flowMirror of 30 gives 143
        // and stores 15.
        int next = ~sum + ((sum & ~0) << 1);
        flowCounter = next % 128;
        int parity = next % 2;
        Failure failure = Failure.NFC_DISABLED;
        int current = flowMirror;
        int shifted = (current ^ 0x63 | current & 0x63) << 1;
        int negated = -(~current & 0x63 | current & ~0x63);
        // This adds 0x63 to flowMirror, and an odd sum reaches the final return.
        int result = (shifted ^ negated) + ((negated & shifted) << 1);
        flowCounter = result % 128;
        if ((result % 2 == 0 ? 84 : 81) != 81) {
            int length = ((Object[]) null).length;
            return failure;
        }
        return failure;
    }

    // Builds a string from encodedNames, each byte being a running sum over the data
    private static String decodeName(byte seed, short lengthIndex, short offset) {
        byte[] data = NfcStatusChecker.encodedNames;
        // With lengthIndex 0, as both callers pass, the name is 8 bytes long. With offset -1,
        // index starts at 3, so the first data byte added is data[4].
        int length = lengthIndex * 2 + 8;
        int index = offset + 4;
        int value = 104 - seed * 4;
        byte[] chars = new byte[length];
        int position;
        if (data == null) {
            position = 0;
            value = index + length + 3;
        } else {
            position = 0;
        }
        while (true) {
            // The byte cast wraps the running sum into the range -128..127.
            chars[position] = (byte) value;
            if (++position == length) {
                // The hibyte argument 0 turns each byte b into the char b & 0xff.
                return new String(chars, 0);
            }
            index++;
            value = value + data[index] + 3;
        }
    }

    // Rethrows any throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased, so any Throwable is thrown unchanged and no value is ever
        // returned. Callers write throw sneakyThrow(...) only to satisfy the compiler.
        throw (T) thrown;
    }
}
