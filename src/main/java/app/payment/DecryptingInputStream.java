package app.payment;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Wraps an {@link InputStream} and decrypts its content block by block.
 *
 * <p>Before each block the key state is updated through {@link SeedGenerator},
 * then every byte of the block is XORed with one byte of the selected
 * {@code keyA} word.</p>
 */
public class DecryptingInputStream extends FilterInputStream {

    private static final int MIN_BLOCK_SIZE = 4;
    private static final int MAX_BLOCK_SIZE = 8;

    /** Character table read by {@link #decodeString}. */
    private static char[] stringChars = {};

    /** Block size of this stream, between 4 and 8. */
    private final int blockSize;

    /** Key state arrays, updated together before each block. */
    private long[] keyA;
    private long[] keyB;

    /** Buffer holding the decrypted block currently being served. */
    private byte[] buffer;

    /**
     * Index (0-3) of the {@code keyA} word used for the next block.
     */
    private short keyIndex;

    /** Index of the next byte to read from buffer. */
    private int bufferPos;

    /**
     * Effective number of valid bytes in buffer.
     * May be less than blockSize on the last block (padding removed).
     */
    private int bufferLimit;

    /**
     * One-byte lookahead from the underlying stream.
     * Set to Integer.MAX_VALUE to mean "nothing read yet".
     */
    private int pendingByte;

    /**
     * @param in      underlying stream to decrypt
     * @param seedA   seed for {@code keyA}
     * @param seedB   first seed for {@code keyB}
     * @param keyRef  block size (clamped to [4, 8]), also a seed for {@code keyA}
     * @param seedC   second seed for {@code keyB}
     * @param seedD   mask XORed into all other seed values
     */
    public DecryptingInputStream(InputStream in, int seedA, int seedB,
                                 short keyRef, int seedC, int seedD) throws IOException {
        super(in);

        pendingByte = Integer.MAX_VALUE;

        // Lock the block size: clamp to [4, 8].
        blockSize = Math.min(Math.max(keyRef, MIN_BLOCK_SIZE), MAX_BLOCK_SIZE);
        buffer = new byte[blockSize];

        keyA = new long[4];
        keyB = new long[4];

        // Start buffer empty (pos == blockSize triggers initial block read).
        bufferPos = blockSize;
        bufferLimit = blockSize;

        // XOR the seed values with seedD before building the key arrays.
        keyA = SeedGenerator.generateState(seedA ^ seedD, blockSize ^ seedD);
        keyB = SeedGenerator.generateState(seedB ^ seedD, seedC ^ seedD);
    }

    /**
     * Reads a single decrypted byte (0-255), or -1 at end of stream.
     */
    @Override
    public int read() throws IOException {
        fillBuffer();
        if (bufferPos < bufferLimit) {
            return buffer[bufferPos++] & 0xFF;
        }
        return -1;
    }

    @Override
    public boolean markSupported() {
        return false;
    }

    /**
     * Fills {@code dst} with up to {@code len} decrypted bytes.
     * Returns the number of bytes placed in dst, or -1 if the stream is exhausted
     * and no bytes were placed (matches InputStream.read contract).
     */
    @Override
    public int read(byte[] dst, int startOffset, int len) throws IOException {
        int written = startOffset;
        int limit = startOffset + len;

        while (written < limit) {
            fillBuffer();
            if (bufferPos >= bufferLimit) {
                // Per InputStream contract: return -1 only if nothing was read.
                return (written == startOffset) ? -1 : written - startOffset;
            }
            dst[written++] = buffer[bufferPos++];
        }

        return len;
    }

    /**
     * Skips up to {@code n} decrypted bytes by reading and discarding them.
     */
    @Override
    public long skip(long n) throws IOException {
        long skipped = 0L;
        while (skipped < n) {
            int b = read();
            if (b == -1) {
                break;
            }
            skipped++;
        }
        return skipped;
    }

    /**
     * Returns an estimate of bytes readable without blocking.
     *
     * @return valid bytes remaining in the current buffer slice
     */
    @Override
    public int available() throws IOException {
        fillBuffer();
        return bufferLimit - bufferPos;
    }

    /**
     * Updates the key state and XORs buffer[0..blockSize) with the bytes
     * of {@code keyA[keyIndex]}, lowest byte first.
     */
    private void mixKeys() {
        // Update keyA and keyB, using keyIndex as the counter.
        SeedGenerator.advance(keyA, keyB, keyIndex);

        // XOR each byte in the block with the corresponding byte of the key word.
        for (int i = 0; i < blockSize; i++) {
            long keystream = keyA[keyIndex] >> (i << 3);
            buffer[i] ^= (byte)(keystream & 0xFF);
        }

        // Cycle to the next keyIndex for the next decryption round.
        keyIndex = (short)((keyIndex + 1) % 4);
    }

    /**
     * Reads and decrypts the next block into {@code buffer} once the current one is used up.
     *
     * <p>The lookahead byte in {@code pendingByte} is the first byte of the next block.
     * When no byte follows a block, that block is the last one and its last decrypted
     * byte gives the number of padding bytes to drop from bufferLimit.</p>
     *
     * @return bytes available in the buffer
     * @throws IllegalStateException if no further block exists or a block is incomplete
     */
    private int fillBuffer() throws IOException {
        // Read the first lookahead byte on the first call.
        if (pendingByte == Integer.MAX_VALUE) {
            pendingByte = in.read();
        }

        // The current block is not fully consumed yet.
        if (bufferPos != blockSize) {
            return bufferLimit;
        }

        // The lookahead byte is the first byte of the next block.
        buffer[0] = (byte) pendingByte;

        // Negative means no more ciphertext to read.
        if (pendingByte < 0) {
            throw new IllegalStateException(decodeString(new byte[]{},
                    new int[]{}, false).intern());
        }

        // Read remaining ciphertext bytes of this block.
        int totalRead = 1; // byte[0] already set
        while (true) {
            int read = in.read(buffer, totalRead, blockSize - totalRead);
            if (read > 0) {
                totalRead += read;
            }
            if (read <= 0 || totalRead >= blockSize) {
                break;
            }
        }

        if (totalRead < blockSize) {
            throw new IllegalStateException(decodeString(new byte[]{}, new int[]{}, false).intern());
        }

        // Decrypt the entire block in-place.
        mixKeys();

        // Read the next pendingByte (first byte of the next block, or -1 if stream ended).
        pendingByte = in.read();

        // If stream ended after this block, strip the padding from bufferLimit.
        // padLen is the last byte of the decrypted plaintext.
        if (pendingByte < 0) {
            int padLen = buffer[blockSize - 1] & 0xFF;
            if (padLen > blockSize) {
                throw new IOException("Invalid padding length: " + padLen);
            }
            bufferLimit = blockSize - padLen;
        } else {
            bufferLimit = blockSize;
        }

        bufferPos = 0;
        return bufferLimit;
    }

    /**
     * Builds a string from a slice of {@link #stringChars}.
     * {@code params} holds offset, length, shift and rotation.
     */
    private static String decodeString(byte[] flags, int[] params, boolean reverse) {
        int offset = params[0];
        int length = params[1];
        int shift = params[2];
        int rotation = params[3];
        char[] chars = new char[length];
        System.arraycopy(stringChars, offset, chars, 0, length);
        if (flags != null) {
            char[] decoded = new char[length];
            char previous = '\0';
            for (int i = 0; i < length; i++) {
                if (flags[i] == 1) {
                    decoded[i] = (char) ((chars[i] << 1) + 1 - previous);
                } else {
                    decoded[i] = (char) ((chars[i] << 1) - previous);
                }
                previous = decoded[i];
            }
            chars = decoded;
        }
        if (rotation > 0) {
            char[] copy = new char[length];
            System.arraycopy(chars, 0, copy, 0, length);
            int split = length - rotation;
            System.arraycopy(copy, 0, chars, split, rotation);
            System.arraycopy(copy, rotation, chars, 0, split);
        }
        if (reverse) {
            char[] reversed = new char[length];
            for (int i = 0; i < length; i++) {
                reversed[i] = chars[length - i - 1];
            }
            chars = reversed;
        }
        if (shift > 0) {
            for (int i = 0; i < length; i++) {
                chars[i] -= params[2];
            }
        }
        return new String(chars);
    }
}
