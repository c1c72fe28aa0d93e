package app.payment;

/**
 * The CVM data built for a request, held in KeyBuffers: the mobile PIN and fingerprint data of a
 * transaction (first and second buffer), or the key material of a card (KeyBuffers' three-buffer
 * order). The buffers hold secrets and are wiped with {@link #clear()} once a request has been
 * built from them.
 */
public class CvmResult extends KeyBuffers {

    /** The mobile PIN data and the fingerprint data of a transaction. */
    public CvmResult(byte[] data, byte[] format) {
        super(data, format);
    }

    /** The key material of a card, stored in KeyBuffers' order. */
    public CvmResult(byte[] buffer1, byte[] buffer2, byte[] buffer3) {
        super(buffer1, buffer2, buffer3);
    }

    public byte[] getData() {
        return getFirstBuffer();
    }

    public byte[] getFormat() {
        return getSecondBuffer();
    }

    public void clear() {
        clearBuffers();
    }
}
