/*
 * Gives AbstractCipher an 8-byte block size, a padding value and a tag length, and moves text
 * between bytes and hex through ByteCodec. The iv and trailer buffer are instance fields that are
 * reused from one call to the next.
 */
package app.payment;

/**
 * The string engine of {@link CipherAlgorithm#DEFAULT}: the text, padded to whole blocks, is
 * carried as hex without a cipher over it.
 */
public class DefaultEngine extends AbstractCipher {
    private static final int BLOCK_SIZE = 8;
    private static final int MAX_LENGTH = 15;

    public DefaultEngine() {
        this.iv = new byte[BLOCK_SIZE];
        this.trailerBuffer = new byte[BLOCK_SIZE];
    }

    @Override
    protected byte getPaddingValue() {
        return -1;
    }

    @Override
    protected int getTagLength() {
        return MAX_LENGTH;
    }

    @Override
    protected int getBlockSize() {
        return BLOCK_SIZE;
    }

    @Override
    public String throwEncryptError(String text, String algorithm) throws CipherException {
        // Always throws, so the String return is never reached.
        throw new CipherException("Text too long for " + algorithm);
    }

    @Override
    public String throwDecryptError(String text, String algorithm) throws CipherException {
        throw new CipherException("Cannot decrypt with " + algorithm);
    }

    @Override
    public byte[] decodeTrailer(String text) {
        byte[] bytes = ByteCodec.textToBytes(text);
        int length = Math.min(bytes.length, BLOCK_SIZE);
        // Right-aligns the text's last min(length, 8) bytes in the buffer. For 3 bytes, they go to
        // indexes 5 to 7, and indexes 0 to 4 keep what they held before. For 12 bytes, their last
        // 8 fill the buffer.
        System.arraycopy(bytes, bytes.length - length, this.trailerBuffer, BLOCK_SIZE - length, length);
        return this.trailerBuffer;
    }

    @Override
    public String encrypt(String text) throws CipherException {
        preparePlaintext(text, CipherAlgorithm.DEFAULT);
        // The result is the hex of iv as preparePlaintext leaves it, not the hex of text itself.
        return ByteCodec.bytesToHexText(this.iv);
    }

    @Override
    public String decrypt(String text) throws CipherException {
        this.iv = ByteCodec.textToBytes(text);
        return toPlainString(this.iv);
    }

    @Override
    public String encryptAndEncode(String text) throws CipherException {
        this.iv = ByteCodec.textToBytes(text);
        return ByteCodec.bytesToHexText(this.iv);
    }
}
