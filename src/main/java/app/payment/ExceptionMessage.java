/*
 * Builds an exception message at call time. getMessage appends a decrypted prefix, then the name
 * of the Class returned by reflectively invoking a no-argument Object method whose name is another
 * decrypted string, then a decrypted suffix. Each piece of text comes from decode, which turns a
 * character array into a string, followed by decrypt, which XORs it with a key stream driven by
 * vm.ArrayMixer. The static initializer must run first, because it sets decodeKey through initKey
 * along with the other keys decrypt reads. Four static counters are advanced modulo 128 throughout
 * and pick between branches.
 */
package app.payment;

import com.cysafen.cbp.generic.common.model.ModelException;

public class ExceptionMessage extends ModelException {
    private static int secondaryMirror;
    private static long decodeKey;
    private static int primaryMirror;
    private static int primaryCounter;
    private static int intKey;
    private static char charKey;
    private static long longKey;
    private static int secondaryCounter;

    static {
        ExceptionMessage.secondaryCounter = 1;
        ExceptionMessage.initKey();
        ExceptionMessage.primaryMirror = 0;
        ExceptionMessage.primaryCounter = 1;
        ExceptionMessage.intKey = 993112827;
        ExceptionMessage.charKey = '\0';
        ExceptionMessage.longKey = 0L;
        // secondaryMirror still holds its default 0 here, so secondaryCounter becomes 65.
        int step = ExceptionMessage.secondaryMirror + 65;
        ExceptionMessage.secondaryCounter = step % 128;
        int parity = step % 2;
    }

    @Override
    public String getMessage() {
        StringBuilder builder = new StringBuilder();
        String keyText = ExceptionMessage.decode(new char[]{}).intern();
        String data = ExceptionMessage.decode(new char[]{}).intern();
        String stateText = ExceptionMessage.decode(new char[]{}).intern();
        int passFlag = 0;
        // The prefix is appended first; prefixed is the same builder, so later appends extend this
        // text.
        StringBuilder prefixed = builder.append(ExceptionMessage.decrypt(keyText, 0, data, '\0', stateText).intern());
        int value = ExceptionMessage.primaryMirror;
        int shared = value & 0x1f;
        // -(-(x)) is x, and subtracting ~x and then 1 adds x; with x = value | 0x1f the step is
        // value + 0x1f.
        int step = shared - ~-(-(value ^ 0x1f | shared)) - 1;
        ExceptionMessage.primaryCounter = step % 128;
        int parity = step % 2;
        value = ExceptionMessage.primaryMirror;
        shared = value & 0x2d;
        int rest = (value | 0x2d) & ~shared;
        int carry = shared << 1;
        step = (rest ^ carry) + ((rest & carry) << 1);
        ExceptionMessage.primaryCounter = step % 128;
        parity = step % 2;
        Class<?> type;
        try {
            // Object.getMethod looks up a public no-argument method by the decrypted name, and
            // invoke runs it on this exception. The result is cast to Class so that its name can
            // be appended.
            type = (Class<?>) Object.class
                    .getMethod(ExceptionMessage.decrypt(ExceptionMessage.decode(new char[]{}).intern(), 0,
                    ExceptionMessage.decode(new char[]{}).intern(), '\0',
                    ExceptionMessage.decode(new char[]{}).intern()).intern(), (Class<?>[]) null)
                    .invoke(this, (Object[]) null);
        } catch (Throwable e) {
            // Rethrows the reflective call's cause unchanged.
            Throwable cause = e.getCause();
            // Reflection wraps an exception thrown inside the invoked method in
            // InvocationTargetException, so its cause is thrown when present. Any other failure,
            // such as a missing method, is thrown as caught.
            if (cause != null) {
                int next = ExceptionMessage.secondaryCounter + 43;
                ExceptionMessage.secondaryMirror = next % 128;
                int nextParity = next % 2;
                throw ExceptionMessage.rethrow(cause);
            }
            throw ExceptionMessage.rethrow(e);
        }
        String message = prefixed.append(type.getName())
                .append(ExceptionMessage.decrypt(ExceptionMessage.decode(new char[]{}).intern(), 1623940040,
                ExceptionMessage.decode(new char[]{}).intern(), '\0',
                ExceptionMessage.decode(new char[]{}).intern()).intern()).toString();
        value = ExceptionMessage.primaryCounter;
        int sum = ((value | 0x56) << 1) - (value ^ 0x56);
        // ~sum + 2*sum is sum - 1, giving primaryCounter + 0x55 before the modulo; its parity
        // picks the branch below.
        step = ~sum + ((sum & ~0) << 1);
        ExceptionMessage.primaryMirror = step % 128;
        if (step % 2 != 0) {
            int next = ExceptionMessage.secondaryMirror + 51;
            ExceptionMessage.secondaryCounter = next % 128;
            int nextParity = next % 2;
        } else {
            // passFlag is set to 1 only on this path, and only when secondaryCounter + 71 is even.
            int next = ExceptionMessage.secondaryCounter + 71;
            ExceptionMessage.secondaryMirror = next % 128;
            if (next % 2 == 0) {
                passFlag = 1;
            }
        }
        if (passFlag != 1) {
            int length = ((Object[]) null).length;
            return message;
        }
        return message;
    }

    // Decrypts data with a key and a round state that both evolve per character.
    private static String decrypt(String keyText, int offset, String data, char seed, String stateText) {
        Object stateSource = stateText;
        Object dataSource = data;
        Object keySource = keyText;
        int step = ExceptionMessage.primaryCounter + 121;
        ExceptionMessage.primaryMirror = step % 128;
        int parity = step % 2;
        int mode;
        // The parity of primaryCounter + 121 chooses mode 9 or mode 41.
        if (parity != 0) {
            int next = ExceptionMessage.secondaryCounter + 45;
            ExceptionMessage.secondaryMirror = next % 128;
            int nextParity = next % 2;
            mode = 9;
        } else {
            mode = 41;
        }
        int index = 0;
        if (mode != 41) {
            int crash = 22 / 0;
            if (stateText != null) {
                stateSource = stateText.toCharArray();
            }
        } else {
            // In mode 41, stateText is turned into an array only when it is non-null; a null
            // stateText leaves stateSource null.
            int convert = 1;
            if (stateText == null) {
                int next = ExceptionMessage.secondaryMirror + 1;
                ExceptionMessage.secondaryCounter = next % 128;
                convert = 0;
            }
            if (convert != 0) {
                stateSource = stateText.toCharArray();
            }
        }
        char[] state = (char[]) stateSource;
        char[] dataChars = (char[]) (data != null ? data.toCharArray() : dataSource);
        // key and rounds are working copies that the loop below mutates, separate from the arrays
        // taken from the strings.
        char[] key = ((char[]) (keyText != null ? keyText.toCharArray() : keySource)).clone();
        char[] rounds = state.clone();
        // This requires a key of at least one character and a state of at least three. The seed is
        // folded into key[0] and the offset into rounds[2] before any output character is
        // produced.
        key[0] = (char) (seed ^ key[0]);
        rounds[2] += (char) offset;
        int length = dataChars.length;
        char[] result = new char[length];
        while (index < length) {
            step = ExceptionMessage.primaryCounter + 115;
            ExceptionMessage.primaryMirror = step % 128;
            parity = step % 2;
            // mix receives the working key, the rounds and the current index on every pass, before
            // the XOR reads key[(index + 3) % 4]. So the key needs four characters: index 0 reads
            // key[3] and index 1 reads key[0].
            vm.ArrayMixer.mix(key, rounds, index);
            result[index] = (char) (dataChars[index] ^ key[(index + 3) % 4] ^ ExceptionMessage.longKey ^ ExceptionMessage.intKey ^ ExceptionMessage.charKey);
            index++;
        }
        return new String(result);
    }

    // Decodes an obfuscated string constant; the first character is the seed.
    private static String decode(char[] chars) {
        int step = ExceptionMessage.secondaryCounter + 63;
        ExceptionMessage.secondaryMirror = step % 128;
        int parity = step % 2;
        // The seed is the first character and is not copied to the output, so a five-character
        // input yields four characters.
        char seed = chars[0];
        int length = chars.length;
        int index = 1;
        char[] result = new char[length - 1];
        while (index < chars.length) {
            // Output character i - 1 is chars[i] XOR i*seed XOR decodeKey, keeping the low 16 bits
            // after the cast to char.
            result[index - 1] = (char) (chars[index] ^ index * seed ^ ExceptionMessage.decodeKey);
            index++;
            step = ExceptionMessage.secondaryMirror + 89;
            ExceptionMessage.secondaryCounter = step % 128;
            parity = step % 2;
        }
        return new String(result);
    }

    static void initKey() {
        // Called from the static initializer, so decodeKey is set before decode can run.
        ExceptionMessage.decodeKey = 8698990508834132304L;
    }

    // Throws any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to the type variable is erased, so the throwable leaves unchecked. The
        // RuntimeException return type lets call sites write throw rethrow(x) so the compiler sees
        // that the path ends.
        throw (T) thrown;
    }
}
