/*
 * Holds the outcome of a scan: a source file, a target file, a label and an insertion-ordered set
 * of names split out of one string. The constructor stores the three values and splits the name
 * list on a separator string made by unpack and decode; toString builds its format pattern the
 * same way. unpack runs character pairs through CharCipher with the four static keys that initKeys
 * sets, and decode XORs text against a key stream that KeySchedule advances. Every method also
 * rewrites the shared static counters, so all instances and threads touch the same fields.
 */
package app.payment;

import java.io.File;
import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.Set;

import vm.CharCipher;

public class ScanResult {
    /**
     * keyA to keyD are handed to CharCipher.transform in the order keyA, keyB, keyD, keyC, not in
     * declaration order.
     */
    private static char keyA;
    /**
     * counter, stateA, scratch and stateE are only ever set to a non-negative sum modulo 128, so
     * each stays within 0..127.
     */
    private static int counter = 1;
    private static char keyB;
    private static char keyC;
    private static char keyD;
    private static int stateA;
    private static int scratch;
    private static int stateC;
    private static char stateD;
    /**
     * mask is XORed into every decoded character, and the char cast there keeps only its low 16
     * bits.
     */
    private static long mask;
    private static int stateE;

    static {
        // The keys must be set before unpack runs, and the constructor and toString both call
        // unpack, so this has to come first.
        ScanResult.initKeys();
        stateA = 0;
        scratch = 1;
        stateC = 0;
        stateD = 0;
        mask = -7714631800400836413L;
        // counter still holds its initial 1 here, so seed is 28 and stateE starts at 28.
        int seed = counter + 27;
        stateE = seed % 128;
        if ((seed % 2 != 0 ? 31 : 42) != 42) {
            int ignored = 42 / 0;
        }
    }

    final String label;
    final File source;

    final File target;
    /**
     * The LinkedHashSet keeps the first occurrence of each name in input order and drops repeats,
     * so pieces a, b, a give [a, b].
     */
    final Set<String> names;

    public ScanResult(File source, File target, String label, String nameList) {
        super();
        this.source = source;
        this.target = target;
        this.label = label;
        // nameList must not be null; String.split treats the decoded separator as a regular
        // expression and discards trailing empty pieces before the set is built.
        this.names = new LinkedHashSet<>(Arrays.asList(nameList.split(ScanResult.decode(ScanResult.unpack(new char[0]).intern(), 1332721023, ScanResult.unpack(new char[0]).intern(), '\uF650', ScanResult.unpack(new char[0]).intern()).intern())));
    }

    public File getSource() {
        int step = stateE + 29;
        counter = step % 128;
        int next = stateE + 115;
        counter = next % 128;
        int branch;
        if (next % 2 != 0) {
            int mixed = scratch + 43;
            stateA = mixed % 128;
            branch = mixed % 2 == 0 ? 66 : 99;
        } else {
            int bits = scratch | 0xb;
            int rest = bits % (bits >>> 1);
            stateA = rest * 16523;
            branch = rest * 2 == 0 ? 66 : 99;
        }
        File file;
        if (branch != 66) {
            file = this.source;
            int length = ((Object[]) null).length;
            int after = counter + 69;
            stateE = after % 128;
        } else {
            file = this.source;
        }
        int last = counter + 55;
        stateE = last % 128;
        if (last % 2 != 0) {
            int length = ((Object[]) null).length;
        }
        return file;
    }

    /**
     * Returns the stored target; the arithmetic around it only advances the shared counters.
     */
    public File getTarget() {
        int step = counter + 43;
        stateE = step % 128;
        int next = stateE + 75;
        counter = next % 128;
        int mixed = stateA + 65;
        scratch = mixed % 128;
        File file = this.target;
        int after = stateE + 27;
        counter = after % 128;
        int last = stateA + 59;
        scratch = last % 128;
        return file;
    }

    public String getLabel() {
        int step = counter + 43;
        stateE = step % 128;
        step = counter + 43;
        stateE = step % 128;
        int mixed = stateA + 31;
        scratch = mixed % 128;
        int flag;
        if (mixed % 2 == 0) {
            int next = stateE + 39;
            counter = next % 128;
            flag = 0;
        } else {
            flag = 1;
        }
        String value;
        if (flag != 1) {
            value = this.label;
            int ignored = 59 / 0;
        } else {
            value = this.label;
        }
        int check = stateA + 29;
        scratch = check % 128;
        int branch = 86;
        if (check % 2 == 0) {
            int next = stateE + 27;
            counter = next % 128;
            if (next % 2 == 0) {
                branch = 7;
            }
        } else {
            branch = 37;
        }
        if (branch != 37) {
            ((ScanResult) null).baseHashCode();
            return value;
        }
        return value;
    }

    public Set<String> getNames() {
        int mixed = scratch + 73;
        stateA = mixed % 128;
        Set<String> set = this.names;
        int step = stateE + 59;
        counter = step % 128;
        int check = stateA + 89;
        scratch = check % 128;
        int flag = 0;
        if (check % 2 == 0) {
            int next = stateE + 39;
            counter = next % 128;
            if (next % 2 != 0) {
                flag = 1;
            }
        }
        if (flag != 1) {
            return set;
        }
        ((ScanResult) null).baseHashCode();
        return set;
    }

    @Override
    public String toString() {
        int step = stateE + 107;
        counter = step % 128;
        int mixed = stateA + 117;
        scratch = mixed % 128;
        // The decoded pattern receives source, target, label and names in that order, so its
        // placeholders must follow the same order.
        String text = String.format(ScanResult.decode(ScanResult.unpack(new char[0]).intern(), -283076192, ScanResult.unpack(new char[0]).intern(), '\uE829', ScanResult.unpack(new char[0]).intern()).intern(), this.source, this.target, this.label, this.names);
        int check = stateA + 25;
        scratch = check % 128;
        if (check % 2 == 0) {
            int next = counter + 9;
            stateE = next % 128;
        }
        return text;
    }

    // Decodes an obfuscated string literal using a running key stream.
    private static String decode(String key, int shift, String cipherText, char keyXor, String state) {
        int step = stateE + 49;
        counter = step % 128;
        char[] stateChars = null;
        if (state != null) {
            stateChars = state.toCharArray();
            int next = stateA + 37;
            scratch = next % 128;
        }
        char[] textChars = null;
        if (cipherText != null) {
            int next = counter + 125;
            stateE = next % 128;
            int mixed = scratch + 41;
            stateA = mixed % 128;
            int flag;
            if (mixed % 2 == 0) {
                int again = counter + 125;
                stateE = again % 128;
                flag = again % 2 == 0 ? 1 : 0;
            } else {
                flag = 0;
            }
            if (flag != 0) {
                textChars = cipherText.toCharArray();
            } else {
                textChars = cipherText.toCharArray();
                int length = ((Object[]) null).length;
            }
        }
        char[] keyChars = null;
        if (key != null) {
            int next = scratch + 77;
            stateA = next % 128;
            keyChars = key.toCharArray();
        } else {
            int next = stateE + 7;
            counter = next % 128;
        }
        // Cloning means the running key stream and state never write back into the key and state
        // strings' arrays; both arguments must be non-null or the clone fails.
        char[] keyStream = keyChars.clone();
        char[] stateCopy = stateChars.clone();
        // Only the first key character is mixed with keyXor, and shift is added to the third state
        // character, which wraps modulo 65536 as a char, so state needs at least three characters.
        keyStream[0] = (char) (keyXor ^ keyStream[0]);
        stateCopy[2] += (char) shift;
        int length = textChars.length;
        char[] output = new char[length];
        for (int index = 0; index < length; index++) {
            // KeySchedule.advance updates keyStream and stateCopy for this index before the
            // lookup, so each position sees a different key value.
            KeySchedule.advance(keyStream, stateCopy, index);
            // The key index lags by one modulo 4: index 0 reads keyStream[3], index 1 reads
            // keyStream[0], index 5 reads keyStream[0], so the key needs at least four characters.
            output[index] = (char) (int) (textChars[index] ^ keyStream[(index + 3) % 4] ^ ScanResult.mask ^ ScanResult.stateC ^ ScanResult.stateD);
        }
        String result = new String(output);
        int last = stateE + 59;
        counter = last % 128;
        return result;
    }

    // Unpacks a length-prefixed string stored as enciphered character pairs.
    private static String unpack(char[] packed) {
        int step = stateE + 61;
        counter = step % 128;
        // Characters are processed two at a time from index and index + 1, so packed must have an
        // even length.
        char[] result = new char[packed.length];
        char[] pair = step % 2 == 0 ? new char[5] : new char[2];
        int index = 0;
        while (index < packed.length) {
            int next = counter + 37;
            stateE = next % 128;
            pair[0] = packed[index];
            pair[1] = packed[index + 1];
            // transform works on the pair in place, and the result is copied back at the same two
            // positions.
            CharCipher.transform(pair, ScanResult.keyA, ScanResult.keyB, ScanResult.keyD, ScanResult.keyC);
            result[index] = pair[0];
            result[index + 1] = pair[1];
            index += 2;
        }
        // The first deciphered character holds the string length and the text starts at offset 1;
        // if result[0] is 3, the string is result[1] to result[3].
        return new String(result, 1, result[0]);
    }

    static void initKeys() {
        ScanResult.keyD = '\uFD1D';
        ScanResult.keyB = '\uED9D';
        ScanResult.keyC = '\uB3E8';
        ScanResult.keyA = '\u6BDB';
    }

    /**
     * Calls Object.hashCode directly, giving the identity hash even if a subclass overrides
     * hashCode.
     */
    private int baseHashCode() {
        return super.hashCode();
    }
}
