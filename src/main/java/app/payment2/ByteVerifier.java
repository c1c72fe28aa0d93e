/*
 * Collects two byte sequences and compares them. Writes first fill a four-slot buffer; once it is
 * full, further writes fill a four-slot expected array, and verify reports whether the two match
 * slot by slot. The ready and done flags mark when each array is full, and they steer write and
 * rewind to the right array. Each public method except the constructor also updates the two static
 * counters, which all instances share, so the order of calls on any instance changes what later
 * parity checks see. reset restarts collection from the buffer, while clearExpected restarts only
 * the expected side.
 */
package app.payment2;

import java.util.Arrays;

public final class ByteVerifier {
    // Rolling counters; the parity of each new value picks a branch, and the odd-one-out branches throw.
    private static int stateA;
    private static int stateB;
    /**
     * Tag obtained from LogHelper for this class once, during static initialization.
     */
    private static String label;

    /**
     * Set once the buffer holds ConfigConstants.four bytes; from then on write sends bytes to the
     * expected array instead.
     */
    private boolean ready;
    /**
     * Set once the expected array is full; rewind then leaves both positions alone.
     */
    private boolean done;
    /**
     * Index of the next buffer slot, which is also the count of bytes accepted so far.
     */
    private int bufPos;
    private int expectedPos;
    private byte[] buffer;
    private byte[] expected;

    static {
        stateB = 1;
        String tag = LogHelper.tagFor(ByteVerifier.class);
        // (a & b) + (a | b) equals a + b, so next is stateA + 0x31; with stateA still 0 at class
        // load, next is 49 and stateB becomes 49.
        int next = (stateA & 0x31) + (stateA | 0x31);
        stateB = next % 128;
        label = tag;
        if (next % 2 == 0) {
            int crash = 16 / 0;
        }
    }

    /**
     * Both arrays start as four zero bytes, so any slot that is never written compares as zero in
     * verify.
     */
    public ByteVerifier() {
        ready = false;
        done = false;
        bufPos = 0;
        expectedPos = 0;
        buffer = new byte[4];
        expected = new byte[4];
    }

    /**
     * The ready flag picks the target array: before the buffer fills, bytes go to pushBuffer, and
     * afterwards they go to pushExpected.
     */
    public void write(byte value) {
        int next = stateA + 16 - 1;
        stateB = next % 128;
        if (ready) {
            pushExpected(value);
            int x = stateB;
            int flipped = x ^ 3;
            int doubled = (x & 3 | flipped) << 1;
            int neg = -flipped;
            next = ((doubled | neg) << 1) - (doubled ^ neg);
            stateA = next % 128;
        }
        else {
            int x = stateB;
            int flipped = x ^ 0xb;
            next = ((x & 0xb | flipped) << 1) - ~-flipped - 1;
            stateA = next % 128;
            pushBuffer(value);
            x = stateB;
            int lo = x & 0x53;
            next = lo - ~-(-(x ^ 0x53 | lo)) - 1;
            stateA = next % 128;
        }
        int l = stateA;
        // (l ^ c) + ((l & c) << 1) is l + c, so stateB becomes (stateA + 0x43) % 128; Java's %
        // keeps the sign, so a negative sum would leave a negative counter.
        next = (l ^ 0x43) + ((l & 0x43) << 1);
        stateB = next % 128;
    }

    /**
     * Returns the boxed ready flag as captured before the counter updates that follow.
     */
    public Boolean getReady() {
        int l = stateB;
        int flipped = l ^ 0x13;
        int next = ((l & 0x13 | flipped) << 1) - flipped;
        stateA = next % 128;
        Boolean result = ready;
        l = stateB;
        int lo = l & 0x7b;
        int hi = -(-(l ^ 0x7b | lo));
        next = ((lo | hi) << 1) - (hi ^ lo);
        stateA = next % 128;
        if (next % 2 == 0) {
            return result;
        }
        int crash = ((Object[]) null).length;
        return result;
    }

    public Boolean getDone() {
        int l = stateA;
        int next = (l & 0x31) + (l | 0x31);
        stateB = next % 128;
        Boolean result = done;
        if (next % 2 == 0) {
            ((ByteVerifier) null).hashCode();
        }
        l = stateB;
        int sum = (l ^ 6) + ((l & 6) << 1);
        next = ~sum + ((sum & ~0) << 1);
        stateA = next % 128;
        if (next % 2 == 0) {
            return result;
        }
        int crash = ((Object[]) null).length;
        return result;
    }

    /**
     * Walks slots 0 up to ConfigConstants.four and returns false at the first slot where the
     * expected byte differs from the buffered byte.
     */
    public Boolean verify() {
        int l = stateA;
        int next = ((l | 0x15) << 1) - (l ^ 0x15);
        stateB = next % 128;
        l = stateB;
        next = (l & ~0x35 | ~l & 0x35) + ((l & 0x35) << 1);
        stateA = next % 128;

        int i = 0;
        while (i < ConfigConstants.four.intValue()) {
            l = stateB;
            int lo = l & 0x55;
            next = ((l ^ 0x55 | lo) << 1) - ((l | 0x55) & ~lo);
            stateA = next % 128;
            // A mismatch returns at once, which skips the remaining slots and the closing counter
            // update.
            if (expected[i] != buffer[i]) {
                l = stateA;
                next = ((l | 0x6c) << 1) - (l ^ 0x6c) - 1;
                stateB = next % 128;
                return Boolean.valueOf(false);
            }
            // advances i by one
            int kept = i & ~0x50;
            int mixed = -(-(i ^ 0xffffffaf | kept));
            int sum = ((kept | mixed) << 1) - (mixed ^ kept) + 83;
            i = ((sum | 0xffffffff) << 1) - ~sum;
            l = stateB;
            next = (l ^ 0x3d) + ((l & 0x3d) << 1);
            stateA = next % 128;
        }
        l = stateB;
        int lo = l & 1;
        int mid = l ^ 1 | lo;
        next = ((lo | mid) << 1) - (mid ^ lo);
        stateA = next % 128;
        // Reached only when every compared slot matched; ready and done are not checked, so arrays
        // that are only partly filled are compared using their leftover or zero contents.
        return true;
    }

    /**
     * Hands out the internal array itself rather than a copy, so changes made by the caller show
     * up in later verify calls.
     */
    public byte[] getBuffer() {
        int l = stateB;
        int lo = l & 0x3f;
        int next = lo - ~(l ^ 0x3f | lo) - 1;
        stateA = next % 128;
        byte[] result = buffer;
        l = stateB;
        lo = l & 0xb;
        int hi = -(-(l ^ 0xb | lo));
        next = (lo ^ hi) + ((hi & lo) << 1);
        stateA = next % 128;
        if (next % 2 != 0) {
            ((ByteVerifier) null).hashCode();
        }
        return result;
    }

    /**
     * Stores one byte at bufPos and sets ready once the buffer reaches ConfigConstants.four
     * entries.
     */
    private void pushBuffer(byte value) {
        int l = stateB;
        int flipped = l & ~0x1d | ~l & 0x1d;
        int carry = -(-((l & 0x1d) << 1));
        int next = (flipped & carry) + (carry | flipped);
        stateA = next % 128;
        // Negative bytes are neither stored nor counted, but the fullness check below still runs.
        if (value >= 0) {
            l = stateA;
            next = ((l ^ 9 | l & 9) << 1) - ~-(~l & 9 | l & ~9) - 1;
            stateB = next % 128;
            if (next % 2 == 0) {
                int crash = ((Object[]) null).length;
            }
            // When bufPos already equals the limit, the byte is dropped and the buffer keeps its
            // contents.
            if (bufPos < ConfigConstants.four.intValue()) {
                buffer[bufPos] = value;
                int pos = bufPos;
                l = stateA;
                int lo = l & 0xf;
                int mid = l ^ 0xf | lo;
                next = (lo & mid) + (mid | lo);
                stateB = next % 128;
                // bufPos = pos + 1
                int inc = pos + 2;
                bufPos = ((inc | 0xffffffff) << 1) - ~inc;
                l = stateA;
                next = ((l ^ 0x45 | l & 0x45) << 1) - (~l & 0x45 | l & ~0x45);
                stateB = next % 128;
            }
        }
        // Nothing except reset clears ready again, so from here on every write goes to the
        // expected array.
        if (bufPos == ConfigConstants.four.intValue()) {
            l = stateA;
            int or = l | 0x59;
            int shifted = or << 1;
            int neg = -(~(l & 0x59) & or);
            next = (shifted & neg) + (neg | shifted);
            stateB = next % 128;
            ready = true;
            l = stateB;
            int toggled = l & ~0x7b | ~l & 0x7b;
            int doubled = (l & 0x7b) << 1;
            next = ((toggled | doubled) << 1) - (doubled ^ toggled);
            stateA = next % 128;
        }
        l = stateA;
        int lo = l & 3;
        next = lo + (l ^ 3 | lo);
        stateB = next % 128;
    }

    /**
     * Mirrors pushBuffer for the expected array: it skips negative bytes, stores the rest at
     * expectedPos, and sets done once the array is full.
     */
    private void pushExpected(byte value) {
        int l = stateA;
        int flipped = l ^ 0x29;
        int doubled = (l & 0x29 | flipped) << 1;
        int neg = -flipped;
        int next = ((doubled | neg) << 1) - (doubled ^ neg);
        stateB = next % 128;
        if (value >= 0) {
            l = stateB;
            flipped = l ^ 0x3d;
            doubled = (l & 0x3d | flipped) << 1;
            neg = -flipped;
            next = (doubled ^ neg) + ((doubled & neg) << 1);
            stateA = next % 128;
            if (next % 2 != 0) {
                int crash = 61 / 0;
            }
            if (expectedPos < ConfigConstants.four.intValue()) {
                expected[expectedPos] = value;
                l = stateB;
                next = ((l ^ 0x63 | l & 0x63) << 1) - (~l & 0x63 | l & ~0x63);
                stateA = next % 128;
                // expectedPos = pos + 1
                int pos = expectedPos;
                // (p ^ 1) + ((p & 1) << 1) is p + 1; for example, p = 3 gives 2 + 2 = 4.
                expectedPos = (pos & ~1 | ~pos & 1) + ((pos & 1) << 1);
                l = stateB;
                int sum = (l & 0x40) + (l | 0x40);
                next = ~sum + ((sum & ~0) << 1);
                stateA = next % 128;
            }
        }
        // done is cleared only by reset or clearExpected.
        if (expectedPos == ConfigConstants.four.intValue()) {
            l = stateB;
            int twice = (l ^ 0x5b | l & 0x5b) << 1;
            int negToggled = -(~l & 0x5b | l & ~0x5b);
            next = ((twice | negToggled) << 1) - (negToggled ^ twice);
            stateA = next % 128;
            done = true;
        }
        next = stateA + 23;
        stateB = next % 128;
    }

    /**
     * Steps back the position of whichever array is currently filling without erasing the byte
     * there; for example, after two buffer writes bufPos goes from 2 to 1, and the next write
     * replaces buffer[1].
     */
    public void rewind() {
        int next = stateA + 17;
        stateB = next % 128;
        if (ready) {
            if (ready) {
                int l = stateA;
                int lo = l & 0x29;
                int doubled = (l ^ 0x29 | lo) << 1;
                int neg = -((l | 0x29) & ~lo);
                next = ((doubled | neg) << 1) - (neg ^ doubled);
                stateB = next % 128;
                if (next % 2 == 0) {
                    int crash = ((Object[]) null).length;
                }
                // Once the expected array is done, rewind has no effect on expectedPos.
                if (!done) {
                    int dec = stateA + 23 - 1;
                    next = ~dec + ((dec & ~0) << 1);
                    stateB = next % 128;
                    if (next % 2 == 0) {
                        int crash = ((Object[]) null).length;
                    }
                    if (expectedPos > 0) {
                        // expectedPos = pos - 1
                        int pos = expectedPos;
                        int kept = pos & ~0;
                        expectedPos = kept + (~pos | kept);
                        l = stateB;
                        int sum = (l & 0x40) + (l | 0x40);
                        next = (sum & ~0) + (sum | 0xffffffff);
                        stateA = next % 128;
                    }
                }
            }
        }
        else {
            int l = stateA;
            next = ((l ^ 0x11 | l & 0x11) << 1) - ~-(~l & 0x11 | l & ~0x11) - 1;
            stateB = next % 128;
            if (bufPos > 0) {
                l = stateA;
                int lo = l & 0x53;
                int mid = l ^ 0x53 | lo;
                next = ((lo | mid) << 1) - (mid ^ lo);
                stateB = next % 128;
                // bufPos = pos - 1
                int pos = bufPos;
                int kept = pos & ~0;
                int neg = -(-(~pos | kept));
                // (a ^ b) + ((a & b) << 1) is a + b, and here b is ~pos | pos, which is -1, so
                // bufPos drops by one; the guard above keeps it from going below 0.
                bufPos = (kept ^ neg) + ((neg & kept) << 1);
                l = stateB;
                int flipped = l ^ 0x61;
                int doubled = (l & 0x61 | flipped) << 1;
                int negFlipped = -flipped;
                next = (doubled & negFlipped) + (doubled | negFlipped);
                stateA = next % 128;
            }
        }
        int dec = stateB + 95 - 1;
        next = ((dec | 0xffffffff) << 1) - ~dec;
        stateA = next % 128;
    }

    /**
     * Zeroes the buffer and resets both positions and both flags; the expected array's bytes are
     * left in place, so old expected bytes remain until they are overwritten or cleared with
     * clearExpected.
     */
    public void reset() {
        int l = stateB;
        int lo = l & 0x57;
        int rest = (l | 0x57) & ~lo;
        int twice = lo << 1;
        int next = (rest ^ twice) + ((rest & twice) << 1);
        stateA = next % 128;
        Arrays.fill(buffer, (byte) 0);
        bufPos = 0;
        next = stateA + 6 - 1;
        stateB = next % 128;
        expectedPos = 0;
        ready = false;
        done = false;
        l = stateA;
        int flipped = l ^ 0x5f;
        int carry = -(-((l & 0x5f) << 1));
        next = ((flipped | carry) << 1) - (carry ^ flipped);
        stateB = next % 128;

        if (next % 2 == 0) {
            ((ByteVerifier) null).hashCode();
        }
    }


    public void clearExpected() {
        int l = stateA;
        int inc = l + 17 - 1;
        // (a & ~0) + (a | -1) is a - 1, so next is stateA + 15.
        int next = (inc & ~0) + (inc | 0xffffffff);
        stateB = next % 128;
        // The fill value depends on the counter's parity: an even result fills expected with 1s
        // and an odd one with 0s, and verify then compares against those values for any slot not
        // yet rewritten.
        if (next % 2 == 0) {
            Arrays.fill(expected, (byte) 1);
        }
        else {
            Arrays.fill(expected, (byte) 0);
        }
        expectedPos = 0;
        l = stateB;
        int lo = l & 0x51;
        int mid = l ^ 0x51 | lo;
        next = ((lo | mid) << 1) - (mid ^ lo);
        stateA = next % 128;
        // ready is left as it is, so if the buffer is already full, the next writes refill the
        // expected array from slot 0.
        done = false;

        l = stateB;
        int flipped = l ^ 0x1b;
        int doubled = (l & 0x1b | flipped) << 1;
        int neg = -flipped;
        next = (doubled ^ neg) + ((doubled & neg) << 1);
        stateA = next % 128;
        if (next % 2 != 0) {
            int crash = ((Object[]) null).length;
        }
    }
}
