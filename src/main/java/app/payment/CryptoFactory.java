/*
 * Builds a cipher engine in builder style: create() makes an empty factory, setSource and setKey
 * store the algorithm and key and return the same instance so calls can be chained, and
 * createEngine maps the stored algorithm to a concrete AbstractCipher. The error messages for a
 * missing or unrecognised algorithm are built at run time by passing table entries first through
 * decrypt and then through decode. The static counters and tables are shared by every instance and
 * every thread, and most methods rewrite the counters on each call.
 */
package app.payment;

import javax.crypto.SecretKey;

public class CryptoFactory {
    // Tables and key used by the string decoders below.
    private static int charOffset;
    private static short[] shortTable;
    private static int baseIndex;
    private static byte[] byteTable;
    private static int indexBase;
    private static long mixKey;
    // Counters that drive the control-flow guards.
    private static int cursorA;
    private static int cursorB;
    private static int hintA;
    private static int hintB;
    /**
     * Stays null until setSource is called; while it is null, createEngine throws
     * MissingConfigException.
     */
    private CipherAlgorithm source = null;
    /**
     * Only the TRIPLE_DES and KEYED_IV branches of createEngine read this key, and it is passed on
     * even if setKey was never called and it is still null.
     */
    private SecretKey key = null;

    static {
        cursorB = 1;
        // Must run before anything calls decrypt, because decrypt reads baseIndex, indexBase,
        // shortTable and charOffset, which only initTables assigns.
        initTables();
        hintA = 0;
        hintB = 1;
        mixKey = -7998452116912255145L;
        int step = cursorA + 45;
        cursorB = step % 128;
        if (step % 2 == 0) {
            ((Object) null).hashCode();
        }
    }

    /**
     * Returns a factory with both source and key null, so the caller must at least call setSource
     * before createEngine succeeds.
     */
    public static CryptoFactory create() {
        CryptoFactory factory = new CryptoFactory();
        int step = cursorA + 107;
        cursorB = step % 128;
        int guard = hintB + 57;
        hintA = guard % 128;
        boolean trap;
        if (guard % 2 != 0) {
            int next = cursorA + 79;
            cursorB = next % 128;
            trap = true;
        } else {
            int next = cursorA + 123;
            cursorB = next % 128;
            int after = cursorA + 79;
            cursorB = after % 128;
            trap = false;
        }
        if (trap) {
            Object[] objArr = null;
            int length = objArr.length;
        }
        return factory;
    }

    /**
     * Stores the algorithm, replacing any earlier one, and returns this for chaining, e.g.
     * create().setSource(a).setKey(k).createEngine(); passing null leaves createEngine to throw
     * MissingConfigException.
     */
    public CryptoFactory setSource(CipherAlgorithm cipherAlgorithm) {
        int step = hintB + 87;
        hintA = step % 128;
        boolean divide = false;
        if (step % 2 != 0) {
            int next = cursorB + 47;
            cursorA = next % 128;
            divide = next % 2 == 0;
        }
        this.source = cipherAlgorithm;
        if (divide) {
            int trap = 29 / 0;
            int next = cursorA + 29;
            cursorB = next % 128;
        }
        int check = hintA + 117;
        hintB = check % 128;
        boolean safe;
        if (check % 2 == 0) {
            int next = cursorA + 23;
            cursorB = next % 128;
            safe = false;
        } else {
            int next = cursorB + 79;
            cursorA = next % 128;
            safe = true;
        }
        if (safe) {
            return this;
        }
        ((Object) null).hashCode();
        int last = cursorA + 9;
        cursorB = last % 128;
        return this;
    }

    /**
     * Stores the key, replacing any earlier one, and returns this for chaining; a null key is kept
     * as given and reaches the keyed engines unchanged.
     */
    public CryptoFactory setKey(SecretKey secretKey) {
        int step = hintB + 35;
        hintA = step % 128;
        boolean safe = true;
        if (step % 2 != 0) {
            int next = cursorB + 119;
            cursorA = next % 128;
            int after = cursorB + 69;
            cursorA = after % 128;
            if (after % 2 == 0) {
                safe = false;
            }
        } else {
            int next = cursorA + 55;
            cursorB = next % 128;
            if (next % 2 == 0) {
                safe = false;
            }
        }
        this.key = secretKey;
        if (!safe) {
            Object[] objArr = null;
            int length = objArr.length;
        }
        int last = hintB + 41;
        hintA = last % 128;
        return this;
    }

    /**
     * Builds a new engine on every call rather than caching one, so settings changed after a call
     * only affect later calls.
     */
    public AbstractCipher createEngine() throws CipherException {
        int step = cursorB + 67;
        cursorA = step % 128;
        CipherAlgorithm algorithm = this.source;
        if (step % 2 != 0) {
            ((Object) null).hashCode();
        }
        // Checked before the switch because switching on a null enum reference would throw
        // NullPointerException rather than this domain exception.
        if (algorithm == null) {
            int next = cursorA + 117;
            cursorB = next % 128;
            throw new MissingConfigException(decode(decrypt((byte) 125, -82831401, -306371259, (short) 0, -26435).intern()).intern());
        }
        int guard = hintA + 61;
        hintB = guard % 128;
        switch (this.source) {
            case SECURE_STRING: {
                SecureStringResolver resolver = new SecureStringResolver();
                int next = cursorA + 35;
                cursorB = next % 128;
                int check = hintB + 71;
                hintA = check % 128;
                if (check % 2 == 0) {
                    int after = cursorB + 75;
                    cursorA = after % 128;
                } else {
                    ((Object) null).hashCode();
                }
                return resolver;
            }
            case TRIPLE_DES:
                // Keyed engines receive the stored key as it is; the DEFAULT and SECURE_STRING
                // branches do not use it.
                return new TripleDesStringCipher(this.key);
            case DEFAULT:
                return new DefaultEngine();
            case KEYED_IV:
                return new KeyedIvCipher(this.key);
            default:
                // Reached only for a CipherAlgorithm constant that has no case above.
                throw new UnknownEngineException(decode(decrypt((byte) 116, -82831428, -306358275, (short) 0, -26432).intern()).intern());
        }
    }

    // Second stage of string decoding: XORs every char after the first with its position times the first char and the mix key.
    private static String decode(String str) {
        int step = cursorB + 97;
        cursorA = step % 128;
        int guard = hintB + 3;
        hintA = guard % 128;
        boolean trap = false;
        if (guard % 2 != 0) {
            int next = cursorB + 101;
            cursorA = next % 128;
            trap = true;
        }
        if (trap) {
            Object[] objArr = null;
            int length = objArr.length;
        }
        // A null or empty input fails at charArray[0]; a one-char input gives an empty string,
        // since the first char is used only as the multiplier.
        char[] charArray = str != null ? str.toCharArray() : null;
        char first = charArray[0];
        char[] result = new char[charArray.length - 1];
        int count = hintA + 101;
        hintB = count % 128;
        int index = 1;
        while (index < charArray.length) {
            // The expression is widened to long because mixKey is a long, and the cast keeps only
            // the low 16 bits; for example, at index 2 with a first char of 10, the position term
            // is 20 before the XOR with mixKey.
            result[index - 1] = (char) (charArray[index] ^ index * first ^ mixKey);
            index++;
            int next = cursorA + 81;
            cursorB = next % 128;
            int after = hintB + 1;
            hintA = after % 128;
        }
        return new String(result);
    }

    // First stage of string decoding: builds chars from running sums over the lookup tables.
    private static String decrypt(byte xorMask, int tableOffset, int charBase, short delta, int lengthBase) {
        StringBuilder sb = new StringBuilder();
        // Requesting a length of -1 makes the real length come from the table entry at indexBase
        // plus tableOffset instead of from the argument.
        int length = lengthBase + baseIndex;
        int extra = 0;
        int count = 1;
        boolean fromTable = length == -1;
        if (fromTable) {
            int step = cursorB + 101;
            cursorA = step % 128;
            // byteTable is not assigned anywhere in this class, so while it stays null the
            // shortTable branch is taken.
            if (byteTable != null) {
                length = (byte) (byteTable[indexBase + tableOffset] + baseIndex);
            } else {
                length = (short) (shortTable[indexBase + tableOffset] + baseIndex);
            }
        }
        if (length > 0) {
            int step = cursorB + 43;
            cursorA = step % 128;
            int index;
            if (step % 2 != 0) {
                index = tableOffset % length - 4 << indexBase;
            } else {
                index = tableOffset + length - 2 + indexBase;
            }
            if (fromTable) {
                extra = 1;
            }
            index += extra;
            // The first char comes directly from charBase plus charOffset, and each later char
            // adds one table entry, adjusted by delta and xorMask, to the previous char, so every
            // output char depends on all the entries before it.
            char c = (char) (charBase + charOffset);
            sb.append(c);
            // Appends exactly length chars; a length of zero or less skips this block and returns
            // an empty string.
            while (count < length) {
                int next;
                if (byteTable != null) {
                    int guard = cursorB + 83;
                    cursorA = guard % 128;
                    if (guard % 2 != 0) {
                        next = index + 76;
                        c >>>= (byte) (byteTable[index] >>> delta) ^ xorMask;
                    } else {
                        next = index - 1;
                        c += (byte) (byteTable[index] + delta) ^ xorMask;
                    }
                } else {
                    // Walks the table backwards, one entry per output char.
                    next = index - 1;
                    c += (short) (shortTable[index] + delta) ^ xorMask;
                    int guard = cursorB + 35;
                    cursorA = guard % 128;
                }
                index = next;
                sb.append(c);
                count++;
                int after = cursorB + 91;
                cursorA = after % 128;
            }
        }
        return sb.toString();
    }

    /**
     * Called from the static initialiser so that the tables are filled before any static method
     * can decode.
     */
    static void initTables() {
        baseIndex = 26460;
        indexBase = 82831428;
        shortTable = new short[]{24088, -8271, 24664, -8109, 24616, -8066, 24497, -8164, 24465, -8667, 24448, -8157, 24476,
                -8175, 24680, -8069, 24694, -8278, 24297, -8251, 24614, -8305, 24619, -8288, 24598, -8303, -12418,
                13131, 12780, 13141, -19987, 13299, 4764, -20071, 13144, 12780, 13163, -19500, 4404, 13088, -20001,
                13151, 13110, 12562, -27667, 12771, 13149, -19479, 12646, 13285, 13451, 0, 0};
        charOffset = 306415648;
    }
}
