/*
 * Holds the fields of one terminal record, which the constructor cuts from a byte array at fixed
 * offsets, with an accessor for each. Every accessor except getFlags also advances two static
 * counters, shared by all instances, with additions modulo 128 and throws on one parity of them,
 * so a call's outcome depends on the calls made before it across all snapshots. Setters store
 * their value before any throw. The constructor assigns fields directly and leaves the counters
 * untouched.
 */
package app.payment;

public class TerminalSnapshot {

    // Branch counters: each accessor advances them and throws on some parities.
    private static int flowCounter = 0;
    private static int flowState = 1;
    private static final int MODE_OFFSET = 11;
    private static final int COMPACT_OFFSET = 2;
    private static final int AID_LENGTH = 6;
    private static final int FLAGS_OFFSET = 10;
    private static final int CHECKSUM_OFFSET = 8;
    private static final int LENGTH_OFFSET = 6;
    private static final int SINGLE_BYTE_LENGTH = 1;
    private byte[] payloadBytes;
    private byte flagsByte;
    private byte modeByte;
    private byte[] aidBytes;
    private byte[] lengthBytes;
    private byte[] checksumBytes;

    /**
     * Stores first, then throws ArithmeticException when flowState is even on entry, since
     * flowState + 29 is then odd; from the initial state 1 it passes and leaves flowCounter at 12.
     */
    public void setAidBytes(byte[] bytes) { int next = (flowState + 29);
        int wrapped = (next % 128);
        flowCounter = wrapped;
        boolean odd = ((next % 2) != 0) ? true : false;
        this.aidBytes = bytes;
        if (odd == true) {
            int trap = (22 / 0);
        }
        next = (flowState + 11);
        flowCounter = (next % 128);
        boolean parity = ((next % 2) != 0) ? true : false;
    }

    /**
     * Both checks test the same parity, so this throws exactly when flowCounter is odd on entry.
     */
    public byte[] getAidBytes() {
        int next = (flowCounter + 19);
        flowState = (next % 128);
        next %= 2;
        byte[] result = this.aidBytes;
        if (next == 0) {
            int trap = (83 / 0);
        }
        next = (flowCounter + 77);
        flowState = (next % 128);
        next %= 2;
        if (next == 0) {
            int trap = (82 / 0);
        }

        return result;
    }

    /**
     * Like setAidBytes, stores first and throws when flowState is even on entry, then sets
     * flowState to flowCounter + 65.
     */
    public void setChecksumBytes(byte[] bytes) { int next = (flowState + 35);
        int wrapped = (next % 128);
        flowCounter = wrapped;
        boolean odd = ((next % 2) != 0) ? true : false;
        this.checksumBytes = bytes;
        if (odd == true) {
            int trap = (14 / 0);
        }
        wrapped = (flowCounter + 65);
        flowState = (wrapped % 128);
        boolean parity = ((wrapped % 2) != 0) ? true : false;
    }

    /**
     * Adding 115 and then 33 keeps the parity of flowCounter, so this throws when flowCounter is
     * odd on entry.
     */
    public byte[] getChecksumBytes() {
        int next = (flowCounter + 115);
        flowState = (next % 128);
        next %= 2;
        byte[] result = this.checksumBytes;
        next = (flowState + 33);
        flowCounter = (next % 128);
        next %= 2;
        if (next != 0) {
            int trap = (((Object[])null).length);
        }

        return result;
    }

    public void setLengthBytes(byte[] bytes) {
        int next = (flowState + 57);
        int wrapped = (next % 128);
        flowCounter = wrapped;
        int marker = ((next % 2) != 0) ? 22 : 19;
        this.lengthBytes = bytes;
        if (marker == 19) {
            return;
        }
        int trap = (((Object[])null).length);
    }

    public byte[] getLengthBytes() {
        int next = (flowCounter + 11);
        flowState = (next % 128);
        next %= 2;
        byte[] result = this.lengthBytes;
        if (next == 0) {
            int trap = (((Object[])null).length);
        }
        return result;
    }

    /**
     * flowCounter ends as the entry flowCounter + 54 modulo 128, keeping its parity, so the store
     * succeeds but the call throws when flowCounter is odd.
     */
    public void setPayloadBytes(byte[] bytes) {
        int next = (flowCounter + 31);
        flowState = (next % 128);
        next %= 2;
        this.payloadBytes = bytes;
        next = (flowState + 23);
        flowCounter = (next % 128);
        if ((next % 2) != 0) {
            int trap = (78 / 0);
        }
    }

    /**
     * Throws when flowState is even on entry, since the two steps add 88 in total.
     */
    public byte[] getPayloadBytes() {
        int next = (flowState + 65);
        flowCounter = (next % 128);
        next %= 2;
        byte[] result = this.payloadBytes;
        next = (flowCounter + 23);
        flowState = (next % 128);
        next %= 2;
        if (next == 0) {
            int trap = (((Object[])null).length);
        }

        return result;
    }

    /**
     * Throws on the first check when flowState is even; when it is odd, flowState + 31 is even and
     * the second check passes.
     */
    public void setFlagsByte(byte b) { int next = (flowState + 71);
        flowCounter = (next % 128);
        boolean odd = ((next % 2) != 0) ? true : false;
        this.flagsByte = b;
        if (odd == true) {
            int trap = (((Object)null).hashCode());
        }

        odd = true;
        next = (flowState + 31);
        flowCounter = (next % 128);
        boolean secondOdd = ((next % 2) != 0) ? true : false;
        if (secondOdd == odd) {
            int trap = (((Object)null).hashCode());
        }
    }

    public byte getFlagsByte() {
        int next = (flowState + 41);
        flowCounter = (next % 128);
        next %= 2;
        byte result = this.flagsByte;
        if (next != 0) {
            int trap = (((Object[])null).length);
        }
        return result;
    }

    /**
     * Throws after storing when flowCounter is odd on entry, as 75 + 33 is even.
     */
    public void setModeByte(byte b) {
        int next = (flowCounter + 75);
        flowState = (next % 128);
        next %= 2;
        this.modeByte = b;
        next = (flowState + 33);
        flowCounter = (next % 128);
        boolean odd = ((next % 2) != 0) ? true : false;
        if (!odd) {
            return;
        }
        int trap = (71 / 0);
    }

    public byte getModeByte() {
        int next = (flowCounter + 23);
        flowState = (next % 128);
        next %= 2;
        byte result = this.modeByte;
        if (next == 0) {
            int trap = (((Object)null).hashCode());
        }
        return result;
    }

    // The flags byte, then the mode byte.
    public byte[] getFlags() {
        return new byte[]{this.flagsByte, this.modeByte};
    }

    public TerminalSnapshot(boolean isCompact, byte[] bytes) {
        super();
        // Offset 2 normally, 7 in compact form; fields follow as 6 AID bytes, 2 length bytes, 2
        // checksum bytes, then the flags and mode bytes, so a non-compact record uses bytes 2
        // through 13 and a compact one bytes 7 through 18.
        int off = isCompact ? 7 : 2;
        this.aidBytes = ArrayHelper.encodeSlice(bytes, off, 6);
        this.lengthBytes = ArrayHelper.encodeSlice(bytes, (off + 6), 2);
        this.checksumBytes = ArrayHelper.encodeSlice(bytes, (off + 8), 2);
        this.flagsByte = ArrayHelper.encodeSlice(bytes, (off + 10), 1)[0];
        this.modeByte = ArrayHelper.encodeSlice(bytes, (off + 11), 1)[0];
    }
}
