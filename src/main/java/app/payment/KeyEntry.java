package app.payment;

import java.io.Serializable;

/**
 * The key record that {@link SecureWalletStore} stores and reads back under its key-entry name: the
 * wrapped raw and object key blobs and the two key parts the key wrapper computes with.
 */
public class KeyEntry implements Serializable {
    private static final long serialVersionUID = 1L;

    private byte[] rawBytes;
    private byte[] objectBytes;
    private byte[] primaryPart;
    private byte[] secondaryPart;

    public KeyEntry() {
    }

    public KeyEntry(byte[] rawBytes, byte[] objectBytes, byte[] primaryPart, byte[] secondaryPart) {
        this.rawBytes = rawBytes;
        this.objectBytes = objectBytes;
        this.primaryPart = primaryPart;
        this.secondaryPart = secondaryPart;
    }

    public byte[] getRawBytes() {
        return rawBytes;
    }

    public byte[] getObjectBytes() {
        return objectBytes;
    }

    public byte[] getPrimaryPart() {
        return primaryPart;
    }

    public byte[] getSecondaryPart() {
        return secondaryPart;
    }
}
