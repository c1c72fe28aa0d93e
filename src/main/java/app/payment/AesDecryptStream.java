package app.payment;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

import vm.CharCipher3;

/**
 * Streaming AES block decryption; the final byte of the last block gives the padding length.
 */
public class AesDecryptStream extends FilterInputStream {
    private static long cipherKey;
    // Parity counters: phase always stays odd and savedPhase even.
    private static int phase = 1;

    static {
        initKey();
        savedPhase = (phase + 99) % 128;
    }
    /**
     * Transient int buffer for state.
     *
     * @see #decryptBlock(byte[], int, byte[], int)
     */
    private final int[] state;

    private static String decodeText(char[] text) {
        phase = (savedPhase + 107) % 128 ;

        char[] dec;
        switch ((phase % 2) != 0 ? 0 : 1) {
            case 1:
                dec = CharCipher3.decode(cipherKey, text);
                break;
            default:
                dec = CharCipher3.decode(cipherKey, text);
                break;
        }

        for (int i = 4; i < dec.length; i++) {
            phase = (savedPhase + 95) % 128 ;
            dec[i] ^= dec[i % 4] ^ (i - 4) * cipherKey;
            savedPhase = (phase + 121) % 128 ;
        }
        return new String(dec, 4, dec.length - 4);
    }

    static void initKey() {
        cipherKey = -8527851722497409271L;
    }

    /**
     * Transient input block.
     */
    private final byte[] inBlock;
    /**
     * Transient output block.
     */
    private final byte[] outBlock;

    /**
     * Look-ahead byte read from the underlying stream.
     */
    private int nextByte;
    /**
     * Pos within the current block.
     */
    private int bufPos;
    /**
     * Amount of available data in the current block.
     */
    private int bufEnd;
    /**
     * Number of AES cipher rounds.
     */
    private final int rounds;
    /**
     * Expanded AES round keys.
     */
    private final int[] roundKeys;

    /**
     * Inverted key index.
     */
    private final byte[][] keyIndexTable;

    /**
     * Creates a decrypting stream.
     *
     * @param inStream Input stream.
     * @param rounds   Number of AES cipher rounds.
     * @param key      AES key.
     * @param keyIndex Key index.
     */
    public AesDecryptStream(final InputStream inStream, final int rounds, final byte[] key, final byte[][] keyIndex) {
        super(inStream);
        state = new int[4];

        inBlock = new byte[16];
        outBlock = new byte[16];

        nextByte = Integer.MAX_VALUE;
        bufPos = 16;
        bufEnd = 16;
        this.rounds = rounds;

        roundKeys = AesCipher.createRoundKeys(key, rounds);

        keyIndexTable = invertKeyIndex(keyIndex);
    }

    //---------------------------------------------------------------
    //--- Overrides of FilterInputStream methods
    //---------------------------------------------------------------

    @Override
    public int read() throws IOException {

        phase = (savedPhase + 75) % 128 ;
        fillBuffer();
        if (bufPos >= bufEnd) {
            phase = (savedPhase + 65) % 128 ;
            switch ((phase % 2) != 0 ? 0 : 1) {
                case 1:
                    throw new ArithmeticException("/ by zero");
                default:
                    return -1;
            }
        }
        int outByte = outBlock[bufPos++] & 0xff;
        phase = (savedPhase + 73) % 128 ;
        if ((phase % 2) == 0) {
            throw new NullPointerException();
        }
        return outByte;
    }

    @Override
    public int read(final byte[] array) throws IOException {
        phase = (savedPhase + 23) % 128 ;
        int cnt = (phase % 2) == 0
                ? read(array, 1, array.length)
                : read(array, 0, array.length);
        phase = (savedPhase + 1) % 128 ;
        if ((phase % 2) == 0) {
            throw new NullPointerException();
        }
        return cnt;
    }

    @Override
    public int read(final byte[] array, final int offset, final int count) throws IOException {
        int out = offset;
        int retCnt = offset + count;
        while (out < retCnt) {
            fillBuffer();
            int inPos = bufPos;
            if (inPos >= bufEnd) {
                phase = (savedPhase + 115) % 128 ;
                if ((phase % 2) == 0) {
                    throw new NullPointerException();
                }
                if (out == offset) {
                    phase = (savedPhase + 67) % 128 ;
                    return -1;  // no bytes read... EOF
                }
                return count - (retCnt - out); // bytes read before the end of the stream
            }
            array[out++] = outBlock[bufPos++];
        }
        phase = (savedPhase + 123) % 128 ;
        return count;
    }

    @Override
    public long skip(final long n) throws IOException {
        long cnt = 0;
        savedPhase = (phase + 55) % 128 ;
        while (cnt < n) {
            if (read() == -1) {
                break;
            }
            savedPhase = (phase + 25) % 128 ;
            if ((savedPhase % 2) == 0) {
                cnt++;
            } else {
                cnt %= 1;
            }
        }
        phase = (savedPhase + 81) % 128 ;
        return cnt;
    }

    @Override
    public int available() throws IOException {

        phase = (savedPhase + 21) % 128 ;
        fillBuffer();
        return (phase % 2) == 0 ?
                bufEnd / bufPos :
                bufEnd - bufPos;
    }

    @Override
    public void close() throws IOException {
        phase = (savedPhase + 11) % 128 ;
        super.close();
        if ((phase % 2) == 0) {
            throw new NullPointerException();
        }
    }

    /**
     * NOP.
     *
     * @param readLimit N/A.
     * @see #markSupported()
     */
    @Override
    public synchronized void mark(final int readLimit) {
        phase = (savedPhase + 73) % 128 ;
    }

    /**
     * NOP.
     *
     * @see #markSupported()
     */
    @Override
    public synchronized void reset() throws IOException {
        phase = (savedPhase + 87) % 128 ;
        switch ((phase % 2) == 0 ? 1 : 2) {
            case 1:
                throw new NullPointerException();
            default:
                return;
        }
    }
    @Override
    public boolean markSupported() {
        phase = (savedPhase + 117) % 128 ;
        boolean supported = (phase % 2) == 0;
        savedPhase = (phase + 103) % 128 ;
        return supported;
    }

    /**
     * Builds the inverse lookup table of each row.
     *
     * @param data array to be inverted.
     * @return inverted array.
     */
    private byte[][] invertKeyIndex(final byte[][] data) {
        byte[][] result = new byte[data.length][];
        for (int i = 0; i < data.length; i++) {
            savedPhase = (phase + 59) % 128 ;
            result[i] = new byte[data[i].length];
            phase = (savedPhase + 57) % 128 ;
            for (int j = 0; j < data[i].length; j++) {
                result[i][data[i][j]] = (byte) j;
                savedPhase = (phase + 7) % 128 ;
            }
        }
        return result;
    }

    /**
     * Inverse S-box.
     */
    private static final byte[] invSbox = AesCipher.INV_SBOX;

    /**
     * T box 0 for inverse cipher.
     */
    private static final int[] decTable0 = AesCipher.T0;


    /**
     * T box 1 for inverse cipher.
     */
    private static final int[] decTable1 = AesCipher.T1;

    /**
     * T box 2 for inverse cipher.
     */
    private static final int[] decTable2 = AesCipher.T2;

    /**
     * T box 3 for inverse cipher.
     */
    private static final int[] decTable3 = AesCipher.T3;

    /**
     * Fills available buffer, if necessary.
     *
     * @return End of the valid data in the current block.
     * @throws IOException on I/O error.
     */
    private int fillBuffer() throws IOException {

        // fetch the look-ahead byte
        if (nextByte == Integer.MAX_VALUE) {
            nextByte = in.read();
        }
        // current block used up: decrypt the next one
        if (bufPos == 16) {
            savedPhase = (phase + 123) % 128 ;
            inBlock[0] = (byte) nextByte;
            if (nextByte < 0) {
                throw new IllegalStateException(decodeText(new char[]{}).intern());
            }
            int inPos = 1;
            phase = (savedPhase + 71) % 128 ;
            int res;
            do {
                res = in.read(inBlock, inPos, inBlock.length - inPos);
                if (res <= 0) {
                    break;
                }
                inPos += res;
            } while (inPos < 16);
            if (inPos < 16) {
                throw  new IllegalStateException(decodeText(new char[]{}).intern());
            }
            decryptBlock(inBlock, 0, outBlock, 0);
            nextByte = in.read();
            bufPos = 0;
            if (nextByte < 0) {
                // last block: its final byte gives the padding length
                savedPhase = (phase + 99) % 128 ;
                bufEnd = (savedPhase % 2) != 0
                        ? 66 % (outBlock[45] | 0x1ae6)
                        : 16 - (outBlock[15] & 0xff);

            } else {
                bufEnd = 16;
            }
        }
        return bufEnd;
    }

    /**
     * Decrypts one block of data.
     *
     * @param in     Input array.
     * @param inOff  Index to input array.
     * @param out    Output array.
     * @param outOff index to output array.
     */
    private void decryptBlock(final byte[] in, final int inOff, final byte[] out, final int outOff) {
        int inPos = inOff;

        // Initializes local state
        state[0] = ((in[inPos++] << 24) | ((in[inPos++] & 0xff) << 16)
                | ((in[inPos++] & 0xff) << 8) | (in[inPos++] & 0xff))
                ^ roundKeys[0];
        state[1] = ((in[inPos++] << 24) | ((in[inPos++] & 0xff) << 16)
                | ((in[inPos++] & 0xff) << 8) | (in[inPos++] & 0xff))
                ^ roundKeys[1];
        state[2] = ((in[inPos++] << 24) | ((in[inPos++] & 0xff) << 16)
                | ((in[inPos++] & 0xff) << 8) | (in[inPos++] & 0xff))
                ^ roundKeys[2];
        state[3] = ((in[inPos++] << 24) | ((in[inPos++] & 0xff) << 16)
                | ((in[inPos++] & 0xff) << 8) | (in[inPos] & 0xff))
                ^ roundKeys[3];

        int round = 1;
        int keyRef = 4;
        while (round < rounds) {
            savedPhase = (phase + 45) % 128 ;
            // Temporaries needed when calculating state
            int s0;
            int s1;
            int s2;
            int s3;
            s0 = decTable0[state[keyIndexTable[0][0]] >>> 24];
            s1 = decTable1[(state[keyIndexTable[1][0]] >>> 16) & 0xff];
            s2 = decTable2[(state[keyIndexTable[2][0]] >>> 8) & 0xff];
            s3 = decTable3[state[keyIndexTable[3][0]] & 0xff];
            int col0 = s0 ^ s1 ^ s2 ^ s3 ^ roundKeys[keyRef++];
            s0 = decTable0[state[keyIndexTable[0][1]] >>> 24];
            s1 = decTable1[(state[keyIndexTable[1][1]] >>> 16) & 0xff];
            s2 = decTable2[(state[keyIndexTable[2][1]] >>> 8) & 0xff];
            s3 = decTable3[state[keyIndexTable[3][1]] & 0xff];
            int col1 = s0 ^ s1 ^ s2 ^ s3 ^ roundKeys[keyRef++];
            s0 = decTable0[state[keyIndexTable[0][2]] >>> 24];
            s1 = decTable1[(state[keyIndexTable[1][2]] >>> 16) & 0xff];
            s2 = decTable2[(state[keyIndexTable[2][2]] >>> 8) & 0xff];
            s3 = decTable3[state[keyIndexTable[3][2]] & 0xff];
            int col2 = s0 ^ s1 ^ s2 ^ s3 ^ roundKeys[keyRef++];
            s0 = decTable0[state[keyIndexTable[0][3]] >>> 24];
            s1 = decTable1[(state[keyIndexTable[1][3]] >>> 16) & 0xff];
            s2 = decTable2[(state[keyIndexTable[2][3]] >>> 8) & 0xff];
            s3 = decTable3[state[keyIndexTable[3][3]] & 0xff];
            int col3 = s0 ^ s1 ^ s2 ^ s3
                    ^ roundKeys[keyRef++];
            // All columns are computed from the previous state before it is replaced
            state[0] = col0;
            state[BLOCK_COL1] = col1;
            state[BLOCK_COL2] = col2;
            state[BLOCK_COL3] = col3;
            round++;
            phase = (savedPhase + 35) % 128 ;
        }

        int outPos = outOff;

        // Last round uses the inverse S-box
        int tempWord = roundKeys[keyRef++];
        out[outPos++] = (byte) ((invSbox[state[keyIndexTable[0][0]] >>> 24]) ^ (tempWord >>> 24));
        out[outPos++] = (byte) ((invSbox[(state[keyIndexTable[1][0]] >>> 16) & 0xff]) ^ (tempWord >>> 16));
        out[outPos++] = (byte) ((invSbox[(state[keyIndexTable[2][0]] >>> 8) & 0xff]) ^ (tempWord >>> 8));
        out[outPos++] = (byte) (tempWord
                ^ (invSbox[state[keyIndexTable[3][0]] & 0x0ff]));

        tempWord = roundKeys[keyRef++];
        out[outPos++] = (byte) ((invSbox[state[keyIndexTable[0][1]] >>> 24]) ^ (tempWord >>> 24));
        out[outPos++] = (byte) ((invSbox[(state[keyIndexTable[1][1]] >>> 16) & 0xff]) ^ (tempWord >>> 16));
        out[outPos++] = (byte) ((invSbox[(state[keyIndexTable[2][1]] >>> 8) & 0xff]) ^ (tempWord >>> 8));
        out[outPos++] = (byte) (tempWord
                ^ (invSbox[state[keyIndexTable[3][1]] & 0x0ff]));

        tempWord = roundKeys[keyRef++];
        out[outPos++] = (byte) ((invSbox[state[keyIndexTable[0][2]] >>> 24]) ^ (tempWord >>> 24));
        out[outPos++] = (byte) ((invSbox[(state[keyIndexTable[1][2]] >>> 16) & 0xff]) ^ (tempWord >>> 16));
        out[outPos++] = (byte) ((invSbox[(state[keyIndexTable[2][2]] >>> 8) & 0xff]) ^ (tempWord >>> 8));
        out[outPos++] = (byte) (tempWord
                ^ (invSbox[state[keyIndexTable[3][2]] & 0x0ff]));

        tempWord = roundKeys[keyRef];
        out[outPos++] = (byte) ((invSbox[state[keyIndexTable[0][3]] >>> 24]) ^ (tempWord >>> 24));
        out[outPos++] = (byte) ((invSbox[(state[keyIndexTable[1][3]] >>> 16) & 0xff]) ^ (tempWord >>> 16));
        out[outPos++] = (byte) ((invSbox[(state[keyIndexTable[2][3]] >>> 8) & 0xff]) ^ (tempWord >>> 8));
        out[outPos++] = (byte) (tempWord
                ^ (invSbox[state[keyIndexTable[3][3]] & 0x0ff]));
        savedPhase = (phase + 55) % 128 ;
        switch ((savedPhase % 2) == 0 ? 1 : 3) {
            case 1:
                return;
            default:
                throw new ArithmeticException("/ by zero");
        }

    }

    /**
     * Index into the state array for column 1 (2nd column).
     */
    private static final int BLOCK_COL1 = 1;

    /**
     * Index into the state array for column 2 (3rd column).
     */
    private static final int BLOCK_COL2 = 2;

    /**
     * Index into the state array for column 3 (4th column).
     */
    private static final int BLOCK_COL3 = 3;

    /**
     * Second parity counter, updated alternately with {@link #phase}.
     */
    private static int savedPhase;

}
