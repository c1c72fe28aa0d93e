/*
 * Starts two card operations for a caller-supplied Callback: dispatchRequest posts a
 * PaymentRequest and dispatchCancel posts an UnlockRequest to the EventBus singleton, each logging
 * an Analytics START event for its EventCategory. A null callback yields only an Analytics event
 * tagged MISSING_CALLBACK, and a false startReplenishment() result sends the callback to
 * reportFailure instead of posting. Each step also advances the shared static counters index,
 * counter, stateA and stateB through modulo-128 additions written as bit identities. The private
 * decodeString and decryptChars build strings by reverse-order table lookup from tables set once
 * by initTables.
 */
package app.payment;

import com.cysafen.cbp.application.Callback;
import com.cysafen.cbp.application.CardCommands;
import com.cysafen.cbp.application.Failure;
import com.cysafen.cbp.generic.common.model.ComponentIdentifier;

import java.io.UnsupportedEncodingException;

public final class CallbackDispatcher extends CardCommands {

    // Counters and tables used by the string decoders and the control-flow guards.
    private static int index = 1;
    /**
     * Lookup table, offset and mode flags read by decryptChars; all four are written only by
     * initTables.
     */
    private static char[] keyTable;
    private static int keyOffset;
    private static boolean useTable;
    private static int counter;
    private static boolean useCipher;
    /**
     * Counters kept in 0..127 by the modulo-128 steps; their parity picks branches throughout.
     */
    private static int stateA;
    private static int stateB;
    private static int shift;
    private static boolean useShift;
    private static boolean useLookup;
    /**
     * Table read by decodeString on every path; shift is subtracted from each looked-up char.
     */
    private static char[] emptyTable;

    static {
        // Runs before decodeString or decryptChars can be called, so the key table and its flags
        // are set before any decode reads them.
        initTables();
        stateA = 0;
        stateB = 1;
        shift = 117;
        useShift = true;
        useLookup = true;
        emptyTable = new char[]{};
        // Since counter still holds its default 0 here, index starts at 73.
        int next = counter + 73;
        index = next % 128;
        if (next % 2 == 0) {
            ((CallbackDispatcher) null).hashCode();
        }
    }

    /**
     * Blocks instantiation; the message comes from decryptChars, whose result is turned into bytes
     * and mapped again by decodeString with offset 0x7f.
     */
    private CallbackDispatcher() {
        throw new UnsupportedOperationException(decodeString(null, decryptChars(0x7f, new byte[]{}, null, null).intern(), null, 0x7f).intern());
    }

    static void initTables() {
        keyOffset = 164;
        useCipher = true;
        useTable = true;
        keyTable = new char[]{};
    }

    public static void dispatchRequest(final ComponentIdentifier identifier, final String params, final Callback callback) {
        int next = counter + 19;
        index = next % 128;
        // (a ^ 0x47) plus twice (a & 0x47) equals a + 71, so stateB becomes (stateA + 71) % 128;
        // stateA 0 gives 71.
        int a = stateA;
        int b = a & ~0x47 | ~a & 0x47;
        int c = -(-((a & 0x47) << 1));
        int d = (b ^ c) + ((c & b) << 1);
        stateB = d % 128;
        if (d % 2 == 0) {
            next = counter + 113;
            index = next % 128;
        }

        boolean hasCallback;
        if (callback == null) {
            next = index + 29;
            counter = next % 128;
            hasCallback = false;
        } else {
            next = counter + 121;
            index = next % 128;
            hasCallback = true;
        }

        // A non-null callback is required before any request object is built, because the posted
        // PaymentRequest and reportFailure both receive it.
        if (hasCallback) {
            boolean post;
            if (!startReplenishment()) {
                next = index + 125;
                counter = next % 128;
                post = false;
            } else {
                next = counter + 57;
                index = next % 128;
                // Posting needs both a true startReplenishment() and an odd counter + 57, so with
                // counter 0 the sum 57 is odd and the request is posted.
                post = next % 2 != 0;
            }
            if (!post) {
                // Twice (g | 0x25) minus (g ^ 0x25) equals g + 37, stored in stateB before the
                // failure is reported.
                int g = stateA;
                int h = g | 0x25;
                int i = h << 1;
                int j = -(~(g & 0x25) & h);
                int k = (i ^ j) + ((j & i) << 1);
                stateB = k % 128;
                reportFailure(EventCategory.PAYMENT, callback);
                next = stateA + 1;
                stateB = next % 128;
            } else {
                EventBus.getInstance().attach(new PaymentRequest(identifier, params, callback));
                Analytics.create(EventCategory.PAYMENT, Action.START).send();
                // (g ^ 0x79) plus twice (g & 0x79) equals g + 121, so stateB 71 gives stateA 192 %
                // 128 = 64.
                int g = stateB;
                int h = g & 0x79;
                int i = ((g | 0x79) & ~h) + (h << 1);
                stateA = i % 128;
            }
        } else {
            // (g | 0x13) twice minus (g ^ 0x13) equals g + 19; both branches send the same
            // MISSING_CALLBACK event.
            int g = stateA;
            int h = g & 0x13;
            int i = -(-(g ^ 0x13 | h));
            int j = ((h | i) << 1) - (i ^ h);
            stateB = j % 128;
            if (j % 2 == 0) {
                Analytics.create(EventCategory.PAYMENT, Action.START).withFailure(Failure.MISSING_CALLBACK).send();
                int crash = 11 / 0;
            } else {
                Analytics.create(EventCategory.PAYMENT, Action.START).withFailure(Failure.MISSING_CALLBACK).send();
            }
        }

        // The expression reduces to twice (l | 0x35) minus (l ^ 0x35), which is stateA + 53, kept
        // modulo 128 in stateB.
        int l = stateA;
        int m = ((l ^ 0x35 | l & 0x35) << 1) - ~-(~l & 0x35 | l & ~0x35) - 1;
        stateB = m % 128;
    }

    /**
     * Mirrors dispatchRequest for the card category: post an UnlockRequest when
     * startReplenishment() returns true, otherwise report failure.
     */
    public static void dispatchCancel(final ComponentIdentifier identifier, final String params, final Callback callback) {
        int next = counter + 101;
        index = next % 128;
        // Twice (a | 0x6d) minus (a ^ 0x6d) equals a + 109; stateA 0 gives stateB 109.
        int a = stateA;
        int b = a | 0x6d;
        int c = b << 1;
        int d = -(~(a & 0x6d) & b);
        int e = (c ^ d) + ((d & c) << 1);
        stateB = e % 128;

        boolean hasCallback;
        if (callback == null) {
            next = counter + 67;
            index = next % 128;
            hasCallback = false;
        } else {
            hasCallback = true;
        }

        if (hasCallback) {
            boolean ready;
            // Unlike dispatchRequest, readiness here depends only on startReplenishment(), with no
            // parity check.
            if (!startReplenishment()) {
                ready = false;
            } else {
                next = index + 1;
                counter = next % 128;
                ready = true;
            }
            if (ready) {
                EventBus.getInstance().attach(new UnlockRequest(identifier, params, callback));
                Analytics.create(EventCategory.CARD, Action.START).send();
                next = stateA + 1;
                stateB = next % 128;
            } else {
                // (f & 0x7b) plus (f | 0x7b) equals f + 123, written to stateA before the callback
                // is handed to reportFailure.
                int f = stateB;
                int g = f & 0x7b;
                int h = g + (f ^ 0x7b | g);
                stateA = h % 128;
                reportFailure(EventCategory.CARD, callback);
                next = counter + 7;
                index = next % 128;
                int k = stateB;
                // (k & 0x3f) plus (k | 0x3f) equals k + 63, so stateB 109 gives 172 % 128 = 44.
                int l = (k & 0x3f) + (k | 0x3f);
                stateA = l % 128;
                if (l % 2 != 0) {
                    next = counter + 83;
                    index = next % 128;
                }
            }
        } else {
            // ~f plus twice f equals f - 1, so stateB becomes stateA + 123; stateA 0 gives 123.
            int f = stateA + 124;
            int g = ~f + ((f & ~0) << 1);
            stateB = g % 128;
            if (g % 2 == 0) {
                Analytics.create(EventCategory.CARD, Action.START).withFailure(Failure.MISSING_CALLBACK).send();
                int length = ((Object[]) null).length;
            } else {
                Analytics.create(EventCategory.CARD, Action.START).withFailure(Failure.MISSING_CALLBACK).send();
            }
            next = stateA + 20 - 1;
            stateB = next % 128;
        }

        next = counter + 87;
        index = next % 128;
        // n is stateB + 76, and adding (n | 0xffffffff), which is -1, leaves stateB + 75 for
        // stateA.
        int m = stateB;
        int n = ((m | 0x4c) << 1) - (m ^ 0x4c);
        int p = (n & ~0) + (n | 0xffffffff);
        stateA = p % 128;
        if (p % 2 != 0) {
            int crash = 91 / 0;
        }
    }

    /**
     * Builds a string from one of three sources, the bytes of param2, the chars of param1 or the
     * ints in param3, each read back to front and mapped through emptyTable with param4 as index
     * offset and shift as a subtracted value.
     */
    private static String decodeString(String param1, String param2, int[] param3, int param4) {
        int next = index + 57;
        counter = next % 128;
        next = counter + 61;
        index = next % 128;

        byte[] rawBytes;
        if (param2 != null) {
            next = counter + 13;
            index = next % 128;
            try {
                // The charset name for getBytes is itself produced by decryptChars; an
                // UnsupportedEncodingException is passed on unchecked through sneakyThrow.
                rawBytes = param2.getBytes(decryptChars(0x7f, new byte[]{}, null, null).intern());
            } catch (UnsupportedEncodingException e) {
                throw sneakyThrow(e);
            }
        } else {
            next = counter + 53;
            index = next % 128;
            rawBytes = null;
        }

        char[] chars = null;
        if (param1 != null) {
            next = stateA + 77;
            stateB = next % 128;
            if (next % 2 == 0) {
                chars = param1.toCharArray();
                int crash = 31 / 0;
            } else {
                chars = param1.toCharArray();
            }
        }

        char[] table = emptyTable;
        int shiftVal = shift;

        // When useLookup is set, the byte path returns first and the char and int paths are not
        // reached; useLookup is set to true in the static initializer.
        if (useLookup) {
            next = counter + 61;
            index = next % 128;
            int len = rawBytes.length;
            char[] output = new char[len];
            int z = 0;

            while (z < len) {
                next = index + 35;
                counter = next % 128;
                if (next % 2 == 0) {
                    // Element z takes byte len - 1 - z, so output is reversed: for len 3,
                    // output[0] comes from rawBytes[2].
                    output[z] = (char) (table[rawBytes[len - 1 - z] + param4] - shiftVal);
                    z++;
                } else {
                    output[z] = (char) (table[rawBytes[len % 0 % z] * param4] >> shiftVal);
                    z += 71;
                }
            }
            return new String(output);
        }

        // The char path indexes with chars[len - 1 - idxPos] minus param4, the opposite sign from
        // the byte path's plus.
        if (useShift) {
            next = stateB + 57;
            stateA = next % 128;
            int len;
            char[] outBuf;
            int idxPos = 0;

            if (next % 2 != 0) {
                int inner = index + 67;
                counter = inner % 128;
                if (inner % 2 != 0) {
                    len = chars.length;
                    outBuf = new char[len];
                    idxPos = 1;
                } else {
                    len = chars.length;
                    outBuf = new char[len];
                }
            } else {
                int inner = counter + 55;
                index = inner % 128;
                if (inner % 2 == 0) {
                    len = chars.length;
                    outBuf = new char[len];
                    idxPos = 1;
                } else {
                    len = chars.length;
                    outBuf = new char[len];
                }
            }

            while (true) {
                if (idxPos >= len) {
                    next = counter + 13;
                    index = next % 128;
                    next = index + 17;
                    counter = next % 128;
                    return new String(outBuf);
                }
                next = stateA + 17;
                stateB = next % 128;
                if (next % 2 != 0) {
                    outBuf[idxPos] = (char) (table[chars[len - 1 - idxPos] - param4] - shiftVal);
                    idxPos++;
                } else {
                    outBuf[idxPos] = (char) (table[chars[len % 0 % idxPos] >>> param4] >> shiftVal);
                    idxPos += 82;
                }
            }
        }

        // Int-array path: same reverse order and subtraction of param4, taking ints from param3.
        int len = param3.length;
        char[] t = new char[len];
        for (int v = 0; v < len; v++) {
            next = stateA + 51;
            stateB = next % 128;
            t[v] = (char) (table[param3[len - 1 - v] - param4] - shiftVal);
        }

        String str = new String(t);
        next = stateB + 25;
        stateA = next % 128;
        return str;
    }

    /**
     * Reverses one of three arrays into a string through keyTable: var2 bytes when useTable is
     * set, otherwise var4 chars when useCipher is set, else var3 ints, subtracting keyOffset from
     * each looked-up char.
     */
    private static String decryptChars(int var1, byte[] var2, int[] var3, char[] var4) {
        char[] tbl = keyTable;
        int ofs = keyOffset;
        boolean cond = useTable;

        // initTables sets useTable to true, so the byte branch below is the one taken after class
        // initialization.
        if (!cond) {
            if (!useCipher) {
                int n = var3.length;
                char[] out = new char[n];
                for (int m = 0; m < n; m++) {
                    out[m] = (char) (tbl[var3[n - 1 - m] - var1] - ofs);
                }
                return new String(out);
            }

            // Char branch: index is var4[len - 1 - z] - var1, so var1 is subtracted here but added
            // in the byte branch.
            int len = var4.length;
            char[] buf = new char[len];
            int idx = counter + 43;
            index = idx % 128;
            int z = 0;

            while (z < len) {
                buf[z] = (char) (tbl[var4[len - 1 - z] - var1] - ofs);
                z++;
                idx = index + 95;
                counter = idx % 128;
            }

            return new String(buf);
        }

        int qIdx = index + 29;
        counter = qIdx % 128;

        int len = var2.length;
        char[] buffer = new char[len];

        for (int i2 = 0; i2 < len; i2++) {
            // Byte values are signed, so adding var1 shifts them into the table range; a byte of
            // -1 with var1 0x7f reads table slot 126.
            buffer[i2] = (char) (tbl[var2[len - 1 - i2] + var1] - ofs);
        }

        return new String(buffer);
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so the exact throwable passed in is thrown; the
        // RuntimeException return type only lets callers write throw sneakyThrow(e).
        throw (T) thrown;
    }
}
