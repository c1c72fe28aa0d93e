package app.payment;

import android.os.IInterface;

/**
 * Request to verify the mobile PIN that the user entered, with the callback that waits for the
 * outcome.
 */
public class CvmRequestTask extends CvmTask {
    private final byte[] data;

    public CvmRequestTask(byte[] data, IInterface callback) {
        this.data = data;
        setService(callback);
    }

    /** The PIN entered. */
    public byte[] getData() {
        return data;
    }
}
