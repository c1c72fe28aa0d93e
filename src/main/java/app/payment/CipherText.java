package app.payment;

/**
 * A pair of byte arrays handed to the ciphers: the data (or the cipher key) and its tag (or the MAC
 * key). The arrays are held as given, not copied.
 */
public class CipherText {
    private final byte[] data;
    private final byte[] tag;

    public CipherText(byte[] data, byte[] tag) {
        this.data = data;
        this.tag = tag;
    }

    public byte[] getData() {
        return data;
    }

    public byte[] getCipherKey() {
        return data;
    }

    public byte[] getEncryptionKey() {
        return data;
    }

    public byte[] getTag() {
        return tag;
    }

    public byte[] getMacKey() {
        return tag;
    }
}
