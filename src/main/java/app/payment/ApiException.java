/*
 * Checked exception that stores the fully qualified name of the service class given to its
 * constructor. It builds its message on demand by putting a prefix, produced from static tables,
 * in front of that name. The helper methods read and update shared static int fields, so each
 * getMessage call changes state that every instance sees.
 */
package app.payment;

public class ApiException extends Exception {
    private static final long serialVersionUID = -250404752910312207L;

    /**
     * Captured eagerly in the constructor; passing a null class throws NullPointerException there.
     */
    private final String className;

    public <SERVICE> ApiException(Class<SERVICE> service) {
        this.className = service.getName();
    }

    @Override
    public String getMessage() {
        // intern() returns the canonical pooled copy of the generated prefix.
        String prefix = buildMessage(29, (byte) 0, -130587933, (short) -87, -1658246322).intern();
        int roll = counter + 57;
        indexHintB = roll % 128;
        if (roll % 2 != 0) {
            try {
                int divisor = 30 / 0;
                return prefix + className;
            } catch (Throwable throwable) {
                throw throwable;
            }
        }
        // The message is just the concatenation, e.g. prefix + "app.payment.SomeService".
        return prefix + className;
    }

    // Decodes an obfuscated string from the byte table, walking it backwards.
    private static String buildMessage(int lengthSeed, byte mask, int start, short delta, int firstChar) {
        StringBuilder builder = new StringBuilder();
        // With the only call's seed of 29 and step at 1, length is 30; only a length of -1 would
        // switch to reading the length from the tables.
        int length = lengthSeed + step;
        int index = 1;
        boolean lookedUp;
        if (length == -1) {
            lookedUp = true;
        } else {
            counter = (indexHintB + 69) % 128;
            lookedUp = false;
        }
        if (lookedUp) {
            if (byteData != null) {
                counter = (indexHintB + 39) % 128;
                length = (byte) (byteData[offset + start] + step);
            } else {
                length = (short) (shortKeys[offset + start] + step);
            }
        }
        if (length > 0) {
            int position = start + length - 2 + offset;
            if (lookedUp) {
                position += 1;
            } else {
                indexHintB = (counter + 1) % 128;
            }
            // The first character comes from firstChar plus charBase; each later character is
            // derived from the previous one and a table entry, moving position backwards.
            char ch = (char) (firstChar + charBase);
            builder.append(ch);
            for (; index < length; index++) {
                int next;
                if (byteData != null) {
                    int roll = indexHintB + 45;
                    counter = roll % 128;
                    if (roll % 2 == 0) {
                        next = position + 122;
                        ch >>= (byte) (byteData[position] >>> delta) & mask;
                    } else {
                        next = position - 1;
                        short value = (byte) (byteData[position] + delta);
                        ch += value ^ mask;
                    }
                } else {
                    next = position - 1;
                    short value = (short) (shortKeys[position] + delta);
                    ch += value ^ mask;
                }
                position = next;
                builder.append(ch);
            }
        }
        try {
            Class<Object> type = Object.class;
            byte first = (byte) 0;
            byte second = first;
            // The final string comes from reflectively invoking, on the builder, a no-argument
            // Object method named by decodeText; invoke wraps failures, so the cause is unwrapped
            // before rethrowing.
            return (String) type.getMethod(decodeText(first, second, second), (Class<?>[]) null).invoke(builder, (Object[]) null);
        } catch (Throwable e) {
            Throwable cause = e.getCause();
            if (cause != null) {
                throw sneakyThrow(cause);
            }
            throw sneakyThrow(e);
        }
    }

    // Rebuilds a short method name from the key table deltas.
    private static String decodeText(byte first, byte second, short size) {
        int value = 116 - first * 3;
        int keyIndex = 4 - second * 3;
        // With all three arguments zero, as in the only call, this produces 8 bytes, reading key
        // deltas from index 4 onward.
        int length = size * 3 + 8;
        byte[] key = byteKey;
        byte[] out = new byte[length];
        int last = length - 1;
        int index;
        if (key == null) {
            value = last + keyIndex + 2;
            keyIndex++;
            index = 0;
        } else {
            index = 0;
        }
        while (true) {
            out[index] = (byte) value;
            if (index == last) {
                // This String constructor takes 0 as the high byte, so each byte maps directly to
                // one char.
                return new String(out, 0);
            }
            index++;
            byte change = key[keyIndex];
            keyIndex++;
            value = value + change + 2;
        }
    }

    // Rethrows any throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased, so any Throwable escapes undeclared; the RuntimeException
        // return type only lets callers write throw sneakyThrow(x).
        throw (T) thrown;
    }

    /**
     * Mutable static fields shared by every instance and updated on each message build.
     */
    private static int step = 1;
    private static int indexHint = 94;
    private static int indexHintB = 0;
    private static int counter = 1;

    private static byte[] byteData = new byte[]{4, 87, 105, 76, 96, -102, 5, 90, 96, -99, 12, 80, 90, 79, 90, 102, 78, -91, 18, 80, 97, 88, 76, 90, 95, 66, 108, 74, 112, 0};
    private static short[] shortKeys;
    private static final byte[] byteKey = {99, 31, -23, -16, -7, -30, 31, -4, -11, 3, -9};
    private static int offset = 130587933;
    private static int charBase = 1658246407;
}
