/*
 * Checks a segment header against a data key. create configures one shared verifier with the key,
 * the header and a limit taken from the first byte of the user text. verify then checks the
 * header's size, count and position, derives an expected chunk from the key, and searches the
 * header's chunks for it. verify stores its outcome in result, which getStatus and getValue read
 * back, so the status only means something after verify has run. The static counter and index
 * fields are rewritten as values modulo 128 by most methods, and their parity chooses between
 * branches.
 */
package app.payment;

import java.util.Arrays;

public final class ChunkKeyVerifier extends BaseVerifier {
    public static final int BLOCK_SIZE = 6;
    /**
     * The one shared verifier. create reuses it once it exists, so each call reconfigures the same
     * object, and references returned earlier see the new key, header and limit.
     */
    private static ChunkKeyVerifier instance;
    private static final byte[] key = {};
    private static int seed = 176;
    private static int counter = 0;
    private static int index = 1;
    /**
     * Upper bound on header size plus count in verify, e.g. a limit of 10 accepts size 3 with
     * count 2.
     */
    private int limit;
    private SegmentBuffer header;
    /**
     * Null after a successful verify, KEY_MISMATCH or INVALID_HEADER after a failed one, and
     * whatever the last verify left before that.
     */
    private ResultCode result;

    /**
     * Both branches take the status from getStatus. The parity of counter + 27 chooses between
     * them and stores that sum modulo 128 in index, e.g. counter 0 gives index 27.
     */
    @Override
    public Object getValue() {
        int next = counter + 27;
        index = next % 128;
        ResultCode status;
        if ((next % 2 == 0 ? 1 : 0) != 0) {
            status = getStatus();
            try {
                int trap = 59 / 0;
            } catch (Throwable e) {
                throw e;
            }
        } else {
            status = getStatus();
        }
        return status;
    }

    public static ChunkKeyVerifier create(byte[] dataKey, SegmentBuffer header, String user) {
        try {
            int next = counter + 19;
            index = next % 128;
            ready: {
                if ((next % 2 == 0 ? 37 : 75) != 75) {
                    ChunkKeyVerifier current = instance;
                    try {
                        // Reflective call to a method whose name is decoded at runtime
                        Class<Object> type = Object.class;
                        byte zero = (byte) 0;
                        byte zeroByte = (byte) zero;
                        ((Integer) type.getMethod(decodeName(zero, zeroByte, (byte) zeroByte), null).invoke(null, null)).intValue();
                    } catch (Throwable e) {
                        try {
                            Throwable cause = e.getCause();
                            if (cause != null) {
                                throw cause;
                            }
                            throw e;
                        } catch (Throwable rethrown) {
                            throw rethrown;
                        }
                    }
                    if (current != null) {
                        break ready;
                    }
                } else if (instance != null) {
                    break ready;
                }
                // Reached only while no shared instance exists; each labelled break skips the
                // construction.
                instance = new ChunkKeyVerifier();
            }

            instance.setDataKey(dataKey);
            instance.setHeader(header);
            // Only the first byte of the encoded user text sets the limit, and the remaining bytes
            // are ignored.
            instance.setLimit(ByteCodec.byteToValue(ByteCodec.textToBytes(user)[0]));
            ChunkKeyVerifier verifier = instance;
            int after = counter + 97;
            index = after % 128;
            if ((after % 2 == 0 ? 1 : 0) != 1) {
                return verifier;
            }
            try {
                int trap = 88 / 0;
                return verifier;
            } catch (Throwable e) {
                throw e;
            }
        } catch (Throwable undeclared) {
            // Rethrows any throwable unchanged, checked ones included, so callers see the original
            // exception type although create declares none.
            throw sneakyThrow(undeclared);
        }
    }

    @Override
    public boolean verify() {
        // Cleared first so that a status from an earlier call does not survive; on a match it
        // stays null.
        result = null;
        if ((header.getSize() >= 0 ? 1 : 0) == 1) {
            int next = counter + 117;
            index = next % 128;
            int parity = next % 2;
            // All three tests must hold. With size 3, count 2, limit 10 and position 4 they give 5
            // ≤ 10, 8 ≤ 15 and 4 ≥ 2, so the check passes; position 8 gives 16 > 15 and fails.
            if ((header.getSize() + header.getCount() <= limit ? 65 : 39) != 39
                    && header.getCount() * header.getPosition() <= 15
                    && (header.getPosition() >= 2 ? 1 : 0) != 0) {
                int step = counter + 3;
                index = step % 128;
                int stepParity = step % 2;
                // A count of zero fails here and falls through to INVALID_HEADER.
                if ((header.getCount() == 0 ? 47 : 5) == 5) {
                    byte[] seqSeed = ArrayHelper.encodeSlice(getDataKey(), header.getSize(), header.getCount());
                    byte[] expected = ByteOps.intersect(seqSeed, header.getKey());

                    // Chunks are compared by content. The first equal one returns true, and an
                    // empty chunk list ends in KEY_MISMATCH.
                    for (byte[] chunk : header.getChunks()) {
                        if (Arrays.equals(chunk, expected)) {
                            return true;
                        }
                    }
                    result = ResultCode.KEY_MISMATCH;
                    int after = index + 29;
                    counter = after % 128;
                    int afterParity = after % 2;
                    return false;
                }
            }
        }
        // Reached for a negative size, a failed bound test or a zero count.
        result = ResultCode.INVALID_HEADER;
        return false;
    }

    /**
     * Returns result as it is; the counter and index updates do not affect the value.
     */
    public ResultCode getStatus() {
        int next = counter + 41;
        index = next % 128;
        int parity = next % 2;
        ResultCode status = result;
        int after = counter + 13;
        index = after % 128;
        int afterParity = after % 2;
        return status;
    }

    public void setHeader(SegmentBuffer header) {
        int next = index + 123;
        counter = next % 128;
        int marker = next % 2 != 0 ? 12 : 92;
        this.header = header;
        if (marker == 12) {
            try {
                int trap = 64 / 0;
            } catch (Throwable e) {
                throw e;
            }
        }
    }

    public void setLimit(int limit) {
        try {
            int next = index + 69;
            counter = next % 128;
            int marker = next % 2 != 0 ? 58 : 80;
            this.limit = limit;
            if (marker == 58) {
                try {
                    int trap = 50 / 0;
                } catch (Throwable e) {
                    throw e;
                }
            }
            int after = index + 29;
            counter = after % 128;
            if ((after % 2 != 0 ? 1 : 0) != 1) {
                return;
            }
            try {
                Class<Object> type = Object.class;
                byte zero = (byte) 0;
                byte zeroByte = (byte) zero;
                ((Integer) type.getMethod(decodeName(zero, zeroByte, (byte) zeroByte), null).invoke(null, null)).intValue();
                return;
            } catch (Throwable e) {
                try {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                } catch (Throwable rethrown) {
                    throw rethrown;
                }
            }
        } catch (Throwable undeclared) {
            throw sneakyThrow(undeclared);
        }
    }

    // Rebuilds an encoded name from the byte table
    private static String decodeName(byte offset, byte length, byte start) {
        // The output is 2 × length + 8 bytes long. Each byte after the first is the previous one
        // plus the next table delta plus 3, with the table read from tableIndex onward.
        int size = length * 2 + 8;
        byte[] table = ChunkKeyVerifier.key;
        int tableIndex = start * 4 + 4;
        int value = offset * 2 + 104;
        byte[] out = new byte[size];
        int last = size - 1;
        int outIndex;
        if (table == null) {
            value = last + tableIndex + 3;
            tableIndex++;
            outIndex = 0;
        } else {
            outIndex = 0;
        }

        while (true) {
            out[outIndex] = (byte) value;
            if (outIndex == last) {
                // This String constructor takes 0 as the high byte, so each output byte becomes a
                // char from 0 to 255.
                return new String(out, 0);
            }

            outIndex++;
            byte delta = table[tableIndex];
            tableIndex++;
            value = value + delta + 3;
        }
    }

    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
