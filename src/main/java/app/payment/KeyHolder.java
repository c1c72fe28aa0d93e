package app.payment;

import payment.KeyEncoder;

import java.io.IOException;
import java.util.Arrays;

import org.apache.commons.lang3.ArrayUtils;

/**
 * KeyHolder keeps a five-byte key, a nonce and a tag on top of the codec it extends.
 */
public class KeyHolder extends BaseKeyCodec {
    public static
    final int SEED_VALUE = 37;

    /**
     * The required length of the key bytes.
     */
    private static
    final int KEY_LENGTH = 5;

    /**
     * The tag, replaced in the constructor when a positive one is given.
     */
    private int tag = 0xB0;

    /**
     * The key bytes.
     */
    private byte[] key = new byte[KEY_LENGTH];

    /**
     * The nonce bytes.
     */
    private byte[] nonce;

    /**
     * Returns the tag of this key.
     *
     * @return The tag.
     */
    public
    int getTag() {
        return tag;
    }

    /**
     * Returns the key value stored by the object.
     *
     * @return The key bytes.
     */
    public
    byte[] getKey() {
        return key;
    }

    /**
     * Assigns a new value to the key bytes.
     *
     * @param key The input value to set.
     */
    public
    void setKey(byte[] key) {
        this.key = key;
    }

    /**
     * Returns the nonce value.
     *
     * @return The nonce bytes.
     */
    public
    byte[] getNonce() {
        return nonce;
    }

    /**
     * Assigns new nonce bytes.
     *
     * @param nonce The bytes to set.
     */
    public
    void setNonce(byte[] nonce) {
        this.nonce = nonce;
    }

    /**
     * Serializes the key bytes.
     *
     * @return The serialized key.
     */
    @Override
    public
    byte[] serialize()
            throws IOException {
        return serialize(BLOCK_SIZE, key);
    }

    @Override
    public
    byte[] getEncodedKey() {
        return key;
    }

    @Override
    public
    byte[] getKeyData() {
        return headBytes;
    }

    @Override
    public
    byte getAlgorithm() {
        return 16;
    }

    @Override
    public
    int hashCode() {
        return (tag + 371) * 53 + Arrays.hashCode(key);
    }

    @Override
    public
    boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }
        // Both classes are fetched through reflection by a method name that is stored encrypted
        Object thisClass;
        try {
            thisClass = Object.class
                    .getMethod(decryptString(unscramble(1,
                    new char[]{}, false, 12, 31825).intern()).intern(), (Class<?>[]) null)
                    .invoke(this, (Object[]) null);
        } catch (Throwable e) {
            Throwable cause = e.getCause();
            if (cause != null) {
                throw rethrow(cause);
            }
            throw rethrow(e);
        }
        Object otherClass;
        try {
            otherClass = Object.class
                    .getMethod(decryptString(unscramble(1,
                    new char[]{}, false, 12, 31825).intern()).intern(), (Class<?>[]) null)
                    .invoke(obj, (Object[]) null);
        } catch (Throwable e) {
            Throwable cause = e.getCause();
            if (cause != null) {
                throw rethrow(cause);
            }
            throw rethrow(e);
        }
        if (thisClass != otherClass) {
            return false;
        }
        final KeyHolder other = (KeyHolder) obj;
        if (tag != other.tag) {
            return false;
        }
        return Arrays.equals(key, other.key);
    }

    /**
     * Creates a new instance of <code>KeyHolder</code>.
     *
     * @param m The key bytes, exactly five of them.
     * @param k The nonce bytes.
     * @param n Passed on to the superclass.
     * @param d Passed on to the superclass.
     * @param a Passed on to the superclass.
     * @param p Passed on to the superclass.
     * @param t The tag to store the key with. If it isn't positive it will be ignored
     * @throws CryptoException in the case the key bytes don't have the required length.
     */
    public
    KeyHolder(byte[] m, byte[] k, byte[] n, byte[] d, CryptoSpec.Algorithm a, KeyOptions p, int t)
            throws CryptoException {
        super(n, d, a, p);
        if (m.length != KEY_LENGTH) {
            throw new CryptoException(new IllegalArgumentException(decryptString(unscramble(40,
                    new char[]{}, false, 42, 31840).intern()).intern()));
        }
        if (t > 0) {
            tag = t;
        }
        key = ArrayUtils.clone(m);
        nonce = ArrayUtils.clone(k);
        generateKeyPair(tag);
        splitModulus(SEED_VALUE, tag);
        publicBlob = (new KeyEncoder(this)).toBytes();
    }

    /**
     * Decodes the chars with the key code and strips the four-char prefix,
     * XOR-ing every following char with the prefix and a position-dependent mask.
     *
     * @param value the encrypted string.
     * @return The decrypted string.
     */
    private static
    String decryptString(String value) {
        char[] data = value != null ? value.toCharArray() : (char[]) null;
        data = CharDecoder.decode(keyCode, data);
        for (int z = 4; z < data.length; z++) {
            data[z] = (char) (data[z] ^ data[z % 4] ^ (z - 4) * keyCode);
        }
        return new String(data, 4, data.length - 4);
    }

    private static final byte BLOCK_SIZE = 16;
    private static int KEY_OFFSET;

    private static final long keyCode = 6241817104763526145L;

    /**
     * Returns a char sequence built from the input shifted by the given values,
     * rotated by the offset and optionally reversed.
     *
     * @param offset  the number of chars to rotate by.
     * @param input   the chars to transform.
     * @param reverse whether the result is reversed.
     * @param length  the number of chars to take.
     * @param initial the value added to every char.
     * @return String transformed from the input chars.
     */
    private static
    String unscramble(int offset, char[] input, boolean reverse, int length, int initial) {
        char[] result = new char[length];
        for (int i = 0; i < length; i++) {
            result[i] = (char) (input[i] + initial);
            result[i] -= KEY_OFFSET;
        }
        if (offset > 0) {
            char[] tmp = new char[length];
            System.arraycopy(result, 0, tmp, 0, length);
            System.arraycopy(tmp, 0, result, length - offset, offset);
            System.arraycopy(tmp, offset, result, 0, length - offset);
        }
        if (reverse) {
            char[] tmp = new char[length];
            for (int i = 0; i < length; i++) {
                tmp[i] = result[length - i - 1];
            }
            result = tmp;
        }

        return new String(result);
    }

    /**
     * Throws the given throwable without declaring it.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable>
    RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }


    static {
        initOffset();
    }

    static void initOffset() {
        KEY_OFFSET = 115;
    }
}
