package app.payment;

import crypto.PublicKeyCodec;
import payment.KeyEncoder;

import java.io.IOException;
import java.util.Arrays;

import org.apache.commons.lang3.ArrayUtils;

public class SignedPayload extends PublicKeyCodec {
    private static int phaseA2;
    private static char[] keyChars;
    private static long keyLong;
    private static final byte seedByte = 17;
    private static final byte[] emptyBytes;
    private static int seedValue;
    private static int phaseC2;
    private static int phaseD2;
    private static int phaseB2;

    private byte[] salt;
    private byte[] digest;

    static void initTables2() {
        keyChars = new char[]{};
    }

    static {
        phaseA2 = 1;
        initTables2();
        emptyBytes = new byte[]{};
        seedValue = 254;
        phaseC2 = 0;
        phaseD2 = 1;
        keyLong = 5717583960924065572L;
        int step = phaseB2 + 5;
        phaseA2 = step % 128;
    }

    public SignedPayload(byte[] trackData2, byte[] trackData3, byte[] track1ds, CryptoSpec.Algorithm spec, KeyOptions keyOptions, int l, byte[] salt) throws CryptoException {
        super(trackData2, trackData3, track1ds, spec, keyOptions, l);
        this.salt = ArrayUtils.clone(salt);
        KeyEncoder SealedEnvelope = new KeyEncoder(this);
        digest = SealedEnvelope.toWireBytes();
    }

    @Override
    public byte[] serialize() throws IOException {
        int step = phaseA2 + 9;
        phaseB2 = step % 128;
        step = phaseD2 + 7;
        phaseC2 = step % 128;
        byte[] body = serialize(seedByte, keyBytes);
        step = phaseD2 + 125;
        phaseC2 = step % 128;
        if (step % 2 != 0) {
            step = phaseB2 + 101;
            phaseA2 = step % 128;
            // always throws NullPointerException
            int length = ((Object[]) null).length;
        }
        return body;
    }

    @Override
    public byte getAlgorithm() {
        int step = phaseB2 + 101;
        phaseA2 = step % 128;
        int current = phaseB2;
        step = current + 9;
        phaseA2 = step % 128;
        int marker;
        if (step % 2 == 0) {
            int shifted = phaseC2 >> 57;
            phaseD2 = shifted * 22946;
            if (shifted / 5 == 0) {
                step = phaseA2 + 83;
                phaseB2 = step % 128;
                marker = (step % 2 != 0 ? 61 : 26) != 61 ? 66 : 46;
            } else {
                marker = 54;
            }
        } else {
            step = phaseC2 + 15;
            phaseD2 = step % 128;
            if (step % 2 != 0) {
                marker = 54;
            } else {
                step = phaseA2 + 83;
                phaseB2 = step % 128;
                marker = (step % 2 != 0 ? 61 : 26) != 61 ? 66 : 46;
            }
        }
        int algorithm = marker != 54 ? 123 : 17;
        step = phaseC2 + 81;
        phaseD2 = step % 128;
        return (byte) algorithm;
    }

    public byte[] getSalt() {
        int step = phaseB2 + 109;
        phaseA2 = step % 128;
        step = phaseC2 + 45;
        phaseD2 = step % 128;
        boolean fails;
        if (step % 2 == 0) {
            step = phaseB2 + 99;
            phaseA2 = step % 128;
            fails = true;
        } else {
            step = phaseB2 + 75;
            phaseA2 = step % 128;
            fails = step % 2 == 0;
        }
        byte[] result = salt;
        if (fails) {
            // always throws NullPointerException
            int length = ((Object[]) null).length;
        }
        step = phaseC2 + 25;
        phaseD2 = step % 128;
        return result;
    }

    public byte[] getDigest() {
        int step = phaseA2 + 25;
        phaseB2 = step % 128;
        step = phaseA2 + 17;
        phaseB2 = step % 128;
        step = phaseD2 + 113;
        phaseC2 = step % 128;
        boolean probe;
        if (step % 2 != 0) {
            step = phaseA2 + 55;
            phaseB2 = step % 128;
            probe = true;
        } else {
            step = phaseB2 + 23;
            phaseA2 = step % 128;
            probe = false;
        }
        byte[] result = digest;
        if (probe) {
            step = phaseB2 + 33;
            phaseA2 = step % 128;
            try {
                byte seed = step % 2 == 0 ? (byte) 1 : (byte) 0;
                ((Integer) Object.class.getMethod(decodeName(seed, seed, seed), (Class<?>[]) null)
                        .invoke(null, (Object[]) null)).intValue();
            } catch (Throwable e) {
                Throwable cause = e.getCause();
                throw rethrow(cause != null ? cause : e);
            }
        }
        return result;
    }

    @Override
    public int hashCode() {
        int step = phaseA2 + 15;
        phaseB2 = step % 128;
        step = phaseA2 + 5;
        phaseB2 = step % 128;
        step = phaseD2 + 109;
        phaseC2 = step % 128;
        int result = 217 + Arrays.hashCode(salt);
        step = phaseB2 + 9;
        phaseA2 = step % 128;
        if (step % 2 == 0) {
            step = phaseC2 / 3;
            phaseD2 = step * 3009;
        } else {
            step = phaseC2 + 43;
            phaseD2 = step % 128;
        }
        return result;
    }

    @Override
    public boolean equals(Object paramObject) {
        try {
            int step = phaseC2 + 49;
            phaseD2 = step % 128;
            boolean checked;
            if (step % 2 == 0) {
                checked = false;
            } else {
                step = phaseB2 + 71;
                phaseA2 = step % 128;
                checked = true;
            }
            nullCheck:
            {
                if (checked) {
                    if (paramObject != null) {
                        break nullCheck;
                    }
                } else {
                    // always throws NullPointerException
                    int length = ((Object[]) null).length;
                    if (paramObject != null) {
                        step = phaseA2 + 37;
                        phaseB2 = step % 128;
                        break nullCheck;
                    }
                }
                boolean probe = true;
                step = phaseC2 + 67;
                phaseD2 = step % 128;
                if (step % 2 == 0) {
                    step = phaseA2 + 105;
                    phaseB2 = step % 128;
                    probe = false;
                } else {
                    step = phaseB2 + 89;
                    phaseA2 = step % 128;
                }
                if (probe) {
                    step = phaseA2 + 21;
                    phaseB2 = step % 128;
                    if (step % 2 != 0) {
                        // always throws ArithmeticException
                        int quotient = 26 / 0;
                    }
                }
                return false;
            }
            step = phaseC2 + 33;
            phaseD2 = step % 128;
            Object ownValue;
            try {
                ownValue = Object.class
                        .getMethod(decodeString(decodeChars(new byte[]{}, new int[]{},
                        false).intern()).intern(), (Class<?>[]) null).invoke(this, (Object[]) null);
            } catch (Throwable e) {
                Throwable cause = e.getCause();
                if (cause == null) {
                    throw e;
                }
                step = phaseA2 + 77;
                phaseB2 = step % 128;
                if (step % 2 == 0) {
                    throw cause;
                }
                // always throws NullPointerException
                ((SignedPayload) null).superHashCode();
                throw cause;
            }
            boolean sameValue;
            try {
                sameValue = ownValue == Object.class
                        .getMethod(decodeString(decodeChars(new byte[]{}, new int[]{},
                        false).intern()).intern(), (Class<?>[]) null).invoke(paramObject, (Object[]) null);
            } catch (Throwable e) {
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
            if (!sameValue) {
                step = phaseC2 + 121;
                phaseD2 = step % 128;
                return false;
            }
            SignedPayload SignedPayload = (SignedPayload) paramObject;
            if (!Arrays.equals(salt, SignedPayload.salt)) {
                step = phaseA2 + 47;
                phaseB2 = step % 128;
                if (step % 2 != 0) {
                    // always throws NullPointerException
                    ((SignedPayload) null).superHashCode();
                }
                return false;
            }
            step = phaseA2 + 11;
            phaseB2 = step % 128;
            step = phaseD2 + 87;
            phaseC2 = step % 128;
            if (step % 2 != 0) {
                // always throws ArithmeticException
                int quotient = 90 / 0;
            }
            step = phaseB2 + 63;
            phaseA2 = step % 128;
            return true;
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    private static String decodeString(String paramString) {
        Object localObject1 = paramString;
        boolean present;
        if (paramString != null) {
            int step = phaseB2 + 9;
            phaseA2 = step % 128;
            present = true;
        } else {
            present = false;
        }
        if (present) {
            localObject1 = paramString.toCharArray();
            int step = phaseA2 + 45;
            phaseB2 = step % 128;
            step = phaseC2 + 83;
            phaseD2 = step % 128;
        }
        char[] chars = CharDecoder.decode(keyLong, (char[]) localObject1);
        // the first four chars are the key for the rest
        for (int i = 4; i < chars.length; i++) {
            int step = phaseC2 + 41;
            phaseD2 = step % 128;
            long mixed = chars[i] ^ chars[i % 4];
            long position = i - 4;
            chars[i] = (char) (int) (mixed ^ position * keyLong);
        }
        int step = phaseB2 + 69;
        phaseA2 = step % 128;
        String result = new String(chars, 4, chars.length - 4);
        step = phaseB2 + 115;
        phaseA2 = step % 128;
        return result;
    }

    private static String decodeChars(byte[] paramArrayOfByte, int[] paramArrayOfInt, boolean reverse) {
        int offset = paramArrayOfInt[0];
        int length = paramArrayOfInt[1];
        int shift = paramArrayOfInt[2];
        int rotation = paramArrayOfInt[3];
        char[] arrayOfChar = new char[length];
        System.arraycopy(keyChars, offset, arrayOfChar, 0, length);
        if (paramArrayOfByte != null) {
            char[] decoded = new char[length];
            char previous = '\0';
            for (int i = 0; i < length; i++) {
                int step = phaseB2 + 63;
                phaseA2 = step % 128;
                boolean setBit = step % 2 == 0 ? paramArrayOfByte[i] == 0 : paramArrayOfByte[i] == 1;
                if (setBit) {
                    decoded[i] = (char) ((arrayOfChar[i] << 1) + 1 - previous);
                } else {
                    decoded[i] = (char) ((arrayOfChar[i] << 1) - previous);
                }
                previous = decoded[i];
            }
            arrayOfChar = decoded;
        }
        if (rotation > 0) {
            char[] copy = new char[length];
            System.arraycopy(arrayOfChar, 0, copy, 0, length);
            int rest = length - rotation;
            System.arraycopy(copy, 0, arrayOfChar, rest, rotation);
            System.arraycopy(copy, rotation, arrayOfChar, 0, rest);
        }
        if (reverse) {
            char[] reversed = new char[length];
            int i = 0;
            while (i < length) {
                int step = phaseB2 + 89;
                phaseA2 = step % 128;
                if (step % 2 == 0) {
                    // always throws ArithmeticException
                    reversed[i] = arrayOfChar[length * i % 0];
                    i += 29;
                    continue;
                }
                reversed[i] = arrayOfChar[length - i - 1];
                i++;
            }
            int step = phaseA2 + 53;
            phaseB2 = step % 128;
            arrayOfChar = reversed;
        }
        if (shift > 0) {
            for (int i = 0; i < length; i++) {
                arrayOfChar[i] -= paramArrayOfInt[2];
            }
        }
        return new String(arrayOfChar);
    }

    private static String decodeName(byte sizeSeed, short valueSeed, byte indexSeed) {
        byte[] table = emptyBytes;
        int value = 104 - valueSeed * 2;
        int index = 4 - indexSeed * 2;
        int size = sizeSeed * 2 + 8;
        byte[] out = new byte[size];
        int last = size - 1;
        int position;
        if (table == null) {
            int step = phaseA2 + 123;
            phaseB2 = step % 128;
            step = phaseA2 + 25;
            phaseB2 = step % 128;
            position = 0;
            value = value + -last + 3;
            index++;
        } else {
            position = 0;
        }
        while (true) {
            out[position] = (byte) value;
            if (position == last) {
                return new String(out, 0);
            }
            byte next = table[index];
            position++;
            int step = phaseA2 + 45;
            phaseB2 = step % 128;
            step = phaseA2 + 25;
            phaseB2 = step % 128;
            index++;
            value = value + -next + 3;
        }
    }

    // throws any Throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    private int superHashCode() {
        return super.hashCode();
    }
}
