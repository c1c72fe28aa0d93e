package app.payment;

import android.os.IInterface;

/**
 * Request to change the mobile PIN: the current PIN and the new one, and the callback that waits for
 * the outcome.
 */
public class CvmKeyTask extends CvmTask {
    private final byte[] data;
    private final byte[] newPin;

    public CvmKeyTask(byte[] data, byte[] newPin, IInterface callback) {
        this.data = data;
        this.newPin = newPin;
        setService(callback);
    }

    /** The current PIN. */
    public byte[] getData() {
        return data;
    }

    public byte[] getNewPin() {
        return newPin;
    }
}
