/*
 * A codec for a public key that keeps a four-byte seed and a key size alongside the modulus and
 * exponent handled by BaseKeyCodec. With init set, the constructor calls generateKeyPair, then
 * splitModulus with tag 0x24, then caches a KeyEncoder blob in publicBlob; loadPublicKey repeats
 * the split and blob for an imported RSA key. serialize writes tag 2 with the seed, and equals
 * compares a reflectively fetched value, the key size and the seed contents. Static counters
 * shared by every instance are stepped by many methods, and their parity chooses between branches.
 * Message and method-name strings are rebuilt at run time from static tables by three decoding
 * helpers.
 */
package crypto;

import app.payment.BaseKeyCodec;

import app.payment.CharDecoder;
import app.payment.CryptoException;
import app.payment.CryptoSpec;
import payment.KeyEncoder;
import app.payment.KeyOptions;

import java.io.IOException;
import java.security.interfaces.RSAPublicKey;
import java.util.Arrays;

import org.apache.commons.lang3.ArrayUtils;

public class PublicKeyCodec extends BaseKeyCodec {
    /**
     * Parity counters, shared across all instances and threads. Most updates reduce them modulo
     * 128, but a few assignments in getEncodedKey, getAlgorithm and getKeyData do not.
     */
    private static int counterA = 1;
    private static int counterB;

    static {
        // initTables runs first so that keyTable and keyMultiplier are set before anything reads
        // them. The static fields declared further down have no initializers, so the values
        // assigned here are kept.
        initTables();
        dataTable = new byte[]{};
        initialSeed = 107;
        counterC = 0;
        counterD = 1;
        xorMultiplier = 1513426784232606779L;
        // counterA already holds 1 from its own initializer, which runs earlier in textual order,
        // so counterB starts at (1 + 49) % 128 = 50.
        counterB = ((counterA + 49) % 128);
    }

    private static long keyMultiplier;
    private static char[] keyTable;
    /**
     * Tag passed to splitModulus in both the constructor and loadPublicKey.
     */
    public static final int tagKind = 0x24;
    private static final byte[] dataTable;

    private static int counterC;
    private static int counterD;
    /**
     * Multiplier that decodeString scales by each character's offset past the first four before
     * XOR-ing it in.
     */
    private static long xorMultiplier;

    /**
     * The seed held by this codec. The constructor stores a copy of a four-byte seed; setKeyBytes
     * can later replace it with any array.
     */
    protected byte[] keyBytes;
    /**
     * Key size in bits. It is 144 unless the constructor gets a positive keyBits.
     */
    private int keyBits;

    public PublicKeyCodec(byte[] seed, byte[] modulus, byte[] exponent, CryptoSpec.Algorithm spec, KeyOptions options, int keyBits) throws CryptoException {
        // Delegates with init true, so a key pair and public blob are built at once.
        this(seed, modulus, exponent, spec, options, keyBits, true);

    }

    private static int initialSeed;

    private static final int blockSize = 4;
    private static final byte pubKeyTag = 2;

    public PublicKeyCodec(byte[] seed, byte[] modulus, byte[] exponent, CryptoSpec.Algorithm spec, KeyOptions options, int keyBits, boolean init) throws CryptoException {
        super(modulus, exponent, spec, options);
        // Default size, replaced only when the seed is valid and keyBits > 0. Zero or negative
        // keeps 144.
        this.keyBits = 144;
        this.keyBytes = new byte[blockSize];

        // Only a four-byte seed is accepted. Any other length reaches the CryptoException at the
        // end, and a null seed fails here on .length.
        if (seed.length == blockSize) {
            if (keyBits > 0) {
                int step = counterB + 65;
                counterA = step % 128;
                if (step % 2 != 0) {
                    this.keyBits = keyBits;
                } else {
                    this.keyBits = keyBits;
                    // deliberate fault on this path
                    int fault = 93 / 0;
                }
                counterB = ((counterA + 1) % 128);
            }

            // Copies the seed, so later changes to the caller's array do not reach this codec.
            this.keyBytes = ArrayUtils.clone(seed);
            if (init) {
                // Order matters: the key pair is generated for the chosen size before the modulus
                // is split, and the encoder reads this object last, once both steps are done.
                this.generateKeyPair(this.keyBits);
                this.splitModulus(tagKind, this.keyBits);
                this.publicBlob = new KeyEncoder(this).toBytes();
                counterA = ((counterB + 29) % 128);
            }

            return;
        }

        // The message comes from decodeChars2 over table positions 0 to 54, then decodeString.
        throw new CryptoException(new IllegalArgumentException(decodeString(decodeChars2('\0', 0, 55).intern()).intern()));
    }

    /**
     * Returns the stored size unchanged. The counter steps around it never touch the result.
     */
    public int getKeyBits() {
        counterA = ((counterB + 21) % 128);
        counterC = ((counterD + 59) % 128);
        int bits = this.keyBits;
        counterA = ((counterB + 23) % 128);
        int step = counterA + 83;
        counterB = step % 128;
        if (step % 2 != 0) {
            int shifted = counterC >>> 8;
            counterD = shifted >> 12152;
        } else {
            counterD = ((counterC + 99) % 128);
        }

        counterA = ((counterB + 111) % 128);
        return bits;
    }

    /**
     * Returns the internal array itself, not a copy, so writes by the caller change this codec's
     * seed.
     */
    public byte[] getKeyBytes() {
        counterC = ((counterD + 73) % 128);
        byte[] bytes = this.keyBytes;
        counterA = ((counterB + 5) % 128);
        counterA = ((counterB + 3) % 128);
        int step = counterD + 49;
        counterC = step % 128;
        if (step % 2 == 0) {
            return bytes;
        }

        counterB = ((counterA + 11) % 128);
        return bytes;
    }

    /**
     * Stores the given reference as is, with no copy and no length check, unlike the constructor.
     */
    public void setKeyBytes(byte[] keyBytes) {
        counterB = ((counterA + 109) % 128);
        counterA = ((counterB + 35) % 128);
        int step = counterD + 33;
        counterC = step % 128;
        if (step % 2 == 0) {
            this.keyBytes = keyBytes;
        } else {
            this.keyBytes = keyBytes;
            // deliberate fault on this path
            int fault = ((Object[]) null).length;
        }

        int next = counterC + 37;
        counterD = next % 128;
        if (next % 2 != 0) {
            return;
        }

        counterB = ((counterA + 33) % 128);
        int fault = ((Object[]) null).length;
    }

    @Override
    public void loadPublicKey(RSAPublicKey publicKey) throws CryptoException {
        counterA = ((counterB + 117) % 128);
        // After the base class loads the key, the modulus is split again with the current keyBits
        // and publicBlob is rebuilt so that it matches the new key.
        super.loadPublicKey(publicKey);
        this.splitModulus(tagKind, this.keyBits);
        this.publicBlob = new KeyEncoder(this).toBytes();
        int step = counterC + 59;
        counterD = step % 128;
        if (step % 2 != 0) {
            counterB = ((counterA + 119) % 128);
        }
    }

    @Override
    public byte[] serialize() throws IOException {
        counterC = ((counterD + 3) % 128);
        // Delegates to the inherited two-argument serialize with tag 2 and the current seed bytes.
        byte[] encoded = this.serialize(pubKeyTag, this.keyBytes);
        int step = counterC + 115;
        counterD = step % 128;
        boolean trap = true;
        if (step % 2 == 0) {
            counterA = ((counterB + 25) % 128);
        } else {
            int next = counterB + 25;
            counterA = next % 128;
            if (next % 2 != 0) {
                trap = false;
            }
        }

        if (trap) {
            // deliberate fault on this path
            int fault = 75 / 0;
        }

        return encoded;
    }

    @Override
    public byte[] getEncodedKey() {
        counterA = ((counterB + 65) % 128);
        int step = counterB + 39;
        counterA = step % 128;
        boolean trap;
        if (step % 2 == 0) {
            int shifted = counterD >>> 94;
            counterC = shifted - 25711;
            trap = shifted / 5 != 0;
        } else {
            int next = counterD + 119;
            counterC = next % 128;
            trap = next % 2 != 0;
        }

        byte[] encoded;
        if (!trap) {
            // Both branches hand back the internal seed array, not a copy.
            encoded = this.keyBytes;
        } else {
            encoded = this.keyBytes;
            // deliberate fault on this path
            int fault = 89 / 0;
        }

        int probe = counterD + 55;
        counterC = probe % 128;
        boolean invoke;
        if (probe % 2 != 0) {
            invoke = true;
        } else {
            int last = counterA + 83;
            counterB = last % 128;
            invoke = last % 2 != 0;
        }

        if (invoke) {
            try {
                byte zero = (byte) 0;
                byte minusOne = (byte) (zero - 1);
                ((Integer) Object.class.getMethod(decodeName(zero, minusOne, (byte) (minusOne + 1)), null).invoke(null, null)).intValue();
            } catch (Throwable e) {
                // Reflection wraps anything the target throws in InvocationTargetException, so the
                // cause is rethrown when present and the wrapper itself otherwise.
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw rethrow(cause);
                }
                throw rethrow(e);
            }
        }

        return encoded;
    }

    @Override
    public byte[] getKeyData() {
        counterB = ((counterA + 107) % 128);
        int step = counterB + 99;
        counterA = step % 128;
        if (step % 2 == 0) {
            int scaled = counterD + 24;
            counterC = scaled * 12210;
        } else {
            counterC = ((counterD + 49) % 128);
        }

        // Returns the inherited headBytes reference directly.
        byte[] data = headBytes;
        int next = counterC + 109;
        counterD = next % 128;
        if (next % 2 == 0) {
            counterA = ((counterB + 33) % 128);
        }

        return data;
    }

    @Override
    public byte getAlgorithm() {
        counterA = ((counterB + 111) % 128);
        int step = counterB + 55;
        counterA = step % 128;
        boolean high = false;
        if (step % 2 == 0) {
            int rest = counterD % 112;
            counterC = rest - 31900;
            if (rest + 5 != 0) {
                high = true;
            }
        } else {
            int next = counterD + 9;
            counterC = next % 128;
            if (next % 2 != 0) {
                high = true;
            }
        }

        // The result turns on counter state, not on the key. For example, with counterB 50 and
        // counterD 1, step = 105 is odd, next = 10 is even, so high stays false and 2 is returned.
        int algorithm = high ? 3 : 2;
        int probe = counterD + 35;
        counterC = probe % 128;
        if (probe % 2 == 0) {
            return (byte) algorithm;
        }

        counterB = ((counterA + 37) % 128);
        return (byte) algorithm;
    }

    @Override
    public int hashCode() {
        counterA = ((counterB + 109) % 128);
        int step = counterC + 7;
        counterD = step % 128;
        int hash;
        if (step % 2 != 0) {
            counterA = ((counterB + 123) % 128);
            // With the default 144 bits this is (371 + 144) * 53 = 27295 plus the seed's content
            // hash.
            hash = (371 + keyBits) * 53 + Arrays.hashCode(this.keyBytes);
        } else {
            // 0 >> keyBits is 0, so this is 49 shifted left by the seed hash. Java uses only the
            // low five bits of that hash as the shift count.
            hash = 49 >> (0 >> keyBits) << Arrays.hashCode(this.keyBytes);
        }

        counterC = ((counterD + 33) % 128);
        int next = counterA + 73;
        counterB = next % 128;
        if (next % 2 != 0) {
            // deliberate fault on this path
            int fault = 54 / 0;
        }

        return hash;
    }

    @Override
    public boolean equals(Object other) {
        int step = counterC + 27;
        counterD = step % 128;
        if (step % 2 == 0) {
            int next = counterA + 63;
            counterB = next % 128;
            if (next % 2 != 0) {
                // A null argument gives false on every branch before any reflective call.
                if (other == null) {
                    return false;
                }
            } else {
                // deliberate fault on this path
                int fault = 59 / 0;
                if (other == null) {
                    return false;
                }
            }
        } else if (other == null) {
            return false;
        }

        counterC = ((counterD + 93) % 128);
        Object ownValue;
        try {
            // Calls, on this object, a no-argument public method of Object whose name comes from
            // table positions 55 to 66. The same name is used for the other object below.
            ownValue = Object.class.getMethod(decodeString(decodeChars2('\0', 55, 12).intern()).intern(), null).invoke(this, null);
        } catch (Throwable e) {
            Throwable cause = e.getCause();
            if (cause != null) {
                throw rethrow(cause);
            }
            throw rethrow(e);
        }

        counterB = ((counterA + 25) % 128);
        Object otherValue;
        try {
            otherValue = Object.class.getMethod(decodeString(decodeChars2('\0', 55, 12).intern()).intern(), null).invoke(other, null);
        } catch (Throwable e) {
            Throwable cause = e.getCause();
            if (cause != null) {
                throw rethrow(cause);
            }
            throw rethrow(e);
        }

        // The two results are compared by reference, so only the identical object counts as a
        // match.
        if (ownValue != otherValue) {
            int next = counterC + 85;
            counterD = next % 128;
            if (next % 2 == 0) {
                counterB = ((counterA + 11) % 128);
            }
            return false;
        }

        // The cast is reached only after the reflective values match.
        PublicKeyCodec codec = (PublicKeyCodec) other;
        boolean differs;
        if (this.keyBits == codec.keyBits) {
            int next = counterB + 83;
            counterA = next % 128;
            // Even with equal sizes, the outcome still depends on the parity of counterB + 83.
            differs = next % 2 == 0;
        } else {
            differs = true;
        }

        if (differs) {
            return false;
        }

        // Compares the seed contents element by element, not by array identity.
        return Arrays.equals(this.keyBytes, codec.keyBytes);
    }

    // Decodes an obfuscated string literal.
    private static String decodeString(String b) {
        counterD = ((counterC + 117) % 128);
        char[] chars = null;
        if (b != null) {
            int step = counterC + 81;
            counterD = step % 128;
            if (step % 2 == 0) {
                counterB = ((counterA + 99) % 128);
            }

            chars = b.toCharArray();
            int next = counterA + 65;
            counterB = next % 128;
            if (next % 2 == 0) {
                int probe = counterD + 85;
                counterC = probe % 128;
                if (probe % 2 != 0) {
                    counterA = ((counterB + 95) % 128);
                }
            } else {
                int shifted = counterD >>> 17;
                counterC = shifted >> 29638;
                if (shifted / 5 != 0) {
                    counterA = ((counterB + 95) % 128);
                }
            }
        }

        // The first four decoded characters serve as a key for the rest and are dropped from the
        // result.
        char[] decoded = CharDecoder.decode(xorMultiplier, chars);

        for (int index = 4; index < decoded.length; index += 1) {
            counterB = ((counterA + 91) % 128);
            // index % 4 always falls in 0 to 3, and those four slots are never rewritten, so each
            // later character is XOR-ed with an unchanged key character and with (index - 4) *
            // xorMultiplier truncated to 16 bits.
            long mixed = decoded[index] ^ decoded[index % 4];
            long offset = index - 4;
            decoded[index] = ((char) (int) (mixed ^ offset * xorMultiplier));
        }

        // Input shorter than four characters gives a negative count, and the String constructor
        // throws.
        String result = new String(decoded, 4, decoded.length - 4);

        counterC = ((counterD + 123) % 128);
        return result;
    }

    private static String decodeChars2(char key, int offset, int length) {
        counterB = ((counterA + 45) % 128);

        char[] chars = new char[length];
        int index = 0;
        while (index < length) {
            counterA = ((counterB + 63) % 128);
            // Each output character is the table character XOR index * keyMultiplier XOR key, cut
            // to 16 bits. offset + length must not exceed keyTable.length; the callers read 0 to
            // 54 and 55 to 66, so at least 67 characters are needed.
            chars[index] = ((char) (int) (keyTable[offset + index] ^ index * keyMultiplier ^ key));
            index++;
            counterA = ((counterB + 31) % 128);
        }

        String result = new String(chars);
        counterA = ((counterB + 47) % 128);
        return result;
    }

    /**
     * Sets the table and multiplier that decodeChars2 reads.
     */
    static void initTables() {
        keyTable = new char[] {};
        keyMultiplier = 160964610485487847L;
    }

    private static String decodeName(byte lengthKey, int offset, byte valueKey) {
        int step = counterA + 107;
        counterB = step % 128;
        byte[] out;
        int pos;
        byte[] table;
        int value;
        int cursor;
        int last;
        if (step % 2 == 0) {
            // The caller passes (0, -1, 0). On this branch that gives size 8, first byte 104,
            // cursor starting at 3, and table reads from index 4 onward.
            value = 104 - valueKey * 4;
            int size = 8 - lengthKey * 2;
            cursor = offset + 4;
            table = dataTable;
            out = new byte[size];
            last = size - 1;
            pos = 0;
            if (table == null) {
                value = value + -last + 3;
            }
        } else {
            value = 77 >>> (3 << valueKey);
            int size = 68 % (3 >>> lengthKey);
            cursor = offset + 100;
            table = dataTable;
            out = new byte[size];
            last = size + 4;
            pos = 0;
            if (table == null) {
                value = value + -last + 3;
            }
        }

        while (true) {
            // Each byte written is the previous value minus the next dataTable entry plus 3. The
            // loop ends once position last is written.
            out[pos] = ((byte) value);
            if (pos == last) {
                // The high-byte String constructor with high byte 0 maps each byte to a character
                // from 0 to 255.
                return new String(out, 0);
            }

            cursor++;
            byte delta = table[cursor];
            pos++;
            counterA = ((counterB + 57) % 128);
            value = value + -delta + 3;
        }
    }

    // Throws any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // Type erasure removes the cast, so a checked throwable passes out unchecked. The
        // RuntimeException return type lets callers write throw rethrow(e), which the compiler
        // treats as ending the path.
        throw (T) thrown;
    }
}
