/*
 * An exception whose message is assembled at run time. getMessage joins a string rebuilt from the
 * static tables by decryptString, the name of a Class returned by a no-argument Object method
 * called reflectively on this exception, a second rebuilt string, and the superclass message.
 * buildKeyName supplies the reflected method name, and rethrow passes failures on unchecked.
 */
package app.payment;

public class DecodeException3 extends Exception {
    private static short[] shortTable;
    private static final byte[] nameBytes = {};
    private static int maskSeed = 27;
    private static int lengthBase = 57;
    private static byte[] byteTable = {};
    private static int indexBase = -460949554;
    private static int charBase = -1970758668;

    public DecodeException3() {
    }

    public DecodeException3(Throwable throwable) {
        super(throwable);
    }

    /** Decodes a string from the static tables; the result is converted via a reflective call. */
    private static String decryptString(int index, int start, byte mask, int length, short shift) {
        StringBuilder builder = new StringBuilder();
        // A length of -58 plus lengthBase 57 gives -1, which every call in getMessage uses to take
        // the branch that reads the length from the tables.
        int count = length + lengthBase;
        boolean stored = count == -1;
        if (stored) {
            // the length is read from the tables
            if (byteTable != null) {
                count = (byte) (byteTable[indexBase + index] + lengthBase);
            } else {
                count = (short) (shortTable[indexBase + index] + lengthBase);
            }
        }
        if (count > 0) {
            // Reading starts at the far end of the run and moves backwards; one more slot is
            // skipped when a stored length was read.
            int pos = index + count - 2 + indexBase + (stored ? 1 : 0);
            char c = (char) (start + charBase);
            builder.append(c);
            for (int i = 1; i < count; i++) {
                if (byteTable != null) {
                    // Each character is the previous one plus a masked, shifted table entry.
                    c += (byte) (byteTable[pos] + shift) ^ mask;
                } else {
                    c += (short) (shortTable[pos] + shift) ^ mask;
                }
                pos--;
                builder.append(c);
            }
        }
        try {
            // With maskSeed 27, first is 1 and second is 0, so buildKeyName receives 1, 0 and 1.
            byte first = (byte) (maskSeed & 5);
            byte second = (byte) (first - 1);
            return (String) Object.class.getMethod(buildKeyName(first, second, (byte) (second + 1)), (Class<?>[]) null)
                    .invoke(builder, (Object[]) null);
        } catch (Throwable e) {
            // An invoked method's own exception arrives wrapped, so its cause is rethrown instead
            // of the wrapper.
            Throwable cause = e.getCause();
            throw rethrow(cause != null ? cause : e);
        }
    }

    /** Builds a method name from {@link #nameBytes}. */
    private static String buildKeyName(short seed, byte lengthSeed, short start) {
        byte[] table = nameBytes;
        int pos = seed * 7 + 4;
        int length = lengthSeed * 2 + 8;
        int value = start * 12 + 104;
        byte[] out = new byte[length];
        int last = length - 1;
        int i = 0;
        if (table == null) {
            value = value + pos + 3;
            pos++;
        }
        while (true) {
            out[i] = (byte) value;
            if (i == last) {
                // This String constructor turns each byte into a char with a zero high byte.
                return new String(out, 0);
            }
            i++;
            value = value + table[pos] + 3;
            pos++;
        }
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The unchecked cast is erased, so a checked throwable escapes undeclared; the
        // RuntimeException return type lets callers write throw rethrow(...).
        throw (T) thrown;
    }

    @Override
    public String getMessage() {
        StringBuilder builder = new StringBuilder()
                .append(decryptString(460949554, 1970758737, (byte) 0, -58, (short) 0).intern());
        Class<?> type;
        try {
            type = (Class<?>) Object.class.getMethod(decryptString(460949564, 1970758771, (byte) 0, -58, (short) 0).intern(), (Class<?>[]) null)
                    .invoke(this, (Object[]) null);
        } catch (Throwable e) {
            Throwable cause = e.getCause();
            throw rethrow(cause != null ? cause : e);
        }
        return builder.append(type.getName())
                .append(decryptString(460949572, 1970758700, (byte) 0, -58, (short) 0).intern())
                .append(super.getMessage()).toString();
    }
}
