/*
 * Builds an exception message by decoding char tables into text and appending the name of a Class
 * obtained by reflection. The static counters cursor, stateA, stateB and stateC are shared by all
 * methods. Each update keeps them in 0..127 through % 128, and their parity chooses between
 * branches, so the order of earlier calls changes which paths run later. decodeChars and
 * decodeString both read their input two chars at a time through a four-key transform. Both treat
 * the first decoded char as the length of the text that follows it. The static initializer loads
 * the char keys before any decoding can run.
 */
package app.payment;

import com.cysafen.cbp.generic.common.model.ModelException;
import vm.CharCipher;

public class DecodedException3 extends ModelException {
    private static int cursor = 1;

    @Override
    public String getMessage() {
        StringBuilder sb = new StringBuilder();
        sb.append(decodeString(decodeChars(new char[]{}).intern()).intern());
        int next = cursor + 9;
        stateC = next % 128;
        int i3 = stateA;
        // (x ^ 77) + ((x & 77) << 1) equals x + 77: the xor adds without carries and the shifted
        // and supplies the carries. With stateA at 0 this gives 77, which is odd, so the branch
        // below is skipped.
        int i4 = (i3 ^ 77) + ((i3 & 77) << 1);
        stateB = i4 % 128;
        if (i4 % 2 == 0) {
            next = cursor + 115;
            stateC = next % 128;
        }
        Object invoke = null;
        try {
            // Looks up a public no-argument method by a decoded name and invokes it on this
            // exception; the result is cast to Class below.
            invoke = Object.class.getMethod(decodeString(decodeChars(new char[]{'\u4265', '\ub8bb', '\u764f', '\u72d0', '\ud383', '\ude6b', '\ufe9b', '\u0a4b', '\ud509', '\u5663', '\u266c', '\u882e'}).intern()).intern(), null).invoke(this, null);
        } catch (Throwable e) {
            // Reflection wraps an error thrown by the called method, so its cause is rethrown
            // unchanged and callers see the original error rather than the wrapper.
            if (e.getCause() != null) {
                throw sneakyThrow(e.getCause());
            }
            next = stateC + 73;
            cursor = next % 128;
            if (next % 2 == 0) {
                int quotient = 35 / 0;
            }
            throw sneakyThrow(e);
        }
        StringBuilder append = sb.append(((Class) invoke).getName());
        sb.append(decodeString(decodeChars(new char[]{}).intern()).intern());
        // append and sb are the same builder, so this text already includes the suffix appended on
        // the previous line.
        String sb2 = append.toString();
        next = cursor + 31;
        stateC = next % 128;
        int i7 = stateB;
        // ((x | 29) << 1) - (x ^ 29) equals x + 29; for example x = 77 gives 186 - 80 = 106, which
        // is even and leads to the else branch.
        int i8 = ((i7 | 29) << 1) - (i7 ^ 29);
        stateA = i8 % 128;
        // Stays set unless the counters land on the one accepted combination
        boolean trap = true;
        if (i8 % 2 != 0) {
            next = cursor + 19;
            stateC = next % 128;
        } else {
            next = stateC + 99;
            cursor = next % 128;
            if (next % 2 != 0) {
                trap = false;
            }
        }
        if (trap) {
            int length = ((Object[]) null).length;
        }
        return sb2;
    }

    /**
     * Keys for the pair transform in decodeChars; they stay zero until initKeys runs from the
     * static initializer.
     */
    private static char charKey0, charKey1, charKey2, charKey3;

    /**
     * Splits the text into chars, transforms each pair with the pairKey constants, and returns the
     * payload whose length is held in the first decoded char.
     */
    private static String decodeString(String str) {
        Object source = str;
        if (str != null) {
            int next = stateC + 21;
            cursor = next % 128;
            next = stateB + 107;
            stateA = next % 128;
            if (next % 2 != 0) {
                source = str.toCharArray();
                try {
                    byte b = (byte) (wrapCount - 3);
                    ((Integer) Object.class.getMethod(decodeBytes(b, b, b), null).invoke(null, null)).intValue();
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    throw sneakyThrow(cause != null ? cause : e);
                }
            } else {
                source = str.toCharArray();
            }
            next = stateA + 45;
            stateB = next % 128;
        }
        char[] cArr = (char[]) source;
        char[] decoded = new char[cArr.length];
        char[] pair = new char[2];
        int next = stateA + 43;
        stateB = next % 128;
        if (next % 2 == 0) {
            next = cursor + 39;
            stateC = next % 128;
        }
        // The test is just pos < cArr.length, and pos advances by 2, so the input must have an
        // even length for pair[1] to stay in bounds.
        for (int pos = 0; (pos < cArr.length ? 'R' : '6') != '6'; pos += 2) {
            next = stateC + 71;
            cursor = next % 128;
            pair[0] = cArr[pos];
            pair[1] = cArr[pos + 1];
            CharMixer.mix(pair, pairKey0, pairKey1, pairKey2, pairKey3);
            decoded[pos] = pair[0];
            decoded[pos + 1] = pair[1];
        }
        // A decoded first char of 5 returns chars 1 through 5; the value must not exceed
        // decoded.length - 1.
        char length = decoded[0];
        String result = new String(decoded, 1, length);
        next = cursor + 93;
        stateC = next % 128;
        next = stateA + 5;
        stateB = next % 128;
        return result;
    }

    /**
     * Works like decodeString but uses CharCipher with the charKey values set by initKeys.
     */
    private static String decodeChars(char[] keys) {
        int next = stateC + 99;
        cursor = next % 128;
        char[] decoded = new char[keys.length];
        char[] pair = new char[2];
        int wrapPos = 0;
        next = stateC + 115;
        cursor = next % 128;
        while (wrapPos < keys.length) {
            pair[0] = keys[wrapPos];
            pair[1] = keys[wrapPos + 1];
            CharCipher.decode(pair, charKey0, charKey1, charKey2, charKey3);
            decoded[wrapPos] = pair[0];
            decoded[wrapPos + 1] = pair[1];
            wrapPos += 2;
            next = stateC + 25;
            cursor = next % 128;
        }
        char length = decoded[0];
        return new String(decoded, 1, length);
    }

    /**
     * Starting at 3, this makes decodeString's byte b = wrapCount - 3 equal to 0.
     */
    private static int wrapCount = 3;
    private static final byte[] byteArr = new byte[]{};
    private static int stateA = 0;
    private static int stateB = 1;
    private static char pairKey2 = '\ud531';
    private static char pairKey1 = '\u928c';
    private static char pairKey3 = '\ub725';
    private static char pairKey0 = '\uafd0';
    private static int stateC = 0;

    // Builds a string from a running sum over the byte table
    private static String decodeBytes(int count, int offset, short seed) {
        // With count, offset and seed all 0, the output holds 8 bytes, index starts at 4 and the
        // first byte is 104.
        int length = count * 3 + 8;
        int index = 4 - offset * 2;
        int start = seed * 4 + 104;
        byte[] arr = byteArr;
        byte[] result = new byte[length];
        int value;
        int step;
        int pos;
        if (arr == null) {
            int next = stateC + 79;
            cursor = next % 128;
            if (next % 2 == 0) {
                ((DecodedException3) null).superHashCode();
            }
            next = cursor + 71;
            stateC = next % 128;
            value = length;
            step = index;
            pos = 0;
        } else {
            value = start;
            result[0] = (byte) value;
            pos = 1;
            if (pos == length) {
                return new String(result, 0);
            }
            step = arr[index];
        }
        while (true) {
            // Each next byte is the previous value minus the table entry plus 3, cut to a byte
            // when it is stored.
            value = value - step + 3;
            index++;
            result[pos++] = (byte) value;
            if (pos == length) {
                break;
            }
            step = arr[index];
        }
        // new String(bytes, 0) uses 0 as the high byte of every char, so each byte becomes one
        // char in 0..255.
        return new String(result, 0);
    }

    static void initKeys() {
        charKey2 = (char) 10486;
        charKey1 = (char) 10092;
        charKey3 = (char) 56475;
        charKey0 = (char) 50757;
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    private int superHashCode() {
        return super.hashCode();
    }

    static {
        initKeys();
        // cursor starts at 1, so next is 82, which is even; stateC becomes 82 and the branch is
        // skipped.
        int next = cursor + 81;
        stateC = next % 128;
        if (next % 2 != 0) {
            ((DecodedException3) null).superHashCode();
        }
    }
}
