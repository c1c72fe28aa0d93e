/*
 * Holds a JSON-backed response whose single Card payload is read from a JSON object, exposed
 * through a getter and setter, and checked by validate, which calls build on it. fromJson
 * delegates to readJson, which runs the parent's fromJson and then fetches the Card under
 * internedName. The static initializer has to finish before readJson runs, because it sets
 * internedName and the tables the string helpers read. Most methods also advance the shared static
 * counters stateA10, stateC, stateE and stateB, keeping each in 0..127 with % 128, and the parity
 * of a freshly computed sum picks which of two branches runs.
 */
package app.payment;

import java.io.Serializable;

import vm.CharArrayShuffler;

import org.json.JSONException;
import org.json.JSONObject;

public class ResponseRecord extends JsonModel implements Serializable {

    private static final long serialVersionUID = 4095462171023208211L;
    /**
     * seedLong, mixer and scale are set by initDefaults and read by buildKeyTable in both of its
     * per-character formulas.
     */
    private static long seedLong;
    private static boolean initialized;
    private static int offset2;
    /**
     * charTable, offset2, useTable and initialized are set together by initState and read by
     * decodeString to choose a decoding path and map each code.
     */
    private static char[] charTable;
    private static boolean useTable;
    private static int mixer;
    private static char scale;
    /**
     * The byte array decodeLiteral walks, one entry per output byte after the first.
     */
    private static final byte[] byteKey;
    private static int keyOffset;
    /**
     * Shared counters that nearly every method reads and rewrites, so the branch a call takes
     * depends on which methods ran before it and in what order.
     */
    private static int stateA10;
    private static int stateE;
    private static int stateB;
    /**
     * Key that readJson passes to getObject to find the Card, computed once in the static
     * initializer.
     */
    private static String internedName;
    private static int stateC;
    /**
     * The Card that readJson fills, getPayload returns, setPayload replaces and validate builds.
     */
    private Card payload;

    static {
        // Any Throwable from initialization goes through sneakyThrow, so checked exceptions leave
        // the initializer unwrapped.
        try {
            stateC = 1;

            // initDefaults must come first, because buildKeyTable (used just below) reads mixer,
            // scale and seedLong.
            initDefaults();

            byteKey = new byte[]{};
            keyOffset = 224;
            // Worked start: stateC is 1, so i is 98 and stateA10 becomes 98.
            int i = stateC + 97;
            stateA10 = i % 128;
            int i1 = i % 2;
            stateE = 0;
            stateB = 1;

            // initState must run before decodeString, which reads charTable, offset2 and useTable
            // that it sets.
            initState();

            internedName = decodeString(null, buildKeyTable(-614327891, new char[]{}, new char[]{}, '\u48f5', new char[]{}).intern(), null, 127).intern();
            int i2 = stateA10 + 121;
            stateC = i2 % 128;
            int i3 = i2 % 2;
            // The bit steps add 15 to stateB: with stateB at 1, i5 is 30, i6 is -14 and i7 is 16,
            // so stateE becomes 16 and the even branch runs.
            int i4 = stateB;
            int i5 = (i4 | 0xf) << 1;
            int i6 = -(i4 ^ 0xf);
            int i7 = (i5 ^ i6) + ((i6 & i5) << 1);
            stateE = i7 % 128;
            int branch;
            if (i7 % 2 != 0) {
                branch = 84;
            } else {
                // Continuing the trace, stateC is 91 here, so stateA10 becomes 52 and then stateC
                // becomes 23; the initializer ends with stateA10 52, stateC 23, stateE 16, stateB
                // 1.
                int i9 = stateC + 89;
                stateA10 = i9 % 128;
                int i10 = i9 % 2;
                int i11 = stateA10 + 99;
                stateC = i11 % 128;
                int i12 = i11 % 2;
                branch = 24;
            }
            if (branch == 84) {
                try {
                    byte zero = (byte) 0;
                    ((Integer) Object.class.getMethod(decodeLiteral(zero, zero, zero), (Class<?>[]) null).invoke(null, (Object[]) null)).intValue();
                } catch (Throwable e) {
                    try {
                        // A reflective call reports failures wrapped, so the cause is rethrown
                        // when present and the caught exception otherwise.
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    } catch (Throwable e2) {
                        throw e2;
                    }
                }
            }
        } catch (Throwable e3) {
            throw sneakyThrow(e3);
        }
    }

    @Override // app.payment.JsonModel
    public JsonModel fromJson(JSONObject json) throws JSONException {
        try {
            // The counters are stepped before the record is read, so calling order across methods
            // changes these values.
            int i = stateA10 + 73;
            stateC = i % 128;
            int i1 = i % 2;
            int state = stateE;
            // The bit steps compute stateE + 0x3d; with stateE at 16 (its value after the
            // initializer) i4 is 77, which is odd, so the branch-51 path runs.
            int i2 = state & 0x3d;
            int i3 = state ^ 0x3d | i2;
            int i4 = (i2 ^ i3) + ((i3 & i2) << 1);
            stateB = i4 % 128;
            int branch;
            if (i4 % 2 == 0) {
                int i5 = stateA10 + 103;
                stateC = i5 % 128;
                int i6 = i5 % 2;
                branch = 31;
            } else {
                int i5 = stateA10 + 99;
                stateC = i5 % 128;
                int i6 = i5 % 2;
                branch = 51;
            }
            int skipCheck = 0;
            ResponseRecord record;
            if (branch != 31) {
                // Both paths load the record through readJson, so the result is always this same
                // object with its payload set.
                record = readJson(json);
            } else {
                record = readJson(json);
                int i7 = stateA10 + 125;
                stateC = i7 % 128;
                int i8 = i7 % 2;
                try {
                    byte zero = (byte) 0;
                    ((Integer) Object.class.getMethod(decodeLiteral(zero, zero, zero), (Class<?>[]) null).invoke(null, (Object[]) null)).intValue();
                } catch (Throwable e) {
                    try {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    } catch (Throwable e2) {
                        throw e2;
                    }
                }
            }
            int state2 = stateE;
            int i7 = state2 & 0x69;
            // This expression reduces to stateE + 0x69, stored mod 128 into stateB.
            int i8 = ((state2 | 0x69) & ~i7) - ~-(-(i7 << 1)) - 1;
            stateB = i8 % 128;
            if (i8 % 2 == 0) {
                int i9 = stateA10 + 43;
                stateC = i9 % 128;
                int i10 = i9 % 2;
            } else {
                skipCheck = 1;
            }
            if (skipCheck != 1) {
                try {
                    int length = ((Object[]) null).length;
                    return record;
                } catch (Throwable e3) {
                    throw e3;
                }
            }
            return record;
        } catch (Throwable e4) {
            throw sneakyThrow(e4);
        }
    }

    public Card getPayload() {
        try {
            int i = stateA10 + 1;
            stateC = i % 128;
            int i1 = i % 2;
            int state = stateE;
            // Equals stateE + 0x57, since (a | b) * 2 - (a ^ b) is a + b.
            int i2 = ((state | 0x57) << 1) - (~state & 0x57 | state & ~0x57);
            stateB = i2 % 128;
            int branch;
            if (i2 % 2 == 0) {
                branch = 48;
            } else {
                int i6 = stateC + 79;
                stateA10 = i6 % 128;
                int i7 = i6 % 2;
                int i8 = stateC + 93;
                stateA10 = i8 % 128;
                int i9 = i8 % 2;
                branch = 13;
            }
            Card card;
            if (branch != 48) {
                // Both paths read the same field; only the counter updates and checks around them
                // differ.
                card = this.payload;
            } else {
                card = this.payload;
                try {
                    int length = ((Object[]) null).length;
                } catch (Throwable e) {
                    throw e;
                }
            }
            int i6 = stateB;
            int i7 = i6 & 0x69;
            // i8 plus i9 works out to stateB + 0x69, whose parity picks the exit branch.
            int i8 = (i6 ^ 0x69 | i7) << 1;
            int i9 = -((i6 | 0x69) & ~i7);
            int i10 = (i8 & i9) + (i9 | i8);
            stateE = i10 % 128;
            int exitBranch;
            if (i10 % 2 != 0) {
                exitBranch = 37;
            } else {
                int i12 = stateA10 + 83;
                stateC = i12 % 128;
                int i13 = i12 % 2;
                exitBranch = 41;
            }
            if (exitBranch != 41) {
                try {
                    byte zero = (byte) 0;
                    ((Integer) Object.class.getMethod(decodeLiteral(zero, zero, zero), (Class<?>[]) null).invoke(null, (Object[]) null)).intValue();
                    return card;
                } catch (Throwable e2) {
                    try {
                        Throwable cause = e2.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e2;
                    } catch (Throwable e3) {
                        throw e3;
                    }
                }
            }
            return card;
        } catch (Throwable e4) {
            throw sneakyThrow(e4);
        }
    }

    public void setPayload(Card card) {
        int i = stateA10 + 123;
        stateC = i % 128;
        int i1 = i % 2;
        int i2 = stateC + 21;
        stateA10 = i2 % 128;
        int branch;
        done: {
            odd: {
                if ((i2 % 2 != 0 ? 98 : 36) != 98) {
                    int state = stateE;
                    // (s & b) + (s | b) equals s + b, so this adds 0x5b to stateE.
                    int i4 = (state & 0x5b) + (state | 0x5b);
                    stateB = i4 % 128;
                    if (i4 % 2 != 0) {
                        break odd;
                    }
                } else {
                    int i4 = stateE | 0x4e;
                    int i5 = i4 >> i4;
                    stateB = i5 * 30860;
                    if (i5 >> 5 != 0) {
                        break odd;
                    }
                }
                int i4 = stateC + 91;
                stateA10 = i4 % 128;
                int i5 = i4 % 2;
                branch = 74;
                break done;
            }
            int i4 = stateC + 125;
            stateA10 = i4 % 128;
            int i5 = i4 % 2;
            branch = 75;
            int i6 = stateC + 85;
            stateA10 = i6 % 128;
            int i7 = i6 % 2;
        }
        // The field is written before the branch check below, whichever label the block above
        // selected.
        this.payload = card;
        if (branch == 74) {
            try {
                int i4 = 31 / 0;
            } catch (Throwable e) {
                throw e;
            }
        }
    }

    public ResponseRecord readJson(JSONObject json) throws JSONException {
        try {
            int i = stateC + 65;
            stateA10 = i % 128;
            int branch;
            done: {
                odd: {
                    // An even i runs this first block; an odd i runs the else block.
                    if ((i % 2 != 0 ? 78 : 29) != 78) {
                        int state = stateE;
                        int i2 = state & 0x13;
                        int i3 = (state | 0x13) & ~i2;
                        // Doubling i2 and adding i3 gives stateE + 0x13, whose parity decides
                        // whether branch 44 or 52 is taken.
                        int i4 = -(-(i2 << 1));
                        int i5 = (i3 & i4) + (i3 | i4);
                        stateB = i5 % 128;
                        if (i5 % 2 != 0) {
                            break odd;
                        }
                    } else {
                        int state = stateE;
                        int i2 = -(-((state & 0x4d) + 1)) ^ (state ^ 0x4d | 0xffffffff) & (state | 0x4d);
                        int i3 = i2 - i2;
                        stateB = i3 % 11220;
                        if (i3 >>> 5 != 0) {
                            break odd;
                        }
                    }
                    int i3 = stateA10 + 65;
                    stateC = i3 % 128;
                    int i5 = i3 % 2;
                    branch = 44;
                    break done;
                }
                int i2 = stateA10 + 71;
                stateC = i2 % 128;
                int i3 = i2 % 2;
                int i4 = stateA10 + 7;
                stateC = i4 % 128;
                int i5 = i4 % 2;
                branch = 52;
            }
            Object value;
            // Both branches do the same work: the parent's fromJson first, then getObject with
            // internedName, true and Card.class.
            if (branch != 52) {
                super.fromJson(json);
                value = getObject(internedName, true, Card.class);
            } else {
                super.fromJson(json);
                value = getObject(internedName, true, Card.class);
            }
            // The result is cast to Card and stored, and this is returned so fromJson can pass the
            // same instance back.
            this.payload = (Card) value;
            return this;
        } catch (Throwable e) {
            throw sneakyThrow(e);
        }
    }

    /**
     * Precondition: payload must be set by setPayload or readJson; a null payload makes build
     * throw a NullPointerException, which is passed on through sneakyThrow.
     */
    public void validate() throws JSONException {
        try {
            int i1 = stateC + 23;
            stateA10 = i1 % 128;
            int i3 = i1 % 2;
            int i5 = stateA10 + 87;
            stateC = i5 % 128;
            int branch = i5 % 2 == 0 ? 37 : 13;
            if (branch != 37) {
                int state = stateB;
                // The bit steps on this path add 0x5d to stateB before taking it mod 128.
                int i6 = state ^ 0x5d;
                int i7 = (state & 0x5d | i6) << 1;
                int i8 = -i6;
                int i9 = (i7 & i8) + (i7 | i8);
                stateE = i9 % 128;
                int i10 = i9 % 2;
            } else {
                int state = stateB;
                int i6 = state & 0x3c;
                int i7 = ((state | 0x3c) & i6) * 1;
                int i8 = -i6;
                int i9 = (i7 ^ i8) + (i7 & i8);
                stateE = i9 >>> 11381;
                int i10 = i9 << 3;
            }
            this.payload.build();
            int i6 = stateC + 111;
            stateA10 = i6 % 128;
            int i7 = i6 % 2;
            int state = stateB;
            int i8 = state & 0x13;
            // Adding i8 and i9 gives stateB + 0x13, which becomes stateE.
            int i9 = state ^ 0x13 | i8;
            int i10 = (i8 & i9) + (i9 | i8);
            stateE = i10 % 128;
            int i11 = i10 % 2;
            int i12 = stateA10 + 29;
            stateC = i12 % 128;
            int i13 = i12 % 2;
        } catch (Throwable e1) {
            throw sneakyThrow(e1);
        }
    }

    // Decodes an obfuscated string by looking its characters up in charTable.
    private static String decodeString(String s, String str, int[] subStrings, int i) {
        try {
            int step1 = stateA10 + 113;
            stateC = step1 % 128;
            int i2 = step1 % 2;
            int step2 = stateC + 9;
            stateA10 = step2 % 128;
            int i3 = step2 % 2;
            int index = 0;
            // str is encoded to bytes with the charset whose name buildKeyTable returns; when str
            // is null bytes stays null.
            byte[] bytes = str != null
                    ? str.getBytes(buildKeyTable(0, new char[]{}, new char[]{}, '\0', new char[]{}).intern())
                    : null;
            int evenMarker = 5;
            char[] sourceChars = null;
            if ((s != null ? 0 : 1) != 1) {
                int step3 = stateB + 47;
                stateE = step3 % 128;
                int i4 = step3 % 2;
                sourceChars = s.toCharArray();
                int step4 = stateB + 35;
                stateE = step4 % 128;
                if (step4 % 2 != 0) {
                    int step5 = stateA10 + 5;
                    stateC = step5 % 128;
                    int i5 = step5 % 2;
                }
            }
            char[] myTable = charTable;
            int offsetVar = offset2;
            int mode;
            // Once initState has run, initialized is true and mode is 1, so the byte path further
            // down is used.
            if (!initialized) {
                int step6 = stateA10 + 123;
                stateC = step6 % 128;
                if ((step6 % 2 != 0 ? 69 : evenMarker) == 69) {
                    mode = 0;
                } else {
                    mode = 1;
                }
            } else {
                mode = 1;
            }
            // Mode 0 reads its codes either from s, when useTable is set, or from subStrings, and
            // handles both the same way.
            if (mode != 1) {
                if (useTable) {
                    int length = sourceChars.length;
                    char[] decoded = new char[length];
                    for (; index < length; index++) {
                        // Codes are read back to front: output position index takes source code
                        // length-1-index, subtracts i, looks it up in the table and subtracts
                        // offsetVar.
                        decoded[index] = (char) (myTable[sourceChars[length - 1 - index] - i] - offsetVar);
                    }
                    return new String(decoded);
                }
                int step7 = stateC + 85;
                stateA10 = step7 % 128;
                int i6 = step7 % 2;
                int length = subStrings.length;
                char[] decoded = new char[length];
                for (; (index < length ? 34 : 67) == 34; index++) {
                    decoded[index] = (char) (myTable[subStrings[length - 1 - index] - i] - offsetVar);
                }
                return new String(decoded);
            }
            // The byte path also reverses order: chars[k] comes from bytes[loopCount-1-k] plus i,
            // looked up in myTable, minus offsetVar.
            int loopCount = bytes.length;
            char[] chars = new char[loopCount];
            int k = 0;
            while (k < loopCount) {
                int step8 = stateC + 13;
                stateA10 = step8 % 128;
                if ((step8 % 2 != 0 ? 0 : 1) != 1) {
                    int shifted = stateE >>> 4;
                    stateB = shifted / 29735;
                    if (shifted / 4 == 0) {
                        chars[k] = (char) (myTable[bytes[(loopCount << 1) / k] % i] >> offsetVar);
                        k += 24;
                        continue;
                    }
                } else {
                    int step9 = stateE + 71;
                    stateB = step9 % 128;
                    if (step9 % 2 == 0) {
                        chars[k] = (char) (myTable[bytes[(loopCount << 1) / k] % i] >> offsetVar);
                        k += 24;
                        continue;
                    }
                }
                chars[k] = (char) (myTable[bytes[loopCount - 1 - k] + i] - offsetVar);
                k++;
            }
            String str2 = new String(chars);
            int step10 = stateB + 33;
            stateE = step10 % 128;
            int i7 = step10 % 2;
            return str2;
        } catch (Throwable e) {
            throw sneakyThrow(e);
        }
    }

    private static String buildKeyTable(int seed, char[] src, char[] tableIn, char xorWith, char[] keyIn) {
        // key and table are cloned, so the shuffling below never changes the caller's arrays.
        char[] key = keyIn.clone();
        char[] table = tableIn.clone();
        int evenFlag = 0;
        // key needs at least one element and table at least three for these two writes, or an
        // ArrayIndexOutOfBoundsException is thrown.
        key[0] = (char) (xorWith ^ key[0]);
        table[2] += (char) seed;
        int srcLen = src.length;
        // The output has one char per src char, so an empty src yields an empty string.
        char[] dst = new char[srcLen];
        int i = 0;
        while (true) {
            int useScaled = 1;
            if (i < srcLen) {
                int step = stateA10 + 31;
                stateC = step % 128;
                if (step % 2 != 0) {
                    useScaled = 0;
                }
                if (useScaled != 0) {
                    // CharArrayShuffler.shuffle changes key and table for position i before that
                    // position's char is computed.
                    CharArrayShuffler.shuffle(key, table, i);
                    dst[i] = (char) (int) (((src[i] ^ key[(i >> 5) % 3]) / seedLong + mixer) * scale);
                    i += 42;
                    continue;
                }
                CharArrayShuffler.shuffle(key, table, i);
                // Each char mixes src[i] with key[(i + 3) % 4] and the seedLong, mixer and scale
                // values; for i = 0 that is key[3], so key needs at least four elements.
                dst[i] = (char) (int) (src[i] ^ key[(i + 3) % 4] ^ seedLong ^ mixer ^ scale);
                i++;
                continue;
            }
            String result = new String(dst);
            int exitStep = stateA10 + 93;
            stateC = exitStep % 128;
            if ((exitStep % 2 != 0 ? 1 : evenFlag) != 0) {
                return result;
            }
            try {
                int length = ((Object[]) null).length;
                return result;
            } catch (Throwable t) {
                throw t;
            }
        }
    }

    private static String decodeLiteral(byte offset, short length, short key) {
        try {
            int i = stateA10 + 33;
            stateC = i % 128;
            int i1 = i % 2;
            // The arguments set the start: j = 3 - 3*offset is the first index step, i2 = 8 -
            // 2*length is the output size, and i3 = 2*key + 104 is the first byte.
            int j = 3 - offset * 3;
            int i2 = 8 - length * 2;
            byte[] array = byteKey;
            int i3 = key * 2 + 104;
            byte[] out = new byte[i2];
            int last = i2 - 1;
            fill: {
                int pos;
                int index;
                // When array is non-null the first byte is stored right away and the next step is
                // read from array; a one-byte output stops there.
                if ((array == null ? 0 : 1) != 0) {
                    pos = 0;
                    out[pos] = (byte) i3;
                    index = j + 1;
                    if (pos == last) {
                        break fill;
                    }
                    pos++;
                    j = array[index];
                } else {
                    pos = 0;
                    index = j;
                }
                while (true) {
                    // Each byte is the previous one minus the current step from array plus 3, so
                    // each output depends on all earlier steps.
                    i3 = i3 + -j + 3;
                    int step = stateC + 69;
                    stateA10 = step % 128;
                    int i4 = step % 2;
                    out[pos] = (byte) i3;
                    index++;
                    if (pos == last) {
                        break;
                    }
                    pos++;
                    j = array[index];
                }
            }
            // This String constructor uses 0 as the high byte, so each byte becomes one char
            // without a charset.
            String result = new String(out, 0);
            int exitStep = stateC + 75;
            stateA10 = exitStep % 128;
            if ((exitStep % 2 != 0 ? 32 : 15) != 15) {
                try {
                    int k = 42 / 0;
                    return result;
                } catch (Throwable t) {
                    throw t;
                }
            }
            return result;
        } catch (Throwable e) {
            throw sneakyThrow(e);
        }
    }

    /**
     * Fills in the decoding state read by decodeString and marks it initialized; the static
     * initializer calls it before computing internedName.
     */
    static void initState() {
        int i = stateC + 33;
        stateA10 = i % 128;
        int i1 = i % 2;
        offset2 = 154;
        useTable = true;
        charTable = new char[]{};
        initialized = true;
        int i2 = stateA10 + 117;
        stateC = i2 % 128;
        int i3 = i2 % 2;
    }

    /**
     * Sets the values buildKeyTable folds into each char; these must be in place before its first
     * call.
     */
    static void initDefaults() {
        mixer = 0;
        scale = '\ue0ed';
        seedLong = 0L;
    }

    /**
     * Generic erasure makes the cast unchecked, so any Throwable, checked or not, is thrown
     * without wrapping; the RuntimeException return type lets callers write throw sneakyThrow(e)
     * and satisfy flow analysis.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable th) throws T {
        throw (T) th;
    }
}
