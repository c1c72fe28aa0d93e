/*
 * Checks that byte arrays obtained reflectively from an Android Context hash to an expected value,
 * given as hex text, as two or four longs, or as four or eight ints. Every public entry point ends
 * in matchLongBuffer or matchIntBuffer, except that verifyHash returns directly for a bad length
 * or bad digits. Those two methods decode class, method and field names from ENCODED with decode,
 * walk an array of entries, hash each entry with a freshly fetched engine and compare the output
 * to the expected buffer. The result is the caller's resultCode unchanged on a match, with bit 0
 * flipped when no entry matches and with bit 1 flipped when anything throws. Two static counters,
 * shared by all calls and not synchronized, are advanced on most calls, and their parity picks
 * some modes and decoded names, so a result can depend on earlier calls.
 */
package app.payment;

import android.content.Context;

import java.math.BigInteger;
import java.nio.ByteBuffer;
import java.nio.IntBuffer;
import java.nio.LongBuffer;

/**
 * All state is static: the decode table, decodeBase and the two counters are shared by every call.
 */
public class IntegrityChecker {
    // Encoded table from which every reflective name and pattern is decoded
    private static final byte[] ENCODED = {107, 73, -42, -125, 16, -7, 17, 0, -3, -2, -51, 56, 15, 2, 9, -12, 12, 9, -67, 24,
            47, 2, 9, -12, 22, -1, 16, -7, 17, 0, -3, -2, -51, 56, 15, 2, 9, -12, 12, 9, -67, 69, 0, -60, 37, 20, 5, 11,
            -7, 9, 1, -21, 23, 16, -10, 9, 1, 16, -6, 24, -18, -48, 72, -11, 1, 21, 0, -6, 14, 8, -72, 34, 27, 17, 3,
            -15, 9, 1, -30, 40, 1, 1, 17, 4, 16, -7, 17, 0, -3, -2, -51, 56, 15, 2, 9, -12, 12, 9, -67, 69, 0, -60, 37,
            20, 5, 11, -7, 9, 1, -25, 40, -5, 12, -7, 1, 10, -10, 22, 4, 0, -10, 17, 8, 1, 1, 17, 4, 1, 18, -33, 20, 5,
            11, -7, 9, 1, -25, 40, -5, 12, -2, -42, 58, -2, -12, -33, 52, 3, -14, 27, -8, -4, -17, 8, 6, 4, 1, 18, -33,
            20, 5, 11, -7, 9, 1, -21, 23, 16, -10, 9, 1, 16, 1, 18, -33, 20, 5, 11, -7, 9, 1, -20, 22, 15, -5, 1, 18,
            -40, 40, 8, 4, -16, 16, -8, 5, -6, -12, 16, -7, 17, 0, -3, -2, -51, 56, 15, 2, 9, -12, 12, 9, -67, 69, 0,
            -60, 40, 25, 1, 10, -10, 22, 4, 0, -10};
    /**
     * Not reassigned in this class; it is only shifted and masked into decode offsets: 166 >>> 2 =
     * 41, 41 + 4 = 45, and 166 & 0x78 = 32.
     */
    private static int decodeBase = 166;
    // Counters that drive the inserted parity branches
    private static int primaryCounter = 1;
    private static int secondaryCounter = 0;

    public static int checkContext(Context context) {
        int i = primaryCounter;
        // ((a | b) << 1) - (a ^ b) equals a + b, so this is i + 0x5f; with primaryCounter 1 it
        // gives 96, secondaryCounter becomes 96 and the parity is 0. The forms (a & b) + (a | b)
        // and (a ^ b) + ((a & b) << 1) recur throughout as the same plain addition, and % 128
        // keeps both counters in 0..127.
        int i1 = ((i | 0x5f) << 1) - (i ^ 0x5f);
        secondaryCounter = i1 % 128;
        int i2 = i1 % 2;
        // Always delegates with resultCode 0, so the code returned is 0 on a match, 1 when no
        // entry matches and 2 on failure.
        int result = checkWithIndex(context, 0);
        int i4 = secondaryCounter;
        int i5 = (i4 & 0x3f) + (i4 | 0x3f);
        primaryCounter = i5 % 128;
        int i6 = i5 % 2;
        return result;
    }

    public static int checkWithIndex(Context context, int resultCode) {
        int i1 = primaryCounter;
        int i2 = (i1 & 0x3f) + (i1 | 0x3f);
        secondaryCounter = i2 % 128;
        int i3 = i2 % 2 != 0 ? 95 : 24;
        // The eight fixed ints are the expected engine output, compared as big-endian words, and
        // resultCode passes through so the caller picks the base code.
        int result = verifyIntDigestWithMode(context, -340721953, 423796889, -1299725349, 16741153, 1645552769,
                -1414351161, -875711814, 1486137192, resultCode);
        if (i3 != 24) {
            try {
                ((IntegrityChecker) null).superHashCode();
            } catch (Throwable e) {
                throw e;
            }
        }
        int i5 = primaryCounter;
        int i6 = (i5 ^ 0x37) + ((i5 & 0x37) << 1);
        secondaryCounter = i6 % 128;
        if ((i6 % 2 != 0 ? 57 : 6) != 6) {
            try {
                int length = ((Object[]) null).length;
                return result;
            } catch (Throwable e) {
                throw e;
            }
        }
        return result;
    }

    public static int checkHash(Context context, String hash) {
        int i = primaryCounter + 44 - 1;
        secondaryCounter = i % 128;
        int i1 = i % 2;
        // Fixes resultCode at 0: a match gives 0, no match gives 1, bad hex digits or a reflective
        // failure give 2, and a stripped length other than 32 or 64 gives 3.
        int result = verifyHash(context, hash, 0);
        int i3 = primaryCounter + 60 - 1;
        secondaryCounter = i3 % 128;
        if ((i3 % 2 != 0 ? 27 : 33) != 27) {
            return result;
        }
        try {
            ((IntegrityChecker) null).superHashCode();
            return result;
        } catch (Throwable e) {
            throw e;
        }
    }

    // Accepts a hex value of 32 or 64 digits after stripping characters matched by an encoded pattern
    public static int verifyHash(Context context, String hash, int resultCode) {
        // Counter parity picks which decoded regular expression strips the lowercased text; the
        // choice only decides which characters are removed before the length test.
        int i1 = primaryCounter + 89;
        secondaryCounter = i1 % 128;
        String cleaned;
        if ((i1 % 2 != 0 ? 1 : 0) != 0) {
            // A null hash throws NullPointerException here, outside the try, so it propagates
            // instead of becoming a code; toLowerCase uses the default locale.
            String lowerCase = hash.toLowerCase();
            byte[] bs = ENCODED;
            cleaned = lowerCase.replaceAll(decode((byte) bs[88], (short) bs[6778], (byte) bs[62]), "");
        } else {
            String lowerCase = hash.toLowerCase();
            byte[] bs = ENCODED;
            cleaned = lowerCase.replaceAll(decode((byte) bs[7], (short) bs[216], (byte) bs[7]), "");
        }
        // Only the length after stripping counts: 32 digits give two longs and 64 give four. Any
        // non-hex character left makes BigInteger throw NumberFormatException, which gives the
        // bit-1 code.
        int length = cleaned.length();
        try {
        // Each 16-digit slice fits 64 unsigned bits and longValue keeps the low 64 bits, so
        // ffffffffffffffff becomes -1, the same two's-complement long that the big-endian
        // comparison later reads from those eight bytes.
        if (length == 32) {
            return verifyHalfDigestWithMode(context, new BigInteger(cleaned.substring(0, 16), 16).longValue(),
                    new BigInteger(cleaned.substring(16, 32), 16).longValue(), resultCode);
        }
        if (length == 64) {
            return verifyDigestWithMode(context, new BigInteger(cleaned.substring(0, 16), 16).longValue(),
                    new BigInteger(cleaned.substring(16, 32), 16).longValue(),
                    new BigInteger(cleaned.substring(32, 48), 16).longValue(),
                    new BigInteger(cleaned.substring(48), 16).longValue(), resultCode);
        }
        } catch (NumberFormatException e) {
            // Only the BigInteger parsing can throw this here, because the match methods already
            // turn every Throwable into a code.
            return resultCode ^ 2;
        }
        // Reached when the stripped length is neither 32 nor 64; ~(r & 3) & (r | 3) is r ^ 3, so
        // resultCode 0 becomes 3, a code distinct from the mismatch and failure codes.
        int i2 = ~(resultCode & 3) & (resultCode | 3);
        int i3 = secondaryCounter;
        int i4 = (i3 ^ 1) + ((i3 & 1) << 1);
        primaryCounter = i4 % 128;
        int i5 = i4 % 2;
        return i2;
    }

    public static int verifyDigest(Context context, long part1, long part2, long part3, long part4) {
        int i = primaryCounter + 92 - 1;
        secondaryCounter = i % 128;
        // The sum primaryCounter + 91 decides the mode: an odd sum passes 1 and an even one passes
        // 0. With primaryCounter 1 the sum is 92, so mode 0, and the same digest can return
        // different codes across calls.
        int result = (i % 2 == 0 ? 0 : 1) != 0 ? verifyDigestWithMode(context, part1, part2, part3, part4, 1)
                : verifyDigestWithMode(context, part1, part2, part3, part4, 0);
        int i2 = primaryCounter + 69;
        secondaryCounter = i2 % 128;
        int i3 = i2 % 2;
        return result;
    }

    public static int verifyDigestWithMode(Context context, long part1, long part2, long part3, long part4,
            int resultCode) {
        int i1 = primaryCounter;
        int i2 = (i1 ^ 0x25) + ((i1 & 0x25) << 1);
        secondaryCounter = i2 % 128;
        // The capacity depends on the parity of primaryCounter + 0x25, and matchLongBuffer uses
        // capacity to choose its engine name, with 4 taking its own branch.
        return matchLongBuffer(context, LongBuffer.allocate((i2 % 2 != 0 ? 5 : 97) != 5 ? 4 : 5).put(part1)
                .put(part2).put(part3).put(part4), resultCode);
    }

    @Deprecated
    public static int verifyHalfDigest(Context context, long part1, long part2) {
        int i = secondaryCounter;
        int i1 = ((i | 0x4b) << 1) - (i ^ 0x4b);
        primaryCounter = i1 % 128;
        // Both arms pass resultCode 0, so the parity only matters for the counter update; this
        // method writes primaryCounter from secondaryCounter, the reverse of most callers.
        return (i1 % 2 == 0 ? 52 : 79) != 52 ? verifyHalfDigestWithMode(context, part1, part2, 0)
                : verifyHalfDigestWithMode(context, part1, part2, 0);
    }

    @Deprecated
    public static int verifyHalfDigestWithMode(Context context, long part1, long part2, int resultCode) {
        int i1 = primaryCounter + 39;
        secondaryCounter = i1 % 128;
        // The counter parity selects a 2-slot or a 5-slot buffer; neither is 4, so matchLongBuffer
        // always decodes the same ENCODED[13] engine name for this path.
        return matchLongBuffer(context,
                ((i1 % 2 != 0 ? 1 : 0) != 1 ? LongBuffer.allocate(2) : LongBuffer.allocate(5)).put(part1).put(part2),
                resultCode);
    }

    public static int verifyIntDigest(Context context, int word1, int word2, int word3, int word4, int word5,
            int word6, int word7, int word8) {
        int i8 = secondaryCounter;
        int i9 = (i8 ^ 0x2b) + ((i8 & 0x2b) << 1);
        primaryCounter = i9 % 128;
        int i10 = i9 % 2;
        // Fixes resultCode at 0, as checkContext does, but takes the expected words from the
        // caller.
        int result = verifyIntDigestWithMode(context, word1, word2, word3, word4, word5, word6, word7, word8, 0);
        int i12 = primaryCounter;
        int i13 = (i12 ^ 0x5f) + ((i12 & 0x5f) << 1);
        secondaryCounter = i13 % 128;
        if ((i13 % 2 == 0 ? 0 : 1) != 0) {
            try {
                ((IntegrityChecker) null).superHashCode();
                return result;
            } catch (Throwable e) {
                throw e;
            }
        }
        return result;
    }

    public static int verifyIntDigestWithMode(Context context, int word1, int word2, int word3, int word4,
            int word5, int word6, int word7, int word8, int resultCode) {
        int i9 = primaryCounter + 110 - 1;
        secondaryCounter = i9 % 128;
        int i10 = i9 % 2;
        // Eight ints fill the 8-slot buffer, which sends matchIntBuffer into its capacity-8
        // engine-name branch.
        int result = matchIntBuffer(context, IntBuffer.allocate(8).put(word1).put(word2).put(word3).put(word4)
                .put(word5).put(word6).put(word7).put(word8), resultCode);
        int i12 = primaryCounter;
        int i13 = (i12 ^ 0x13) + ((i12 & 0x13) << 1);
        secondaryCounter = i13 % 128;
        int i14 = i13 % 2;
        return result;
    }

    @Deprecated
    public static int verifyQuadDigest(Context context, int word1, int word2, int word3, int word4) {
        int i4 = primaryCounter + 114 - 1;
        secondaryCounter = i4 % 128;
        // With i4 = primaryCounter + 113, an odd sum passes mode 1 and an even one passes 0;
        // primaryCounter 1 gives 114 and so mode 0.
        int result = verifyQuadDigestWithMode(context, word1, word2, word3, word4,
                (i4 % 2 != 0 ? 0 : 1) != 1 ? 1 : 0);
        int i6 = primaryCounter + 94 - 1;
        secondaryCounter = i6 % 128;
        if ((i6 % 2 != 0 ? 0 : 1) != 1) {
            try {
                int i7 = 79 / 0;
                return result;
            } catch (Throwable e) {
                throw e;
            }
        }
        return result;
    }

    @Deprecated
    public static int verifyQuadDigestWithMode(Context context, int word1, int word2, int word3, int word4,
            int resultCode) {
        int i5 = primaryCounter;
        int i6 = ((i5 | 0x43) << 1) - (i5 ^ 0x43);
        secondaryCounter = i6 % 128;
        int i7 = i6 % 2;
        // Capacity 4 is not 8, so matchIntBuffer decodes the engine name from ENCODED[13], the
        // same name the two-long path uses.
        int result = matchIntBuffer(context, IntBuffer.allocate(4).put(word1).put(word2).put(word3).put(word4),
                resultCode);
        int i9 = primaryCounter + 45;
        secondaryCounter = i9 % 128;
        int i10 = i9 % 2;
        return result;
    }

    // Returns resultCode when one reflectively obtained entry transforms to the expected value,
    // resultCode with bit 0 flipped when none does and with bit 1 flipped on any failure
    private static int matchLongBuffer(Context context, LongBuffer expected, int resultCode) {
        int i1 = primaryCounter + 75;
        secondaryCounter = i1 % 128;
        int i2 = i1 % 2;
        try {
            String engineName;
            // Capacity 4 takes the counter-dependent branch and any other capacity takes the fixed
            // name built from ENCODED[13]. The four-long and eight-int paths share the decode call
            // on ENCODED[154], ENCODED[20] and ENCODED[216], while the shorter paths share the
            // ENCODED[13] one.
            if ((expected.capacity() == 4 ? 0 : 1) != 0) {
                byte b = (byte) ENCODED[13];
                short s1 = (short) b;
                engineName = decode(b, s1, (byte) (s1 | 0x11));
            } else {
                int i3 = secondaryCounter;
                int i4 = (i3 ^ 0xf) + ((i3 & 0xf) << 1);
                primaryCounter = i4 % 128;
                int i5 = i4 % 2;
                engineName = (i5 == 0 ? 42 : 82) != 82
                        ? decode((byte) ENCODED[19053], (short) ENCODED[122], (byte) ENCODED[3363])
                        : decode((byte) ENCODED[154], (short) ENCODED[20], (byte) ENCODED[216]);
            }
            Object source;
            try {
                // Passing null as the parameter types makes getMethod select a no-argument method,
                // and invoking it on context yields the object whose (String, int) method is
                // called below; with offset 193, decode starts reading deltas at index 4.
                Class<?> c = Class.forName(decode((byte) ENCODED[24], (short) 193, (byte) (ENCODED[79] - 1)));
                byte b = (byte) ENCODED[4];
                short s1 = (short) (decodeBase >>> 2);
                source = c.getMethod(decode(b, s1, (byte) (s1 + 4)), null).invoke(context, null);
            } catch (Throwable e1) {
                // Reflection wraps an exception thrown by the target in InvocationTargetException;
                // rethrowing its cause hands the underlying error to the outer catch, which
                // returns resultCode with bit 1 flipped either way.
                Throwable cause = e1.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e1;
            }
            Object key;
            try {
                byte b = (byte) ENCODED[24];
                byte b1 = ENCODED[79];
                // The same class as above, since ((b1 | -1) << 1) - ~b1 is b1 - 1. A second
                // no-argument method invoked on context supplies the String argument for the
                // lookup below; a value of another type would make invoke throw and give the
                // failure code.
                key = Class.forName(decode(b, (short) 193, (byte) (((b1 | 0xffffffff) << 1) - ~b1)))
                        .getMethod(decode((byte) (ENCODED[68] - 0 - 1), (short) ENCODED[216], (short) 45), null)
                        .invoke(context, null);
            } catch (Throwable e1) {
                Throwable cause = e1.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e1;
            }
            int i3 = secondaryCounter;
            int i4 = (i3 ^ 7) + ((i3 & 7) << 1);
            primaryCounter = i4 % 128;
            int i5 = i4 % 2;
            int i6 = primaryCounter;
            int i7 = (i6 & 0x1f) + (i6 | 0x1f);
            secondaryCounter = i7 % 128;
            int i8 = i7 % 2;
            Object record;
            try {
                // The arguments follow the (String, int) signature: the key first, then 64, which
                // is boxed to Integer and unboxed by invoke.
                Object[] os = new Object[2];
                os[1] = 64;
                os[0] = key;
                byte b = (byte) (decodeBase & 0x78);
                byte b1 = ENCODED[79];
                // decodeBase & 0x78 is 32 and (b ^ 0x8b) | (b & 0x8b) is b | 0x8b, which is 171,
                // so this call builds 33 characters with deltas read from index 26 on.
                Class<?> c = Class.forName(decode(b, (short) (b ^ 0x8b | b & 0x8b),
                        (byte) ((b1 & ~0) + (b1 | 0xffffffff))));
                byte b2 = (byte) (ENCODED[68] - 0 - 1);
                byte b3 = ENCODED[41];
                record = c.getMethod(decode(b2, (short) ((b3 ^ 1) + ((b3 & 1) << 1)), (short) 45), String.class,
                        int.class).invoke(source, os);
            } catch (Throwable e1) {
                Throwable cause = e1.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e1;
            }
            byte holderFirst = ENCODED[79];
            // The class that declares the public array field read next; getField finds only public
            // fields, and get(record) throws if record is not of that class, which also ends in
            // the failure code.
            Class<?> holderClass = Class.forName(decode((short) 29, (short) 113,
                    (byte) (((holderFirst | 0xffffffff) << 1) - ~holderFirst)));
            byte fieldCount = (byte) ENCODED[14];
            byte fieldFirst = ENCODED[142];
            Object[] entries = (Object[]) holderClass.getField(decode(fieldCount, (short) 84,
                    (byte) ((fieldFirst & ~0) + (fieldFirst | 0xffffffff)))).get(record);
            // An empty array skips the loop and returns resultCode ^ 1, the no-match code.
            int length = entries.length;
            int i9 = primaryCounter + 114 - 1;
            secondaryCounter = i9 % 128;
            int i10 = i9 % 2;
            int i11 = 0;
            while ((i11 < length ? 42 : 37) != 37) {
                int i12 = primaryCounter;
                int i13 = ((i12 | 0x1b) << 1) - (i12 ^ 0x1b);
                secondaryCounter = i13 % 128;
                int i14 = i13 % 2;
                Object entry = entries[i11];
                int i15 = secondaryCounter + 117;
                primaryCounter = i15 % 128;
                int i16 = i15 % 2;
                Object engine;
                try {
                    // A new engine is fetched for every entry through a static factory method
                    // taking engineName, invoked with a null receiver; an unknown name throws and
                    // ends the whole check with the failure code instead of trying later entries.
                    Object[] os1 = {engineName};
                    Class<?> c = Class.forName(decode((byte) (ENCODED[72] - 0 - 1), (short) 139,
                            (byte) -ENCODED[61]));
                    byte b = (byte) ENCODED[115];
                    short s1 = (short) ENCODED[16];
                    engine = c.getMethod(decode(b, s1, (byte) (s1 ^ 0x21 | s1 & 0x21)), String.class)
                            .invoke(null, os1);
                } catch (Throwable e1) {
                    Throwable cause = e1.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e1;
                }
                int i17 = secondaryCounter + 21;
                primaryCounter = i17 % 128;
                int i18 = i17 % 2;
                int i19 = secondaryCounter;
                int i20 = (i19 ^ 0x4d) + ((i19 & 0x4d) << 1);
                primaryCounter = i20 % 128;
                int i21 = i20 % 2;
                Object entryData;
                try {
                    byte b = (byte) ENCODED[72];
                    short s1 = (short) ENCODED[7];
                    Class<?> c = Class.forName(decode(b, s1, (byte) (s1 ^ 0x27 | s1 & 0x27)));
                    byte b1 = (byte) ENCODED[115];
                    byte b2 = ENCODED[142];
                    // A no-argument method on the entry yields the bytes fed to the engine; (b2 &
                    // ~0) + (b2 | -1) is ENCODED[142] - 1.
                    entryData = c.getMethod(decode(b1, (short) ((b2 & ~0) + (b2 | 0xffffffff)),
                            (byte) ENCODED[142]), null).invoke(entry, null);
                } catch (Throwable e1) {
                    Throwable cause = e1.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e1;
                }
                int i22 = secondaryCounter;
                int i23 = (i22 & 0x2d) + (i22 | 0x2d);
                primaryCounter = i23 % 128;
                int i24 = i23 % 2;
                byte[] computed;
                try {
                    Object[] os1 = {entryData};
                    byte b = ENCODED[72];
                    // A single call taking the byte[] returns the engine's output for the whole
                    // entry, and because the engine is fresh, no input from an earlier entry is
                    // mixed in.
                    computed = (byte[]) Class.forName(decode((byte) ((b & ~0) + (b | 0xffffffff)), (short) 139,
                            (byte) -ENCODED[61])).getMethod(decode((byte) ENCODED[46], (short) 75,
                            (byte) -ENCODED[2]), byte[].class).invoke(engine, os1);
                } catch (Throwable e1) {
                    Throwable cause = e1.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e1;
                }
                // rewind sets position 0 and leaves the limit at capacity, so equals compares
                // every slot of expected with the big-endian longs of computed, and the counts
                // must match. asLongBuffer drops trailing bytes that do not fill a long, so 32
                // output bytes compare against exactly four longs.
                if ((ByteBuffer.wrap(computed).asLongBuffer().equals(expected.rewind()) ? 0 : 1) != 0) {
                    i11++;
                    continue;
                }
                // The first matching entry ends the scan, and later entries are not examined.
                return resultCode;
            }
        } catch (Throwable e) {
            // (r & ~2) | (~r & 2) is r ^ 2: any Throwable from decoding, reflection, casting or
            // hashing lands here, so resultCode 0 becomes 2.
            return resultCode & ~2 | ~resultCode & 2;
        }
        // resultCode ^ 1 is the no-match code, reached only after every entry has been compared.
        int i12 = resultCode ^ 1;
        int i13 = secondaryCounter;
        int i14 = ((i13 | 9) << 1) - (i13 ^ 9);
        primaryCounter = i14 % 128;
        if ((i14 % 2 == 0 ? 7 : 66) != 7) {
            return i12;
        }
        try {
            int length1 = ((Object[]) null).length;
            return i12;
        } catch (Throwable e1) {
            throw e1;
        }
    }

    // Same check as matchLongBuffer for values given as ints
    private static int matchIntBuffer(Context context, IntBuffer expected, int resultCode) {
        try {
            String engineName;
            // Mirrors matchLongBuffer: capacity 8, the eight-int path, shares names with the
            // four-long path, and the four-int path uses the ENCODED[13] name.
            if (expected.capacity() != 8) {
                byte b = (byte) ENCODED[13];
                short s1 = (short) b;
                engineName = decode(b, s1, (byte) (s1 ^ 0x11 | s1 & 0x11));
            } else {
                int i3 = secondaryCounter;
                int i4 = (i3 ^ 0x71) + ((i3 & 0x71) << 1);
                primaryCounter = i4 % 128;
                int i5 = i4 % 2;
                engineName = (i5 == 0 ? 7 : 78) != 7
                        ? decode((byte) ENCODED[154], (short) ENCODED[20], (byte) ENCODED[216])
                        : decode((byte) ENCODED[14506], (short) ENCODED[18], (byte) ENCODED[9201]);
            }
            int i3 = primaryCounter + 35;
            secondaryCounter = i3 % 128;
            int i4 = i3 % 2;
            Object source;
            try {
                Class<?> c = Class.forName(decode((byte) ENCODED[24], (short) 193, (byte) (ENCODED[79] - 0 - 1)));
                byte b = (byte) ENCODED[4];
                short s1 = (short) (decodeBase >>> 2);
                // (s1 & 4) + (s1 | 4) is s1 + 4, which is 45, the same offset that matchLongBuffer
                // uses.
                source = c.getMethod(decode(b, s1, (byte) ((s1 & 4) + (s1 | 4))), null).invoke(context, null);
            } catch (Throwable e1) {
                Throwable cause = e1.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e1;
            }
            int i5 = secondaryCounter + 124 - 1;
            primaryCounter = i5 % 128;
            int i6 = i5 % 2;
            Object key;
            try {
                byte b = (byte) ENCODED[24];
                byte b1 = ENCODED[79];
                Class<?> c = Class.forName(decode(b, (short) 193, (byte) (~b1 + ((b1 & ~0) << 1))));
                byte b2 = ENCODED[68];
                key = c.getMethod(decode((byte) (~b2 + ((b2 & ~0) << 1)), (short) ENCODED[216], (short) 45), null)
                        .invoke(context, null);
            } catch (Throwable e1) {
                Throwable cause = e1.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e1;
            }
            int i7 = primaryCounter;
            int i8 = ((i7 | 0x67) << 1) - (i7 ^ 0x67);
            secondaryCounter = i8 % 128;
            int i9 = i8 % 2;
            Object record;
            try {
                Object[] os = new Object[2];
                os[1] = 64;
                os[0] = key;
                byte b = (byte) (decodeBase & 0x78);
                byte b1 = ENCODED[79];
                Class<?> c = Class.forName(decode(b, (short) (b ^ 0x8b | b & 0x8b),
                        (byte) (((b1 | 0xffffffff) << 1) - ~b1)));
                byte b2 = ENCODED[68];
                byte b3 = ENCODED[41];
                record = c.getMethod(decode((byte) (((b2 | 0xffffffff) << 1) - ~b2),
                        (short) (((b3 | 1) << 1) - (b3 ^ 1)), (short) 45), String.class, int.class)
                        .invoke(source, os);
            } catch (Throwable e1) {
                Throwable cause = e1.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e1;
            }
            byte holderFirst = ENCODED[79];
            Class<?> holderClass = Class.forName(decode((short) 29, (short) 113,
                    (byte) ((holderFirst & ~0) + (holderFirst | 0xffffffff))));
            byte fieldCount = (byte) ENCODED[14];
            byte fieldFirst = ENCODED[142];
            Object[] entries = (Object[]) holderClass.getField(decode(fieldCount, (short) 84,
                    (byte) (~fieldFirst + ((fieldFirst & ~0) << 1)))).get(record);
            int length = entries.length;
            int i10 = 0;
            while ((i10 < length ? 1 : 0) == 1) {
                int i11 = primaryCounter + 77;
                secondaryCounter = i11 % 128;
                int i12 = i11 % 2;
                Object entry;
                if ((i12 != 0 ? 1 : 0) != 0) {
                    entry = entries[i10];
                    int length1 = ((Object[]) null).length;
                } else {
                    entry = entries[i10];
                }
                int i13 = secondaryCounter;
                int i14 = (i13 & 0x29) + (i13 | 0x29);
                primaryCounter = i14 % 128;
                int i15 = i14 % 2;
                Object engine;
                try {
                    Object[] os1 = {engineName};
                    Class<?> c = Class.forName(decode((byte) (ENCODED[72] - 0 - 1), (short) 139,
                            (byte) -ENCODED[61]));
                    byte b = (byte) ENCODED[115];
                    short s1 = (short) ENCODED[16];
                    engine = c.getMethod(decode(b, s1, (byte) (s1 ^ 0x21 | s1 & 0x21)), String.class)
                            .invoke(null, os1);
                } catch (Throwable e1) {
                    Throwable cause = e1.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e1;
                }
                Object entryData;
                try {
                    byte b = (byte) ENCODED[72];
                    short s1 = (short) ENCODED[7];
                    Class<?> c = Class.forName(decode(b, s1, (byte) (s1 ^ 0x27 | s1 & 0x27)));
                    byte b1 = (byte) ENCODED[115];
                    byte b2 = ENCODED[142];
                    entryData = c.getMethod(decode(b1, (short) ((b2 & ~0) + (b2 | 0xffffffff)),
                            (byte) ENCODED[142]), null).invoke(entry, null);
                } catch (Throwable e1) {
                    Throwable cause = e1.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e1;
                }
                int i16 = secondaryCounter + 115;
                primaryCounter = i16 % 128;
                int i17 = i16 % 2;
                int i18 = secondaryCounter;
                int i19 = ((i18 | 0x59) << 1) - (i18 ^ 0x59);
                primaryCounter = i19 % 128;
                int i20 = i19 % 2;
                byte[] computed;
                try {
                    Object[] os1 = {entryData};
                    byte b = ENCODED[72];
                    computed = (byte[]) Class.forName(decode((byte) (~b + ((b & ~0) << 1)), (short) 139,
                            (byte) -ENCODED[61])).getMethod(decode((byte) ENCODED[46], (short) 75,
                            (byte) -ENCODED[2]), byte[].class).invoke(engine, os1);
                } catch (Throwable e1) {
                    Throwable cause = e1.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e1;
                }
                // Works like the long comparison but with four-byte big-endian words: 32 output
                // bytes compare against eight ints and 16 bytes against four.
                int i21 = ByteBuffer.wrap(computed).asIntBuffer().equals(expected.rewind()) ? 84 : 39;
                if (i21 != 39) {
                    int i22 = secondaryCounter;
                    int i23 = (i22 & 0x71) + (i22 | 0x71);
                    primaryCounter = i23 % 128;
                    int i24 = i23 % 2;
                    return resultCode;
                }
                // ((i10 | 1) << 1) - (i10 ^ 1) is i10 + 1.
                i10 = ((i10 | 1) << 1) - (i10 ^ 1);
                int i22 = secondaryCounter;
                int i23 = (i22 ^ 0x17) + ((i22 & 0x17) << 1);
                primaryCounter = i23 % 128;
                int i24 = i23 % 2;
            }
            // ~(r & 1) & (r | 1) is r ^ 1, returned once the loop finishes without a match,
            // including when the array is empty.
            return ~(resultCode & 1) & (resultCode | 1);
        } catch (Throwable e) {
            // ~(r & 2) & (r | 2) is r ^ 2, the failure code for any Throwable inside the check.
            return ~(resultCode & 2) & (resultCode | 2);
        }
    }

    // Builds count + 1 characters from a starting value and the table deltas after the given offset
    private static String decode(short count, short offset, short first) {
        // count is one less than the number of characters, so count 0 still yields one character,
        // and first + 58 is the first character's value.
        int i = count + 1;
        int i1 = first + 58;
        // 196 - offset is the index just before the first delta read, so offset 193 reads from
        // index 4 on; an index that falls outside the table throws ArrayIndexOutOfBoundsException,
        // which the match methods turn into the failure code.
        int i2 = 196 - offset;
        byte[] bs = ENCODED;
        byte[] bs1 = new byte[i];
        int i3 = i - 1;
        int i4;
        if ((bs == null ? 65 : 10) != 65) {
            i4 = 0;
        } else {
            int i5 = secondaryCounter + 87;
            primaryCounter = i5 % 128;
            if ((i5 % 2 == 0 ? 35 : 19) == 35) {
                try {
                    int i6 = 72 / 0;
                } catch (Throwable e) {
                    throw e;
                }
            }
            i4 = 0;
            int i6 = secondaryCounter + 61;
            primaryCounter = i6 % 128;
            int i7 = i6 % 2;
            i1 = i2 + i1 - 3;
        }
        // Each pass writes the current value, stops after count + 1 bytes, then adds the next
        // table byte minus 3. Character k is therefore first + 58 plus the k deltas after the
        // start, each reduced by 3, and the byte cast wraps the stored value.
        while (true) {
            i2++;
            bs1[i4] = (byte) i1;
            if (i4 == i3) {
                // The String(byte[], int) constructor with high byte 0 maps each byte to a char in
                // 0..255 without a charset, so negative bytes become chars 128..255.
                return new String(bs1, 0);
            }
            i4++;
            byte b = bs[i2];
            // Sets primaryCounter to (secondaryCounter + 61) % 128 whenever at least two
            // characters are built, so decoding itself shifts later parity choices.
            int i5 = secondaryCounter + 61;
            primaryCounter = i5 % 128;
            int i6 = i5 % 2;
            i1 = i1 + b - 3;
        }
    }

    /**
     * Calls Object's hashCode through super, so any hashCode declared in this class would not be
     * used.
     */
    private int superHashCode() {
        return super.hashCode();
    }
}
