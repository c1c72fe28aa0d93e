/*
 * Holds one process-wide string in a static field: setValue and report overwrite it, report
 * storing the decimal text of an int, and getValue returns whatever was stored last, or null
 * before any store. flowCounter is never assigned and stays 0, so neither method's parity checks
 * reach a throwing branch.
 */
package app.payment;

public final class ClassLoaderHelper {
    private static String storedValue;
    // Counters that drive the opaque branch checks below.
    private static int flowCounter = 0;
    private static int flowIndex = 1;

    public static String getValue() {
        int current = flowCounter;
        int next = (current & ~0x2f | ~current & 0x2f) - ~-(-((current & 0x2f) << 1)) - 1;
        flowIndex = next % 128;
        int parity = next % 2;
        String str = storedValue;
        int after = flowCounter;
        int check = (after & 0x75) + (after | 0x75);
        flowIndex = check % 128;
        // check is 117 here; odd makes the condition 0, so the stored string is returned.
        if ((check % 2 != 0 ? 0 : 1) != 0) {
            try {
                int trap = 51 / 0;
                return str;
            } catch (Throwable e) {
                throw e;
            }
        }
        return str;
    }

    /** A module check refused to start with this reason code (RemoteCallTask): it becomes the value. */
    public static void report(int code) {
        // For example, report(-3) makes getValue return "-3".
        setValue(String.valueOf(code));
    }

    public static void setValue(String value) {
        int current = flowCounter;
        int shared = current & 0x37;
        int one = 1;
        int next = ((current | 0x37) & ~shared) + (shared << 1);
        flowIndex = next % 128;
        int marker = next % 2 == 0 ? 77 : 61;
        storedValue = value;
        // next is 55 with the counter at 0, so marker is 61 and this block is skipped.
        if (marker == 77) {
            try {
                int length = ((Object[]) null).length;
            } catch (Throwable e) {
                throw e;
            }
        }
        int after = flowCounter;
        int check = (after ^ 0x65) + ((after & 0x65) << 1);
        flowIndex = check % 128;
        if ((check % 2 == 0 ? 0 : one) != 0) {
            return;
        }
        try {
            int trap = 74 / 0;
            return;
        } catch (Throwable e) {
            throw e;
        }
    }
}
