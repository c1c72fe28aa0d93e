/*
 * Wraps two cipher engines behind CipherProvider: encrypt and decrypt reject null arguments, pass
 * the name through shuffle and the input through scramble, and then hand both, with the raw key,
 * to CipherCore or AltCipher. scramble builds its key by running keyTable through rotate, which
 * reverses each four-byte block and then mixes in saltTable. getInstance, shuffle, scramble,
 * rotate and decodeString all rewrite the static counters sequence and prevSequence, and their
 * parity picks branches, so that state is shared by every call. Messages are rebuilt at runtime by
 * decodeString from tables that initTables fills.
 */
package app.payment;

/**
 * Singleton provider; every cipher call runs under CipherEngineLock.LOCK, so shuffle, scramble and the
 * core cipher never run concurrently across instances.
 */
public class SecureCipher implements CipherProvider {
    /**
     * Text tables read by decodeString; initTables assigns them, and textBytes takes precedence
     * over textShorts whenever it is non-null.
     */
    private static byte[] textBytes;
    private static int textXor;
    private static short[] textShorts;
    private static int textOffset;
    private static int textKey;
    /**
     * Each table has 256 bytes, a multiple of four, which the block loop in rotate relies on when
     * it reads index + 3.
     */
    private static final byte[] keyTable;
    private static final byte[] maskTable;
    private static final byte[] saltTable;
    private CipherCore cipherCore;
    private AltCipher altCipher;
    private static CipherProvider instance;
    // Bookkeeping counters; their parity selects which branch runs.
    private static int sequence = 1, prevSequence;


    static {
        // Runs first so the text tables exist before any decodeString call.
        initTables();
        // placeholder key material
        keyTable = new byte[256];
        // placeholder key material
        maskTable = new byte[256];
        // placeholder key material
        saltTable = new byte[256];
        // sequence still holds its initial 1 here, so prevSequence starts at 24.
        int counter = sequence + 23;
        prevSequence = counter % 128;
    }

    private SecureCipher() {
        cipherCore = new CipherCore();
        altCipher = new AltCipher();
        // Each instance builds its own engines, so the single instance owns the only pair.
        ServiceLocator.ensureInitialized();
    }

    public static CipherProvider getInstance() {
        int counter = prevSequence + 0x35;
        sequence = counter % 128;
        boolean missing;
        // On the first call prevSequence is 24, giving 77, which is odd, so the plain null check
        // is taken.
        if (counter % 2 != 0) {
            missing = instance == null;
        } else {
            CipherProvider current = instance;
            int trap = 83 / 0;
            missing = current == null;
        }
        if (missing) {
            instance = new SecureCipher();
            counter = prevSequence + 0x33;
            sequence = counter % 128;
        }
        CipherProvider result = instance;
        counter = prevSequence + 0x61;
        sequence = counter % 128;
        return result;
    }


    /**
     * Works on a copy, so the caller's array is never modified.
     */
    private byte[] shuffle(byte[] input) {
        int counter = sequence + 0x69;
        prevSequence = counter % 128;
        byte[] output = new byte[input.length];
        System.arraycopy(input, 0, output, 0, input.length);
        counter = sequence + 0x1b;
        prevSequence = counter % 128;
        int index = 0;
        // prevSequence is not written inside this loop, so counter, and therefore the branch,
        // stays the same for every iteration of one call.
        while (input.length > 0 && index < maskTable.length) {
            counter = prevSequence + 0x3b;
            sequence = counter % 128;
            if (counter % 2 != 0) {
                // xor the mask cyclically into the copy
                int target = index % input.length;
                // Input is indexed modulo its length; an empty array is returned as an empty
                // copy. The 256 mask bytes wrap around short input. For length 100,
                // positions 0..55 are hit three times and 56..99 twice, so the 0x20 survives only
                // on the first group. Bytes past index 255 stay unchanged.
                output[target] = (byte) ((output[index % input.length] ^ maskTable[index]) ^ 0x20);
                index++;
            } else {
                int target = index >> input.length;
                output[target] = (byte) ((output[input.length * index] | maskTable[index]) ^ 0x1f);
                index += 76;
            }
            counter = prevSequence + 0x5d;
            sequence = counter % 128;
        }
        counter = prevSequence + 0x2d;
        sequence = counter % 128;
        return output;
    }

    private byte[] scramble(byte[] input) {
        int counter = prevSequence + 9;
        sequence = counter % 128;
        int index = 0;
        byte[] key;
        byte[] output;
        if (counter % 2 != 0) {
            // The key is derived anew on each call; rotate clones keyTable, so the static table
            // itself stays unchanged.
            key = this.rotate(keyTable);
            output = new byte[input.length];
            System.arraycopy(input, 0, output, 0, input.length);
        } else {
            key = this.rotate(keyTable);
            output = new byte[input.length];
            System.arraycopy(input, 0, output, 1, input.length);
            index = 1;
        }
        // sequence is not written inside this loop, so the parity test gives the same branch on
        // every pass of one call.
        while (input.length > 0 && index < key.length) {
            counter = sequence + 0x33;
            prevSequence = counter % 128;
            if (counter % 2 == 0) {
                // xor the derived key cyclically into the copy
                int target = index % input.length;
                // Same cyclic rule as shuffle. Empty input is returned as an empty copy, and bytes
                // past the key length are untouched.
                output[target] = (byte) (output[index % input.length] ^ key[index]);
                index++;
                continue;
            }
            output[index / input.length] = (byte) (output[index - input.length] & key[index]);
            index += 24;
        }
        counter = prevSequence + 0x43;
        sequence = counter % 128;
        return output;
    }

    @Override
    public byte[] encrypt(byte[] input, byte[] key, byte[] name) {
        // Holding the lock across shuffle, scramble and the engine call keeps the shared counters
        // and engines from interleaving with any other code that locks on the same object.
        synchronized (CipherEngineLock.LOCK) {
            if (input != null && key != null && name != null) {
                // The shuffled name goes in the second position, the scrambled input in the third
                // and the unmodified key last.
                return cipherCore.apply(AppContext.getContext(), this.shuffle(name), this.scramble(input), key);
            } else {
                throw new SecurityException(decodeString(-79, (byte) 0, 1740016727, (short) 114, 83109653).intern());
            }
        }
    }

    @Override
    public byte[] process(byte[] input) {
        // Both debug messages are sent outside the lock, so only the cipher work is serialized.
        RequestFactory.create(LogTag.CIPHER, LogLevel.DEBUG).put(ParamKey.MESSAGE, decodeString(-100, (byte) 0, 1740016749, (short) -96, 83109653).intern()).send();
        byte[] result;
        synchronized (CipherEngineLock.LOCK) {
            // The same input array serves as name, data and key: shuffled, scrambled and passed
            // raw.
            result = cipherCore.apply(AppContext.getContext(), this.shuffle(input), this.scramble(input), input);
        }
        RequestFactory.create(LogTag.CIPHER, LogLevel.DEBUG).put(ParamKey.MESSAGE, decodeString(-99, (byte) 0, 1740016750, (short) 82, 83109659).intern()).send();
        return result;
    }

    @Override
    public byte[] decrypt(byte[] input, byte[] key, byte[] name) {
        synchronized (CipherEngineLock.LOCK) {
            if (input != null && key != null && name != null) {
                // AltCipher takes the key in the third position and the scrambled input last,
                // unlike the order used in encrypt.
                return altCipher.apply(AppContext.getContext(), this.shuffle(name), key, this.scramble(input));
            } else {
                throw new SecurityException(decodeString(-78, (byte) 0, 1740016752, (short) 15, 83109653).intern());
            }
        }
    }

    /**
     * Clones source and returns the mixed copy; the source length must be a multiple of four for
     * the block loop to stay in bounds.
     */
    private byte[] rotate(byte[] source) {
        int counter = prevSequence + 0x71;
        sequence = counter % 128;
        byte[] mixed;
        int index;
        if (counter % 2 != 0) {
            mixed = (byte[]) source.clone();
            index = 0;
        } else {
            mixed = (byte[]) source.clone();
            index = 1;
        }

        // reverse the byte order inside each block of four
        while (index < source.length) {
            counter = prevSequence + 123;
            sequence = counter % 128;
            // Sums are computed in int, so outer minus one byte recovers the other exactly: for
            // the block 1,2,3,4, outer is 5 and inner is 5, which yields 4,3,2,1.
            int outer = mixed[index] + mixed[index + 3];
            int inner = mixed[index + 1] + mixed[index + 2];
            mixed[index] = (byte) (outer - mixed[index]);
            mixed[index + 1] = (byte) (inner - mixed[index + 1]);
            mixed[index + 2] = (byte) (inner - mixed[index + 2]);
            mixed[index + 3] = (byte) (outer - mixed[index + 3]);
            index += 4;
            counter = prevSequence + 0x29;
            sequence = counter % 128;
        }

        counter = prevSequence + 0x65;
        sequence = counter % 128;
        index = 0;
        // prevSequence is the only counter written in this loop, so the branch is fixed for the
        // whole pass.
        while (index < source.length) {
            counter = sequence + 0x4f;
            prevSequence = counter % 128;
            if (counter % 2 != 0) {
                mixed[index] = (byte) (mixed[index] | saltTable[index]);
                index += 64;
                continue;
            }
            // XOR with the salt at the same index; with 256-byte tables every position is covered
            // once.
            mixed[index] = (byte) (mixed[index] ^ saltTable[index]);
            index++;
        }
        counter = prevSequence + 0x29;
        sequence = counter % 128;
        return mixed;
    }

    /**
     * The length comes from lengthOffset plus textKey, or from a table entry when that sum is -1.
     * The first character is seed plus textXor, and each later character adds the table entry at a
     * decreasing position plus delta, XORed with mask.
     */
    private static String decodeString(int lengthOffset, byte mask, int index, short delta, int seed) {
        StringBuilder builder = new StringBuilder();
        int length = lengthOffset + textKey;
        boolean fromTable;
        if (length == -1) {
            fromTable = true;
        } else {
            int counter = sequence + 37;
            prevSequence = counter % 128;
            fromTable = false;
        }
        if (fromTable) {
            if (textBytes != null) {
                int counter = prevSequence + 23;
                sequence = counter % 128;
                // The sign-extended byte or short entry, plus textKey, becomes the character
                // count.
                length = (byte) (textBytes[textOffset + index] + textKey);
            } else {
                length = (short) (textShorts[textOffset + index] + textKey);
            }
        }
        // A zero or negative length returns an empty string.
        if (length > 0) {
            // index plus textOffset maps the large index argument onto a position in the table;
            // reading starts near the end of the span and walks backwards.
            int start = index + length - 2 + textOffset;
            int shift;
            if (fromTable) {
                int counter = prevSequence + 45;
                sequence = counter % 128;
                shift = 1;
            } else {
                shift = 0;
            }
            int position = start + shift;
            // The char cast keeps only the low 16 bits of the sum.
            char current = (char) (seed + textXor);
            builder.append(current);
            int counter = prevSequence + 87;
            sequence = counter % 128;

            // each further character adds the next table entry, read backwards
            for (int i = 1; i < length; i++) {
                counter = sequence + 81;
                prevSequence = counter % 128;
                int nextPosition;
                short step;
                readStep:
                {
                    if (counter % 2 == 0) {
                        if (textBytes == null) {
                            nextPosition = position - 1;
                            step = (short) (textShorts[position] + delta);
                            break readStep;
                        }
                    } else {
                        byte[] bytes = textBytes;
                        ((SecureCipher) null).superHashCode();
                        if (bytes == null) {
                            nextPosition = position - 1;
                            step = (short) (textShorts[position] + delta);
                            break readStep;
                        }
                    }
                    int byteCounter = prevSequence + 107;
                    sequence = byteCounter % 128;
                    nextPosition = position - 1;
                    step = (byte) (textBytes[position] + delta);
                }
                // current is a char, so the compound addition wraps modulo 65536 instead of
                // overflowing.
                current += step ^ mask;
                position = nextPosition;
                builder.append(current);
            }
        }
        return builder.toString();
    }


    /**
     * Sets textKey, textBytes, textOffset and textXor together; decodeString needs all four to be
     * consistent.
     */
    static void initTables() {
        textKey = 102;
        textBytes = new byte[]{
                -101, -117, -122, -107, -108, -47, 63, -119, -30, 125,
                83, -117, -103, -113, -47, 74, -119, -117, -103, 121,
                -106, -109, 101, -83, -76, -11, -24, -8, 0, -17,
                -14, 53, -94, -20, 69, -32, -74, -18, -4, -14,
                52, -83, -20, -18, -4, -36, -7, -10, 0, 0,
                0, 0
        };
        textOffset = -1740016727;
        textXor = -83109548;
    }

    /**
     * Calls Object.hashCode directly and bypasses any override in this class.
     */
    private int superHashCode() {
        return super.hashCode();
    }
}
