/*
 * Static helpers that move payment data between forms: decimal digit strings into byte arrays,
 * bytes into hex text and back, bytes into decimal numbers, org.json or Gson arrays into lists and
 * maps of model objects, and a byte array into an OkHttp request body. Most hex work goes through
 * bytesToHexText and HexCodec, while digitsToInt reads the digitValues table that the static
 * initializer fills once. Nearly every method also advances the shared counters stateA to stateD,
 * which are plain static ints with no locking, so the branches a call takes depend on the calls
 * made before it. Constant texts such as a charset name, regexes, a format string and messages
 * come from unscrambleText followed by swapPairs, and both need the keys and alphabet that the
 * static block sets first.
 */
package app.payment;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okio.BufferedSink;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.security.InvalidParameterException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import vm.CharCipher2;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Has no instances: the private constructor throws, so every member is used statically.
 */
public final class ByteCodec {
    private static final String nullTextA;
    private static final String nullTextB;
    /**
     * Holds 0xFF, that is 255, entries indexed by a byte value; initDigitValues fills it and
     * digitsToInt reads it.
     */
    private static final int[] digitValues;
    /**
     * Used only by bytesToText, which hands it hex text and a mode of 0 or 1.
     */
    private static final Codec codec;
    /**
     * Used only by byteToValue to turn a byte into its int result.
     */
    private static final ByteCodecBase hexCodec;

    /**
     * Set by initKeys; swapPairs passes them to CharMixer.mix in the order keyThree, keyFour,
     * keyOne, keyTwo, so that order matters as well as the values.
     */
    private static char keyOne, keyTwo, keyThree, keyFour;
    /**
     * padChar and alphabet feed unscrambleText: padChar goes to every CharCipher2 lookup, and
     * alphabet maps the resulting cell numbers back to chars.
     */
    private static char padChar;
    private static char[] alphabet;
    // Counters updated on every call; their parity picks the branch that is taken.
    private static int stateA = 0;
    private static int stateB = 1;
    private static int stateC = 1;
    private static int stateD = 0;

    static {
        nullTextA = null;
        nullTextB = null;
        // initAlphabet and initKeys run first because every constant text built by unscrambleText
        // and swapPairs reads padChar, alphabet and the keys; a text built before them would see
        // unset fields.
        initAlphabet();
        initKeys();
        digitValues = new int[0xFF];
        codec = new CodecImpl();
        hexCodec = new IntCodec();
        // initDigitValues reads digitValues.length, so the array has to exist before this call or
        // it fails with a NullPointerException.
        initDigitValues();

        // The mix below is plain addition written bitwise: y is twice (state | 0x23), z is minus
        // (state ^ 0x23), and their sum is state + 0x23. With stateB starting at 1 that gives 36,
        // so stateA becomes 36, the even branch runs, and stateD becomes stateC + 45 = 46.
        int state = stateB;
        int x = state & 0x23;
        int y = (state ^ 0x23 | x) << 1;
        int z = -((state | 0x23) & ~x);
        int step = (y ^ z) + ((z & y) << 1);
        stateA = step % 128;
        if (step % 2 != 0) {
            step = stateD + 67;
            stateC = step % 128;
        } else {
            step = stateC + 45;
            stateD = step % 128;
        }
    }

    /**
     * Throws on any attempt to construct the class, including through reflection; the message text
     * comes from unscrambleText followed by swapPairs.
     */
    private ByteCodec() {
        throw new UnsupportedOperationException(swapPairs(unscrambleText(52, new char[]{}, (byte) 76).intern()).intern());
    }

    /**
     * Turns a string of decimal digits into one byte per char, each byte holding that digit's
     * value, so "907" gives {9, 0, 7}. Each char is parsed alone with Integer.parseInt, so any
     * non-digit char, such as a sign or a space, throws NumberFormatException. A null string
     * throws NullPointerException, and an empty string gives an empty array.
     */
    public static byte[] parseDigits(String s) {
        int step = stateC + 55;
        stateD = step % 128;
        int state = stateA;
        int x = state ^ 0x27;
        int y = -(-((state & 0x27) << 1));
        step = ((x | y) << 1) - (y ^ x);
        stateB = step % 128;
        final byte[] array = new byte[s.length()];
        step = stateD + 15;
        stateC = step % 128;
        if ((step % 2 == 0 ? 45 : 2) != 2) {
            step = stateB - 81;
            stateA = step + 21508;
        } else {
            step = stateB + 49;
            stateA = step % 128;
        }
        int i = 0;
        while (i < s.length()) {
            array[i] = (byte) Integer.parseInt("" + s.charAt(i));
            x = i & 0x17;
            y = i ^ 0x17 | x;
            // This works out to i + 1. Here x | y is i | 0x17 and y ^ x is i ^ 0x17, and twice the
            // first minus the second is i + 0x17, that is i + 23, from which 22 is then taken.
            // Starting from i = 0 it gives 1, so each char is visited once.
            i = ((x | y) << 1) - (y ^ x) - 20 - 1 - 1;
            state = stateA;
            step = (state & 0x19) + (state | 0x19);
            stateB = step % 128;
        }
        step = stateD + 85;
        stateC = step % 128;
        if (step % 2 == 0) {
            int trap = 93 / 0;
        }
        step = stateD + 47;
        stateC = step % 128;
        state = stateA;
        x = (state ^ 0x34) + ((state & 0x34) << 1);
        step = (x & ~0) + (x | 0xffffffff);
        stateB = step % 128;
        return array;
    }

    /**
     * Hex-encodes the bytes with bytesToHexText and hands that text to codec.decodeBytes with a
     * final argument of true; the text that comes back is decided by that codec.
     */
    public static String bytesToText(final byte[] array) {
        int step = stateC + 3;
        stateD = step % 128;
        int state = stateA;
        int x = state & ~0x13 | ~state & 0x13;
        int y = -(-((state & 0x13) << 1));
        step = (x ^ y) + ((y & x) << 1);
        stateB = step % 128;
        boolean firstMode;
        // An odd step gives mode 0 and an even step gives mode 1, so the second argument to
        // decodeBytes depends on the counters and not on the input.
        if (step % 2 == 0) {
            step = stateD + 71;
            stateC = step % 128;
            firstMode = false;
        } else {
            firstMode = true;
        }
        String s;
        if (firstMode) {
            s = codec.decodeBytes(bytesToHexText(array), 0, true);
        } else {
            s = codec.decodeBytes(bytesToHexText(array), 1, true);
        }
        step = stateB + 125 - 1;
        step = (step & ~0) + (step | 0xffffffff);
        stateA = step % 128;
        if (step % 2 == 0) {
            return s;
        }
        ((ByteCodec) null).hashCode();
        return s;
    }

    /**
     * Returns the hex text of a single byte by wrapping the byte in a one-element array for
     * HexCodec.encode.
     */
    public static String byteToText(final byte b) {
        int step = stateD + 73;
        stateC = step % 128;
        step = stateA + 13;
        stateB = step % 128;
        boolean evenMode;
        if (step % 2 == 0) {
            evenMode = true;
        } else {
            step = stateD + 95;
            stateC = step % 128;
            step = stateC + 113;
            stateD = step % 128;
            evenMode = false;
        }
        String byteToText;
        // Both branches make the same encode call, so the text never depends on which way the
        // parity test went.
        if (evenMode) {
            byteToText = HexCodec.encode(new byte[]{b}, false);
        } else {
            byteToText = HexCodec.encode(new byte[]{b}, false);
        }
        int state = stateB;
        int x = state & 0x61;
        int y = -(-(state ^ 0x61 | x));
        step = (x & y) + (y | x);
        stateA = step % 128;
        if (step % 2 == 0) {
            step = stateD + 99;
            stateC = step % 128;
            return byteToText;
        }
        int trap = 28 / 0;
        return byteToText;
    }

    /**
     * The result is whatever hexCodec.toUnsigned gives for the byte; none of the counter
     * arithmetic around that call feeds into the value returned.
     */
    public static int byteToValue(final byte value) {
        int step = stateD + 87;
        stateC = step % 128;
        int state = stateB;
        int x = state & 0x31;
        step = x + (state ^ 0x31 | x);
        stateA = step % 128;
        final int unsigned = hexCodec.toUnsigned(value);
        step = stateD + 43;
        stateC = step % 128;
        state = stateB;
        x = state ^ 0xf;
        int y = (state & 0xf) << 1;
        step = ((x | y) << 1) - (y ^ x);
        stateA = step % 128;
        step = stateD + 35;
        stateC = step % 128;
        if (step % 2 != 0) {
            return unsigned;
        }
        ((ByteCodec) null).hashCode();
        return unsigned;
    }

    /**
     * This is the common hex step: bytesToText, toCheckedText and bytesToInt all build on it, so
     * changing how HexCodec.encode is called here changes all of them.
     */
    public static String bytesToHexText(byte[] bytes) {
        int step = stateD + 99;
        stateC = step % 128;
        int state = stateA;
        int x = state & 0x53;
        int y = (state ^ 0x53 | x) << 1;
        int z = -((state | 0x53) & ~x);
        step = ((y | z) << 1) - (z ^ y);
        stateB = step % 128;
        if (step % 2 != 0) {
            step = stateD + 111;
            stateC = step % 128;
        }
        // Only this line shapes the result; the counter updates before and after it only affect
        // which branches later calls take.
        String hexText = HexCodec.encode(bytes, false);
        state = stateA;
        step = (state ^ 0xd) + ((state & 0xd) << 1);
        stateB = step % 128;
        if (step % 2 != 0) {
            step = stateC + 41;
            stateD = step % 128;
            return hexText;
        }
        step = stateC + 57;
        stateD = step % 128;
        return hexText;
    }

    /**
     * Gives the same text as bytesToHexText, but a null array is rejected up front with
     * InvalidParameterException instead of being passed on to HexCodec.
     */
    public static String toCheckedText(final byte[] array) throws InvalidParameterException {
        int step = stateC + 1;
        stateD = step % 128;
        int state = stateA;
        int x = state & 0x4d;
        int y = -(-(state | 0x4d));
        step = ((x | y) << 1) - (y ^ x);
        stateB = step % 128;
        if (step % 2 == 0) {
            step = stateC + 101;
            stateD = step % 128;
            int length = ((Object[]) null).length;
        }
        if (array == null) {
            throw new InvalidParameterException(swapPairs(unscrambleText(32, new char[]{}, (byte) 93).intern()).intern());
        }
        final String bytesToHexText = bytesToHexText(array);
        state = stateA;
        x = state & 0x4f;
        step = x + (state ^ 0x4f | x);
        stateB = step % 128;
        return bytesToHexText;
    }

    /**
     * Decodes the bytes with a charset whose name the text helpers produce. The String constructor
     * throws UnsupportedEncodingException if the platform doesn't know that name, and a null array
     * throws NullPointerException.
     */
    public static String bytesToString(final byte[] bytes) throws UnsupportedEncodingException {
        int step = stateD + 103;
        stateC = step % 128;
        final String string = new String(bytes, swapPairs(unscrambleText(6, new char[]{}, (byte) 61).intern()).intern());
        int state = stateA;
        int x = state & 0x37;
        step = x + (state ^ 0x37 | x);
        stateB = step % 128;
        if (step % 2 == 0) {
            step = stateC + 19;
            stateD = step % 128;
        }
        return string;
    }

    /**
     * Strips every match of a regex from the text, then decodes what remains with HexCodec.decode.
     * A DecodeException2 is turned into a null return, so callers must check for null; a null s
     * throws NullPointerException from replaceAll.
     */
    public static byte[] textToBytes(final String s) {
        int step = stateC + 47;
        stateD = step % 128;
        step = stateC + 119;
        stateD = step % 128;
        if (step % 2 == 0) {
            int state = stateB;
            step = (state ^ 0x5d) + ((state & 0x5d) << 1);
            stateA = step % 128;
            if (step % 2 == 0) {
                step = stateD + 49;
                stateC = step % 128;
            }
        } else {
            int trap = (stateB | 0x41) % 0;
        }
        byte[] array;
        try {
            // replaceAll treats its first argument as a regular expression, so the pattern text
            // from the helpers is matched as a regex rather than as a literal, and each match is
            // replaced by nothing.
            array = HexCodec.decode(s.replaceAll(swapPairs(unscrambleText(2, new char[]{}, (byte) 71).intern()).intern(), ""));
        } catch (DecodeException2 e) {
            return null;
        }
        step = stateD + 111;
        stateC = step % 128;
        int state = stateB;
        step = ((state | 0x2b) << 1) - (state ^ 0x2b);
        stateA = step % 128;
        if (step % 2 != 0) {
            step = stateC + 13;
            stateD = step % 128;
            ((ByteCodec) null).hashCode();
            return array;
        }
        step = stateD + 77;
        stateC = step % 128;
        return array;
    }

    /**
     * Works like textToBytes but never returns null on bad input: a null or empty string and any
     * decode failure both throw UnsupportedEncodingException.
     */
    public static byte[] textToBytesChecked(final String s) throws UnsupportedEncodingException {
        int step = stateC + 71;
        stateD = step % 128;
        int state = stateB;
        int x = state & 0x45;
        step = x + (state ^ 0x45 | x);
        stateA = step % 128;
        if (step % 2 != 0) {
            step = stateD + 99;
            stateC = step % 128;
            if (step % 2 != 0) {
                ((ByteCodec) null).hashCode();
            }
        }
        // Null and empty input skip decoding and fall through to the throw at the end of the
        // method.
        if (s != null && !s.isEmpty()) {
            step = stateB + 32 - 1;
            stateA = step % 128;
            boolean trapAfterDecode;
            if (step % 2 != 0) {
                trapAfterDecode = true;
            } else {
                step = stateC + 7;
                stateD = step % 128;
                trapAfterDecode = false;
            }
            byte[] array;
            try {
                array = HexCodec.decode(s.replaceAll(swapPairs(unscrambleText(2, new char[]{}, (byte) 71).intern()).intern(), ""));
            } catch (DecodeException2 e) {
                // The decoder's message is appended to a fixed prefix, so the original
                // DecodeException2 and its stack trace are not kept as the cause.
                throw new UnsupportedEncodingException(swapPairs(unscrambleText(32, new char[]{}, (byte) 116).intern()).intern() + e.getMessage());
            }
            if (trapAfterDecode) {
                int length = ((Object[]) null).length;
            }
            state = stateA;
            x = (state & 0x36) + (state | 0x36);
            step = (x & ~0) + (x | 0xffffffff);
            stateB = step % 128;
            return array;
        }
        throw new UnsupportedEncodingException(swapPairs(unscrambleText(78, new char[]{}, (byte) 101).intern()).intern());
    }

    // Reads the last three bytes as two-digit groups of a decimal number.
    public static int digitsToInt(byte[] bytes) {
        int step = stateC + 25;
        stateD = step % 128;
        int state = stateA;
        int x = (state | 0x63) << 1;
        int y = -(state ^ 0x63);
        step = (x ^ y) + ((y & x) << 1);
        stateB = step % 128;
        state = stateA;
        x = state & ~0x7b | ~state & 0x7b;
        y = (state & 0x7b) << 1;
        step = (x & y) + (y | x);
        stateB = step % 128;
        // power counts the groups from 0 to 2, and the loop ends once it reaches 3, so at most
        // three bytes are read however long the array is.
        int power = 0;
        int result = 0;
        while (true) {
            if (power >= 3) {
                step = stateD + 69;
                stateC = step % 128;
                step = stateD + 63;
                stateC = step % 128;
                state = stateB;
                step = ((state | 0x6f) << 1) - (state ^ 0x6f);
                stateA = step % 128;
                if (step % 2 != 0) {
                    ((ByteCodec) null).hashCode();
                }
                return result;
            }
            step = stateA + 113;
            stateB = step % 128;
            if (step % 2 == 0) {
                byte value = bytes[bytes.length * 1 / power];
                result = (int) (result - digitValues[value & 0xfe2 | (~value & 0xfe2 | value & ~0xfe2)] / Math.pow(100.0, power));
                power = (power ^ 0x31) + ((power & 0x31) << 1) - 1;
            } else {
                // This branch reads bytes[length - 1 - power], because the bit mixing below works
                // out to negated + last. Each byte's value from digitValues is scaled by 100 to
                // the power, so if digitValues gives 12, 34 and 56 for {0x12, 0x34, 0x56}, the
                // result is 56 + 3400 + 120000 = 123456. An array shorter than three bytes gives a
                // negative index and throws ArrayIndexOutOfBoundsException.
                int length = bytes.length;
                int last = (length & 0) + (length | 0) - 0 - 1;
                int negated = -power;
                int both = last & negated;
                // The largest possible sum, with 99 in each group, is 999999, well inside int
                // range. The doubles from Math.pow are whole numbers, so the cast loses nothing.
                result = (int) (result + digitValues[bytes[((negated | last) & ~both) + (both << 1)] & 0xff] * Math.pow(100.0, power));
                // Adds one to power: power ^ 1 plus twice power & 1 equals power + 1.
                power = (power ^ 1) + ((power & 1) << 1);
            }
            state = stateB;
            step = ((state ^ 0x55 | state & 0x55) << 1) - (~state & 0x55 | state & ~0x55);
            stateA = step % 128;
        }
    }

    /**
     * Checks each byte with isDigitByte and reports the combined result. An empty array returns
     * true, because allDigits starts true and the loop never runs; a null array throws
     * NullPointerException.
     */
    public static boolean isAllDigits(byte[] bytes) {
        int state = stateA;
        int x = state & ~0x79 | ~state & 0x79;
        int y = -(-((state & 0x79) << 1));
        int step = (x & y) + (y | x);
        stateB = step % 128;
        int length = bytes.length;
        state = stateB;
        x = ((state | 0x6a) << 1) - (state ^ 0x6a);
        step = ((x | 0xffffffff) << 1) - ~x;
        stateA = step % 128;
        int i = 0;
        boolean allDigits = true;
        // The loop has no early exit, so every byte is passed to isDigitByte even after one has
        // failed.
        while (i < length) {
            step = stateD + 115;
            stateC = step % 128;
            state = stateA;
            x = state & 0x7d;
            y = (state ^ 0x7d | x) << 1;
            int z = -((state | 0x7d) & ~x);
            step = (y & z) + (z | y);
            stateB = step % 128;
            boolean digit;
            if (step % 2 == 0) {
                digit = isDigitByte(bytes[i]);
                int trap = 44 / 0;
            } else {
                step = stateC + 105;
                stateD = step % 128;
                digit = isDigitByte(bytes[i]);
            }
            // allDigits changes only here, when a byte fails the check; the parity of the counters
            // decides which value it takes.
            if (!digit) {
                state = stateB;
                step = (state & ~7 | ~state & 7) + ((state & 7) << 1);
                stateA = step % 128;
                if (step % 2 != 0) {
                    allDigits = true;
                } else {
                    step = stateD + 71;
                    stateC = step % 128;
                    allDigits = false;
                }
            }
            x = i & 1;
            y = -(-(i | 1));
            // x + y here is (i & 1) + (i | 1), which equals i + 1.
            i = ((y & x) << 1) + (x ^ y);
            step = stateB + 90;
            step = ~step + ((step & ~0) << 1);
            stateA = step % 128;
        }
        state = stateB;
        x = ((state | 0x48) << 1) - (state ^ 0x48);
        step = ~x + ((x & ~0) << 1);
        stateA = step % 128;
        return allDigits;
    }

    // True when both nibbles of the byte are decimal digits.
    public static boolean isDigitByte(byte b) {
        int step = stateC + 61;
        stateD = step % 128;
        int state = stateB;
        int x = state & 0x3f;
        step = ((state | 0x3f) & ~x) - ~(x << 1) - 1;
        stateA = step % 128;
        // (byte)(b & 0xf0) is negative when b's top bit is set, so the shift brings in sign bits,
        // and the final & 0xf drops them; b = (byte) 0x95 gives high 9 and low 5. Both nibbles are
        // therefore always 0 to 15, which is why the >= 0 tests below always pass.
        byte high = (byte) ((byte) ((byte) (b & 0xf0) >>> 4) & 0xf);
        byte low = (byte) (b & 0xf);
        boolean valid = false;
        if (high >= 0) {
            step = stateD + 59;
            stateC = step % 128;
            step = stateA + 16 - 1;
            stateB = step % 128;
            boolean odd = step % 2 != 0;
            if (odd) {
                step = stateC + 91;
                stateD = step % 128;
            }
            if ((odd ? high <= 9 : high <= 82) && low >= 0) {
                state = stateB;
                x = (state ^ 0x67 | state & 0x67) << 1;
                int y = -(~state & 0x67 | state & ~0x67);
                step = (x ^ y) + ((y & x) << 1);
                stateA = step % 128;
                if (step % 2 != 0) {
                    valid = low <= 40;
                } else if (low <= 9) {
                    valid = true;
                } else {
                    step = stateC + 99;
                    stateD = step % 128;
                    if (step % 2 != 0) {
                        ((ByteCodec) null).hashCode();
                    }
                }
            }
        }
        // The branches below only advance the counters; the answer is already fixed in valid.
        if (valid) {
            state = stateB;
            x = state ^ 0x43;
            int y = (state & 0x43) << 1;
            step = ((x | y) << 1) - (y ^ x);
            stateA = step % 128;
            if (step % 2 != 0) {
                step = stateD + 77;
                stateC = step % 128;
            }
        } else {
            state = stateA;
            step = (state ^ 0x10) + ((state & 0x10) << 1) - 1;
            stateB = step % 128;
            if (step % 2 == 0) {
                step = stateC + 5;
                stateD = step % 128;
            } else {
                step = stateC + 85;
                stateD = step % 128;
            }
        }
        state = stateB;
        x = state & 9;
        int y = (state | 9) & ~x;
        int z = -(-(x << 1));
        step = ((y | z) << 1) - (y ^ z);
        stateA = step % 128;
        return valid;
    }

    /**
     * Reads the hex text of the bytes as a decimal number with Integer.parseInt, so {0x12, 0x34}
     * becomes 1234 when HexCodec writes two digits per byte. A byte whose hex form has a letter
     * makes parseInt throw NumberFormatException, as does text too long for an int; empty text
     * also throws.
     */
    public static int bytesToInt(byte[] bytes) {
        int state = stateB;
        int x = state & 0x7d;
        int step = x - ~(state ^ 0x7d | x) - 1;
        stateA = step % 128;
        int value;
        if (step % 2 != 0) {
            step = stateD + 33;
            stateC = step % 128;
            step = stateC + 91;
            stateD = step % 128;
            value = Integer.parseInt(bytesToHexText(bytes));
            int length = ((Object[]) null).length;
        } else {
            step = stateC + 99;
            stateD = step % 128;
            value = Integer.parseInt(bytesToHexText(bytes));
            step = stateC + 121;
            stateD = step % 128;
        }
        return value;
    }

    /** The texts of the given items, in their order, in a new list that the caller may change. */
    public static List<String> collectTexts(Iterable<?> items) {
        List<String> texts = new ArrayList<>();
        // A null iterable gives an empty list rather than an exception, and a null element becomes
        // the text "null" through String.valueOf.
        if (items != null) {
            for (Object item : items) {
                texts.add(String.valueOf(item));
            }
        }
        return texts;
    }

    /**
     * Converts a Gson array by printing it with toString and parsing that text as an org.json
     * JSONArray, then returns what the org.json overload gives. Malformed text throws
     * JSONException, and a null source throws NullPointerException.
     */
    public static <T> List<T> parseList(com.google.gson.JsonArray source, Class<T> type) throws JSONException {
        int step = stateC + 7;
        stateD = step % 128;
        List<T> list = parseList(new JSONArray(source.toString()), type);
        step = stateD + 9;
        stateC = step % 128;
        int state = stateB;
        step = (state ^ 0x55) - ~-(-((state & 0x55) << 1)) - 1;
        stateA = step % 128;
        return list;
    }

    /**
     * Builds a list of T from a JSONArray, and returns null, not an empty list, when the array is
     * null. If T is a JsonModel, each element must be a JSON object and is read into a fresh T
     * through fromJson; otherwise each element is stored as it is, with an unchecked cast. In both
     * cases T needs an accessible no-argument constructor.
     */
    @SuppressWarnings("unchecked")
    public static <T> List<T> parseList(JSONArray array, Class<T> type) throws JSONException {
        int state = stateA;
        int x = (state & 0x2e) + (state | 0x2e);
        int step = ((x | 0xffffffff) << 1) - ~x;
        stateB = step % 128;
        if (array != null) {
            List<T> list = new ArrayList<>();
            try {
                // One instance is made up front only to test whether T is a JsonModel, so a type
                // without a usable no-argument constructor fails here even when the array is
                // empty.
                T sample = type.newInstance();
                state = stateA;
                x = state & 0x15;
                int y = state ^ 0x15 | x;
                step = (x ^ y) + ((y & x) << 1);
                stateB = step % 128;
                if (step % 2 != 0) {
                    step = stateD + 73;
                    stateC = step % 128;
                    step = stateD + 63;
                    stateC = step % 128;
                }
                int i = 0;
                while (true) {
                    if (i >= array.length()) {
                        step = stateD + 73;
                        stateC = step % 128;
                        step = stateB + 106 - 1;
                        stateA = step % 128;
                        state = stateB;
                        x = state | 0x59;
                        y = x << 1;
                        int z = -(~(state & 0x59) & x);
                        step = (y ^ z) + ((z & y) << 1);
                        stateA = step % 128;
                        if (step % 2 != 0) {
                            int trap = 49 / 0;
                        }
                        return list;
                    }
                    step = stateC + 121;
                    stateD = step % 128;
                    state = stateB;
                    x = state & 0x75;
                    step = ((state ^ 0x75 | x) << 1) - ((state | 0x75) & ~x);
                    stateA = step % 128;
                    boolean serializable;
                    if (step % 2 != 0) {
                        step = stateC + 121;
                        stateD = step % 128;
                        // sample never changes, so every element takes the same branch below.
                        serializable = sample instanceof JsonModel;
                        ((ByteCodec) null).hashCode();
                    } else {
                        step = stateD + 113;
                        stateC = step % 128;
                        serializable = sample instanceof JsonModel;
                    }
                    if (serializable) {
                        state = stateB;
                        x = (state | 0x5f) << 1;
                        y = -(~state & 0x5f | state & ~0x5f);
                        step = (x & y) + (y | x);
                        stateA = step % 128;
                        boolean trapAfterAdd = true;
                        if (step % 2 == 0) {
                            step = stateC + 47;
                            stateD = step % 128;
                            trapAfterAdd = step % 2 != 0;
                        }
                        // A fresh T is made per element, so each entry is a separate object;
                        // getJSONObject throws JSONException if the element isn't an object.
                        list.add((T) ((JsonModel) type.newInstance()).fromJson(array.getJSONObject(i)));
                        if (trapAfterAdd) {
                            ((ByteCodec) null).hashCode();
                        }
                    } else {
                        // Because of erasure the cast is unchecked, so a mismatch, such as a
                        // number stored in a List of String, isn't caught here; it shows up as
                        // ClassCastException where the caller reads the element.
                        list.add((T) array.get(i));
                        step = stateC + 3;
                        stateD = step % 128;
                        state = stateA;
                        x = state & 0x33;
                        y = (state | 0x33) & ~x;
                        int z = x << 1;
                        step = (y ^ z) + ((y & z) << 1);
                        stateB = step % 128;
                    }
                    x = i ^ 1;
                    y = (i & 1) << 1;
                    // (i ^ 1) + 2 * (i & 1) equals i + 1, so the index advances by exactly one.
                    i = (y | x) + (x & y);
                    state = stateA;
                    x = state & ~0x47 | ~state & 0x47;
                    y = -(-((state & 0x47) << 1));
                    step = (x ^ y) + ((y & x) << 1);
                    stateB = step % 128;
                    if (step % 2 == 0) {
                        step = stateC + 99;
                        stateD = step % 128;
                    }
                }
            } catch (JSONException | InstantiationException | IllegalAccessException e) {
                // Instantiation and access failures also come out as JSONException. Only the
                // message is copied, so the original exception type and stack trace are lost.
                throw new JSONException(e.getMessage());
            }
        }
        state = stateB;
        x = state & 0x29;
        step = ((state ^ 0x29 | x) << 1) - ~-((state | 0x29) & ~x) - 1;
        stateA = step % 128;
        state = stateB;
        x = (state & 0x3e) + (state | 0x3e);
        step = (x & ~0) + (x | 0xffffffff);
        stateA = step % 128;
        return null;
    }

    /**
     * Reads each element of the array as a JSON object and turns it into a map of type T through
     * parseMap, keeping array order; a null array returns null. Raw types let one map class serve
     * for every element.
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public static <T extends Map> List<T> parseMapList(JSONArray array, Class<T> type) throws JSONException {
        int step = stateC + 13;
        stateD = step % 128;
        int state = stateB;
        int x = state & 0x6d;
        step = ((state ^ 0x6d | x) << 1) - ((state | 0x6d) & ~x);
        stateA = step % 128;
        if (step % 2 == 0) {
            step = stateC + 25;
            stateD = step % 128;
        }
        if (array != null) {
            List list = new ArrayList<>();
            step = stateD + 109;
            stateC = step % 128;
            step = stateA + 37;
            stateB = step % 128;
            if (step % 2 == 0) {
                step = stateC + 113;
                stateD = step % 128;
            }
            try {
                int i = 0;
                while (true) {
                    if (i >= array.length()) {
                        step = stateC + 45;
                        stateD = step % 128;
                        step = stateD + 27;
                        stateC = step % 128;
                        if (step % 2 == 0) {
                            state = stateA;
                            int mixed = ((state ^ 0xffffff95) & ((state | 0xffffffff) ^ 0x6a))
                                    + ((state & 0x6a) << 0 | 0xffffffff) << 0;
                            stateB = mixed % 7785;
                        } else {
                            state = stateA;
                            int mixed = (state & ~3 | ~state & 3) - ~((state & 3) << 1) - 1;
                            stateB = mixed % 128;
                        }
                        step = stateA + 29;
                        stateB = step % 128;
                        state = stateA;
                        step = (state & 0x49) + (state | 0x49);
                        stateB = step % 128;
                        if (step % 2 == 0) {
                            step = stateC + 81;
                            stateD = step % 128;
                            int trap = 8 / 0;
                        }
                        return list;
                    }
                    step = stateC + 29;
                    stateD = step % 128;
                    state = stateB;
                    step = (state ^ 0x20) + ((state & 0x20) << 1) - 0 - 1;
                    stateA = step % 128;
                    if (step % 2 == 0) {
                        // Both branches add the element and then advance i by exactly one. Here
                        // sum is i - 21, and adding 0x16, that is 22, gives i + 1.
                        list.add(parseMap(array.getJSONObject(i), (Class) type));
                        int y = i & ~0x14;
                        int z = i ^ 0xffffffeb | y;
                        int sum = (y ^ z) + ((z & y) << 1);
                        i = (sum ^ 0x16) - ~((sum & 0x16) << 1) - 1;
                        continue;
                    }
                    list.add(parseMap(array.getJSONObject(i), (Class) type));
                    int y = i & 0x5c;
                    int z = i ^ 0x5c | y;
                    int sum = (y & z) + (z | y);
                    int masked = sum & ~0x5a;
                    int rest = ~masked & (sum | 0xffffffa5);
                    int doubled = -(-(masked << 1));
                    // sum is i + 0x5c, that is i + 92, and the final expression adds ~0x5a, which
                    // is -91. So from i = 0 the next index is 92 - 91 = 1.
                    i = ((rest | doubled) << 1) - (doubled ^ rest);
                }
            } catch (JSONException e) {
                // Only the message survives the rewrap, so the cause and stack trace of the
                // original exception are dropped.
                throw new JSONException(e.getMessage());
            }
        }
        state = stateB;
        step = (state & 0xe) + (state | 0xe) - 1;
        stateA = step % 128;
        step = stateA + 116 - 0 - 1;
        stateB = step % 128;
        boolean fail;
        if (step % 2 == 0) {
            step = stateC + 3;
            stateD = step % 128;
            fail = true;
        } else {
            step = stateD + 69;
            stateC = step % 128;
            fail = step % 2 == 0;
        }
        if (fail) {
            int length = ((Object[]) null).length;
        }
        return null;
    }

    /**
     * Creates a new map of type T through its no-argument constructor and copies every key of the
     * object into it with its raw org.json value. Nested objects and arrays therefore stay as
     * JSONObject and JSONArray rather than being converted.
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public static <KEY, VALUE, T extends Map<KEY, VALUE>> T parseMap(JSONObject object, Class<T> type) throws JSONException {
        int step = stateC + 23;
        stateD = step % 128;
        int state = stateB;
        int x = state & 0xf;
        step = x + (state ^ 0xf | x);
        stateA = step % 128;
        try {
            Map map = type.newInstance();
            Iterator<String> iterator = object.keys();
            step = stateC + 59;
            stateD = step % 128;
            step = stateB + 52 - 1;
            stateA = step % 128;
            if (step % 2 == 0) {
                step = stateD + 103;
                stateC = step % 128;
            }
            while (true) {
                if (!iterator.hasNext()) {
                    step = stateC + 55;
                    stateD = step % 128;
                    if (step % 2 == 0) {
                        state = stateA;
                        x = state & 0x53;
                        int y = -(-(state ^ 0x53 | x));
                        step = (x & y) + (y | x);
                        stateB = step % 128;
                        if (step % 2 != 0) {
                            step = stateC + 63;
                            stateD = step % 128;
                            return (T) map;
                        }
                        int trap = 4 / 0;
                    }
                }
                state = stateA;
                step = (state ^ 0x23) + ((state & 0x23) << 1);
                stateB = step % 128;
                boolean trapAfterPut = false;
                if (step % 2 == 0) {
                    step = stateC + 57;
                    stateD = step % 128;
                    trapAfterPut = true;
                }
                String key = iterator.next();
                // A JSON null is stored as JSONObject.NULL rather than as a Java null.
                map.put(key, object.get(key));
                if (trapAfterPut) {
                    ((ByteCodec) null).hashCode();
                }
                state = stateB;
                step = (state ^ 0xd) - ~((state & 0xd) << 1) - 1;
                stateA = step % 128;
            }
        } catch (JSONException | InstantiationException | IllegalAccessException e) {
            // Construction failures of the map class are reported as JSONException with only the
            // message kept.
            throw new JSONException(e.getMessage());
        }
    }

    /**
     * Writes each model's toJson result into a new JSONArray, in the order of the input array. A
     * null array throws NullPointerException, and so does a null element when toJson is called on
     * it.
     */
    public static <T extends JsonModel> JSONArray toJsonArray(T[] items) throws JSONException {
        JSONArray array = new JSONArray();
        int length = items.length;
        int step = stateD + 39;
        stateC = step % 128;
        int state = stateA;
        int x = state & 0x63;
        int y = state ^ 0x63 | x;
        step = (x ^ y) + ((y & x) << 1);
        stateB = step % 128;
        int i = 0;
        while (i < length) {
            step = stateD + 63;
            stateC = step % 128;
            step = stateB + 94 - 1;
            stateA = step % 128;
            array.put(items[i].toJson());
            x = ((i | 0x3c) << 1) - (i ^ 0x3c);
            // The two steps add 0x3c, that is 60, and then 0xffffffc5, which is -59, so i grows by
            // one each pass: from 0 it goes to 60 and then to 1.
            i = ((x | 0xffffffc5) << 1) - (x ^ 0xffffffc5);
            step = stateC + 5;
            stateD = step % 128;
            state = stateA;
            y = state ^ 0x4b;
            step = ((state & 0x4b | y) << 1) - ~-y - 1;
            stateB = step % 128;
        }
        step = stateA + 31;
        stateB = step % 128;
        if (step % 2 == 0) {
            int size = ((Object[]) null).length;
        } else {
            step = stateC + 113;
            stateD = step % 128;
        }
        return array;
    }

    /**
     * Collects text() from each item in iteration order. Unlike the Iterable overload, a null list
     * throws NullPointerException. For an argument typed as a List of TextItem, Java picks this
     * overload because it is the more specific one.
     */
    public static List<String> collectTexts(List<? extends TextItem> items) {
        int step = stateC + 89;
        stateD = step % 128;
        List<String> texts = new ArrayList<>();
        Iterator<? extends TextItem> iterator = items.iterator();
        int state = stateB;
        step = (state & 0x69) + (state | 0x69);
        stateA = step % 128;
        if (step % 2 != 0) {
            step = stateD + 121;
            stateC = step % 128;
        } else {
            step = stateC + 39;
            stateD = step % 128;
        }
        while (iterator.hasNext()) {
            state = stateA;
            step = (state & ~0x3b | ~state & 0x3b) - ~((state & 0x3b) << 1) - 1;
            stateB = step % 128;
            // A null element throws NullPointerException when text() is called on it, and a null
            // text() result is added to the list as null.
            texts.add(iterator.next().text());
            state = stateB;
            step = (state ^ 0x47) + ((state & 0x47) << 1);
            stateA = step % 128;
        }
        step = stateD + 119;
        stateC = step % 128;
        boolean done;
        if (step % 2 != 0) {
            state = stateB;
            step = (state & 0x7d) + (state | 0x7d);
            stateA = step % 128;
            done = step % 2 == 0;
        } else {
            state = stateB;
            int product = (state & 0x39) * (state | 0x39);
            stateA = product >>> 28860;
            done = product * 3 == 0;
        }
        if (done) {
            return texts;
        }
        int size = ((Object[]) null).length;
        return texts;
    }

    /**
     * Wraps the array in an OkHttp request body whose writeTo writes the bytes unchanged to the
     * sink. The body holds the array itself, not a copy, so changing the array before the request
     * is written changes what is sent.
     */
    public static RequestBody toBody(final byte[] data) {
        RequestBody body = new RequestBody() {
            private static final byte[] nameData = {};
            private static int seed = 125;
            // These are this body's own counters, separate from stateA to stateD; being static,
            // they are shared by every body made here.
            private static int counterA = 0;
            private static int counterB = 1;
            // The key for decodeChars, which clones it before each use.
            private static int[] charKey = {};

            // The media type text comes from decodeChars with a length of 16 or 52, chosen by the
            // parity of counterB + 0x79, and is interned before MediaType.parse reads it.
            @Override
            public MediaType contentType() {
                int state = counterB;
                int step = (state & 0x79) + (state | 0x79);
                counterA = step % 128;
                MediaType type = MediaType.parse(((step % 2 != 0 ? 91 : 52) != 91
                        ? decodeChars(new int[]{}, 16)
                        : decodeChars(new int[]{}, 52)).intern());
                state = counterB;
                step = (state ^ 0x2b) - ~((state & 0x2b) << 1) - 1;
                counterA = step % 128;
                if ((step % 2 != 0 ? 60 : 55) != 60) {
                    return type;
                }
                int trap = 76 / 0;
                return type;
            }

            // Both branches write the whole data array to the sink.
            @Override
            public void writeTo(BufferedSink sink) throws IOException {
                int step = counterA + 101;
                counterB = step % 128;
                if ((step % 2 == 0 ? 4 : 41) != 4) {
                    sink.write(data);
                } else {
                    sink.write(data);
                    try {
                        Class<Object> type = Object.class;
                        byte zero = (byte) 0;
                        ((Integer) type.getMethod(buildName(zero, zero, zero), null).invoke(null, null)).intValue();
                    } catch (Throwable e) {
                        // Reflective calls wrap what the invoked method throws, so the cause is
                        // rethrown when present, which surfaces the original exception instead of
                        // the wrapper.
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw rethrow(cause);
                        }
                        throw rethrow(e);
                    }
                }
                int state = counterA;
                step = (state ^ 0x55) + ((state & 0x55) << 1);
                counterB = step % 128;
            }

            // Each int carries two chars, the high 16 bits and then the low 16 bits, and ints are
            // taken two at a time, so each CharBlockCipher.transform call sees four chars. The
            // encoded array therefore needs an even length. The output holds 2 * encoded.length
            // chars, of which only the first length are kept: four ints give eight chars, and a
            // length of 5 returns the first five.
            private static String decodeChars(int[] encoded, int length) {
                char[] block = new char[4];
                char[] result = new char[encoded.length << 1];
                // transform gets a clone, so the static charKey stays as it is whatever transform
                // does to the array it is given.
                int[] key = (int[]) charKey.clone();
                int i = 0;
                while ((i < encoded.length ? 12 : 41) == 12) {
                    int step = counterB + 87;
                    counterA = step % 128;
                    block[0] = (char) (encoded[i] >> 16);
                    block[1] = (char) encoded[i];
                    int next = i + 1;
                    block[2] = (char) (encoded[next] >> 16);
                    block[3] = (char) encoded[next];
                    CharBlockCipher.transform(block, key, false);
                    // Int index i maps to char index 2 * i, so ints 2 and 3 fill chars 4 to 7.
                    int position = i << 1;
                    result[position] = block[0];
                    result[position + 1] = block[1];
                    result[position + 2] = block[2];
                    result[position + 3] = block[3];
                    i += 2;
                    step = counterB + 109;
                    counterA = step % 128;
                }
                return new String(result, 0, length);
            }

            // Builds a name byte by byte. The first byte is offset * 4 + 104, and each next one is
            // the previous minus source[index] plus 3, with index starting at 4 - indexSeed * 2
            // and the length at 8 - lengthSeed * 3. new String(bytes, 0) turns each byte into the
            // char with that low byte and a zero high byte.
            private static String buildName(int offset, short lengthSeed, byte indexSeed) {
                byte[] source = nameData;
                int value = offset * 4 + 104;
                int length = 8 - lengthSeed * 3;
                int index = 4 - indexSeed * 2;
                byte[] result = new byte[length];
                int position = -1;
                int last = length - 1;
                if (source == null) {
                    value = index + -value + 3;
                    index++;
                    position = -1;
                }
                while (true) {
                    position++;
                    result[position] = (byte) value;
                    if (position == last) {
                        return new String(result, 0);
                    }
                    value = value + -source[index] + 3;
                    index++;
                }
            }

            // Casting to the type parameter T, which the compiler treats as unchecked, lets any
            // Throwable, checked or not, leave writeTo without being wrapped or declared. The
            // RuntimeException return type lets callers write throw rethrow(e), so the compiler
            // sees that path end.
            @SuppressWarnings("unchecked")
            private <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
                throw (T) thrown;
            }
        };
        int state = stateB;
        int step = (state ^ 0x23) - ~-(-((state & 0x23) << 1)) - 1;
        stateA = step % 128;
        if (step % 2 != 0) {
            step = stateC + 101;
            stateD = step % 128;
            int trap = 1 / 0;
        } else {
            step = stateC + 119;
            stateD = step % 128;
        }
        step = stateC + 15;
        stateD = step % 128;
        return body;
    }

    // Maps every byte to its hex text read as a decimal number (0 when that text has letters).
    public static void initDigitValues() {
        int state = stateB;
        int x = state & 0xd;
        int y = -(-(state | 0xd));
        int step = (x & y) + (y | x);
        stateA = step % 128;
        if (step % 2 == 0) {
            step = stateD + 83;
            stateC = step % 128;
        }
        state = stateB;
        x = state & 0x1f;
        step = x + (state ^ 0x1f | x);
        stateA = step % 128;
        int i = 0;
        // Runs for i from 0 to 254, one pass for each entry of digitValues.
        while (i < digitValues.length) {
            state = stateA;
            x = state ^ 1;
            y = (state & 1 | x) << 1;
            int z = -x;
            step = ((y | z) << 1) - (y ^ z);
            stateB = step % 128;
            int value;
            if (step % 2 != 0) {
                step = stateD + 51;
                stateC = step % 128;
                String text = HexCodec.encode(new byte[]{(byte) i});
                try {
                    // Reading the hex text in base 10 keeps only bytes whose hex form is all
                    // digits: 0x42 gives 42, while 0x4a makes parseInt throw and the entry becomes
                    // 0.
                    value = Integer.parseInt(text, 10);
                } catch (NumberFormatException | NullPointerException e) {
                    value = 0;
                }
            } else {
                byte[] single = new byte[0];
                single[0] = (byte) i;
                String text = HexCodec.encode(single);
                try {
                    value = Integer.parseInt(text, 68);
                } catch (NumberFormatException | NullPointerException e) {
                    value = 0;
                }
            }
            digitValues[i] = value;
            x = (i & 0x15) + (i | 0x15);
            // x is i + 0x15, that is i + 21, and adding 0xffffffec, which is -20, leaves i + 1.
            i = ((x | 0xffffffec) << 1) - (x ^ 0xffffffec);
            state = stateB;
            x = state & 0x57;
            y = -(-(state ^ 0x57 | x));
            step = (x ^ y) + ((y & x) << 1);
            stateA = step % 128;
        }
        step = stateD + 29;
        stateC = step % 128;
        state = stateB;
        x = state & 1;
        y = -(-(state ^ 1 | x));
        step = (x ^ y) + ((y & x) << 1);
        stateA = step % 128;
    }

    /**
     * Fits s to length. Text that is as long as length or longer is cut with substring; shorter
     * text is handed to String.format together with a filler repeated to make up the gap. A
     * negative length makes substring throw StringIndexOutOfBoundsException, and a null s throws
     * NullPointerException.
     */
    public static String padOrTruncate(String s, int length) {
        int step = stateC + 97;
        stateD = step % 128;
        int state = stateA;
        if (step % 2 == 0) {
            int x = state & 0x77;
            int mixed = x - ~(state ^ 0x77 | x) - 1;
            stateB = mixed % 128;
        } else {
            int x = state | 0x78;
            int mixed = x >> ~(state & 0x78 | x) >> 0;
            stateB = mixed + 26420;
        }
        int negated = -s.length();
        // missing works out to length - s.length(): for s = "abc" and length 5 it is 2, and for
        // length 2 it is -1, which leads to truncation.
        int missing = (length ^ negated) + ((negated & length) << 1);
        boolean truncate;
        if (missing <= 0) {
            truncate = true;
        } else {
            step = stateD + 39;
            stateC = step % 128;
            truncate = step % 2 == 0;
        }
        if (truncate) {
            state = stateB;
            int x = state & 0x2f;
            step = ((state | 0x2f) & ~x) - ~-(-(x << 1)) - 1;
            stateA = step % 128;
            // When missing is 0, substring returns the whole of s, so text of equal length passes
            // through unchanged.
            String result = s.substring(0, length);
            step = stateD + 5;
            stateC = step % 128;
            state = stateA;
            x = state & 0x31;
            step = x - ~-(-(state ^ 0x31 | x)) - 1;
            stateB = step % 128;
            return result;
        }
        // String.format gets s and the filler text repeated missing times, under a format string
        // from the text helpers; with missing 2, repeat is called with a count of 2.
        String result = String.format(swapPairs(unscrambleText(6, new char[]{}, (byte) 97).intern()).intern(),
                s, repeat(swapPairs(unscrambleText(2, new char[]{}, (byte) 92).intern()).intern(), missing));
        state = stateB;
        step = (state ^ 0x19) + ((state & 0x19) << 1);
        stateA = step % 128;
        return result;
    }

    /**
     * Concatenates s count times. A count of zero or less returns the empty string without reading
     * s; otherwise a null s throws NullPointerException.
     */
    public static String repeat(final String s, int count) {
        int step = stateC + 123;
        stateD = step % 128;
        boolean trap = false;
        if (step % 2 != 0) {
            int zero = stateA * -1 & 0;
            int mixed = zero - (zero >>> 0);
            stateB = mixed * 19872;
            if (mixed / 3 == 0) {
                trap = true;
            }
        } else {
            int shifted = stateA + 12;
            int mixed = ~shifted + ((shifted & ~0) << 1);
            stateB = mixed % 128;
            if (mixed % 2 == 0) {
                trap = true;
            }
        }
        if (!trap) {
            step = stateD + 55;
            stateC = step % 128;
            step = stateC + 57;
            stateD = step % 128;
        }
        if (trap) {
            int size = ((Object[]) null).length;
        }
        int state;
        if (count <= 0) {
            state = stateB;
            int x = state & 0x33;
            int y = (state ^ 0x33 | x) << 1;
            int z = -((state | 0x33) & ~x);
            step = ((y | z) << 1) - (z ^ y);
            stateA = step % 128;
            return "";
        }
        // The builder is sized to the final length up front; if s.length() * count overflows to a
        // negative int, the StringBuilder constructor throws NegativeArraySizeException.
        final StringBuilder sb = new StringBuilder(s.length() * count);
        state = stateA;
        int x = state & 0x21;
        step = ((state ^ 0x21 | x) << 1) - ((state | 0x21) & ~x);
        stateB = step % 128;
        while (true) {
            // This chain works out to next = count - 1: shifted is count + 0x41, that is count +
            // 65, and the rest adds ~0x41, which is -66. With count 3 the loop appends s three
            // times and stops when count reaches 0.
            int shifted = (count & ~0x41 | ~count & 0x41) - ~-(-((count & 0x41) << 1)) - 1;
            int flipped = shifted ^ 0xffffffbe;
            int doubled = (shifted & ~0x41 | flipped) << 1;
            int negated = -flipped;
            int next = (doubled | negated) + (doubled & negated);
            if (count <= 0) {
                step = stateC + 99;
                stateD = step % 128;
                break;
            }
            state = stateB;
            int y = state | 0x65;
            step = (y << 1) - (~(state & 0x65) & y);
            stateA = step % 128;
            sb.append(s);
            state = stateB;
            y = state ^ 0x15;
            int z = (state & 0x15 | y) << 1;
            int w = -y;
            step = ((z | w) << 1) - (z ^ w);
            stateA = step % 128;
            count = next;
        }
        String result = sb.toString();
        state = stateB;
        x = state & 0x17;
        step = ((state | 0x17) & ~x) + (x << 1);
        stateA = step % 128;
        return result;
    }

    /**
     * Decodes a text two chars at a time through CharMixer.mix with the four keys, then reads the
     * first decoded char as a length and returns the chars after it. The input needs an even
     * length, since each pass reads array[i + 1]. The decoded length must not exceed the number of
     * chars that follow it, or the String constructor throws.
     */
    private static String swapPairs(final String s) {
        int step = stateC + 109;
        stateD = step % 128;
        step = stateB + 99;
        stateA = step % 128;
        if (step % 2 != 0) {
            step = stateD + 15;
            stateC = step % 128;
        }
        // A null s leaves array null, so array.length on the next line throws
        // NullPointerException.
        final char[] array = s != null ? s.toCharArray() : null;
        final char[] array2 = new char[array.length];
        // A single two-char buffer is reused for every pair: mix is given this buffer, and the
        // chars are read back from it before the next pair overwrites it.
        final char[] array3 = new char[2];
        int i = 0;
        while (i < array.length) {
            step = stateB + 47;
            stateA = step % 128;
            if (step % 2 == 0) {
                step = stateD + 101;
                stateC = step % 128;
            }
            array3[0] = array[i];
            int next = i + 1;
            array3[1] = array[next];
            CharMixer.mix(array3, keyThree, keyFour, keyOne, keyTwo);
            array2[i] = array3[0];
            array2[next] = array3[1];
            i += 2;
            step = stateA + 1;
            stateB = step % 128;
            if (step % 2 == 0) {
                step = stateC + 103;
                stateD = step % 128;
            } else {
                step = stateD + 87;
                stateC = step % 128;
            }
        }
        // The first decoded char holds the length of the text that follows it.
        char length = array2[0];
        return new String(array2, 1, length);
    }

    /**
     * Turns each pair of chars in array into a pair of alphabet chars, using their positions in a
     * grid that CharCipher2 works out with padChar. A pair in one column gets both rows shifted, a
     * pair in one row gets both columns shifted, and any other pair swaps columns. A pair of equal
     * chars skips the grid, and each of its chars just has b subtracted. array must hold at least
     * n chars.
     */
    private static String unscrambleText(int n, final char[] array, final byte b) {
        final char[] alphabet = ByteCodec.alphabet;
        final char padChar = ByteCodec.padChar;
        final char[] array2 = new char[n];
        if (n % 2 != 0) {
            int step = stateC + 59;
            stateD = step % 128;
            if (step % 2 != 0) {
                n += 46;
                array2[n] = (char) (array[n] >> b);
            } else {
                // In this branch the last, unpaired char is only shifted down by b, and n becomes
                // even, so the loop below pairs the chars before it.
                n--;
                array2[n] = (char) (array[n] - b);
            }
        }
        if (n > 1) {
            int step = stateD + 77;
            stateC = step % 128;
            for (int i = 0; i < n; i += 2) {
                char first = array[i];
                int next = i + 1;
                char second = array[next];
                if (first != second) {
                    final int firstRow = CharCipher2.rowOf(first, padChar);
                    final int firstColumn = CharCipher2.columnOf(first, padChar);
                    final int secondRow = CharCipher2.rowOf(second, padChar);
                    final int secondColumn = CharCipher2.columnOf(second, padChar);
                    if (firstColumn == secondColumn) {
                        step = stateD + 35;
                        stateC = step % 128;
                        final int shiftedFirst = CharCipher2.shift(firstRow, padChar);
                        final int shiftedSecond = CharCipher2.shift(secondRow, padChar);
                        final int firstCell = CharCipher2.cellAt(shiftedFirst, firstColumn, padChar);
                        final int secondCell = CharCipher2.cellAt(shiftedSecond, secondColumn, padChar);
                        array2[i] = alphabet[firstCell];
                        array2[next] = alphabet[secondCell];
                    } else if (firstRow == secondRow) {
                        final int shiftedFirst = CharCipher2.shift(firstColumn, padChar);
                        final int shiftedSecond = CharCipher2.shift(secondColumn, padChar);
                        final int firstCell = CharCipher2.cellAt(firstRow, shiftedFirst, padChar);
                        final int secondCell = CharCipher2.cellAt(secondRow, shiftedSecond, padChar);
                        array2[i] = alphabet[firstCell];
                        array2[next] = alphabet[secondCell];
                    } else {
                        // Different row and column: each char takes the cell in its own row and
                        // the other char's column, so the two swap columns.
                        final int firstCell = CharCipher2.cellAt(firstRow, secondColumn, padChar);
                        final int secondCell = CharCipher2.cellAt(secondRow, firstColumn, padChar);
                        array2[i] = alphabet[firstCell];
                        array2[next] = alphabet[secondCell];
                    }
                } else {
                    step = stateD + 75;
                    stateC = step % 128;
                    array2[i] = (char) (first - b);
                    array2[next] = (char) (second - b);
                }
            }
        }
        return new String(array2);
    }

    /**
     * Sets the pad char and alphabet that unscrambleText reads; the static block calls it before
     * any text is built.
     */
    static void initAlphabet() {
        ByteCodec.padChar = '\r';
        ByteCodec.alphabet = new char[] {  };
    }

    /**
     * Sets the four key chars that swapPairs passes to CharMixer.mix; like initAlphabet, it has to
     * run before the first swapPairs call.
     */
    static void initKeys() {
        int step = stateD + 25;
        stateC = step % 128;
        ByteCodec.keyOne = '\u2637';
        ByteCodec.keyFour = '\u3a31';
        ByteCodec.keyTwo = '\u70dd';
        ByteCodec.keyThree = '\uaf2a';
        if (step % 2 == 0) {
            int trap = 94 / 0;
        }
    }
}
