/*
 * Static byte and bit helpers: describe turns a mask and value into text through the shared codec,
 * matchesIgnoreCase compares that text with a selector's text, intersect and union combine byte
 * arrays bit by bit, and matchesFlag tests one bit of a byte. The class cannot be instantiated,
 * and all of its state is static. Class loading first sets the cipher keys and text offset, then
 * creates the codec, then advances the counters, so the private text decoders are ready before any
 * public method runs. Each method also reads and rewrites the shared counters stateA to stateD,
 * but no returned value depends on them.
 */
package app.payment;

import java.security.InvalidParameterException;
import java.util.BitSet;

import vm.CharCipher;

public final class ByteOps {
    
    // stateA..stateD are scrambling counters; some of their branches deliberately fault.
    private static int offset, stateA = 0, stateB = 1, stateC, stateD = 1;
    /**
     * Cipher keys set by initKeys and passed by decodeChars to CharCipher.transform in the order
     * keyFour, keyTwo, keyOne, keyThree.
     */
    private static char keyOne, keyTwo, keyThree, keyFour;

    private ByteOps() {
        // Blocks instantiation so the class is used only through its static methods; the exception
        // message is built by running decodeChars and then decodeText on its result.
        throw new UnsupportedOperationException(decodeText(179, 16, decodeChars(new char[]{}).intern(), 50, true).intern());
    }

    public static final int blockSize = 16;

    static {
        // Static initializers run in textual order, so the keys and offset are set here before
        // codec is created and before the second static block or any decoder reads them.
        initKeys();
        initOffset();
    }

    /**
     * Shared codec that does the per-byte work for describe and matchesFlag.
     */
    private static final BitOps codec = new ByteBits();

    static {
        // Runs once when the class loads and advances the counters from their declared starting
        // values; stateA keeps its initial zero in this block.
        int tmpA = stateD + 53;
        stateC = tmpA % 128;
        tmpA = stateD + 75;
        stateC = tmpA % 128;
        boolean skipTrap;
        if (tmpA % 2 != 0) {
            int j = stateA & 0x7a;
            int k = j ^ j;
            int m = (j | k) >>> (j & k);
            stateB = m * 18355;
            skipTrap = m >>> 5 != 0;
        } else {
            int j = stateA & 0x6b;
            int k = stateA ^ 0x6b | j;
            int m = (j & k) + (k | j);
            stateB = m % 128;
            skipTrap = m % 2 != 0;
        }
        if (!skipTrap) {
            tmpA = stateC + 53;
            stateD = tmpA % 128;
            int badDiv = 36 / 0;
            tmpA = stateD + 79;
            stateC = tmpA % 128;
            if (tmpA % 2 != 0) {
                badDiv = 87 / 0;
            }
        }
    }

    public static String describe(byte mask, byte value) {
        int tmpA = stateD + 35;
        stateC = tmpA % 128;
        boolean trap;
        if (tmpA % 2 == 0) {
            tmpA = stateB + 69;
            stateA = tmpA % 128;
            trap = tmpA % 2 != 0;
        } else {
            tmpA = stateB * 118;
            stateA = tmpA * 11461;
            trap = tmpA + 4 != 0;
        }
        // The returned text comes only from the codec applied to mask and value, so the counter
        // updates around this call do not change it.
        var result = codec.andToHex(mask, value);
        if (trap) {
            int[] duckTyped = null;
            int sixFour = duckTyped.length;
        }
        tmpA = stateA;
        int j = tmpA & 0x3d;
        tmpA = tmpA ^ 0x3d | j;
        tmpA = (j ^ tmpA) + ((tmpA & j) << 1);
        stateB = tmpA % 128;
        tmpA = tmpA % 2;
        var tmpV = false;
        
        if (tmpA == 0) {
            tmpA = stateC + 13; stateD = tmpA % 128;
            tmpA = stateD + 77; stateC = tmpA % 128;
            tmpV = true;
        } else {
            tmpA = stateD + 73;
            stateC = tmpA % 128;
            tmpA = stateC + 43; stateD = tmpA % 128;
        }
        if (tmpV == true) {
            int[] duckTyped = null;
            int sixFour = duckTyped.length;
            return result;
        }
        return result;
    }

    // Compares the text from describe(mask, value) with the text for selector, ignoring case.
    public static boolean matchesIgnoreCase(byte mask, byte value, byte selector) {
        
        int tmpA = stateD + 41;
        stateC = tmpA % 128;
        tmpA = stateA;
        int j = tmpA & 0x69;
        // This equals stateA plus 0x69 (the xor part plus twice the shared bits), so stateB
        // becomes (stateA + 105) % 128; with stateA at 0 that gives 105.
        tmpA = ((tmpA | 0x69) & ~j) - ~(j << 1) - 1;
        stateB = tmpA % 128;
        
        boolean result;
        
        result = describe(mask, value).equalsIgnoreCase(ByteCodec.byteToText(selector));
        tmpA = stateA;
        j = tmpA & 0x65;
        int k = tmpA | 0x65;
        tmpA = (j ^ k) + ((k & j) << 1);
        stateB = tmpA % 128;
        tmpA = tmpA % 2;
        
        if (tmpA == 0) {
            tmpA = stateD + 7;
            stateC = tmpA % 128;
            int[] duckTyped = null;
            duckTyped.getClass();
        }
        return result;
    }

    // Bitwise AND of both arrays, sized to the first one.
    public static byte[] intersect(byte[] arrayA, byte[] arrayB) throws InvalidParameterException {
        int tmpA = stateC + 105;
        stateD = tmpA % 128;
        tmpA = stateC + 83;
        stateD = tmpA % 128;
        tmpA = stateB;
        int j = tmpA & 0x59;
        int k = (tmpA | 0x59) & ~j;
        int m = j << 1;
        // Carry arithmetic that adds 0x59 to stateB: twice (k | m) minus (k ^ m) equals k + m, so
        // stateA becomes (stateB + 89) % 128.
        tmpA = ((k | m) << 1) - (k ^ m);
        stateA = tmpA % 128;
        
        byte[] result = null;
        if (tmpA % 2 != 0) {
            // BitSet.valueOf reads the arrays little-endian, so byte i holds bits 8i to 8i+7, and
            // and() keeps only the bits set in both arrays.
            java.util.BitSet bsA = BitSet.valueOf(arrayA);
            java.util.BitSet bsB = BitSet.valueOf(arrayB);
            bsA.and(bsB);
            // toByteArray drops trailing zero bytes, so prelim can be shorter than arrayA, and the
            // copy into a zeroed array of arrayA's length pads it back. For example, {0x0F,0xF0}
            // and {0x03,0x00} give prelim {0x03} and result {0x03,0x00}. The AND has no set bits
            // beyond arrayA, so prelim never overflows result.
            byte[] prelim = bsA.toByteArray();
            result = new byte[arrayA.length];
            System.arraycopy(prelim, 0, result, 0, prelim.length);
        } else {
            java.util.BitSet bsA = BitSet.valueOf(arrayA);
            java.util.BitSet bsB = BitSet.valueOf(arrayB);
            bsA.and(bsB);
            byte[] prelim = bsA.toByteArray();
            result = new byte[arrayA.length];
            System.arraycopy(prelim, 0, result, 0, prelim.length);
        }
        tmpA = stateB + 76;
        // (x & ~0) + (x | 0xFFFFFFFF) is x - 1, so tmpA ends up as stateB + 75.
        tmpA = (tmpA & ~0) + (tmpA | 0xFFFFFFFF);
        stateA = tmpA % 128;
        
        if (tmpA % 2 != 0) {
            int[] duckTyped = null;
            int sixFour = duckTyped.length;
            return result;
        }
        tmpA = stateC + 117;
        stateD = tmpA % 128;
        return result;
    }

    // Pairwise bitwise OR over the length of setA.
    public static byte[] union(byte[] setA, byte[] setB) {
        
        int tmpA = stateC + 117;
        stateD = tmpA % 128;
        var tmpV = true;
        tmpA = stateB;
        
        tmpA = ((tmpA ^ 0x4f | tmpA & 0x4f) << 1) - ~-(~tmpA & 0x4f | tmpA & ~0x4f) - 1;
        stateA = tmpA % 128;
        if (tmpA % 2 != 0) {
            tmpA = stateD + 117;
            stateC = tmpA % 128;
        }
        // The result is sized from setA. setB is read at the same indexes, so it must be at least
        // as long as setA or the loop throws ArrayIndexOutOfBoundsException; any extra bytes in
        // setB are ignored.
        var resultx = new byte[setA.length];
        tmpA = stateB;
        int j = tmpA & 0x57;
        tmpA = j + (tmpA ^ 0x57 | j);
        stateA = tmpA % 128;
        int k = 0;
        while (k < setA.length) {
            tmpA = stateD + 17;
            stateC = tmpA % 128;
            tmpA = stateB;
            int tmp1 = (tmpA | 0x67) << 1;
            int tmp2 = -(~tmpA & 0x67 | tmpA & ~0x67);
            tmpA = (tmp1 ^ tmp2) + ((tmp2 & tmp1) << 1);
            stateA = tmpA % 128;
            byte bxx = setA[k];
            byte byyx = setB[k];
            // (a & b) | (a ^ b) is the plain bitwise OR; for example, 0x0C and 0x0A give 0x08 |
            // 0x06 = 0x0E.
            resultx[k] = (byte) (bxx & byyx | bxx ^ byyx);
            int flipped = k & ~1 | ~k & 1;
            int carry = (k & 1) << 1;
            // Increments k by one. For an even k, flipped is k+1 and carry is 0. For k = 3,
            // flipped is 2 and carry is 2, so (2|2)+(2&2) gives 4.
            k = (carry | flipped) + (flipped & carry);
            tmpA = stateD + 77;
            stateC = tmpA % 128;
            if (tmpA % 2 != 0) {
                tmpA = stateA;
                int high = tmpA | 0x51;
                int low = tmpA & 0x51;
                stateB = (high & low) * (low | high) / 27232;
            } else {
                tmpA = stateA;
                int low = tmpA & 0x43;
                int high = tmpA | 0x43;
                stateB = ((low & high) + (high | low)) % 128;
            }
        }
        tmpA = stateC + 117;
        stateD = tmpA % 128;
        tmpA = (stateB + 61 - 1);
        tmpA = ~(tmpA) + ((tmpA & ~(0)) << 1);
        stateA = tmpA % 128;
        
        if (tmpA % 2 == 0) {
            tmpA = stateD + 113; stateC = tmpA % 128;
            tmpA = stateC + 39; stateD = tmpA % 128;
            tmpV = false;
        }
        if (tmpV == true) {
            int badDiv = 8 / 0;
        }
        return resultx;
    }

    public static boolean matchesFlag(byte input, int tokenIndex) {
        int tmpA = stateC + 109;
        stateD = tmpA % 128;
        tmpA = stateA;
        int flipped = tmpA & ~0x11 | ~tmpA & 0x11;
        int carry = (tmpA & 0x11) << 1;
        // Xor plus carry adds 0x11 to stateA, so stateB becomes (stateA + 17) % 128.
        tmpA = (flipped & carry) + (carry | flipped);
        stateB = tmpA % 128;
        if (tmpA % 2 != 0) {
            tmpA = stateD + 79; stateC = tmpA % 128;
        }
        boolean resultx = false;
        // The bit test is delegated to the codec, which also defines how tokenIndex maps to a bit
        // of input.
        resultx = codec.testBit(input, tokenIndex);
        tmpA = stateB + 32 - 1;
        stateA = tmpA % 128;
        
        if (tmpA % 2 != 0) {
            tmpA = stateC + 85; stateD = tmpA % 128;
            int badDiv = 31 / (0);
        }
        tmpA = stateC + 123;
        stateD = tmpA % 128;
        if (tmpA % 2 == 0) {
            ((Object[]) null)[0].hashCode();
        }
        return resultx;
    }

    /**
     * Builds a string of length chars from payload: each char is moved by letterOffset minus
     * offset, the buffer is rotated left by shift, and it is reversed when invert is set. payload
     * must hold at least length chars, and shift must not exceed length; a shift of zero or below
     * skips the rotation.
     */
    private static String decodeText(int letterOffset, int shift, String payload, int length, boolean invert) {
        
        char[] sourceArray = null;
        int tmpA = stateB + 25;
        stateA = tmpA % 128;
        boolean trap = false;
        if (tmpA % 2 != 0) {
            tmpA = stateD + 49;
            stateC = tmpA % 128;
            trap = tmpA % 2 == 0;
        }

        if (trap) {
            Object o = null;
            o.toString();
            if (payload != null) {
                tmpA = stateC + 121; stateD = tmpA % 128;
            }
        }
        if (payload != null) {
            sourceArray = payload.toCharArray();
            tmpA = stateD + 101; stateC = tmpA % 128;
        }
        
        char[] resultBuffer = new char[length];
        tmpA = stateC + 59;
        stateD = tmpA % 128;
        if (tmpA % 2 == 0) {
            stateA = (stateB >>> 61) >> 23260;
        } else {
            tmpA = stateB + 45; 
            stateA = tmpA % 128;
        }
        
        for (int byteCount = 0; byteCount < length; byteCount++) {
            tmpA = stateD + 63; stateC = tmpA % 128;
            // Char arithmetic wraps at 16 bits. With letterOffset 179 and offset 85, each char
            // rises by 94. offset is read here, so initOffset must already have run.
            resultBuffer[byteCount] = (char) (sourceArray[byteCount] + letterOffset);
            
            resultBuffer[byteCount] -= offset;
        }
        
        // Rotate left by shift positions.
        if (shift > 0) {
            tmpA = stateC + 37; stateD = tmpA % 128;
            
            var mirrorCopy = new char[length];
            System.arraycopy(resultBuffer, 0, mirrorCopy, 0, length);
            // mirrorCopy is needed because both copies write into the same buffer. With length 5
            // and shift 2, "abcde" becomes "cdeab": the first two chars move to the tail and the
            // rest move to the front.
            System.arraycopy(mirrorCopy, 0, resultBuffer, length - shift, shift);
            System.arraycopy(mirrorCopy, shift, resultBuffer, 0, length - shift);
        }
        
        if (invert) {
            char[] reverseBuf = new char[length];
            tmpA = stateD + 13; stateC = tmpA % 128;
            for (int byteCount = 0; byteCount < length; byteCount++) {
                tmpA = stateB + 29; stateA = tmpA % 128;
                // Copies resultBuffer back to front, so "cdeab" becomes "baedc".
                reverseBuf[byteCount] = resultBuffer[length - 1 - byteCount];
            }
            tmpA = stateB + 101;
            stateA = tmpA % 128;
            if (tmpA % 2 == 0) {
                tmpA = stateD + 71; stateC = tmpA % 128;
            }
            resultBuffer = reverseBuf;
        }
        return new String(resultBuffer);
    }

    // Decodes pairs of chars; the first decoded char holds the text length.
    private static String decodeChars(char[] input) {
        
        int tmpA = stateD + 95;
        stateC = tmpA % 128;
        var decoded = new char[input.length];
        var tmp = new char[2];
        // Each step reads two chars, so the input length must be even; with an odd length, input[i
        // + 1] throws on the last step.
        for (int i = 0; i < input.length; i += 2) {
            tmp[0] = input[i];
            tmp[1] = input[i + 1];
            CharCipher.transform(tmp, keyFour, keyTwo, keyOne, keyThree);
            decoded[i] = tmp[0];
            decoded[i + 1] = tmp[1];
        }
        // decoded[0] is taken as a character count starting at index 1, so it must not exceed
        // decoded.length - 1.
        var resultx = new String(decoded, 1, decoded[0]);
        tmpA = stateC + 43; stateD = tmpA % 128;
        return resultx;
    }

    static void initKeys() { 
        // Fixed values read in this class only by decodeChars, through the fields set here.
        keyOne = 20858;
        keyTwo = 62205;
        keyThree = 12753;
        keyFour = 43508;
    }

    static void initOffset() {
        int tmpA = stateD + 31;
        stateC = tmpA % 128;
        // decodeText subtracts offset from every char, so it must be set before that method runs;
        // the first static block calls this method right after initKeys.
        offset = 85;
        tmpA = stateD + 75;
        stateC = tmpA % 128;
        if (tmpA % 2 != 0) {
            int unreachable = 92 / 0;
        }
    }
}
