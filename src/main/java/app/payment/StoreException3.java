/*
 * Supplies the message text for an exception type built on the platform's BaseException.
 * getMessage joins three parts: a decoded prefix, the runtime class name of the instance and a
 * decoded suffix. Text comes from decodeString, which unmasks slices of a shared char table, and
 * from decodeBytes, which rebuilds text from a byte table. getMessage and decodeString both update
 * the static counters stateIndex and stateFlag, each reduced modulo 128, and the parity of a
 * running sum decides whether an extra reflective call runs before returning. Any Throwable leaves
 * getMessage as the same object through rethrow.
 */
package app.payment;

public class StoreException3 extends com.cysafen.cbp.generic.common.model.BaseException {
    private static final byte[] scrambledBytes = {102, -3, -82, -119, 10, -15, 14, 40, -41, 14, 2};
    private static int opSeed = 66;
    private static int stateIndex = 0;
    private static int stateFlag = 1;
    /**
     * Char table for decodeString, sliced by getMessage's offsets and lengths: entries 0 to 7 form
     * the prefix, 8 to 15 the reflected method name and 16 to 24 the suffix.
     */
    private static char[] scrambledChars = {'M', '\uE7F0', '\uCF41', '\uB6B8', '\u9E0D', '\u8593', '\u6DF1', '\u550F', '\uC7C1', '\u205A', '\u08E0', '\u712E', '\u59AE', '\u423A', '\uAA43', '\u92FA', ' ', '\uE7F6', '\uCF51', '\uB6A8', '\u9E11', '\u858F', '\u6DE4', '\u554A', '\u3CAC'};
    /**
     * Multiplied by the char position in decodeString; only the low 16 bits of each product reach
     * the result.
     */
    private static long scrambleKey = -4231276133737502823L;

    @Override
    public String getMessage() {
        try {
            // The prefix comes from table chars 0 to 7 with a zero key, so only the
            // position-dependent mask applies.
            StringBuilder builder = new StringBuilder().append(decodeString(0, '\0', 8).intern());
            int flag = stateFlag;
            int combined = flag | 0x59;
            // The bit expression equals flag + 0x59, because twice (a | b) minus (a ^ b) is a + b.
            // With the initial stateFlag of 1 this gives 90, which is stored in stateIndex.
            int sum = (combined << 1) - (~(flag & 0x59) & combined);
            stateIndex = sum % 128;
            int parity = sum % 2;
            Class type;
            try {
                // Looks up a public no-argument method of Object by a decoded name and invokes it
                // on this instance; the result must be a Class, whose name becomes the middle of
                // the message.
                type = (Class) Object.class.getMethod(decodeString(8, '\uc7a6', 8).intern(), null).invoke(this, null);
            } catch (Throwable e) {
                // Reflection wraps an exception from the invoked method in
                // InvocationTargetException; unwrapping it lets the caller see the original error,
                // while lookup errors without a cause are thrown as they are.
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
            String message = builder.append(type.getName()).append(decodeString(16, '\0', 9).intern()).toString();
            int index = stateIndex;
            int masked = index & 0x11;
            // (index ^ 0x11) plus twice (index & 0x11) is index + 17. Continuing from 90 gives
            // 107, which is odd, so the branch below is skipped and the message is returned
            // directly.
            int next = ((index | 0x11) & ~masked) + (masked << 1);
            stateFlag = next % 128;
            // Only an even sum enters this branch. It invokes a static no-argument method of
            // Object named by decodeBytes, discards the int result and then returns the same
            // message.
            if ((next % 2 == 0 ? 92 : 25) != 25) {
                try {
                    Class<Object> objectClass = Object.class;
                    byte zero = (byte) 0;
                    byte seed = (byte) zero;
                    ((Integer) objectClass.getMethod(decodeBytes(zero, seed, (byte) seed), null).invoke(null, null)).intValue();
                    return message;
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
            return message;
        } catch (Throwable undeclared) {
            // rethrow lets a checked Throwable escape a method that declares none, keeping its
            // type and stack trace.
            throw rethrow(undeclared);
        }
    }

    // Decodes a string from the scrambled char table.
    private static String decodeString(int offset, char key, int length) {
        char[] chars = new char[length];
        int index = 0;
        while ((index < length ? 1 : 0) == 1) {
            // Each character advances both counters: stateFlag becomes (stateIndex + 95) mod 128,
            // then stateIndex becomes (stateFlag + 21) mod 128, so stateIndex moves by 116 mod 128
            // per character.
            int step = stateIndex + 95;
            stateFlag = step % 128;
            int stepParity = step % 2;
            // Each char is the table entry at offset + index, XORed with the low 16 bits of index
            // times scrambleKey and with key; at index 0 the product is zero, so only key changes
            // the entry.
            chars[index] = (char) (scrambledChars[offset + index] ^ (char) ((long) index * scrambleKey) ^ key);
            int next = stateFlag + 21;
            stateIndex = next % 128;
            int nextParity = next % 2;
            ++index;
        }
        return new String(chars);
    }

    // Decodes a string from the scrambled byte table.
    private static String decodeBytes(int lengthSeed, int indexSeed, int valueSeed) {
        // Length is 4 * lengthSeed + 8 and the table cursor starts at 3 * indexSeed + 4;
        // getMessage passes zeros, which gives 8 bytes read from table position 4.
        int length = lengthSeed * 4 + 8;
        int value = indexSeed * 3 + 4;
        byte[] data = StoreException3.scrambledBytes;
        int delta = 104 - valueSeed * 3;
        byte[] out = new byte[length];
        int pos = -1;
        int last = length - 1;
        decode: {
            int index;
            if (data == null) {
                index = value;
            } else {
                index = value;
                value = delta;
                pos++;
                // The first output byte is 104 - 3 * valueSeed; each later byte is the previous
                // one minus the table byte at the cursor, plus 3.
                out[pos] = (byte) value;
                if (pos == last) {
                    break decode;
                }
                delta = data[index];
            }
            while (true) {
                index++;
                value = value + -delta + 3;
                pos++;
                out[pos] = (byte) value;
                // Stopping at last fills exactly length bytes, so the cursor never reads past
                // position start + length - 2, which is 10 for the zero seeds.
                if (pos == last) {
                    break;
                }
                delta = data[index];
            }
        }
        // The hibyte constructor turns each byte into a char with a zero high byte and the byte as
        // its low 8 bits, so no charset is involved.
        return new String(out, 0);
    }

    /**
     * T is inferred as an unchecked type at the call site, so the unchecked cast throws the
     * original object and the declared return value is never produced.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
