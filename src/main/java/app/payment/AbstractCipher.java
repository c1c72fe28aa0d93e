package app.payment;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;

/**
 * A string cipher over a block cipher: the plaintext is padded to whole blocks with the
 * subclass's padding byte, the subclass runs its cipher over the blocks, and the padding is
 * stripped again from what it decrypts.
 */
public abstract class AbstractCipher {
    /** The block data being worked on: the padded plaintext, or the ciphertext to decrypt. */
    protected byte[] iv;
    /** One block that decodeTrailer fills from the end of a hex text. */
    protected byte[] trailerBuffer;

    protected abstract byte getPaddingValue();

    /** The largest plaintext, in bytes, that encrypt takes. */
    protected abstract int getTagLength();

    protected abstract int getBlockSize();

    public abstract String throwEncryptError(String text, String algorithm) throws CipherException;

    public abstract String throwDecryptError(String text, String algorithm) throws CipherException;

    public abstract byte[] decodeTrailer(String text);

    public abstract String encrypt(String text) throws CipherException;

    public abstract String decrypt(String text) throws CipherException;

    public abstract String encryptAndEncode(String text) throws CipherException;

    /** Puts the plaintext, padded to whole blocks, in {@link #iv}. */
    protected void preparePlaintext(String text, CipherAlgorithm algorithm) throws CipherException {
        byte[] plain = text.getBytes(StandardCharsets.UTF_8);
        if (plain.length > getTagLength()) {
            throwEncryptError(text, algorithm.getName());
        }
        int blockSize = getBlockSize();
        byte[] padded = new byte[(plain.length / blockSize + 1) * blockSize];
        Arrays.fill(padded, getPaddingValue());
        System.arraycopy(plain, 0, padded, 0, plain.length);
        iv = padded;
    }

    /** The text of decrypted blocks, without the trailing padding. */
    protected String toPlainString(byte[] data) {
        int end = data.length;
        while (end > 0 && data[end - 1] == getPaddingValue()) {
            end--;
        }
        return new String(data, 0, end, StandardCharsets.UTF_8);
    }
}
