package app.payment;

import java.io.IOException;
import java.security.SecureRandom;
import java.util.Arrays;
import java.util.Random;

import vm.CharArrayShuffler;

/**
 * Builds the RSA-wrapped cryptogram for a card. The sequence counters only
 * steer opaque branches; several of those branches deliberately throw.
 */
public class SecureChannel
{
    private static int mixKey;
    private static char seedChar;
    private static final int blockSizeSmall = 2;
    private static final int blockSizeLarge = 6;
    private static final byte tagLength = 3;
    private static final byte headerTag = -107;
    private static final int offsetLarge = 25;
    private static final byte flagOne = 1;
    private static final byte flagTwo = 1;
    private static final int offsetMedium = 29;
    private static final String nullMarker = null;
    private static final int sizeA = 4;
    private static final int sizeB = 4;
    private static final int sizeC = 4;
    private static final byte padByte = -68;
    private static int sequenceA = 1;
    private static long seedLong;
    private static final int offsetLarger = 23;
    private static SecureChannel instance;
    private static final String nullMarkerTwo = null;
    private static final byte tagByte = 106;
    private static int sequenceB;
    private static int sequenceC;
    private static int lockIndex;
    private static char xorSeed;
    private static long xorCounter;
    private static int sequenceD;

    private byte[] ciphertext;
    private byte[] sessionKey;

    private GacProcessor engine;

    static {
        initSeeds();
        sequenceB = 0;
        sequenceC = 1;
        lockIndex = 0;
        xorSeed = '\u4f55';
        xorCounter = 0L;
        int i = sequenceA + 117;
        sequenceD = i % 128;
        if (i % 2 != 0) {
            ((SecureChannel) null).superHashCode();
        }
    }

    private SecureChannel() {
        this.engine = GacProcessor.getInstance();
    }

    public static SecureChannel getInstance() {
        int i = sequenceD + 39;
        sequenceA = i % 128;
        i %= 2;
        i = sequenceB + 125;
        sequenceC = i % 128;
        int branch;
        if (i % 2 == 0) {
            branch = 89;
        } else {
            int j = sequenceD + 65;
            sequenceA = j % 128;
            branch = (j % 2 == 0) ? 34 : 84;
        }
        if (branch != 84) {
            SecureChannel secureChannel = instance;
            int length = ((Object[]) null).length;
            if (secureChannel != null) {
                return instance;
            }
            int j = sequenceD + 41;
            sequenceA = j % 128;
            j %= 2;
        } else if (instance != null) {
            int j = sequenceD + 79;
            sequenceA = j % 128;
            j %= 2;
            return instance;
        }
        instance = new SecureChannel();
        int j = sequenceB + 87;
        sequenceC = j % 128;
        j %= 2;
        return instance;
    }

    public byte[] computeCryptogram(final byte[] genericData, final byte[] session_id, final CardRecord2 cardRecord2) throws SecurityException {
        int i = sequenceD + 101;
        sequenceA = i % 128;
        i %= 2;
        i = sequenceA + 35;
        sequenceD = i % 128;
        i %= 2;
        try {
            this.sessionKey = ArrayHelper.encodeAll(new byte[] { 1 }, this.randomBytes(4), session_id);
            final byte[] cryptogramWrapper = this.buildHeader(cardRecord2);
            final byte[] cryptogramWrapperPadding = this.buildPadding(cardRecord2);
            final byte[] genericCryptogram = ArrayHelper.encodeAll(new byte[] { -107 }, new byte[] { 1 }, new byte[] { 3 }, cryptogramWrapper, cryptogramWrapperPadding, this.buildSessionBlock(genericData));
            final byte[] rsaEncrypt = this.encryptWithEngine(genericCryptogram);
            final byte[] cryptogramWrapperMsg = ArrayHelper.encodeAll(new byte[] { 106 }, new byte[] { -107 }, new byte[] { 1 }, new byte[] { 3 }, cryptogramWrapper, cryptogramWrapperPadding, rsaEncrypt, new byte[] { -68 });
            final KeyPairCipher rsaCipher = new KeyPairCipher(cardRecord2.getCard().getKeyInfo().getKey());
            this.ciphertext = rsaCipher.encrypt(cryptogramWrapperMsg);
        }
        catch (IOException | CryptoException ex) {
            throw new SecurityException(ex);
        }
        i = sequenceB + 27;
        sequenceC = i % 128;
        if (i % 2 == 0) {
            int j = sequenceA + 37;
            sequenceD = j % 128;
            j %= 2;
        }
        final byte[] result = this.ciphertext;
        int k = sequenceA + 27;
        sequenceD = k % 128;
        k %= 2;
        k = sequenceB + 39;
        sequenceC = k % 128;
        k %= 2;
        return result;
    }

    private byte[] buildPadding(final CardRecord2 cardRecord2) {
        try {
            int i = sequenceA + 9;
            sequenceD = i % 128;
            if (i % 2 != 0) {
                int j = sequenceB << 59;
                sequenceC = j >>> 9735;
                j %= 3;
            } else {
                int j = sequenceB + 125;
                sequenceC = j % 128;
                j %= 2;
            }
            // Bytes left in the modulus after the header (3) and fixed fields (25)
            final int padding = cardRecord2.getProfile().getConfiguration().getSecurity().getKeys().getIssuerKey().getPublicKey().getModulus().getHexValue().length() / 2 - 3 - 25;
            int empty;
            if (padding <= 0) {
                int j = sequenceA + 31;
                sequenceD = j % 128;
                j %= 2;
                empty = 1;
            } else {
                int j = sequenceD + 105;
                sequenceA = j % 128;
                j %= 2;
                empty = 0;
            }
            if (empty != 1) {
                final byte[] array = new byte[padding];
                Arrays.fill(array, (byte) -69);
                int j = sequenceC + 85;
                sequenceB = j % 128;
                j %= 2;
                return array;
            }
            int j = sequenceC + 101;
            sequenceB = j % 128;
            final byte[] array = new byte[0];
            int k = sequenceB + 103;
            sequenceC = k % 128;
            if (k % 2 != 0) {
                int n = sequenceD + 7;
                sequenceA = n % 128;
                n %= 2;
            }
            return array;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    private byte[] buildHeader(final CardRecord2 card) throws IOException {
        int i = sequenceA + 103;
        sequenceD = i % 128;
        i %= 2;
        i = sequenceC + 13;
        sequenceB = i % 128;
        i %= 2;
        final byte[] header = ArrayHelper.encodeAll(new byte[][] { { 2 }, ByteCodec.textToBytes(card.getIdentifier()) });
        i = sequenceD + 51;
        sequenceA = i % 128;
        i %= 2;
        i = sequenceC + 69;
        sequenceB = i % 128;
        if (i % 2 != 0) {
            int length = ((Object[]) null).length;
        }
        return header;
    }

    private byte[] buildSessionBlock(final byte[] data) throws IOException {
        try {
            int i = sequenceD + 121;
            sequenceA = i % 128;
            i %= 2;
            i = sequenceC + 123;
            sequenceB = i % 128;
            int branch;
            if (i % 2 != 0) {
                int j = sequenceA + 13;
                sequenceD = j % 128;
                j %= 2;
                branch = 0;
            } else {
                int j = sequenceA + 93;
                sequenceD = j % 128;
                branch = (j % 2 == 0) ? 1 : 0;
            }
            byte[] array;
            if (branch != 0) {
                array = ArrayHelper.encodeAll(ArrayHelper.encodeSlice(data, 29, 4),
                                           ArrayHelper.encodeSlice(data, 4, 6),
                                           ArrayHelper.encodeSlice(data, 23, 2),
                                           this.sessionKey);
            } else {
                final byte[][] input = new byte[2][];
                input[1] = ArrayHelper.encodeSlice(data, 107, 2);
                input[1] = ArrayHelper.encodeSlice(data, 2, 7);
                input[5] = ArrayHelper.encodeSlice(data, 14, 3);
                input[4] = this.sessionKey;
                array = ArrayHelper.encodeAll(input);
            }
            int j = sequenceB + 123;
            sequenceC = j % 128;
            if (j % 2 != 0) {
                int k = sequenceD + 83;
                sequenceA = k % 128;
                k %= 2;
                return array;
            }
            int k = sequenceA + 47;
            sequenceD = k % 128;
            k %= 2;
            return array;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    private byte[] encryptWithEngine(final byte[] input) {
        try {
            int i = sequenceC + 39;
            sequenceB = i % 128;
            i %= 2;
            final byte[] operation = this.engine.decryptVarargs(TransformProvider.ProviderInput.DEFAULT, input);
            int trap = 1;
            i = sequenceA + 125;
            sequenceD = i % 128;
            checked: {
                skipped: {
                    if (i % 2 != 0) {
                        int j = sequenceB >>> 37;
                        sequenceC = j >>> 979;
                        if (j << 2 != 0) {
                            break skipped;
                        }
                    } else {
                        int j = sequenceB + 15;
                        sequenceC = j % 128;
                        if (j % 2 != 0) {
                            break skipped;
                        }
                    }
                    int k = sequenceA + 23;
                    sequenceD = k % 128;
                    if (k % 2 == 0) {
                        break checked;
                    }
                }
                trap = 0;
            }
            if (trap != 0) {
                ((SecureChannel) null).superHashCode();
            }
            return operation;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    private byte[] randomBytes(final int n) {
        try {
            int i = sequenceB + 117;
            sequenceC = i % 128;
            int branch;
            if (i % 2 == 0) {
                int j = sequenceD + 123;
                sequenceA = j % 128;
                branch = ((j % 2 == 0) ? 51 : 38) != 51 ? 86 : 8;
            } else {
                int j = sequenceD + 95;
                sequenceA = j % 128;
                branch = ((j % 2 == 0) ? 0 : 1) != 1 ? 127 : 37;
            }
            byte[] array;
            if (branch != 37) {
                array = new byte[n];
                int length = ((Object[]) null).length;
            } else {
                array = new byte[n];
            }
            Object generator;
            try {
                generator = SecureRandom.class.getDeclaredConstructor().newInstance();
            } catch (Throwable t) {
                Throwable cause = t.getCause();
                if (cause != null) {
                    int k = sequenceA + 115;
                    sequenceD = k % 128;
                    k %= 2;
                    throw cause;
                }
                throw t;
            }
            try {
                Object[] args = { array };
                Random.class
                        .getMethod(decryptStringXor(xorDecode(0, new char[]{},
                        new char[]{}, '\uc9e7',
                        new char[]{}).intern(), 572892569,
                        xorDecode(-1360985985,
                        new char[]{}, new char[]{}, '\0',
                        new char[]{}).intern(), '\0',
                        xorDecode(0, new char[]{}, new char[]{},
                        '\u5e8c', new char[]{}).intern()).intern(), byte[].class)
                        .invoke(generator, args);
            } catch (Throwable t) {
                Throwable cause = t.getCause();
                if (cause != null) {
                    int k = sequenceA + 69;
                    sequenceD = k % 128;
                    if (k % 2 != 0) {
                        ((SecureChannel) null).superHashCode();
                    }
                    throw cause;
                }
                int k = sequenceA + 13;
                sequenceD = k % 128;
                if (k % 2 != 0) {
                    int length = ((Object[]) null).length;
                }
                throw t;
            }
            int j = sequenceD + 35;
            sequenceA = j % 128;
            j %= 2;
            j = sequenceC + 93;
            sequenceB = j % 128;
            if (j % 2 != 0) {
                int k = sequenceD + 75;
                sequenceA = k % 128;
                k %= 2;
            }
            return array;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public byte[] getSessionKey() {
        int i = sequenceA + 77;
        sequenceD = i % 128;
        i %= 2;
        i = sequenceB + 69;
        sequenceC = i % 128;
        int direct = 0;
        if (i % 2 == 0) {
            int j = sequenceA + 125;
            sequenceD = j % 128;
            j %= 2;
            j = sequenceA + 49;
            sequenceD = j % 128;
            if (j % 2 != 0) {
                direct = 1;
            }
        } else {
            direct = 1;
        }
        byte[] array;
        if (direct != 0) {
            array = this.sessionKey.clone();
            int j = sequenceA + 7;
            sequenceD = j % 128;
            j %= 2;
        } else {
            array = this.sessionKey.clone();
            int length = ((Object[]) null).length;
        }
        int j = sequenceB + 121;
        sequenceC = j % 128;
        j %= 2;
        return array;
    }

    public byte[] getCiphertext() {
        int i = sequenceD + 39;
        sequenceA = i % 128;
        i %= 2;
        i = sequenceD + 111;
        sequenceA = i % 128;
        i %= 2;
        i = sequenceD + 31;
        sequenceA = i % 128;
        int branch;
        if (i % 2 != 0) {
            int j = sequenceB + 11;
            sequenceC = j % 128;
            branch = (j % 2 != 0) ? 61 : 79;
        } else {
            int j = sequenceB + 94;
            sequenceC = j + 26776;
            branch = (j % 4 != 0) ? 61 : 79;
        }
        byte[] array;
        if (branch != 61) {
            array = this.ciphertext.clone();
            int trap = 64 / 0;
        } else {
            array = this.ciphertext.clone();
        }
        int j = sequenceB + 89;
        sequenceC = j % 128;
        j %= 2;
        return array;
    }

    private static String decryptStringXor(final String state, final int offset, final String data, final char mask, final String key) {
        int i = sequenceC + 31;
        sequenceB = i % 128;
        if (i % 2 != 0) {
            int length = ((Object[]) null).length;
        }
        final char[] keyChars = (key != null) ? key.toCharArray() : null;
        char[] dataChars = null;
        if (data != null) {
            int j = sequenceC + 63;
            sequenceB = j % 128;
            j %= 2;
            dataChars = data.toCharArray();
        } else {
            int j = sequenceD + 1;
            sequenceA = j % 128;
            j %= 2;
            j = sequenceD + 7;
            sequenceA = j % 128;
            j %= 2;
        }
        char[] stateChars = null;
        if (state != null) {
            int j = sequenceA + 15;
            sequenceD = j % 128;
            j %= 2;
            stateChars = state.toCharArray();
            j = sequenceA + 85;
            sequenceD = j % 128;
            if (j % 2 != 0) {
                int k = sequenceB >> 63;
                sequenceC = k << 3247;
                k %= 5;
            } else {
                int k = sequenceB + 113;
                sequenceC = k % 128;
                k %= 2;
            }
        }
        final char[] stateCopy = stateChars.clone();
        final char[] keyCopy = keyChars.clone();
        stateCopy[0] = (char) (mask ^ stateCopy[0]);
        keyCopy[2] += (char) offset;
        final int length = dataChars.length;
        final char[] output = new char[length];
        for (int index = 0; index < length; index++) {
            CharMixer2.mix(stateCopy, keyCopy, index);
            output[index] = (char) (int) (dataChars[index] ^ stateCopy[(index + 3) % 4] ^ xorCounter ^ lockIndex ^ xorSeed);
        }
        final String value = new String(output);
        int j = sequenceB + 111;
        sequenceC = j % 128;
        j %= 2;
        return value;
    }

    private static String xorDecode(final int offset, final char[] data, final char[] key, final char mask, final char[] state) {
        int i = sequenceA + 91;
        sequenceD = i % 128;
        i %= 2;
        final char[] stateCopy = state.clone();
        final char[] keyCopy = key.clone();
        stateCopy[0] = (char) (mask ^ stateCopy[0]);
        keyCopy[2] += (char) offset;
        final int length = data.length;
        final char[] output = new char[length];
        int j = sequenceA + 59;
        sequenceD = j % 128;
        j %= 2;
        for (int index = 0; index < length; index++) {
            CharArrayShuffler.shuffle(stateCopy, keyCopy, index);
            output[index] = (char) (int) (data[index] ^ stateCopy[(index + 3) % 4] ^ seedLong ^ mixKey ^ seedChar);
        }
        return new String(output);
    }

    static void initSeeds() {
        mixKey = 0;
        seedChar = '\u261a';
        seedLong = 0L;
    }

    // Rethrows any throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    private int superHashCode() {
        return super.hashCode();
    }
}
