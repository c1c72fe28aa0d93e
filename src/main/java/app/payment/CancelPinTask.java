package app.payment;

import android.os.IInterface;

/**
 * Request to cancel the PIN entry under way.
 */
public class CancelPinTask extends CvmTask {
    private final byte[] pin;

    public CancelPinTask(byte[] pin, IInterface callback) {
        this.pin = pin;
        setService(callback);
    }

    public byte[] getPin() {
        return pin;
    }
}
