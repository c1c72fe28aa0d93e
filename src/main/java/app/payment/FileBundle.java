/*
 * Groups a primary file, a secondary file, a name and a set of names split from one delimited
 * string, exposed through getters and toString. Each getter reads a field and advances two static
 * counters, keyIndex and introspectionPhase, by a fixed amount modulo 128, the amount written as a
 * bit expression. decodeString builds the split separator and the toString format from the byte or
 * short table, each char being the previous one plus a table entry.
 */
package app.payment;

import java.io.File;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

public class FileBundle {
    protected final File primaryFile;
    protected final File secondaryFile;
    protected final String name;
    protected final Set<String> names;

    /**
     * Package-private, so only classes in app.payment create bundles. split treats the separator
     * as a regular expression; the HashSet drops duplicates and order, a null names throws
     * NullPointerException, and an empty names yields a set holding the empty string.
     */
    FileBundle(File file, File normalfile, String name, String names) {
        this.primaryFile = file;
        this.secondaryFile = normalfile;
        this.name = name;
        this.names = new HashSet<>(Arrays.asList(names.split(decodeString(-82, (byte) 0, 2038474525, (short) -98, 1201861153).intern())));
    }

    public File getPrimaryFile() {
        int counter = introspectionPhase + 68 - 1;
        keyIndex = counter % 128;
        int parity = counter % 2;
        File file = this.primaryFile;
        int phase = introspectionPhase;
        int masked = phase & 0x6b;
        // masked - ~(phase | 0x6B) - 1 equals (phase & 0x6B) + (phase | 0x6B), which is phase +
        // 0x6B; with introspectionPhase 0, keyIndex becomes 107.
        int next = masked - ~(phase ^ 0x6b | masked) - 1;
        keyIndex = next % 128;
        int nextParity = next % 2;
        return file;
    }

    public File getSecondaryFile() {
        int index = keyIndex;
        int masked = index & 0x6b;
        // Equals index + 0x6B, since (index | 0x6B) & ~masked is index ^ 0x6B and adding twice the
        // shared bits restores the sum; an odd result reads the field directly.
        int next = ((index | 0x6b) & ~masked) + (masked << 1);
        introspectionPhase = next % 128;
        File file;
        if ((next % 2 == 0 ? 1 : 0) != 1) {
            file = this.secondaryFile;
        } else {
            file = this.secondaryFile;
            try {
                int trap = 41 / 0;
            } catch (Throwable e) {
                throw e;
            }
        }
        int phase = introspectionPhase;
        // doubled plus negated is 2*(phase | 0x55) - (phase ^ 0x55), which equals phase + 0x55.
        int doubled = (phase ^ 0x55 | phase & 0x55) << 1;
        int negated = -(~phase & 0x55 | phase & ~0x55);
        int sum = (doubled & negated) + (negated | doubled);
        keyIndex = sum % 128;
        int sumParity = sum % 2;
        return file;
    }

    public String getName() {
        int index = keyIndex;
        int masked = index & 0x6d;
        int doubled = (index ^ 0x6d | masked) << 1;
        int negated = -((index | 0x6d) & ~masked);
        // Equals index + 0x6D by the same identity; an odd sum returns the name directly.
        int sum = (doubled ^ negated) + ((negated & doubled) << 1);
        introspectionPhase = sum % 128;
        String result;
        if ((sum % 2 == 0 ? 45 : 85) != 45) {
            result = this.name;
        } else {
            result = this.name;
            try {
                ((FileBundle) null).superHashCode();
            } catch (Throwable e) {
                throw e;
            }
        }
        return result;
    }

    public Set<String> getNames() {
        int index = keyIndex;
        int one = 1;
        // 2*(index | 0x5B) - (index ^ 0x5B) equals index + 0x5B, e.g. index 5 gives 96.
        int step = ((index | 0x5b) << 1) - (index ^ 0x5b);
        introspectionPhase = step % 128;
        Set<String> set;
        if ((step % 2 == 0 ? 0 : 1) != 1) {
            set = names;
            try {
                ((FileBundle) null).superHashCode();
            } catch (Throwable e) {
                throw e;
            }
        } else {
            set = names;
        }
        int phase = introspectionPhase;
        int next = ((phase ^ 0x13 | phase & 0x13) << 1) - (~phase & 0x13 | phase & ~0x13);
        keyIndex = next % 128;
        if ((next % 2 == 0 ? 0 : one) != 0) {
            try {
                int length = ((Object[]) null).length;
                return set;
            } catch (Throwable e) {
                throw e;
            }
        }
        return set;
    }

    @Override
    public String toString() {
        int index = keyIndex;
        int step = ((index ^ 0x65 | index & 0x65) << 1) - (~index & 0x65 | index & ~0x65);
        introspectionPhase = step % 128;
        int parity = step % 2;
        // The format string is built on each call and is given the two files, the name and the
        // set, in that order.
        String text = String.format(decodeString(-64, (byte) 0, 2038474525, (short) -13, 1201861146).intern(), primaryFile, secondaryFile, name, names);
        int phase = introspectionPhase;
        int masked = phase & 0xf;
        int rest = (phase | 0xf) & ~masked;
        int shifted = masked << 1;
        // rest + shifted is phase + 15, and the last line adds them again through the same
        // identity, so keyIndex becomes (phase + 15) % 128; an even value returns the text
        // directly.
        int next = ((rest | shifted) << 1) - (rest ^ shifted);
        keyIndex = next % 128;
        if ((next % 2 != 0 ? 52 : 90) != 52) {
            return text;
        }
        try {
            int trap = 51 / 0;
            return text;
        } catch (Throwable e) {
            throw e;
        }
    }

    private static int keyIndex;
    /**
     * keyOffset is added to lengthSeed and to any length read from the table; push and pop are
     * added to startIndex and firstChar to give the table position and the first char.
     */
    private static int keyOffset = 83;
    private static byte[] byteTable = {};
    private static short[] shortTable;
    private static int introspectionPhase = 1;
    private static int push = -2038474525;
    private static int pop = -1201861109;

    // Decodes an obfuscated string constant from the byte or short table.
    private static String decodeString(int lengthSeed, byte xorKey, int startIndex, short addend, int firstChar) {
        // Length is lengthSeed + keyOffset or, when that sum is -1, a value read from the table at
        // startIndex + push; a length of zero or below yields an empty string. For lengthSeed -80,
        // length is 3: the first char plus two more.
        StringBuilder builder = new StringBuilder();
        int length = lengthSeed + keyOffset;
        int skip = 0;
        int pos = 1;
        int lengthFromTable;
        if (length == -1) {
            int counter = keyIndex + 71;
            introspectionPhase = counter % 128;
            if (counter % 2 == 0) {}
            lengthFromTable = 1;
        } else {
            lengthFromTable = 0;
        }

        if ((lengthFromTable != 0 ? 1 : 0) == 1) {
            byte[] bytes = byteTable;
            if (bytes != null) {
                length = (byte) (bytes[push + startIndex] + keyOffset);
            } else {
                length = (short) (shortTable[push + startIndex] + keyOffset);
            }
        }

        if (length > 0) {
            // Entries are read backwards from end + skip, one per char after the first, so that
            // many entries must lie at or below that index. Each char adds ((entry + addend) ^
            // xorKey) to the previous char, and the char cast wraps the sum modulo 65536.
            int end = startIndex + length - 2 + push;
            if (lengthFromTable != 0) {
                skip = 1;
            } else {
                int counter = keyIndex + 7;
                introspectionPhase = counter % 128;
                int parity = counter % 2;
            }
            int index = end + skip;
            char c = (char) (firstChar + pop);
            builder.append(c);
            for (; pos < length; pos++) {
                int nextIndex;
                if ((byteTable != null ? 27 : 73) != 27) {
                    short[] shorts = shortTable;
                    nextIndex = index - 1;
                    c += (short) (shorts[index] + addend) ^ xorKey;
                    int counter = keyIndex + 89;
                    introspectionPhase = counter % 128;
                    int parity = counter % 2;
                } else {
                    int counter = introspectionPhase + 77;
                    keyIndex = counter % 128;
                    int value;
                    if (counter % 2 != 0) {
                        byte[] bytes = byteTable;
                        nextIndex = index + 81;
                        value = c % ((byte) (bytes[index] * addend) ^ xorKey);
                    } else {
                        byte[] bytes = byteTable;
                        nextIndex = index - 1;
                        value = c + ((byte) (bytes[index] + addend) ^ xorKey);
                    }
                    c = (char) value;
                }
                index = nextIndex;
                builder.append(c);
            }
        }

        String result = builder.toString();
        int counter = introspectionPhase + 101;
        keyIndex = counter % 128;
        int parity = counter % 2;
        return result;
    }

    private int superHashCode() {
        return super.hashCode();
    }
}
