/*
 * Builds this exception's message from text recovered at run time out of a static character table.
 * getMessage asks unpack for slices of the table, passes them through decode to turn them into
 * text, and places the name of a class returned by a reflective call between a decoded prefix and
 * suffix. unpack undoes bit packing, rotation, reversal and shifting on a slice; decode combines a
 * key, a state string and the data with CharMixer2 and xor. Static counters shared by all calls
 * advance at each step, and their parity picks between branches.
 */
package app.payment;

import com.cysafen.cbp.generic.common.model.ModelException;

public class ExceptionMessage3 extends ModelException {
    /**
     * flowCounter, flowValue, mixCounter and mixValue are kept in 0–127 by % 128 in most updates;
     * decode's loop and getMessage can also set mixValue outside that range.
     */
    private static int flowCounter;
    private static char[] charTable;
    private static final byte[] nameTable;
    private static int flowSeed;
    private static int mixCounter;
    private static int mixValue;
    /**
     * xorInt, xorChar and xorLong are folded into every output char by decode.
     */
    private static int xorInt;
    private static char xorChar;
    private static long xorLong;
    private static int flowValue;

    static {
        flowValue = 1;
        // initCharTable runs before any method can call unpack, which reads charTable.
        initCharTable();
        nameTable = new byte[]{};
        flowSeed = 105;
        mixCounter = 0;
        mixValue = 1;
        xorInt = 0;
        xorChar = '\0';
        xorLong = -6424551914810085273L;
        // flowCounter still holds its default 0 here, so next is 79 and flowValue becomes 79;
        // since 79 is odd, the guarded block is skipped during class initialization.
        int next = flowCounter + 79;
        flowValue = next % 128;
        if (next % 2 == 0) {
            try {
                int quotient = 80 / 0;
            } catch (Throwable e) {
                throw e;
            }
        }
    }

    @Override
    public String getMessage() {
        try {
            int next = flowValue + 63;
            flowCounter = next % 128;
            // The prefix is decoded with offset 0 and seed '\0'; its data slice is unpacked with
            // no flags and reversed.
            StringBuilder builder = new StringBuilder()
                    .append(decode(unpack(new byte[]{}, new int[]{}, false).intern(), 0,
                    unpack(null, new int[]{}, true).intern(), '\0',
                    unpack(new byte[]{}, new int[]{}, false).intern()).intern());
            // Both branches only advance the shared counters; the text already in builder does not
            // depend on which one runs.
            int branch = flowCounter + 87;
            flowValue = branch % 128;
            if (branch % 2 == 0) {
                int base = mixCounter - 2;
                int mixed = ~base % base;
                mixValue = mixed + 10631;
                if (mixed / 5 == 0) {
                    int step = flowCounter + 91;
                    flowValue = step % 128;
                }
            } else {
                int base = mixCounter + 106;
                int mixed = base - 1;
                mixValue = mixed % 128;
                if (mixed % 2 == 0) {
                    int step = flowCounter + 91;
                    flowValue = step % 128;
                }
            }
            int sum = mixValue + 29;
            mixCounter = sum % 128;
            int marker;
            Class<?> type;
            try {
                Class<Object> objectClass = Object.class;
                // flags marks which chars of the slice get the extra +1 when unpack rebuilds them;
                // marker becomes 3 here and changes to 69 only on the even-total path below.
                byte[] flags = new byte[4];
                flags[0] = 1;
                flags[1] = 1;
                flags[2] = 0;
                marker = 3;
                flags[3] = 0;
                // The decoded name selects a public no-argument method found from Object and
                // invoked on this exception; its result is cast to Class, and that class's name
                // fills the middle of the message.
                type = (Class<?>) objectClass.getMethod(decode(unpack(flags, new int[]{}, true).intern(), 0,
                        unpack(new byte[]{}, new int[]{}, false).intern(), '\0',
                        unpack(new byte[]{}, new int[]{}, false).intern()).intern(), (Class<?>[]) null)
                        .invoke(this, (Object[]) null);
            } catch (Throwable e) {
                // The cause of the reflection wrapper is rethrown when present, so callers see the
                // original error.
                Throwable cause = e.getCause();
                if (cause != null) {
                    int step = flowValue + 119;
                    flowCounter = step % 128;
                    throw cause;
                }
                throw e;
            }
            // The suffix is decoded with offset -523527024, which decode adds to the third state
            // char; only the low 16 bits of that sum remain in the char.
            String message = builder.append(type.getName())
                    .append(decode(unpack(new byte[]{}, new int[]{}, false).intern(), -523527024,
                    unpack(new byte[]{}, new int[]{}, false).intern(), '\0',
                    unpack(new byte[]{}, new int[]{}, false).intern()).intern()).toString();
            int total = mixValue + 13;
            mixCounter = total % 128;
            if (total % 2 != 0) {
                int step = flowValue + 125;
                flowCounter = step % 128;
            } else {
                marker = 69;
            }
            if (marker != 69) {
                try {
                    int length = ((Object[]) null).length;
                    return message;
                } catch (Throwable e) {
                    throw e;
                }
            }
            return message;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Mixes the key characters and xors them with the data characters
    private static String decode(String key, int offset, String data, char seed, String state) {
        // key needs at least 4 chars and state at least 3, since key indices 0–3 and state index 2
        // are used; the result has exactly as many chars as data.
        try {
            Object stateSource = state;
            Object dataSource = data;
            Object keySource = key;
            int stateMarker;
            if (state != null) {
                int step = flowValue + 15;
                flowCounter = step % 128;
                stateMarker = 95;
            } else {
                stateMarker = 65;
            }
            int index = 0;
            if (stateMarker == 95) {
                int step = mixCounter + 69;
                mixValue = step % 128;
                if (step % 2 == 0) {
                    int inner = flowValue + 91;
                    flowCounter = inner % 128;
                    stateSource = state.toCharArray();
                    try {
                        int quotient = 42 / 0;
                    } catch (Throwable e) {
                        throw e;
                    }
                } else {
                    stateSource = state.toCharArray();
                }
            }
            char[] stateChars = (char[]) stateSource;
            char[] dataChars = (char[]) (data != null ? data.toCharArray() : dataSource);
            int keyMissing;
            if (key != null) {
                int step = flowValue + 35;
                flowCounter = step % 128;
                keyMissing = 0;
            } else {
                int step = flowValue + 35;
                flowCounter = step % 128;
                keyMissing = 1;
            }
            // Both parities turn the key into a char array; the check == 1 path also performs a
            // reflective call whose failure cause is rethrown.
            if (keyMissing != 1) {
                int step = mixCounter + 113;
                mixValue = step % 128;
                int check;
                if (step % 2 == 0) {
                    check = 1;
                } else {
                    int inner = flowValue + 49;
                    flowCounter = inner % 128;
                    check = 0;
                }
                if (check != 1) {
                    keySource = key.toCharArray();
                } else {
                    keySource = key.toCharArray();
                    try {
                        Class<Object> objectClass = Object.class;
                        byte first = (byte) -1;
                        byte arg = (byte) (first + 1);
                        ((Integer) objectClass.getMethod(decodeName(first, arg, (byte) arg), (Class<?>[]) null)
                                .invoke(null, (Object[]) null)).intValue();
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                }
            }
            // Working copies: seed is xored into the first key char and offset is added to the
            // third state char, both wrapping to 16 bits.
            char[] keyChars = ((char[]) keySource).clone();
            char[] mixChars = stateChars.clone();
            keyChars[0] = (char) (seed ^ keyChars[0]);
            mixChars[2] += (char) offset;
            int length = dataChars.length;
            char[] result = new char[length];
            for (; index < length; index++) {
                int step = flowValue + 35;
                flowCounter = step % 128;
                if (step % 2 != 0) {
                    int inner = mixCounter % 91;
                    mixValue = inner - 21313;
                } else {
                    int inner = mixCounter + 119;
                    mixValue = inner % 128;
                }
                // CharMixer2.mix receives the working arrays and the index each round before the
                // key char is read; the key index cycles 3, 0, 1, 2, so for example index 5 reads
                // keyChars[0].
                CharMixer2.mix(keyChars, mixChars, index);
                // xorLong makes the xor run in long arithmetic; casting to int and then char keeps
                // only the low 16 bits.
                result[index] = (char) (int) (dataChars[index] ^ keyChars[(index + 3) % 4] ^ xorLong ^ xorInt ^ xorChar);
            }
            return new String(result);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Copies a slice of the character table and undoes the shift, rotation, reversal and offset
    private static String unpack(byte[] flags, int[] layout, boolean reverse) {
        // layout holds start, count, shift and rotation at indices 0–3 and an add amount at 4;
        // start + count must fit in charTable, rotation must not exceed count, and flags, when
        // given, needs at least count entries.
        int step = flowCounter + 87;
        flowValue = step % 128;
        int start = layout[0];
        int count = layout[1];
        int shift = layout[2];
        int rotation = layout[3];
        char[] table = charTable;
        char[] chars = new char[count];
        System.arraycopy(table, start, chars, 0, count);
        if (flags != null) {
            int inner = flowValue + 7;
            flowCounter = inner % 128;
            char[] decoded = new char[count];
            char previous = '\0';
            // Each char is rebuilt as twice the stored char, plus 1 where its flag is 1, minus the
            // previous rebuilt char; stored 5, 7 with flags 1, 0 give 11, then 14 - 11 = 3.
            for (int i = 0; i < count; i++) {
                if (flags[i] != 1) {
                    decoded[i] = (char) ((chars[i] << 1) - previous);
                } else {
                    decoded[i] = (char) ((chars[i] << 1) + 1 - previous);
                }
                previous = decoded[i];
            }
            chars = decoded;
        }
        // Rotates left by rotation: count 5 with rotation 2 turns a,b,c,d,e into c,d,e,a,b.
        if (rotation > 0) {
            char[] copy = new char[count];
            System.arraycopy(chars, 0, copy, 0, count);
            int rest = count - rotation;
            System.arraycopy(copy, 0, chars, rest, rotation);
            System.arraycopy(copy, rotation, chars, 0, rest);
        }
        if (reverse) {
            char[] reversed = new char[count];
            int inner = flowCounter + 67;
            flowValue = inner % 128;
            for (int i = 0; i < count; i++) {
                int loopStep = flowCounter + 73;
                flowValue = loopStep % 128;
                reversed[i] = chars[count - i - 1];
            }
            chars = reversed;
        }
        // On odd steps the char drops by layout[2] and the next char follows; on even steps it
        // rises by layout[4] and the loop jumps 59 places ahead.
        if (shift > 0) {
            int i = 0;
            while (i < count) {
                int loopStep = flowCounter + 105;
                flowValue = loopStep % 128;
                if (loopStep % 2 != 0) {
                    chars[i] -= layout[2];
                    i++;
                    continue;
                }
                chars[i] += layout[4];
                i += 59;
            }
        }
        return new String(chars);
    }

    // Builds a method name from the byte table for the reflective call in decode
    private static String decodeName(int start, short s, int size) {
        // Starting value is 104 + 4s, length 8 + 2·size and read index start + 4; decode's call
        // with start -1 and s and size 0 asks for 8 bytes, and the first table read is at index 4
        // because index is bumped before each read.
        int step = flowCounter + 11;
        flowValue = step % 128;
        byte[] source = nameTable;
        int value = s * 4 + 104;
        int length = size * 2 + 8;
        int index = start + 4;
        byte[] result = new byte[length];
        int pos;
        if (source != null) {
            pos = 0;
        } else {
            int inner = flowValue + 31;
            flowCounter = inner % 128;
            if (inner % 2 != 0) {
                try {
                    int quotient = 3 / 0;
                } catch (Throwable e) {
                    throw e;
                }
            }
            int after = flowCounter + 87;
            flowValue = after % 128;
            pos = 0;
            value = index + -length + 3;
        }
        while (true) {
            int next = pos + 1;
            // Each following byte is the previous value minus the table byte plus 3, and
            // String(byte[], 0) turns each byte into one char in 0–255.
            result[pos] = (byte) value;
            index++;
            if (next == length) {
                return new String(result, 0);
            }
            byte b = source[index];
            pos = next;
            value = value + -b + 3;
        }
    }

    /**
     * Fills charTable, the source that unpack slices; the static initializer calls it before any
     * use.
     */
    static void initCharTable() {
        charTable = new char[]{};
    }

    // Rethrows any throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The unchecked cast is erased, so the original throwable leaves unchanged; returning
        // RuntimeException lets callers write throw sneakyThrow(...) so the compiler sees the
        // method end.
        throw (T) thrown;
    }
}
