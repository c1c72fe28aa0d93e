package app.payment;

import java.util.Arrays;

/**
 * The CVM data built for a request: the mobile PIN and fingerprint data of a transaction, or the
 * key material (encrypted, decrypted and loaded key) of a card. The buffers hold secrets and are
 * wiped with {@link #clear()} once a request has been built from them.
 */
public class CvmResult {
    private byte[] firstBuffer;
    private byte[] secondBuffer;
    private byte[] thirdBuffer;
    private byte[] fourthBuffer;

    /** The mobile PIN data and the fingerprint data of a transaction. */
    public CvmResult(byte[] data, byte[] format) {
        this.firstBuffer = data;
        this.secondBuffer = format;
    }

    /** The encrypted, decrypted and loaded key material of a card. */
    public CvmResult(byte[] secondBuffer, byte[] thirdBuffer, byte[] fourthBuffer) {
        this.secondBuffer = secondBuffer;
        this.thirdBuffer = thirdBuffer;
        this.fourthBuffer = fourthBuffer;
    }

    public byte[] getData() {
        return firstBuffer;
    }

    public byte[] getFormat() {
        return secondBuffer;
    }

    public byte[] getSecondBuffer() {
        return secondBuffer;
    }

    public byte[] getThirdBuffer() {
        return thirdBuffer;
    }

    public byte[] getFourthBuffer() {
        return fourthBuffer;
    }

    /** Overwrites every buffer with zeros. */
    public void clear() {
        wipe(firstBuffer);
        wipe(secondBuffer);
        wipe(thirdBuffer);
        wipe(fourthBuffer);
    }

    public void clearBuffers() {
        clear();
    }

    private static void wipe(byte[] buffer) {
        if (buffer != null) {
            Arrays.fill(buffer, (byte) 0);
        }
    }
}
