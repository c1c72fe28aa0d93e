/*
 * Converts between byte arrays, hex text and character strings: bytes become two-digit hex, hex
 * pairs become bytes again, chars become hex, and helpers insert separators, pad hex to a width
 * and wrap long output. Every method also reads and rewrites four shared static counters
 * (branchIndex, branchCounter, flowCounter, flowIndex), and the parity of those values decides
 * which branch runs, so what a call does depends on the calls made before it, across all instances
 * and threads. Format strings, separators, prefixes and charset names are not written inline but
 * rebuilt at run time by decipherLiteral and decryptLiteral from cipherKey and literalPool.
 * encodeWrapped feeds encodeBytes into insertSeparators, decodeText feeds encodeChars into
 * decodeHex, and encodeByte wraps encodeBytes.
 */
package app.payment;

import java.io.UnsupportedEncodingException;
import java.security.InvalidParameterException;

import vm.CharCipher3;

public class CodecImpl implements Codec {
    private static final String DEFAULT_TEXT;
    private static final int HEX_RADIX = 16;
    private static final int LINE_WIDTH = 32;
    /**
     * These counters and their siblings below are mostly kept in 0..127 by the % 128 updates, but
     * some branches assign values outside that range, such as flowCounter in decodeBytes and
     * padHex.
     */
    private static int branchIndex;
    /**
     * Set only by initSeed and used by decipherLiteral, both as the unscramble key and as the
     * per-position XOR term.
     */
    private static long cipherKey;
    private static int flowCounter;
    private static int flowIndex;
    /**
     * Source characters that decryptLiteral copies from; it is filled in the static initializer.
     */
    private static char[] literalPool;
    private static int branchCounter;

    @Override
    @Deprecated
    public byte[] decodeNibbles(String callingPackage) {
        branchCounter = (branchIndex + 77) % 128;
        // Holds the input length, not a package name; a null argument fails here with a
        // NullPointerException.
        int packageName = callingPackage.length();
        // Two hex digits make one byte, so a trailing odd digit gets no slot of its own.
        byte[] result = new byte[packageName / 2];
        flowCounter = (flowIndex + 9) % 128;

        int requirePackage = 0;
        while (requirePackage < packageName) {
            branchIndex = (branchCounter + 95) % 128;
            int step = flowCounter + 105;
            flowIndex = step % 128;
            if (step % 2 == 0) {
                branchIndex = (branchCounter + 41) % 128;
                result[requirePackage << 5] = (byte) ((Character.digit(callingPackage.charAt(requirePackage), 79) >>> 2)
                        / Character.digit(callingPackage.charAt(requirePackage << 1), 74));
                requirePackage += 78;
            } else {
                // High digit shifted left by four plus low digit, e.g. "a3" gives (10 << 4) + 3 =
                // 163, stored as byte -93; a non-hex char yields digit -1 with no exception, so
                // "g0" gives -16.
                result[requirePackage / 2] = (byte) ((Character.digit(callingPackage.charAt(requirePackage), 16) << 4)
                        + Character.digit(callingPackage.charAt(requirePackage + 1), 16));
                requirePackage += 2;
            }
            branchIndex = (branchCounter + 1) % 128;
        }

        return result;
    }

    @Override
    public byte[] decodeHex(String value) throws UnsupportedEncodingException {
        int entry = flowIndex + 39;
        flowCounter = entry % 128;
        if (entry % 2 != 0) {
            // Deliberately throws a NullPointerException
            int trap = ((Object[]) null).length;
            if (value == null) {
                branchCounter = (branchIndex + 83) % 128;
                return new byte[0];
            }
        } else {
            branchIndex = (branchCounter + 89) % 128;
            // A null input returns an empty array rather than throwing.
            if (value == null) {
                return new byte[0];
            }
        }

        if (value.isEmpty()) {
            return new byte[0];
        }

        // Integer division drops a trailing odd character, so "abc" decodes only "ab" into one
        // byte, -85.
        int len = value.length() / 2;
        byte[] cipher = new byte[len];
        int i = 0;
        while (i < len) {
            branchIndex = (branchCounter + 47) % 128;
            int step = flowCounter + 9;
            flowIndex = step % 128;
            if (step % 2 == 0) {
                branchCounter = (branchIndex + 33) % 128;
            }

            int string = i * 2;
            int end = string + 2;

            try {
                // Each two-character slice is parsed in radix 16 and narrowed to a byte, e.g. "ff"
                // gives 255 and then -1; Integer.parseInt also accepts a sign, so "-f" gives -15.
                cipher[i] = (byte) Integer.parseInt(value.substring(string, end), 16);
            } catch (NumberFormatException e) {
                // Bad hex is reported as the checked UnsupportedEncodingException, with a
                // deciphered prefix followed by the parser's own message.
                throw new UnsupportedEncodingException(decryptLiteral(new int[0], decipherLiteral(new char[0]).intern(), true).intern() + e.getMessage());
            }

            int next = flowIndex + 117;
            flowCounter = next % 128;
            if (next % 2 != 0) {
                branchCounter = (branchIndex + 55) % 128;
                i += 14;
            } else {
                i++;
            }
        }

        return cipher;
    }

    @Override
    @Deprecated
    public String encodeBytes(byte[] value) {
        int entry = branchIndex;
        // A null array gives an empty string instead of an exception.
        if (value == null) {
            branchCounter = (entry + 67) % 128;
            return "";
        }
        branchCounter = (entry + 77) % 128;

        // Capacity of two hex characters per byte avoids regrowth.
        StringBuilder hexValue = new StringBuilder(value.length * 2);
        int count = value.length;
        branchIndex = (branchCounter + 19) % 128;
        flowCounter = (flowIndex + 35) % 128;

        int i = 0;
        // The loop has no condition of its own; it returns from inside once every byte has been
        // appended and the parity check passes.
        while (true) {
            if (i >= count) {
                int check = branchCounter + 125;
                branchIndex = check % 128;
                if (check % 2 == 0) {
                    return hexValue.toString();
                }
            }
            flowCounter = (flowIndex + 3) % 128;
            byte b = value[i];
            // Masking with 255 turns the signed byte into 0..255 before formatting, so -1 is
            // formatted as 255 rather than as a negative number.
            hexValue.append(String.format(decryptLiteral(new int[0], decipherLiteral(new char[0]).intern(), false).intern(), b & 255));
            i++;
        }
    }

    @Override
    public String encodeHex(byte[] value) throws InvalidParameterException {
        int entry = branchIndex + 125;
        branchCounter = entry % 128;
        if (entry % 2 == 0) {
            // Deliberately throws an ArithmeticException
            int trap = 69 / 0;
        }
        // Unlike encodeBytes, a null array here raises InvalidParameterException with a deciphered
        // message.
        if (value == null) {
            throw new InvalidParameterException(decryptLiteral(new int[0], decipherLiteral(new char[0]).intern(), true).intern());
        }

        StringBuilder hexValue = new StringBuilder(value.length * 2);
        int count = value.length;
        int index = 0;
        while (index < count) {
            branchCounter = (branchIndex + 45) % 128;
            int step = flowCounter + 77;
            flowIndex = step % 128;
            byte b = value[index];
            if (step % 2 == 0) {
                hexValue.append(String.format(decryptLiteral(new int[0], decipherLiteral(new char[0]).intern(), true).intern(), b | 2131));
                index += 31;
            } else {
                branchIndex = (branchCounter + 71) % 128;
                // Same unsigned masking as encodeBytes, e.g. byte -128 is formatted as 128.
                hexValue.append(String.format(decryptLiteral(new int[0], decipherLiteral(new char[0]).intern(), false).intern(), b & 255));
                index++;
            }
        }

        flowCounter = (flowIndex + 5) % 128;
        return hexValue.toString();
    }

    @Override
    public String encodeByte(byte bytes) {
        branchIndex = (branchCounter + 97) % 128;
        branchIndex = (branchCounter + 99) % 128;
        int step = flowCounter + 25;
        flowIndex = step % 128;
        if (step % 2 != 0) {
            branchCounter = (branchIndex + 113) % 128;
        }

        // One byte is wrapped in a one-element array so it goes through the same formatting as
        // encodeBytes.
        String result = this.encodeBytes(new byte[]{bytes});

        branchIndex = (branchCounter + 103) % 128;
        int next = flowCounter + 89;
        flowIndex = next % 128;
        if (next % 2 == 0) {
            branchIndex = (branchCounter + 107) % 128;
            // Deliberately throws a NullPointerException
            ((CodecImpl) null).baseHashCode();
        } else {
            branchCounter = (branchIndex + 31) % 128;
        }
        return result;
    }

    @Override
    public String encodeInt(int address) {
        branchCounter = (branchIndex + 113) % 128;
        int step = flowCounter + 89;
        flowIndex = step % 128;

        String addressHex;
        if (step % 2 == 0) {
            // Integer.toHexString gives lowercase digits with no leading zeros and writes
            // negatives as their 32-bit two's complement, e.g. -1 gives "ffffffff".
            addressHex = Integer.toHexString(address);
            if (addressHex.length() >> 5 == 0) {
                return addressHex;
            }
        } else {
            branchIndex = (branchCounter + 77) % 128;
            addressHex = Integer.toHexString(address);
            // An even digit count is returned as is; an odd one, e.g. 0xabc giving "abc", falls
            // through and gets the deciphered prefix below.
            if (addressHex.length() % 2 == 0) {
                return addressHex;
            }
        }

        addressHex = decryptLiteral(new int[0], decipherLiteral(new char[0]).intern(), true).intern() + addressHex;
        int next = flowIndex + 3;
        flowCounter = next % 128;
        if (next % 2 == 0) {
            branchCounter = (branchIndex + 49) % 128;
        }
        return addressHex;
    }

    @Override
    public String insertSeparators(String lines, int bytesPerLine, boolean groupedHex) {
        // Builds the output one input character at a time; index counts the characters copied so
        // far.
        StringBuilder newString = new StringBuilder();
        int index = 0;

        while (index < lines.length()) {
            branchCounter = (branchIndex + 51) % 128;
            int step = flowCounter + 99;
            flowIndex = step % 128;
            if (step % 2 == 0) {
                branchIndex = (branchCounter + 21) % 128;
            }

            newString.append(lines.charAt(index));
            index++;
            String seperator;
            separators:
            {
                // With groupedHex, every 32 copied characters (16 bytes of two-digit hex) end a
                // line, followed by bytesPerLine padding units from repeatPad.
                if (groupedHex && index % 32 == 0) {
                    branchIndex = (branchCounter + 99) % 128;
                    // Comparing with the input length keeps a separator from being appended after
                    // the last character.
                    if (index != lines.length()) {
                        seperator = decryptLiteral(new int[0], decipherLiteral(new char[0]).intern(), true).intern();
                        newString.append(seperator);
                        newString.append(this.repeatPad(bytesPerLine));
                        break separators;
                    }
                }

                // After every second character, i.e. between hex bytes, another separator is added
                // unless the input has ended; "a1b2" without grouping gives "a1", a separator,
                // then "b2".
                if (index % 2 == 0) {
                    int pairStep = flowIndex + 91;
                    flowCounter = pairStep % 128;
                    if (pairStep % 2 != 0) {
                        int length = lines.length();
                        // Deliberately throws an ArithmeticException
                        int trap = 56 / 0;
                        if (index != length) {
                            int check = branchIndex + 93;
                            branchCounter = check % 128;
                            if (check % 2 != 0) {
                                seperator = decryptLiteral(new int[0], decipherLiteral(new char[0]).intern(), false).intern();
                                newString.append(seperator);
                            }
                        }
                    } else {
                        int check = branchCounter + 59;
                        branchIndex = check % 128;
                        if (check % 2 != 0) {
                            int length = lines.length();
                            // Deliberately throws a NullPointerException
                            int trap = ((Object[]) null).length;
                            if (index != length) {
                                seperator = decryptLiteral(new int[0], decipherLiteral(new char[0]).intern(), false).intern();
                                newString.append(seperator);
                            }
                        } else if (index != lines.length()) {
                            // This is the separator path taken when neither parity check
                            // intervenes.
                            seperator = decryptLiteral(new int[0], decipherLiteral(new char[0]).intern(), false).intern();
                            newString.append(seperator);
                        }
                    }
                }
            }

            // The counters change after each character whatever separator path ran, so the next
            // iteration's branches depend on this one.
            int next = flowCounter + 55;
            flowIndex = next % 128;
            if (next % 2 == 0) {
                branchIndex = (branchCounter + 9) % 128;
            } else {
                branchCounter = (branchIndex + 1) % 128;
            }
        }

        return newString.toString();
    }

    @Override
    public String encodeWrapped(byte[] value) {
        int entry = branchCounter + 61;
        branchIndex = entry % 128;
        boolean settle;
        if (entry % 2 == 0) {
            int step = flowCounter + 51;
            flowIndex = step % 128;
            settle = step % 2 == 0;
        } else {
            int step = flowCounter >>> 28;
            flowIndex = step % 10015;
            settle = step + 2 == 0;
        }
        if (settle) {
            branchCounter = (branchIndex + 75) % 128;
        }

        // Hex of the whole array, broken into lines of 32 hex characters with no padding after
        // each break; a null array gives an empty string because encodeBytes returns one.
        String result = this.insertSeparators(this.encodeBytes(value), 0, true);
        flowCounter = (flowIndex + 27) % 128;
        return result;
    }

    /**
     * Returns total copies of a deciphered unit string; a total of zero or less gives an empty
     * string.
     */
    private String repeatPad(int total) {
        branchIndex = (branchCounter + 1) % 128;
        StringBuilder paddedString = new StringBuilder(total);
        int entry = branchIndex + 1;
        branchCounter = entry % 128;
        if (entry % 2 == 0) {
            flowCounter = flowIndex / 91 + 49;
        } else {
            flowCounter = (flowIndex + 97) % 128;
        }

        for (int i = 0; i < total; ++i) {
            int step = flowCounter + 123;
            flowIndex = step % 128;
            if (step % 2 == 0) {
                branchIndex = (branchCounter + 91) % 128;
            }
            // The unit is deciphered again on every pass rather than once before the loop.
            String b = decryptLiteral(new int[0], decipherLiteral(new char[0]).intern(), false).intern();
            paddedString.append(b);
        }

        String result = paddedString.toString();
        branchCounter = (branchIndex + 45) % 128;
        return result;
    }

    @Override
    public String encodeChars(String plainText) {
        // A null input fails here with a NullPointerException.
        char[] ca = plainText.toCharArray();
        StringBuilder sBuilder = new StringBuilder();
        branchIndex = (branchCounter + 25) % 128;
        int i = 0;

        while (true) {
            int length = ca.length;
            if (i >= length) {
                return sBuilder.toString();
            }
            branchCounter = (branchIndex + 109) % 128;

            int step = flowIndex + 89;
            flowCounter = step % 128;
            boolean single = true;
            if (step % 2 != 0) {
                int check = branchIndex + 55;
                branchCounter = check % 128;
                if (check % 2 != 0) {
                    single = false;
                }
            }

            String hex = Integer.toHexString(ca[i]);
            sBuilder.append(hex.length() % 2 == 0 ? hex : "0" + hex);
            if (single) {
                ++i;
            } else {
                // Counter updates run on each iteration, so which advance happens can change from
                // one char to the next.
                i += 16;
            }
        }
    }

    @Override
    public byte[] decodeText(String byteArray) throws UnsupportedEncodingException {
        branchCounter = (branchIndex + 125) % 128;
        branchIndex = (branchCounter + 81) % 128;
        int step = flowIndex + 13;
        flowCounter = step % 128;
        boolean trapped = false;
        if (step % 2 != 0) {
            branchIndex = (branchCounter + 119) % 128;
            trapped = true;
        }

        // Chars become hex and then bytes, so "Az" gives "417a" and then {65, 122}; a char above
        // 0xff becomes two bytes.
        byte[] result = this.decodeHex(this.encodeChars(byteArray));
        if (trapped) {
            // Deliberately throws a NullPointerException
            ((CodecImpl) null).baseHashCode();
        }

        flowIndex = (flowCounter + 9) % 128;
        return result;
    }

    @Override
    public String decodeBytes(byte[] value) throws UnsupportedEncodingException {
        branchIndex = (branchCounter + 19) % 128;
        // The charset name is deciphered at run time; new String throws
        // UnsupportedEncodingException if it is not supported, and a null array fails here.
        String decodedString = new String(value, decryptLiteral(new int[0], decipherLiteral(new char[0]).intern(), false).intern());
        int check = branchIndex + 123;
        branchCounter = check % 128;
        int step = flowIndex;
        // Every path below returns the same decodedString; the branches only move the counters.
        if (check % 2 != 0) {
            step += 21;
            flowCounter = step % 128;
            if (step % 2 == 0) {
                return decodedString;
            }
        } else {
            int scaled = step / 88;
            flowCounter = scaled - 13190;
            if (scaled << 3 == 0) {
                return decodedString;
            }
        }
        branchCounter = (branchIndex + 21) % 128;
        return decodedString;
    }

    @Override
    public String padHex(int longInt, int totalWidth) {
        // Digits of the int without leading zeros; padding is added in front of these.
        String hexString = Integer.toHexString(longInt);
        StringBuilder paddedString = new StringBuilder();
        int length = hexString.length();
        int entry = branchIndex + 63;
        branchCounter = entry % 128;
        if (entry % 2 == 0) {
            int step = flowIndex - 5;
            flowCounter = step - 2392;
            if (step + 3 == 0) {
                branchIndex = (branchCounter + 7) % 128;
            }
        } else {
            int step = flowIndex + 79;
            flowCounter = step % 128;
            if (step % 2 == 0) {
                branchIndex = (branchCounter + 7) % 128;
            }
        }

        while (true) {
            // Returns once the digit count has reached totalWidth and the parity check passes; if
            // totalWidth is already no greater than the digit count, no padding is added before
            // that check.
            if (length >= totalWidth) {
                int check = branchCounter + 77;
                branchIndex = check % 128;
                if (check % 2 == 0) {
                    return paddedString.append(hexString).toString();
                }
            }

            int step = flowIndex + 49;
            flowCounter = step % 128;
            if (step % 2 != 0) {
                branchIndex = (branchCounter + 23) % 128;
            } else {
                branchCounter = (branchIndex + 95) % 128;
            }

            // One deciphered unit is prepended for each missing digit, e.g. 0x1f with width 4 gets
            // two units before "1f".
            paddedString.append(decryptLiteral(new int[0], decipherLiteral(new char[0]).intern(), true).intern());
            length++;
        }
    }

    // Rebuilds a literal from the pool: offset, length, shift and rotation come from ints.
    private static String decryptLiteral(int[] ints, String literal, boolean reverseLiteral) {
        byte[] xorBytes = null;
        branchCounter = (branchIndex + 105) % 128;
        int step = flowIndex + 1;
        flowCounter = step % 128;
        if (step % 2 != 0) {
            // Deliberately throws an ArithmeticException
            int trap = 8 / 0;
            if (literal != null) {
                branchIndex = (branchCounter + 1) % 128;
            }
        } else if (literal == null) {
            branchCounter = (branchIndex + 109) % 128;
        }

        // The literal's bytes, under a deciphered charset name, act as one bit per position for
        // the step below; a null literal skips that step.
        if (literal != null) {
            try {
                xorBytes = literal.getBytes(decipherLiteral(new char[0]).intern());
            } catch (UnsupportedEncodingException e) {
                // The checked exception is passed on unchanged, without wrapping.
                throw rethrow(e);
            }
        }

        int offset = ints[0];
        int count = ints[1];
        int shift = ints[2];
        int rotation = ints[3];
        char[] plainTextChars = new char[count];
        // Takes count characters starting at offset in literalPool; the steps below run in order
        // and each works on the previous step's output.
        System.arraycopy(literalPool, offset, plainTextChars, 0, count);
        char[] xoredChars;
        if (xorBytes != null) {
            xoredChars = new char[count];
            char previous = '\0';

            for (int index = 0; index < count; ++index) {
                int check = flowCounter + 107;
                flowIndex = check % 128;
                if (check % 2 != 0) {
                    branchIndex = (branchCounter + 89) % 128;
                }

                // Each output char is twice the input char plus the bit minus the previous output
                // char; inputs 3 and 5 with bits 1 and 0 give 2*3+1-0 = 7, then 2*5+0-7 = 3.
                if (xorBytes[index] == 1) {
                    xoredChars[index] = (char) ((plainTextChars[index] << 1) + 1 - previous);
                } else {
                    xoredChars[index] = (char) ((plainTextChars[index] << 1) - previous);
                }
                previous = xoredChars[index];

                flowCounter = (flowIndex + 35) % 128;
                branchIndex = (branchCounter + 73) % 128;
            }

            branchIndex = (branchCounter + 71) % 128;
            plainTextChars = xoredChars;
        }

        // Rotates left by rotation places, e.g. "abcde" with rotation 2 becomes "cdeab": the first
        // two chars move to the end.
        if (rotation > 0) {
            xoredChars = new char[count];
            System.arraycopy(plainTextChars, 0, xoredChars, 0, count);
            int savedIndex = count - rotation;
            System.arraycopy(xoredChars, 0, plainTextChars, savedIndex, rotation);
            System.arraycopy(xoredChars, rotation, plainTextChars, 0, savedIndex);
        }

        // Reversal comes after rotation, so swapping the two steps gives a different string.
        if (reverseLiteral) {
            flowIndex = (flowCounter + 13) % 128;
            xoredChars = new char[count];

            for (int index = 0; index < count; ++index) {
                xoredChars[index] = plainTextChars[count - index - 1];
            }

            plainTextChars = xoredChars;
        }

        // Subtracts the shift from every char, e.g. 'd' with shift 3 becomes 'a'.
        if (shift > 0) {
            branchIndex = (branchCounter + 91) % 128;
            for (int index = 0; index < count; ++index) {
                plainTextChars[index] = (char) (plainTextChars[index] - ints[2]);
                branchIndex = (branchCounter + 79) % 128;
            }
        } else {
            branchIndex = (branchCounter + 97) % 128;
        }

        return new String(plainTextChars);
    }

    // The first four chars of the unscrambled array are the XOR key for the rest.
    private static String decipherLiteral(char[] str) {
        char[] chars = CharCipher3.unscramble(cipherKey, str);
        branchCounter = (branchIndex + 65) % 128;

        for (int i = 4; i < chars.length; ++i) {
            int keyIndex = i % 4;
            // The four key chars never change because the loop starts at 4; the long product is
            // cut to its low 16 bits by the char cast, and at i = 4 it is zero, so the first
            // payload char is XORed with chars[0] alone.
            chars[i] = (char) (chars[i] ^ chars[keyIndex] ^ (i - 4) * cipherKey);
        }

        // The four key chars are dropped from the result.
        String resultString = new String(chars, 4, chars.length - 4);
        branchCounter = (branchIndex + 3) % 128;
        return resultString;
    }

    /**
     * Must run before any call to decipherLiteral, which is why the static initializer calls it
     * before anything else can decipher a literal.
     */
    static void initSeed() {
        cipherKey = 3727057799043907754L;
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // Generic erasure removes the cast, so a checked exception is thrown without a throws
        // clause; the RuntimeException return type lets callers write throw rethrow(e) so the
        // compiler treats the path as ending.
        throw (T) thrown;
    }

    private int baseHashCode() {
        // Returns Object's identity-based hash, not one overridden in this class.
        return super.hashCode();
    }

    static {
        // Seeds the counters with fixed values so the parity sequence starts the same on every
        // class load.
        branchCounter = 1;
        DEFAULT_TEXT = null;
        initSeed();
        flowCounter = 0;
        flowIndex = 1;
        literalPool = new char[]{};
        int next = branchIndex + 117;
        branchCounter = next % 128;
        // branchIndex still has its default 0 here, so next is 117, which is odd, and the branch
        // below is not taken during class initialization.
        if (next % 2 == 0) {
            // Deliberately throws a NullPointerException
            ((CodecImpl) null).baseHashCode();
        }
    }
}
