/*
 * Holds the inputs of one key operation: a catalog key, mode and flag bytes, and data, IV and MAC
 * byte arrays. The constructor sets them all at once, and the plain getters and setters change
 * them one at a time.
 */
package app.payment;

public class KeyOptions {
    private KeyCatalog.KeyInfo key;

    public KeyCatalog.KeyInfo getKey() {
        return key;
    }

    public void setKey(KeyCatalog.KeyInfo key) {
        this.key = key;
    }

    private byte mode;

    public byte getMode() {
        return mode;
    }

    public void setMode(byte mode) {
        this.mode = mode;
    }

    private byte flags;

    public byte getFlags() {
        return flags;
    }

    public void setFlags(byte flags) {
        this.flags = flags;
    }

    /**
     * Arrays are stored and returned by reference, so a caller that changes an array after passing
     * it changes what this object holds.
     */
    private byte[] data;

    public byte[] getData() {
        return data;
    }

    public void setData(byte[] data) {
        this.data = data;
    }

    private byte[] iv;

    public byte[] getIv() {
        return iv;
    }

    public void setIv(byte[] iv) {
        this.iv = iv;
    }

    private byte[] mac;

    public byte[] getMac() {
        return mac;
    }

    public void setMac(byte[] mac) {
        this.mac = mac;
    }

    public KeyOptions(KeyCatalog.KeyInfo key, byte mode, byte flags, byte[] data, byte[] iv, byte[] mac) {
        this.key = key;
        this.mode = mode;
        this.flags = flags;
        this.data = data;
        this.iv = iv;
        this.mac = mac;
    }
}
