/*
 * Supplies the VISA scheme for a card-info subtype: getMode returns CardScheme.VISA on both
 * branches, and on the odd branch first invokes, by reflection, a static no-argument Object method
 * whose name decodeName builds from nameTable.
 */
package app.payment;

public class VisaCardType extends InitializedCardInfo {

    private static final byte[] nameTable = new byte[]{100, 39, 47, 53, 10, -15, 14, 40, -41, 14, 2};
    private static int valueRef = 244;
    private static int stateVal = 0;
    private static int stateStep = 1;

    @Override
    public CardScheme getMode() {
        try {
            // With stateStep at 1, check is 104, so stateVal becomes 104 and the even branch is
            // taken.
            int check = stateStep + 103;
            stateVal = check % 128;
            CardScheme visa;
            if (check % 2 == 0) {
                visa = CardScheme.VISA;
            } else {
                visa = CardScheme.VISA;
                try {
                    ((Integer) Object.class.getMethod(decodeName((short) 0, (byte) 0, (byte) 0), (Class<?>[]) null).invoke(null, (Object[]) null)).intValue();
                } catch (Throwable th) {
                    // Reflection wraps the invoked method's exception, so its cause is rethrown
                    // instead of the wrapper.
                    Throwable cause = th.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw th;
                }
            }
            return visa;
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    // Builds a name byte by byte from the running difference of the table entries.
    private static String decodeName(short base, byte start, byte shrink) {
        // With arguments 0, 0, 0 the result is 8 bytes long and reads the table from index 4.
        int size = 8 - shrink * 2;
        int index = start * 2 + 4;
        int value = base * 2 + 104;
        byte[] table = nameTable;
        byte[] bytes = new byte[size];
        int last = size - 1;
        int pos;
        int next;
        if (table == null) {
            next = index + 1;
            value = index + -value + 3;
            pos = 0;
        } else {
            pos = 0;
            next = index;
        }
        while (true) {
            bytes[pos] = (byte) value;
            if (pos == last) {
                // This constructor maps each byte to one char whose high byte is zero.
                return new String(bytes, 0);
            }
            pos++;
            byte step = table[next];
            next++;
            // Each byte is the previous value minus the table entry plus 3, narrowed to a byte
            // when stored.
            value = value + -step + 3;
        }
    }

    /**
     * The cast to T is erased, so checked throwables escape without a throws clause.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
