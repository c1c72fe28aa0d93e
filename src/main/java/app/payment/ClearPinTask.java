package app.payment;

import android.os.IInterface;

/**
 * Request to clear the stored mobile PIN.
 */
public class ClearPinTask extends CvmTask {
    private final byte[] pin;

    public ClearPinTask(byte[] pin, IInterface callback) {
        this.pin = pin;
        setService(callback);
    }

    public byte[] getPin() {
        return pin;
    }
}
