package app.payment;

import com.cysafen.cbp.application.Callback;

/**
 * Request to verify the mobile PIN the user entered.
 */
public class VerifyPinTask extends CvmTask {
    private final byte[] pin;

    public VerifyPinTask(byte[] pin, Callback callback) {
        this.pin = pin;
        setService(callback);
    }

    public byte[] getData() {
        return pin;
    }
}
