/*
 * Enciphers and deciphers strings with a triple-DES key in CBC mode and carries the results as
 * hex. The constructor widens a 16-byte key to 24 bytes, accepts 24 bytes as they are, and rejects
 * any other length. Each operation stages its bytes in the inherited iv field. It then runs them
 * through cipher, which always starts CBC from an 8-byte zero IV.
 */
package app.payment;

import javax.crypto.SecretKey;

/**
 * The string engine of {@link CipherAlgorithm#KEYED_IV}: the text, padded to whole blocks as
 * {@link DefaultEngine} pads it, is enciphered with the given triple-DES key in CBC mode from a
 * zero IV and carried as hex.
 */
public class KeyedIvCipher extends DefaultEngine {
    private static final int BLOCK_SIZE = 8;

    private final AbstractCryptoService cipherEngine = new DesKeyCipher();
    private final byte[] keyBytes;

    public KeyedIvCipher(SecretKey secretKey) throws CipherException {
        if (secretKey == null) {
            throw new CipherSetupException("No key");
        }
        byte[] encoded = secretKey.getEncoded();
        if (encoded.length == 16) {
            // A double-length key is used as K1|K2|K1.
            keyBytes = new byte[24];
            System.arraycopy(encoded, 0, keyBytes, 0, 16);
            // Bytes 0..7 are copied again into positions 16..23, after the full 16 bytes.
            System.arraycopy(encoded, 0, keyBytes, 16, 8);
        } else if (encoded.length == 24) {
            keyBytes = encoded;
        } else {
            // An 8-byte single-DES key, for example, is refused here.
            throw new CipherSetupException("Key of " + encoded.length + " bytes");
        }
    }

    @Override
    public byte[] decodeTrailer(String text) {
        byte[] bytes = HexCodec.decode(text);
        int length = Math.min(bytes.length, BLOCK_SIZE);
        // Keeps only the last bytes, right-aligned: 3 decoded bytes land in buffer slots 5..7, and
        // slots 0..4 keep their earlier contents.
        System.arraycopy(bytes, bytes.length - length, this.trailerBuffer, BLOCK_SIZE - length, length);
        return this.trailerBuffer;
    }

    @Override
    public String encrypt(String text) throws CipherException {
        preparePlaintext(text, CipherAlgorithm.KEYED_IV);
        // Enciphers whatever preparePlaintext left in this.iv.
        return HexCodec.encodeToString(cipher(this.iv, true));
    }

    @Override
    public String decrypt(String text) throws CipherException {
        this.iv = HexCodec.decode(text);
        return toPlainString(cipher(this.iv, false));
    }

    @Override
    public String encryptAndEncode(String text) throws CipherException {
        this.iv = HexCodec.decode(text);
        // Deciphers the hex input and returns the raw result as lower-case hex instead of text.
        return HexCodec.encode(cipher(this.iv, false), false);
    }

    private byte[] cipher(byte[] data, boolean encrypt) throws CipherException {
        byte[] zeroIv = new byte[BLOCK_SIZE];
        try {
            return encrypt
                    ? cipherEngine.encrypt(keyBytes, data, MacAlgorithm.CipherModes.CBC, zeroIv)
                    : cipherEngine.decrypt(keyBytes, data, MacAlgorithm.CipherModes.CBC, zeroIv);
        } catch (CryptoException e) {
            // Wraps the engine's CryptoException so that callers only handle CipherException.
            throw new CipherException(e);
        }
    }
}
