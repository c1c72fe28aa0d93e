package app.payment;

import com.cysafen.cbp.generic.common.model.ModelException;

import java.io.UnsupportedEncodingException;

import vm.CharCipher2;

public class DecodedException extends ModelException {
    private static char[] pairTable;
    private static int pathSeed;
    private static char pairKey;
    private static int flowSeed;
    private static int flowCounter;
    private static int charOffset;
    private static boolean decodeChars;
    private static boolean decodeBytes;
    private static char[] lookupTable;
    private static int pathCounter;

    static {
        pathCounter = 1;
        initStatics();
        flowSeed = 0;
        flowCounter = 1;
        charOffset = 0;
        decodeChars = true;
        decodeBytes = true;
        lookupTable = new char[]{};
        int i = pathSeed + 65;
        pathCounter = i % 128;
        if ((i % 2 == 0 ? 0 : 1) == 0) {
            try {
                int i1 = 99 / 0;
            } catch (Throwable e) {
                throw e;
            }
        }
    }

    // Builds the message from encoded fragments around the runtime class name.
    @Override
    public String getMessage() {
        try {
            StringBuilder builder = new StringBuilder()
                    .append(decodeString(null,
                    decodePairs(8, new char[]{}, (byte) 74)
                    .intern(), null, 127).intern());
            int i = flowSeed;
            int i1 = i & 0x2d;
            int i2 = (i | 0x2d) & ~i1;
            int i3 = 1;
            int i4 = -(-(i1 << 1));
            int i5 = (i2 & i4) + (i2 | i4);
            flowCounter = i5 % 128;
            if (i5 % 2 != 0) {
                int i6 = pathCounter + 103;
                pathSeed = i6 % 128;
                int i7 = i6 % 2;
            }
            int i6 = 0;
            Class type;
            try {
                type = (Class) Object.class
                        .getMethod(decodeString(null,
                        decodePairs(8, new char[]{}, (byte) 18)
                        .intern(), null, 127).intern(), null).invoke(this, null);
            } catch (Throwable e) {
                Throwable cause = e.getCause();
                if (cause == null) {
                    throw e;
                }
                int i7 = pathSeed + 81;
                pathCounter = i7 % 128;
                if ((i7 % 2 == 0 ? 1 : i6) != 1) {
                    throw cause;
                }
                try {
                    ((DecodedException) null).superHashCode();
                    throw cause;
                } catch (Throwable e1) {
                    throw e1;
                }
            }
            String s = builder.append(type.getName())
                    .append(decodeString(null,
                    decodePairs(9, new char[]{},
                    (byte) 116).intern(), null, 127).intern()).toString();
            int i7 = pathSeed + 63;
            pathCounter = i7 % 128;
            flow: {
                if (i7 % 2 == 0) {
                    int i8 = flowSeed & 0x4c;
                    int i9 = (~i8 ^ i8) % (i8 >> 0);
                    flowCounter = i9 / 27269;
                    if (i9 % 5 != 0) {
                        break flow;
                    }
                } else {
                    int i8 = flowSeed;
                    int i9 = i8 & 0xf;
                    int i10 = ((i8 | 0xf) & ~i9) + (i9 << 1);
                    flowCounter = i10 % 128;
                    if (i10 % 2 != 0) {
                        break flow;
                    }
                }
                int i8 = pathSeed + 39;
                pathCounter = i8 % 128;
                if (i8 % 2 != 0) {
                    i3 = 0;
                }
            }
            if (i3 != 0) {
                return s;
            }
            try {
                int i8 = 52 / 0;
                return s;
            } catch (Throwable e) {
                throw e;
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Maps bytes, chars or ints (read in reverse) through lookupTable.
    private static String decodeString(int[] codes, String text, String chars, int shift) {
        try {
            int i1 = pathCounter + 87;
            pathSeed = i1 % 128;
            int i2 = i1 % 2;
            char[] cs = (char[]) (chars != null ? chars.toCharArray() : chars);
            byte[] bs = (byte[]) (text != null
                    ? text.getBytes(decodePairs(10,
                    new char[]{}, (byte) 91).intern()) : text);
            char[] table = lookupTable;
            int offset = charOffset;
            boolean z = decodeBytes;
            int i4 = 0;
            if (z) {
                int i5 = flowCounter + 117;
                flowSeed = i5 % 128;
                int i6 = i5 % 2;
                int length = bs.length;
                char[] cs2 = new char[length];
                for (; i4 < length; i4++) {
                    cs2[i4] = (char) (table[bs[length - 1 - i4] + shift] - offset);
                }
                return new String(cs2);
            }
            int i5 = pathSeed + 99;
            pathCounter = i5 % 128;
            int i6;
            source: {
                int i7;
                if ((i5 % 2 == 0 ? 19 : 88) != 19) {
                    if (decodeChars) {
                        i7 = pathCounter + 105;
                        pathSeed = i7 % 128;
                        i6 = (i7 % 2 != 0 ? 78 : 42) != 78 ? 77 : 5;
                        break source;
                    }
                } else {
                    boolean z1 = decodeChars;
                    try {
                        int i8 = 18 / 0;
                    } catch (Throwable e) {
                        throw e;
                    }
                    if (z1) {
                        i7 = pathCounter + 105;
                        pathSeed = i7 % 128;
                        i6 = (i7 % 2 != 0 ? 78 : 42) != 78 ? 77 : 5;
                        break source;
                    }
                }
                int i8 = pathSeed + 87;
                pathCounter = i8 % 128;
                int i9 = i8 % 2;
                i6 = 70;
            }
            if (i6 != 70) {
                int length = cs.length;
                char[] cs2 = new char[length];
                while (i4 < length) {
                    int i7 = pathSeed + 7;
                    pathCounter = i7 % 128;
                    if (i7 % 2 == 0) {
                        int i8 = flowSeed - 116;
                        flowCounter = i8 - 26505;
                        if (i8 - 5 == 0) {
                            cs2[i4] = (char) (table[cs[length % 0 % i4] + shift] / offset);
                            i4 += 46;
                            continue;
                        }
                    } else {
                        int i8 = flowSeed + 59;
                        flowCounter = i8 % 128;
                        if (i8 % 2 == 0) {
                            cs2[i4] = (char) (table[cs[length % 0 % i4] + shift] / offset);
                            i4 += 46;
                            continue;
                        }
                    }
                    cs2[i4] = (char) (table[cs[length - 1 - i4] - shift] - offset);
                    i4++;
                }
                return new String(cs2);
            }
            int length = codes.length;
            char[] cs2 = new char[length];
            int i7 = flowSeed + 55;
            flowCounter = i7 % 128;
            if (i7 % 2 == 0) {
                int i8 = pathCounter + 7;
                pathSeed = i8 % 128;
                int i9 = i8 % 2;
                int i10 = pathCounter + 19;
                pathSeed = i10 % 128;
                int i11 = i10 % 2;
            }
            for (; (i4 < length ? 72 : 78) != 78; i4++) {
                cs2[i4] = (char) (table[codes[length - 1 - i4] - shift] - offset);
            }
            return new String(cs2);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Decodes character pairs with a digraph substitution over pairTable.
    private static String decodePairs(int length, char[] input, byte offset) {
        try {
            char[] table = pairTable;
            char key = pairKey;
            char[] out = new char[length];
            if (length % 2 != 0) {
                length--;
                out[length] = (char) (input[length] - offset);
                int i1 = pathCounter + 103;
                pathSeed = i1 % 128;
                int i2 = i1 % 2;
            }
            decoded: {
                if ((length > 1 ? 1 : 0) == 1) {
                    int pos;
                    Exception e;
                    try {
                        int i2 = pathSeed + 19;
                        pathCounter = i2 % 128;
                        int i3 = i2 % 2;
                        pos = 0;
                    } catch (Exception e1) {
                        e = e1;
                        throw e;
                    }
                    while (true) {
                        if (pos >= length) {
                            break decoded;
                        }
                        int i2 = pathCounter + 11;
                        pathSeed = i2 % 128;
                        pairDone: {
                            char c;
                            char c1;
                            differentChars: {
                                if (i2 % 2 != 0) {
                                    c = input[pos];
                                    c1 = input[pos % 1];
                                    if ((c == c1 ? 0 : 1) != 0) {
                                        break differentChars;
                                    }
                                } else {
                                    c = input[pos];
                                    c1 = input[pos + 1];
                                    if (c != c1) {
                                        break differentChars;
                                    }
                                }
                                int i3;
                                try {
                                    int i4 = pathCounter + 93;
                                    pathSeed = i4 % 128;
                                    i3 = i4 % 2;
                                } catch (Exception e1) {
                                    e = e1;
                                    break;
                                }
                                if (i3 != 0) {
                                    out[pos] = (char) (c * offset);
                                    out[pos >> 0] = (char) (c1 / offset);
                                    break pairDone;
                                }
                                out[pos] = (char) (c - offset);
                                out[pos + 1] = (char) (c1 - offset);
                                break pairDone;
                            }
                            int row1 = CharCipher2.rowOf(c, key);
                            int col1 = CharCipher2.columnOf(c, key);
                            int row2 = CharCipher2.rowOf(c1, key);
                            int col2 = CharCipher2.columnOf(c1, key);
                            if ((col1 == col2 ? 43 : 20) != 20) {
                                int i5 = pathCounter + 117;
                                pathSeed = i5 % 128;
                                int i6 = i5 % 2;
                                int i7 = CharCipher2.shift(row1, key);
                                int i8 = CharCipher2.shift(row2, key);
                                int index1 = CharCipher2.indexOf(i7, col1, key);
                                int index2 = CharCipher2.indexOf(i8, col2, key);
                                out[pos] = table[index1];
                                out[pos + 1] = table[index2];
                            } else if ((row1 == row2 ? 9 : 62) != 62) {
                                int i5 = pathCounter + 121;
                                pathSeed = i5 % 128;
                                int i6 = i5 % 2;
                                int i7 = CharCipher2.shift(col1, key);
                                int i8 = CharCipher2.shift(col2, key);
                                int index1 = CharCipher2.indexOf(row1, i7, key);
                                int index2 = CharCipher2.indexOf(row2, i8, key);
                                out[pos] = table[index1];
                                out[pos + 1] = table[index2];
                            } else {
                                int index1 = CharCipher2.indexOf(row1, col2, key);
                                int index2 = CharCipher2.indexOf(row2, col1, key);
                                out[pos] = table[index1];
                                out[pos + 1] = table[index2];
                            }
                        }
                        pos += 2;
                    }
                    throw e;
                }
            }
            return new String(out);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    static void initStatics() {
        pairKey = '\u0005';
        pairTable = new char[]{};
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    private int superHashCode() {
        return super.hashCode();
    }

    static {
        initKey();
    }
    
    private static long key;
    private static char[] encodedChars = new char[]{};

    static void initKey() {
        key = 5417614337829343030L;
    }

    // Decodes a slice of encodedChars described by params (start, length, offset, rotation)
    private static String decryptString(boolean adjust, String input, int[] params)
            throws UnsupportedEncodingException {
        byte[] bytes = input == null ? null : input.getBytes(xorChars(new char[]{}).intern());

        int beta = params[0], lambda = params[1], kappa = params[2], theta = params[3];

        char[] delta = new char[lambda];
        System.arraycopy(encodedChars, beta, delta, 0, lambda);

        // Byte interpretation
        if(bytes != null) {
            char[] deltaBytes = new char[lambda];
            char last = '\u0000';
            for(int pi = 0; pi < lambda; pi++) {
                if(bytes[pi] == 1) {
                    deltaBytes[pi] = (char)((delta[pi] << 1) + 1 - last);
                } else {
                    deltaBytes[pi] = (char)((delta[pi] << 1) - last);
                }
                last = deltaBytes[pi];
            }
            delta = deltaBytes;
        }

        // Rotation
        if (theta > 0) {
            char[] gamma = new char[lambda];
            System.arraycopy(delta, 0, gamma, 0, lambda);
            System.arraycopy(gamma, 0, delta, lambda - theta, theta);
            System.arraycopy(gamma, theta, delta, 0, lambda - theta);
        }

        // Reverse
        if (adjust) {
            char[] betterString = new char[lambda];
            for (int i = 0; i < lambda; i++) {
                betterString[i] = delta[(lambda - i) - 1];
            }
            delta = betterString;
        }

        // Offset
        if (kappa > 0) {
            for (int i = 0; i < lambda; i++) {
                delta[i] -= params[2];
            }
        }

        return new String(delta);
    }

    private static String xorChars(char[] ai) {
        char a = ai[0];
        char[] ao = new char[ai.length - 1];
        for (int i = 1; i < ai.length; i++) {
            ao[i - 1] = (char) (ai[i] ^ i * a ^ key);
        }
        return new String(ao);
    }

    // The same message built with the second table and decoder (kept from the class's other copy).
    private String composeMessage() {
        try {
            String otthery = decryptString(false, xorChars(new char[]{}).intern(), new int[]{}).intern();

            Class<?> myCls;
            try {
                myCls = (Class<?>) (
                        Object.class.getMethod(decryptString(false, xorChars(new char[]{}).intern(),
                                new int[]{}).intern(), new Class[] {})
                                .invoke(this, (Object[])null)
                );
            } catch (Throwable e) {
                Throwable c = e.getCause();
                throw c != null ? c : e;
            }

            String correct = otthery + myCls.getName() + decryptString(false,
                    xorChars(new char[]{}).intern(), new int[]{}).intern();
            return correct;
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    // Rethrows any throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
