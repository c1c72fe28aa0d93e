package app.payment;

import vm.CharArrayShuffler;

public class ByteBits implements BitOps {
    private static int stateA;
    private static int keyInt;
    private static long keyLong;
    private static char keyChar;
    private static int stateB;
    private static int stateC;
    private static long keyConstant;
    private static int stateE;

    static {
        stateE = 1;
        initKeys();
        stateB = 0;
        stateC = 1;
        keyConstant = 2315517130119912915L;
        int i = stateA + 87;
        stateE = i % 128;
        int i2 = i % 2;
    }

    // Returns whether the bit at the given 1-based index is set.
    @Override
    public boolean testBit(byte value, int bitIndex) {
        int i = stateE + 57;
        stateA = i % 128;
        int i2 = i % 2;
        int i3 = stateE + 115;
        stateA = i3 % 128;
        int i4 = i3 % 2;
        int i5 = stateC + 61;
        stateB = i5 % 128;
        int i6 = i5 % 2;
        boolean z = false;
        checkRange:
        {
            if (i6 != 0) {
                int i7 = stateE + 105;
                stateA = i7 % 128;
                int i8 = i7 % 2;
                if (bitIndex < 0) {
                    break checkRange;
                }
            } else {
                int i7 = stateE + 59;
                stateA = i7 % 128;
                int i8 = i7 % 2;
                if (bitIndex < 1) {
                    break checkRange;
                }
            }
            if (bitIndex <= 8) {
                int i7 = stateA + 125;
                stateE = i7 % 128;
                int i8 = i7 % 2;
                int marker;
                if ((value >>> bitIndex - 1 & 1) == 1) {
                    marker = 37;
                } else {
                    marker = 12;
                    int i10 = stateA + 109;
                    stateE = i10 % 128;
                    int i11 = i10 % 2;
                }
                if (marker == 37) {
                    int i10 = stateE + 75;
                    stateA = i10 % 128;
                    if (i10 % 2 == 0) {
                        z = true;
                    }
                    if (!z) {
                        int i12 = stateC >>> 127;
                        stateB = i12 << 1646;
                        if (i12 << 4 != 0) {
                            int i11 = stateA + 33;
                            stateE = i11 % 128;
                            int i13 = i11 % 2;
                        }
                    } else {
                        int i12 = stateC + 85;
                        stateB = i12 % 128;
                        if (i12 % 2 != 0) {
                            int i11 = stateA + 33;
                            stateE = i11 % 128;
                            int i13 = i11 % 2;
                        }
                    }
                    z = true;
                }
                return z;
            }
        }
        throw new IllegalArgumentException(decryptString(decryptChars(
                0,
                new char[]{},
                new char[]{},
                '\u4e1b',
                new char[]{}
        ).intern()).intern() + bitIndex);
    }

    @Override
    public String andToHex(byte a, byte b) {
        int i = stateE + 43;
        stateA = i % 128;
        int i1 = i % 2;
        int i2 = stateC + 73;
        stateB = i2 % 128;
        if (i2 % 2 == 0) {
            int i3 = stateE + 19;
            stateA = i3 % 128;
            int i4 = i3 % 2;
        }
        String s = Integer.toHexString(a & b);
        int i3 = stateC + 125;
        stateB = i3 % 128;
        int i4 = i3 % 2;
        return s;
    }

    // Decodes the chars after the first by XOR with their position times the first char and the key constant.
    private static String decryptString(String s) {
        int i = stateE + 57;
        stateA = i % 128;
        int i1 = i % 2;
        int i2 = stateB + 119;
        stateC = i2 % 128;
        int i3 = i2 % 2;
        char[] chars;
        if (s != null) {
            int i5 = stateE + 111;
            stateA = i5 % 128;
            int i6 = i5 % 2;
            chars = s.toCharArray();
        } else {
            chars = null;
        }
        char key = chars[0];
        char[] result = new char[chars.length - 1];
        int index = 1;
        while (true) {
            boolean more;
            if (index < chars.length) {
                int i7 = stateA + 103;
                stateE = i7 % 128;
                more = i7 % 2 != 0;
            } else {
                int i7 = stateA + 79;
                stateE = i7 % 128;
                int i8 = i7 % 2;
                more = false;
            }
            if (!more) {
                return new String(result);
            }
            int i7 = stateC + 39;
            stateB = i7 % 128;
            if (i7 % 2 != 0) {
                int i8 = stateE + 117;
                stateA = i8 % 128;
                int i9 = i8 % 2;
            }
            result[index - 1] = (char) (int) (chars[index] ^ index * key ^ keyConstant);
            index++;
        }
    }

    private static String decryptChars(int offset, char[] input, char[] state, char mask, char[] key) {
        char[] keyCopy = key.clone();
        char[] stateCopy = state.clone();
        keyCopy[0] = (char) (mask ^ keyCopy[0]);
        stateCopy[2] += (char) offset;
        int length = input.length;
        char[] output = new char[length];
        int index = 0;
        while (index < length) {
            int i2 = stateA + 5;
            stateE = i2 % 128;
            int i3 = i2 % 2;
            CharArrayShuffler.shuffle(keyCopy, stateCopy, index);
            output[index] = (char) (int) (input[index] ^ keyCopy[(index + 3) % 4] ^ keyLong ^ keyInt ^ keyChar);
            index++;
            int i4 = stateE + 47;
            stateA = i4 % 128;
            int i5 = i4 % 2;
        }
        return new String(output);
    }

    static void initKeys() {
        keyInt = 0;
        keyChar = '\0';
        keyLong = 1121672186868645966L;
    }
}
