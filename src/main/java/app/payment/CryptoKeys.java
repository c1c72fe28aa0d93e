/*
 * Holds an 8-byte block key and a 5-byte MAC key, either derived from a master key or left
 * zero-filled, with setters to replace them.
 */
package app.payment;

public class CryptoKeys {
    private static final int BLOCK_SIZE = 8;
    private static final int MAC_SIZE = 5;

    private byte[] blockKey;
    private byte[] macKey;

    public void setBlockKey(byte[] blockKey2) {
        this.blockKey = blockKey2;
    }

    public void setMacKey(byte[] macKey2) {
        this.macKey = macKey2;
    }

    public byte[] getBlockKey() {
        return this.blockKey;
    }

    public byte[] getMacKey() {
        return this.macKey;
    }

    /**
     * The block key is taken from offset 8 onward and the MAC key from the 5 bytes starting at 8.
     */
    public CryptoKeys(byte[] masterKey) {
        this.blockKey = ArrayHelper.encode(masterKey, 8);
        this.macKey = ArrayHelper.encodeSlice(masterKey, 8, 5);
    }

    public CryptoKeys() {
        this.blockKey = new byte[8];
        this.macKey = new byte[5];
    }
}
