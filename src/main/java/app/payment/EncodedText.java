/*
 * Holds one secret value as a private copy of its encoded bytes, with a label, prefix, suffix,
 * KeyContext, Mode and Kind, and serves them back through the Secret interface. The constructor
 * hands everything to init, which clones the bytes, sets the mode from a flag test on one byte and
 * sets the kind from the top two bits of the first byte. Every method also advances two static
 * counters shared by all instances, so which branch a parity test takes depends on every earlier
 * call on any instance. Message and toString text is rebuilt at run time by decode from a static
 * byte table.
 */
package app.payment;

import java.security.InvalidParameterException;
import java.util.Arrays;

// cursor and tick are mixing counters; their parity picks between branches, some of which fault.
public class EncodedText implements Secret {
    /**
     * Added by decode to its lengthSeed argument, and to any length read from the table, to give
     * the number of characters to build.
     */
    private static int shift;
    private static int cursor;
    /**
     * Source table for decode, which reads it whenever it is non-null and falls back to shortTable
     * only when it is null.
     */
    private static byte[] byteTable;
    private static short[] shortTable;
    private static int tick;
    /**
     * Added to each start argument in decode to turn it into an index into the table.
     */
    private static int tableOffset;
    /**
     * Added to decode's firstChar argument to give the first character of the built string.
     */
    private static int charOffset;

    /**
     * The instance's own clone of the constructor's bytes; kind is derived from its first byte,
     * and hashCode, equals and getLength read it.
     */
    byte[] data;
    String label;
    String prefix;
    String suffix;
    /**
     * Set once in init from the top two bits of data[0].
     */
    Secret.Kind kind;
    KeyContext context;
    /**
     * ENCRYPTED or PLAIN, chosen in init by the flag test on one data byte.
     */
    Mode mode;

    static {
        shift = 25;
        cursor = 1;
        byteTable = new byte[] { -4, -3, 22, 40, 11, 31, 57, -17, 28, 3, 74, -14, 21, 7, 39, 20, 11, 14, 41, 13, 15,
                -116, -98, -91, 3, 35, 55, 62, 89, -18, -78, -49, -47, -1, -57, -32, -25, 14, -50, -5, 24, 26, 72, 18,
                19, 44, 46, 46, 89, 23, -74, -20, -2, -31, 21, 15, -32, 0, 0, 0, 0, 0, 0, 0 };
        EncodedText.shortTable = null;
        tableOffset = -572438490;
        charOffset = -459918537;
    }

    /**
     * Starts with an empty prefix and suffix; the varargs array may be passed whole or built from
     * listed bytes, and init copies it either way.
     */
    public EncodedText(KeyContext ctx, String labelValue, byte... encrypted) {
        super();
        String empty = "";
        this.init(labelValue, encrypted, ctx, empty, empty);
    }

    /**
     * Fills every instance field; data is stored before the kind switch because that switch reads
     * this.data[0]. At least one byte is needed, and two when the odd branch reads index 1, or the
     * array access throws.
     */
    private void init(String labelValue, byte[] encrypted, KeyContext ctx, String preFix, String sufFix) {
        int state = EncodedText.cursor;
        int common = state & 0x39;
        int mixed = state ^ 0x39 | common;
        // The and/xor/or form equals state + 0x39: with cursor at its initial 1, common is 1,
        // mixed is 57 and next is 114 - 56 = 58, which is even, so the first branch runs.
        int next = ((common | mixed) << 1) - (mixed ^ common);
        EncodedText.tick = next % 128;
        int parity;
        byte[] eData;
        boolean flagged;
        if (next % 2 == 0) {
            this.label = labelValue;
            // Cloning means later writes by the caller to its own array do not change this secret.
            eData = encrypted.clone();
            this.data = eData;
            this.prefix = preFix;
            this.suffix = sufFix;
            this.context = ctx;
            // Both branches store the same fields; they differ only in which byte (index 0 or 1)
            // and which second argument go to ByteOps.matchesFlag.
            flagged = ByteOps.matchesFlag(eData[0], 6);
        } else {
            this.label = labelValue;
            eData = encrypted.clone();
            this.data = eData;
            this.prefix = preFix;
            this.suffix = sufFix;
            this.context = ctx;
            flagged = ByteOps.matchesFlag(eData[1], 99);
        }

        // The flag result alone decides the mode; the counter updates in each arm leave every
        // field untouched.
        if (flagged) {
            state = EncodedText.cursor;
            next = (state ^ 0x19) + ((state & 0x19) << 1);
            EncodedText.tick = next % 128;
            parity = next % 2;
            this.mode = Mode.ENCRYPTED;
            state = EncodedText.tick;
            int wide = state | 0x6b;
            int doubled = wide << 1;
            int negated = -(~(state & 0x6b) & wide);
            next = (doubled ^ negated) + ((negated & doubled) << 1);
            EncodedText.cursor = next % 128;
            parity = next % 2;
        } else {
            this.mode = Mode.PLAIN;
            state = EncodedText.tick;
            common = state & 0x19;
            next = common - ~(state ^ 0x19 | common) - 1;
            EncodedText.cursor = next % 128;
            parity = next % 2;
        }

        // The top two bits of the first byte select the kind.
        byte bits = (byte) (this.data[0] >>> 6 & 3);
        // The unsigned shift and the mask by 3 keep bits in 0 to 3 whatever the sign of the byte:
        // data[0] = (byte) 0xC5, which is -59, sign-extends to 0xFFFFFFC5, shifts to 0x03FFFFFF
        // and masks to 3, giving TAG_11.
        if (bits == 0) {
            this.kind = Secret.Kind.TAG_00;
            state = EncodedText.cursor;
            common = state & 0x6d;
            mixed = state ^ 0x6d | common;
            next = ((common | mixed) << 1) - (mixed ^ common);
            EncodedText.tick = next % 128;
            parity = next % 2;
        } else if (bits == 1) {
            this.kind = Secret.Kind.TAG_01;
            state = EncodedText.tick;
            common = state & 0x5b;
            mixed = (state | 0x5b) & ~common;
            int doubled = -(-(common << 1));
            next = ((mixed | doubled) << 1) - (mixed ^ doubled);
            EncodedText.cursor = next % 128;
            parity = next % 2;
        } else if (bits == 2) {
            this.kind = Secret.Kind.TAG_10;
            state = EncodedText.cursor;
            common = state & 0x49;
            mixed = (state | 0x49) & ~common;
            int doubled = common << 1;
            next = (mixed & doubled) + (mixed | doubled);
            EncodedText.tick = next % 128;
            parity = next % 2;
        } else if (bits == 3) {
            this.kind = Secret.Kind.TAG_11;
            state = EncodedText.cursor;
            common = state & 0x55;
            next = ((state ^ 0x55 | common) << 1) - ((state | 0x55) & ~common);
            EncodedText.tick = next % 128;
            parity = next % 2;
        } else {
            throw new InvalidParameterException(EncodedText.decode(-3, ((byte) 0), 572438490,
                    ((short) -22), 459918622).intern() + ByteCodec.byteToText(bits) +
                    EncodedText.decode(-24, ((byte) 0), 572438511, ((short) 105), 459918569).intern() + ByteCodec.bytesToHexText(this.data) +
                    EncodedText.decode(-24,
                    ((byte) 0), 572438511, ((short) 105), 459918569).intern() + preFix);
        }

        state = EncodedText.tick;
        next = ((state | 0x67) << 1) - (state ^ 0x67);
        EncodedText.cursor = next % 128;
        parity = next % 2;
    }

    @Override
    public boolean isEncrypted() {
        int state = EncodedText.cursor;
        int next = ((state | 0x2d) << 1) - (state ^ 0x2d);
        EncodedText.tick = next % 128;
        int parity = next % 2;
        boolean result = false;
        // A PLAIN secret always reports false, since result keeps its initial value on this path.
        if (this.mode != Mode.ENCRYPTED) {
            next = EncodedText.cursor + 13;
            EncodedText.tick = next % 128;
            parity = next % 2;
        } else {
            state = EncodedText.cursor;
            int common = state & 0x41;
            next = ((state ^ 0x41 | common) << 1) - ~-((state | 0x41) & ~common) - 1;
            EncodedText.tick = next % 128;
            result = next % 2 == 0;
        }

        next = EncodedText.tick + 61;
        EncodedText.cursor = next % 128;
        parity = next % 2;
        return result;
    }

    @Override
    public String getLabel() {
        int state = EncodedText.tick;
        int common = state & 0x57;
        int mixed = (state | 0x57) & ~common;
        int doubled = common << 1;
        int next = (mixed ^ doubled) + ((mixed & doubled) << 1);
        EncodedText.cursor = next % 128;
        String result = this.label;
        if (next % 2 == 0) {
            ((EncodedText) null).superHashCode();
        }

        return result;
    }

    @Override
    public byte[] getData() {
        int state = EncodedText.cursor;
        int common = state & 0x6b;
        int spread = (state ^ 0x6b | common) << 1;
        int negated = -((state | 0x6b) & ~common);
        int next = (spread & negated) + (negated | spread);
        EncodedText.tick = next % 128;
        int parity = next % 2;
        // The stored array itself is returned, not a copy, so writes to it change this secret's
        // bytes, its hash code and its equality.
        byte[] result = this.data;
        state = EncodedText.cursor;
        int mixed = state ^ 0x69;
        next = ((state & 0x69 | mixed) << 1) - ~-mixed - 1;
        EncodedText.tick = next % 128;
        if (next % 2 != 0) {
            int length = ((Object[]) null).length;
        }

        return result;
    }

    @Override
    public String getPrefix() {
        int state = EncodedText.cursor;
        int mixed = state ^ 0xf;
        int spread = (state & 0xf | mixed) << 1;
        int negated = -mixed;
        int next = (spread ^ negated) + ((spread & negated) << 1);
        EncodedText.tick = next % 128;
        int parity = next % 2;
        String result = this.prefix;
        state = EncodedText.tick;
        int common = state & 0x63;
        next = common + (state ^ 0x63 | common);
        EncodedText.cursor = next % 128;
        if (next % 2 == 0) {
            int length = ((Object[]) null).length;
        }

        return result;
    }

    @Override
    public String getSuffix() {
        int state = EncodedText.cursor;
        int next = (state ^ 0x71) + ((state & 0x71) << 1);
        EncodedText.tick = next % 128;
        int parity = next % 2;
        // The constructor sets the suffix to the empty string, and no method in this class changes
        // it.
        String result = this.suffix;
        state = EncodedText.cursor;
        next = (state ^ 0x11) + ((state & 0x11) << 1);
        EncodedText.tick = next % 128;
        parity = next % 2;
        return result;
    }

    @Override
    public KeyContext getContext() {
        int next = EncodedText.tick + 47;
        EncodedText.cursor = next % 128;
        KeyContext result = this.context;
        if (next % 2 == 0) {
            int quotient = 99 / 0;
        }

        int state = EncodedText.tick;
        next = (state & ~0x47 | ~state & 0x47) - ~-(-((state & 0x47) << 1)) - 1;
        EncodedText.cursor = next % 128;
        int parity = next % 2;
        return result;
    }

    @Override
    public Mode getMode() {
        int state = EncodedText.cursor;
        int mixed = state ^ 0x49;
        int doubled = (state & 0x49) << 1;
        int next = ((mixed | doubled) << 1) - (doubled ^ mixed);
        EncodedText.tick = next % 128;
        // The mode fixed in init; nothing in this class changes it after construction.
        Mode result = this.mode;
        if (next % 2 != 0) {
            int length = ((Object[]) null).length;
        }

        state = EncodedText.cursor;
        int common = state & 0x39;
        mixed = (state | 0x39) & ~common;
        doubled = common << 1;
        next = (mixed ^ doubled) + ((mixed & doubled) << 1);
        EncodedText.tick = next % 128;
        if (next % 2 != 0) {
            int quotient = 88 / 0;
        }

        return result;
    }

    @Override
    public Secret.Kind getKind() {
        int state = EncodedText.cursor;
        int common = state & 0x6b;
        int mixed = (state | 0x6b) & ~common;
        int doubled = common << 1;
        int next = (mixed & doubled) + (mixed | doubled);
        EncodedText.tick = next % 128;
        Secret.Kind result = this.kind;
        if (next % 2 != 0) {
            int quotient = 48 / 0;
        }

        state = EncodedText.tick;
        mixed = state ^ 0x19;
        doubled = (state & 0x19) << 1;
        next = ((mixed | doubled) << 1) - (doubled ^ mixed);
        EncodedText.cursor = next % 128;
        int parity = next % 2;
        return result;
    }

    @Override
    public boolean equals(Object obj) {
        int state = EncodedText.tick;
        int common = state & 0x6f;
        int spread = (state ^ 0x6f | common) << 1;
        int negated = -((state | 0x6f) & ~common);
        int next = (spread & negated) + (negated | spread);
        EncodedText.cursor = next % 128;
        int parity = next % 2;
        // Secrets are compared by their data bytes only; label, prefix, suffix, context, mode and
        // kind play no part.
        if (obj instanceof Secret) {
            Secret other = (Secret) obj;
            // The length check runs first, and only equal-length arrays go on to Arrays.equals,
            // which compares them element by element.
            if (this.getData().length == other.getData().length) {
                boolean equal = Arrays.equals(this.getData(), other.getData());
                state = EncodedText.tick;
                next = (state ^ 0x59) + ((state & 0x59) << 1);
                EncodedText.cursor = next % 128;
                if (next % 2 == 0) {
                    int quotient = 50 / 0;
                }

                return equal;
            }

            state = EncodedText.cursor;
            next = (state ^ 0x6f) + ((state & 0x6f) << 1);
            EncodedText.tick = next % 128;
            return next % 2 != 0;
        }

        state = EncodedText.cursor;
        common = state & 0x3f;
        int mixed = state ^ 0x3f | common;
        next = (common & mixed) + (mixed | common);
        EncodedText.tick = next % 128;
        boolean result = next % 2 != 0;
        next = EncodedText.cursor + 21 - 1;
        next = (next & ~0) + (next | 0xffffffff);
        EncodedText.tick = next % 128;
        parity = next % 2;
        return result;
    }

    @Override
    public int hashCode() {
        int state = EncodedText.tick;
        int next = (state & 0x4a) + (state | 0x4a) - 1;
        EncodedText.cursor = next % 128;
        int parity = next % 2;
        // The two negations cancel, so hash is just Arrays.hashCode(data).
        int hash = -(-Arrays.hashCode(this.data));
        // The bit operations reduce to 178 + hash, and the next line adds offset | -1, which is
        // -1, so result is Arrays.hashCode(data) + 177; an empty array hashes to 1 and gives 178.
        // Equal data therefore yields equal hash codes, matching equals.
        int offset = 177 - ~-((hash | 0xffffffff) & ~(hash & ~0)) - 1;
        int result = (offset & ~0) + (offset | 0xffffffff);
        state = EncodedText.tick;
        next = (state ^ 0x3f) + ((state & 0x3f) << 1);
        EncodedText.cursor = next % 128;
        if (next % 2 == 0) {
            ((EncodedText) null).superHashCode();
        }

        return result;
    }

    @Override
    public int getLength() {
        int state = EncodedText.cursor;
        int mixed = state ^ 0x51;
        int next = ((state & 0x51 | mixed) << 1) - ~-mixed - 1;
        EncodedText.tick = next % 128;
        int parity = next % 2;
        // Counts every stored byte, including the first byte whose top bits gave the kind.
        int length = this.data.length;
        state = EncodedText.tick;
        int common = state & 0x77;
        int widened = -(-(state ^ 0x77 | common));
        next = (common & widened) + (widened | common);
        EncodedText.cursor = next % 128;
        if (next % 2 == 0) {
            int unused = ((Object[]) null).length;
        }

        return length;
    }

    @Override
    public String toString() {
        // Joins decoded text pieces with the hex form of the data, the prefix, mode, context and
        // kind. getData, getPrefix, getMode and getContext are called as methods, so each advances
        // the shared counters, while kind is read from the field directly; label and suffix are
        // left out.
        String result = decode(-21, ((byte) 0), 572438511, ((short) 104), 459918621).intern() + ByteCodec.bytesToHexText(
                this.getData()) + decode(-18, ((byte) 0), 572438514, ((short) -43), 459918630).intern() + this.getPrefix() + decode(-15, ((byte) 0), 572438520, ((short) 38), 459918581).intern() + this.getMode() + decode(-13, ((byte) 0), 572438529, ((short) -35), 459918581).intern() + this.getContext() + decode(-17, ((byte) 0), 572438540, ((short) 20), 459918581).intern() + this.kind;
        int next = EncodedText.tick + 36 - 1;
        EncodedText.cursor = next % 128;
        int parity = next % 2;
        return result;
    }

    // Rebuilds a string from the byte (or short) table, walking it backwards.
    private static String decode(int lengthSeed, byte mask, int start, short delta, int firstChar) {
        StringBuilder builder = new StringBuilder();
        // With shift at 25, the calls in this class pass seeds from -24 to -3, giving lengths from
        // 1 to 22; a seed of -26 gives -1, which makes decode read the length from the table
        // instead.
        int length = lengthSeed + EncodedText.shift;
        int skip = 0;
        int index = 1;
        boolean fromTable = length == -1;
        int next;
        int parity;
        if (fromTable) {
            next = EncodedText.tick + 93;
            EncodedText.cursor = next % 128;
            parity = next % 2;
            if (EncodedText.byteTable != null) {
                next = EncodedText.tick + 83;
                EncodedText.cursor = next % 128;
                parity = next % 2;
                // The stored length entry is offset by shift like a seed, and the cast keeps it
                // within a byte (or short).
                length = (byte) (EncodedText.byteTable[EncodedText.tableOffset + start] + EncodedText.shift);
            } else {
                length = (short) (EncodedText.shortTable[EncodedText.tableOffset + start] + EncodedText.shift);
            }
        }

        if (length > 0) {
            next = EncodedText.tick + 65;
            EncodedText.cursor = next % 128;
            parity = next % 2;
            // Characters are taken from the end of the run backwards: position is the last slot of
            // a run of length - 1 entries starting at start + tableOffset, and when the length
            // came from the table, skip moves the run up one slot to step over that length entry.
            int position = start + length - 2 + EncodedText.tableOffset;
            if (fromTable) {
                next = EncodedText.cursor + 91;
                EncodedText.tick = next % 128;
                parity = next % 2;
                skip = 1;
            } else {
                next = EncodedText.tick + 125;
                EncodedText.cursor = next % 128;
                parity = next % 2;
            }

            int pos = position + skip;
            // The first character comes from the arguments alone; only the remaining length - 1
            // characters use table entries.
            char current = (char) (firstChar + EncodedText.charOffset);
            builder.append(current);
            for (; index < length; index++) {
                next = EncodedText.cursor + 117;
                EncodedText.tick = next % 128;
                parity = next % 2;
                int following;
                short step;
                if (EncodedText.byteTable == null) {
                    following = pos - 1;
                    step = (short) (EncodedText.shortTable[pos] + delta);
                } else {
                    following = pos - 1;
                    step = (byte) (EncodedText.byteTable[pos] + delta);
                }

                // Each entry plus delta, narrowed to the table's element type, is xored with mask
                // and added to the previous character; the compound assignment narrows back to
                // char, so sums wrap modulo 65536.
                current += step ^ mask;
                pos = following;
                builder.append(current);
            }
        }

        // A length of zero or less skips the loop and yields an empty string.
        return builder.toString();
    }

    /**
     * Gives access to Object's identity-based hashCode, which this class's own hashCode overrides.
     */
    private int superHashCode() {
        return super.hashCode();
    }
}
