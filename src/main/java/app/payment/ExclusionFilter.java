/*
 * A Gson exclusion strategy that skips a class whenever its name contains a fixed substring, and
 * never skips a field. The substring is recovered on each call by unmask, whose output is then
 * passed to decode. The static initializer sets unmaskKey through initKey, and sets decodeKey,
 * before either method can be used. Four static counters shared by all instances are advanced
 * modulo 128 on every call and select between branches.
 */
package app.payment;

import com.google.gson.ExclusionStrategy;
import com.google.gson.FieldAttributes;

import vm.CharCipher3;

public class ExclusionFilter
implements ExclusionStrategy {
    private static int secondaryCounter = 1;
    private static final String emptyValue = null;
    private static long unmaskKey;
    private static int primaryMirror;
    private static int primaryCounter;
    private static long decodeKey;
    private static int secondaryMirror;

    static {
        // Field initializers and this block run in text order, so secondaryCounter is already 1
        // and step is 52. That makes secondaryMirror 52 and leaves the branch below untaken.
        ExclusionFilter.initKey();
        ExclusionFilter.primaryMirror = 0;
        ExclusionFilter.primaryCounter = 1;
        ExclusionFilter.decodeKey = -4745119332140047438L;
        int step = ExclusionFilter.secondaryCounter + 51;
        ExclusionFilter.secondaryMirror = step % 128;
        if (step % 2 != 0) {
            int crash = 15 / 0;
        }
    }

    @Override
    public boolean shouldSkipClass(Class<?> clazz) {
        // From primaryCounter 1 the step is 28, which is even, so secondaryCounter becomes
        // secondaryMirror + 3 modulo 128.
        int step = ExclusionFilter.primaryCounter + 27;
        ExclusionFilter.primaryMirror = step % 128;
        if (step % 2 == 0) {
            int next = ExclusionFilter.secondaryMirror + 3;
            ExclusionFilter.secondaryCounter = next % 128;
            int parity = next % 2;
        }
        // getName returns the binary name, with $ for nested classes, and contains matches
        // anywhere in it, including package segments.
        boolean contains = clazz.getName()
                .contains(ExclusionFilter.decode(ExclusionFilter.unmask(new char[]{})
                .intern()).intern());
        step = ExclusionFilter.primaryMirror + 87;
        ExclusionFilter.primaryCounter = step % 128;
        if (step % 2 == 0) {
            int next = ExclusionFilter.secondaryMirror + 89;
            ExclusionFilter.secondaryCounter = next % 128;
            int parity = next % 2;
        }
        step = ExclusionFilter.secondaryCounter + 97;
        ExclusionFilter.secondaryMirror = step % 128;
        // An even step returns the containment result directly.
        if (step % 2 == 0) {
            return contains;
        }
        int length = ((Object[]) null).length;
        return contains;
    }

    // Decodes an obfuscated string constant.
    private static String decode(String string) {
        Object source = string;
        int index = 1;
        boolean convert = false;
        // A null argument leaves source null; otherwise it is converted to a char array below.
        if (string != null) {
            int step = ExclusionFilter.secondaryMirror + 71;
            ExclusionFilter.secondaryCounter = step % 128;
            int parity = step % 2;
            convert = true;
        }
        if (convert) {
            int step = ExclusionFilter.primaryMirror + 11;
            ExclusionFilter.primaryCounter = step % 128;
            if (step % 2 != 0) {
                int next = ExclusionFilter.secondaryCounter + 93;
                ExclusionFilter.secondaryMirror = next % 128;
                int parity = next % 2;
            }
            source = string.toCharArray();
        }
        char[] chars = (char[]) source;
        // The first character is the seed and is dropped from the output, so the result is one
        // character shorter than the input.
        char seed = chars[0];
        char[] result = new char[chars.length - 1];
        while (index < chars.length) {
            int step = ExclusionFilter.primaryCounter + 39;
            ExclusionFilter.primaryMirror = step % 128;
            if (step % 2 != 0) {
                int next = ExclusionFilter.secondaryCounter + 103;
                ExclusionFilter.secondaryMirror = next % 128;
                int parity = next % 2;
                result[index + 1] = (char) ((chars[index] & index / seed) - ExclusionFilter.decodeKey);
                index += 54;
            } else {
                // On this path, output character index - 1 is chars[index] XOR index*seed XOR
                // decodeKey, cut to 16 bits, and the loop moves forward by one.
                result[index - 1] = (char) (chars[index] ^ index * seed ^ ExclusionFilter.decodeKey);
                index++;
            }
            int next = ExclusionFilter.primaryMirror + 117;
            ExclusionFilter.primaryCounter = next % 128;
            int parity = next % 2;
        }
        return new String(result);
    }

    // Unmasks a character array; the first four characters are the mask.
    private static String unmask(char[] chars) {
        // CharCipher3.decode first transforms the input with unmaskKey, and the loop then works on
        // its result.
        char[] result = CharCipher3.decode(ExclusionFilter.unmaskKey, chars);
        int step = ExclusionFilter.secondaryMirror + 53;
        ExclusionFilter.secondaryCounter = step % 128;
        int parity = step % 2;
        int index = 4;
        while (index < result.length) {
            // Each character after the mask is XORed with the mask character at index % 4 and with
            // (index - 4) times unmaskKey, cut to 16 bits. For index 5 that is result[1] and one
            // times the key; index 8 reuses result[0].
            result[index] = (char) (result[index] ^ result[index % 4] ^ (index - 4) * ExclusionFilter.unmaskKey);
            index++;
            step = ExclusionFilter.secondaryCounter + 15;
            ExclusionFilter.secondaryMirror = step % 128;
            parity = step % 2;
        }
        // The returned string leaves out the four mask characters.
        return new String(result, 4, result.length - 4);
    }

    static void initKey() {
        // Runs from the static initializer, so unmaskKey is set before unmask is reached.
        ExclusionFilter.unmaskKey = -5066142148089493083L;
    }

    @Override
    public boolean shouldSkipField(FieldAttributes field) {
        // These counter updates only change shared static state; the field argument is never read.
        int step = ExclusionFilter.secondaryCounter + 89;
        ExclusionFilter.secondaryMirror = step % 128;
        int parity = step % 2;
        step = ExclusionFilter.secondaryCounter + 9;
        ExclusionFilter.secondaryMirror = step % 128;
        parity = step % 2;
        step = ExclusionFilter.primaryMirror + 57;
        ExclusionFilter.primaryCounter = step % 128;
        parity = step % 2;
        step = ExclusionFilter.secondaryCounter + 9;
        ExclusionFilter.secondaryMirror = step % 128;
        parity = step % 2;
        step = ExclusionFilter.primaryCounter + 61;
        ExclusionFilter.primaryMirror = step % 128;
        parity = step % 2;
        return false;
    }
}
