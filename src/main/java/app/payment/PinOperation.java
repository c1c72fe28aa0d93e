package app.payment;

import android.os.IInterface;

/**
 * Request to delete the stored mobile PIN (with the PIN) or to unblock it (with the unblock
 * code), as ClearPinTask is for clearing it.
 */
public class PinOperation extends CvmTask {
    private final byte[] pin;
    private final byte[] unblockCode;

    public PinOperation(byte[] pin, byte[] unblockCode, IInterface callback) {
        this.pin = pin;
        this.unblockCode = unblockCode;
        setService(callback);
    }

    public byte[] getPin() {
        return pin;
    }

    public byte[] getUnblockCode() {
        return unblockCode;
    }
}
