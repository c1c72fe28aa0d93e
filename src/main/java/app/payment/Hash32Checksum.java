/*
 * Computes a 32-bit XXHash-style checksum through the java.util.zip.Checksum interface. The update
 * methods collect input in a 16-byte buffer, and each full block goes to processBlock, which mixes
 * it into four accumulator lanes. getValue folds the lanes, the total length and the buffered
 * tail, then scrambles the bits. The static guardCounter and sharedCounter are shared by every
 * instance and changed by most calls, and their parity picks branches in several methods.
 */
package app.payment;

import java.util.zip.Checksum;

/**
 * Implements Checksum for XXHash32 algorithm.
 * XXHash is a non-cryptographic hash algorithm, unsuitable for cryptographic purposes.
 */
public class Hash32Checksum implements Checksum {

    private static final int    prime1 = (int) 668265263L;
    private static final int    prime2 = (int) 2246822519L;
    private static final int    prime3 = (int) 3266489917L;
    private static final int    prime4 = (int) 2654435761L;
    private static final int    prime5 = 374761393;
    private static final int    blockSize = 16;
    private static final int    laneRotation = 13;

    private static int          lengthOffset = 125;
    // Counters whose parity selects the branch taken in several methods
    private static int          guardCounter = 1;
    private static int          sharedCounter;
    private static short[]      shortTable;
    private static byte[]       encodedData = {-75, -99, -74, -72, -104, 3, 102, -90, -84, -80, -7, 108, -18, 94, -88,
            -77, -78, -10, 90, -69, -98, -88, -60, -17, 89, -71, -82, -85, -79, -14, 95, -70, -90, -95, 1, 104, -96,
            -80, -81, -6, 105, -80, -87, -96, -1, 89, -6, 102, -70, -85};
    private static int          tableOffset = 1095367682;
    private static int          charOffset = -793935649;

    /**
     * One-byte scratch array that lets update(int) reuse the array path.
     */
    private final byte[]        singleByte;
    /**
     * Four mixing lanes; initState seeds them and processBlock replaces all four per block.
     */
    private final int[]         accumulators;
    private final int           seed;
    /**
     * Holds input bytes that do not yet fill a 16-byte block; bufferLength counts them.
     */
    private final byte[]        buffer;
    /**
     * Count of all bytes fed since construction or reset, added into the hash by getValue.
     */
    private       int           totalLength;
    private       int           bufferLength;

    public Hash32Checksum() {
        // The default seed is 0.
        this(0);
    }

    public Hash32Checksum(int seed) {

        singleByte = new byte[2 - 1];
        accumulators = new int[4];
        buffer = new byte[blockSize];

        this.seed = seed;
        // The lanes must be seeded before the first block is mixed.
        initState();
    }

    @Override
    public void reset() {
        int next = guardCounter + 17;
        sharedCounter = next % 128;
        if (next % 2 == 0) {
            initState();
            totalLength = 0;
            bufferLength = 0;
        } else {
            initState();
            totalLength = 0;
            bufferLength = 1;
        }
    }

    @Override
    public void update(int b) {
        int next = guardCounter + 99;
        sharedCounter = next % 128;
        // Keeps only the low 8 bits, so 0x1FF and 0xFF feed the same byte.
        singleByte[0] = (byte) (b & 0xFF);
        update(singleByte, 0, 1);
        next = sharedCounter + 51;
        guardCounter = next % 128;
        if (next % 2 == 0) {
            // deliberately throws a NullPointerException
            int length = ((Object[]) null).length;
        }
    }

    @Override
    public void update(byte[] data, int offset, int len) {
        int next = sharedCounter + 107;
        guardCounter = next % 128;
        // An empty or negative length leaves totals and buffer unchanged.
        if (len <= 0) {
            next = sharedCounter + 21;
            guardCounter = next % 128;
            return;
        }

        totalLength += len;
        int end = offset + len;

        // Example: 10 bytes pending and len 30 gives fill 6, so the buffer block is hashed, then
        // one 16-byte block straight from data, and the last 8 bytes are buffered.
        if (bufferLength + len >= blockSize) {
            if (bufferLength > 0) {
                next = sharedCounter + 21;
                guardCounter = next % 128;
                int fill = blockSize - bufferLength;
                System.arraycopy(data, offset, buffer, bufferLength, fill);
                processBlock(buffer, 0);
                offset += fill;
            }
            // A block may start at any offset up to end - 16, so the loop stops with fewer than 16
            // bytes left.
            int limit = end - blockSize;
            while (offset <= limit) {
                next = guardCounter + 5;
                sharedCounter = next % 128;
                processBlock(data, offset);
                offset += blockSize;
            }
            // If the input ends exactly on a block boundary, bufferLength stays 0 because
            // processBlock cleared it.
            if (offset < end) {
                bufferLength = end - offset;
                System.arraycopy(data, offset, buffer, 0, bufferLength);
                next = sharedCounter + 63;
                guardCounter = next % 128;
            }
            return;
        }

        // Input that cannot complete a block is copied after the pending bytes; the parity of
        // guardCounter + 25 selects which of two length updates follows.
        next = guardCounter + 25;
        sharedCounter = next % 128;
        if (next % 2 != 0) {
            System.arraycopy(data, offset, buffer, bufferLength, len);
            bufferLength = bufferLength << len;
        } else {
            System.arraycopy(data, offset, buffer, bufferLength, len);
            bufferLength = bufferLength + len;
        }
    }

    @Override
    public long getValue() {
        int h;
        int next;
        // Under 16 total bytes no block was mixed, so accumulators[2] still holds the seed.
        if (totalLength < blockSize) {
            h = accumulators[2] + prime5;
            next = guardCounter + 25;
            sharedCounter = next % 128;
        } else {
            // Rotating the lanes by 1, 7, 12 and 18 bits makes each lane count differently in the
            // sum.
            h = Integer.rotateLeft(accumulators[0], 1) + Integer.rotateLeft(accumulators[1], 7)
                    + Integer.rotateLeft(accumulators[2], 12) + Integer.rotateLeft(accumulators[3], 18);
            next = sharedCounter + 103;
            guardCounter = next % 128;
        }
        h += totalLength;

        int i;
        // The tail is taken 4 bytes at a time, then byte by byte; with 7 buffered bytes, i = 0
        // reads an int and i = 4, 5 and 6 read single bytes.
        for (i = 0; i <= bufferLength - 4; i += 4) {
            h = Integer.rotateLeft(h + readIntLe(buffer, i) * prime3, 17) * prime1;
        }

        for (; i < bufferLength; i++) {
            h = Integer.rotateLeft(h + (buffer[i] & 0xFF) * prime5, 11) * prime4;
        }

        h = (h ^ (h >>> 15)) * prime2;
        h = (h ^ (h >>> 13)) * prime3; // avalanche
        h = h ^ (h >>> 16);

        // The mask keeps the 32 bits as a non-negative long in 0 to 2^32 - 1.
        return (h) & 0xFFFFFFFFL; // to unsigned
    }

    /**
     * Reads 4 bytes little-endian, so bytes 01 02 03 04 give 0x04030201.
     */
    private static int readIntLe(byte[] data, int offset) {
        int next = sharedCounter + 5;
        guardCounter = next % 128;
        int value = (int) (readLongLe(data, offset, 4) & 0xFFFFFFFFL);
        next = sharedCounter + 51;
        guardCounter = next % 128;
        if (next % 2 == 0) {
            // deliberately throws a NullPointerException
            int length = ((Object[]) null).length;
        }
        return value;
    }

    /**
     * Each lane gets a different start from the seed, so equal words in different lanes mix
     * differently.
     */
    private void initState() {
        int next = sharedCounter + 35;
        guardCounter = next % 128;
        accumulators[0] = seed + prime4 + prime2;
        accumulators[1] = prime2 + seed;
        accumulators[2] = seed;
        accumulators[3] = seed - prime4;
        next = sharedCounter + 61;
        guardCounter = next % 128;
        if (next % 2 == 0) {
            // deliberately throws an ArithmeticException
            int trap = 48 / 0;
        }
    }

    /**
     * Treats the 16 bytes at offset as four little-endian ints, one per lane, and clears
     * bufferLength, so a block taken from buffer leaves it empty.
     */
    private void processBlock(byte[] data, int offset) {
        int next = guardCounter + 81;
        sharedCounter = next % 128;
        int v1 = accumulators[0];
        int v2 = accumulators[2 - 1];
        int v3 = accumulators[2];
        // The index works out to 3, the fourth lane.
        int v4 = accumulators[4 - (8 - 6) + 1];

        // Each lane adds word times prime2, rotates left by 13 and multiplies by prime4, all in
        // wrapping int arithmetic.
        v1 = Integer.rotateLeft(v1 + readIntLe(data, offset) * prime2, laneRotation) * prime4;
        v2 = Integer.rotateLeft(v2 + readIntLe(data, offset + 4) * prime2, laneRotation) * prime4;
        v3 = Integer.rotateLeft(v3 + readIntLe(data, offset + 8) * prime2, laneRotation) * prime4;
        v4 = Integer.rotateLeft(v4 + readIntLe(data, offset + 12) * prime2, laneRotation) * prime4;

        accumulators[0] = v1;
        accumulators[1] = v2;
        accumulators[2] = v3;
        accumulators[3] = v4;
        bufferLength = 0;

        next = sharedCounter + 113;
        guardCounter = next % 128;
    }

    /**
     * Builds a value by shifting byte i left by 8 * i bits, so the first byte is least
     * significant.
     */
    private static long readLongLe(byte[] data, int offset, int size) {
        int next = sharedCounter + 7;
        guardCounter = next % 128;
        // The size limit checked depends on the parity of sharedCounter + 7.
        if (next % 2 != 0 ? size > 8 : size > 115) {
            throw new IllegalArgumentException(decodeString((byte) 0, -1095367682, 793935748, (short) 83, -126).intern());
        }
        long result = 0L;
        int i = 0;
        while (i < size) {
            result |= (data[offset + i] & 0xFFL) << i * 8;
            i++;
            next = sharedCounter + 89;
            guardCounter = next % 128;
        }
        return result;
    }

    /**
     * Builds a string one char at a time: the first char comes from firstChar + charOffset, and
     * each later char adds the table value plus delta, XORed with mask, to the previous char.
     */
    private static String decodeString(byte mask, int index, int firstChar, short delta, int lengthSeed) {
        StringBuilder builder = new StringBuilder();
        int length = lengthSeed + lengthOffset;
        // fromTable is 1 only when the computed length is -1; then the length is read from the
        // table instead.
        int fromTable = (length == -1 ? 0 : 1) ^ 1;
        if (fromTable != 0) {
            if (encodedData == null) {
                length = (short) (shortTable[tableOffset + index] + lengthOffset);
                int next = sharedCounter + 55;
                guardCounter = next % 128;
            } else {
                length = (byte) (encodedData[tableOffset + index] + lengthOffset);
            }
        }
        if (length > 0) {
            int position = index + length - 2 + tableOffset + (fromTable != 0 ? 1 : 0);
            char c = (char) (firstChar + charOffset);
            builder.append(c);
            int next = guardCounter + 97;
            sharedCounter = next % 128;
            for (int count = 1; count < length; count++) {
                int nextPosition;
                short value;
                // encodedData is read when present, otherwise shortTable; either way the position
                // moves backward one entry per char.
                if (encodedData != null) {
                    next = guardCounter + 49;
                    sharedCounter = next % 128;
                    nextPosition = position - 1;
                    value = (byte) (encodedData[position] + delta);
                } else {
                    nextPosition = position - 1;
                    value = (short) (shortTable[position] + delta);
                }
                c += value ^ mask;
                position = nextPosition;
                builder.append(c);
            }
        }
        return builder.toString();
    }
}
