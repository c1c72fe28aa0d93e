/*
 * Builds this exception's message from three decoded pieces: a prefix, then the getName() of a
 * Class returned by a no-argument Object method that is looked up by a decoded name and invoked on
 * this instance, then a suffix. Each piece passes through decryptChars, which uses CharCipher3
 * with charKey, and then through decryptString, which uses CharDecoder with decodeKey. Both apply
 * the same unmasking to every char after a four-char header and then drop the header. The counters
 * flowCounter, flowMirror, auxCounter and auxMirror are stepped % 128 throughout and their parity
 * picks branches, but they never feed into the decoded text. Throwables leave through rethrow
 * without being declared.
 */
package app.payment;

import com.cysafen.cbp.generic.common.model.BaseException;
import vm.CharCipher3;

public class RetryException extends BaseException {
    /**
     * Set by initKey at the start of the static block; decryptChars uses it both as the
     * CharCipher3 key and as its per-position multiplier.
     */
    private static long charKey;
    private static int flowCounter;
    private static final byte[] stringData;
    private static int stringSeed;
    private static int auxCounter;
    private static int auxMirror;
    /**
     * Serves as CharDecoder's key and as the per-position multiplier in decryptString's unmasking
     * loop.
     */
    private static long decodeKey;
    private static int flowMirror;

    static {
        flowMirror = 1;
        initKey();
        stringData = new byte[]{};
        stringSeed = 80;
        auxCounter = 0;
        auxMirror = 1;
        decodeKey = 3422267499715214077L;
        int step = flowCounter + 101;
        flowMirror = step % 128;
        int parity = step % 2;
    }

    @Override
    public String getMessage() {
        try {
            int step = flowMirror + 105;
            flowCounter = step % 128;
            int parity = step % 2;
            StringBuilder append = new StringBuilder()
                    .append(decryptString(decryptChars(new char[]{}).intern())
                    .intern());
            // Adding 84 - 1 moves auxCounter on by 83 before the reduction.
            int aux = auxCounter + 84 - 1;
            auxMirror = aux % 128;
            int auxParity = aux % 2;
            int flow = flowMirror + 87;
            flowCounter = flow % 128;
            int flowParity = flow % 2;
            int current = auxCounter;
            int sum = (current & 0x7e) + (current | 0x7e);
            // sum is current + 0x7e, and adding (sum | -1) subtracts 1, so auxMirror becomes
            // current + 125.
            int mixed = (sum & ~0) + (sum | 0xffffffff);
            auxMirror = mixed % 128;
            int mixedParity = mixed % 2;
            Class<?> type;
            try {
                // Null parameter types select a public no-argument method of Object, and the Class
                // it returns on this instance supplies the name in the middle of the message.
                type = (Class<?>) Object.class
                        .getMethod(decryptString(decryptChars(new char[]{}).intern()).intern(), (Class<?>[]) null)
                        .invoke(this, (Object[]) null);
            } catch (Throwable th) {
                // A reflective call wraps the real failure, so the cause is rethrown when one
                // exists and the wrapper otherwise.
                Throwable cause = th.getCause();
                if (cause == null) {
                    throw th;
                }
                int next = flowCounter + 105;
                flowMirror = next % 128;
                if ((next % 2 == 0 ? 13 : 24) != 13) {
                    throw cause;
                }
                int length = ((Object[]) null).length;
                throw cause;
            }
            String str = append.append(type.getName())
                    .append(decryptString(decryptChars(new char[]{})
                    .intern()).intern()).toString();
            int mirror = auxMirror;
            // Subtracting ~x and then 1 adds x, so last equals auxMirror + 0x73; auxMirror 0 gives
            // 115.
            int last = (mirror & 0x73) - ~(mirror | 0x73) - 1;
            auxCounter = last % 128;
            if ((last % 2 != 0 ? 92 : 89) != 89) {
                int length = ((Object[]) null).length;
                return str;
            }
            return str;
        } catch (Throwable th2) {
            throw rethrow(th2);
        }
    }

    // Decodes the keyed char table and strips its four-char header.
    private static String decryptString(String str) {
        try {
            Object source = str;
            int branch;
            if (str != null) {
                int step = flowCounter + 123;
                flowMirror = step % 128;
                // Both 93 and 25 differ from 4, so any non-null input is converted to a char
                // array.
                branch = (step % 2 == 0 ? 1 : 0) != 0 ? 93 : 25;
            } else {
                branch = 4;
            }
            if (branch != 4) {
                int aux = auxCounter + 5;
                auxMirror = aux % 128;
                if ((aux % 2 == 0 ? 31 : 21) != 31) {
                    source = str.toCharArray();
                } else {
                    source = str.toCharArray();
                    try {
                        byte zero = 0;
                        byte minusOne = (byte) (zero - 1);
                        ((Integer) Object.class.getMethod(buildString(zero, minusOne, (byte) (minusOne + 1)), (Class<?>[]) null).invoke(null, (Object[]) null)).intValue();
                    } catch (Throwable th) {
                        Throwable cause = th.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw th;
                    }
                }
            }
            char[] chars = (char[]) source;
            // The first four decoded chars form the header; the loop starts at 4, so the header is
            // never changed and the mask it provides stays fixed.
            char[] decoded = CharDecoder.decode(decodeKey, chars);
            int index = 4;
            while (true) {
                int state;
                if (index < decoded.length) {
                    state = 81;
                } else {
                    int step = flowCounter + 99;
                    flowMirror = step % 128;
                    int parity = step % 2;
                    state = 94;
                }
                if (state != 81) {
                    return new String(decoded, 4, decoded.length - 4);
                }
                // Each char after the header is xored with header char index % 4 and with (index -
                // 4) * decodeKey, cut to 16 bits. At index 4 the multiplier is 0, so only
                // decoded[0] applies; at index 5 it is decoded[1] and decodeKey itself.
                decoded[index] = (char) (int) (decoded[index] ^ decoded[index % 4] ^ (index - 4) * decodeKey);
                index++;
                int flow = flowMirror + 101;
                flowCounter = flow % 128;
                int flowParity = flow % 2;
                int aux = auxCounter + 13;
                auxMirror = aux % 128;
                if (aux % 2 == 0) {
                    int extra = flowMirror + 79;
                    flowCounter = extra % 128;
                    int extraParity = extra % 2;
                }
            }
        } catch (Throwable th) {
            throw rethrow(th);
        }
    }

    private static String decryptChars(char[] cArr) {
        int step = flowMirror + 95;
        flowCounter = step % 128;
        int parity = step % 2;
        char[] decoded = CharCipher3.decode(charKey, cArr);
        int i = 4;
        while ((i < decoded.length ? 29 : 79) != 79) {
            // Same unmasking as decryptString, with charKey as the multiplier.
            long mixed = decoded[i] ^ decoded[i % 4];
            long offset = i - 4;
            decoded[i] = (char) (int) (mixed ^ offset * charKey);
            i++;
        }
        // The result drops the four-char header, so its length is decoded.length - 4.
        String result = new String(decoded, 4, decoded.length - 4);
        int next = flowCounter + 77;
        flowMirror = next % 128;
        if ((next % 2 == 0 ? 0 : 1) != 1) {
            ((RetryException) null).superHashCode();
            return result;
        }
        return result;
    }

    static void initKey() {
        charKey = 1658276389659718278L;
    }

    // Rebuilds a name from the packed byte table.
    private static String buildString(byte b, short s, int i) {
        int step = flowMirror + 45;
        flowCounter = step % 128;
        int parity = step % 2;
        // Output has 4*b + 8 bytes and starts at 104 - 4*i. Each later byte adds the next table
        // byte plus 3, and index is incremented before each read. For the call (0, -1, 0) this
        // gives 8 bytes starting at 104, with reads from index 4.
        int index = s + 4;
        int current = 104 - i * 4;
        byte[] bArr = RetryException.stringData;
        int length = b * 4 + 8;
        byte[] bytes = new byte[length];
        int position = -1;
        int last = length - 1;
        if ((bArr == null ? 1 : 0) == 1) {
            int first = flowCounter + 121;
            flowMirror = first % 128;
            int firstParity = first % 2;
            // For a null table the start value moves up by last + 3 before the loop.
            current = last + current + 3;
            int second = flowMirror + 13;
            flowCounter = second % 128;
            int secondParity = second % 2;
            position = -1;
        }
        while (true) {
            position++;
            index++;
            bytes[position] = (byte) current;
            if (position == last) {
                // Each byte becomes a char in the range 0 to 255, because the high byte is 0.
                return new String(bytes, 0);
            }
            current = current + bArr[index] + 3;
            int next = flowMirror + 13;
            flowCounter = next % 128;
            int nextParity = next % 2;
        }
    }

    private static <T extends Throwable> RuntimeException rethrow(Throwable th) throws T {
        // The unchecked cast is erased, so the argument is thrown unchanged whatever its type.
        throw (T) th;
    }

    private int superHashCode() {
        // Gives decryptChars access to the hashCode inherited from BaseException's chain.
        return super.hashCode();
    }
}
