package app.payment;

import android.os.IInterface;

import com.cysafen.cbp.generic.common.model.CardScreen;

/**
 * Request to change the mobile PIN: the current PIN and the new one, and the callback that waits for
 * the outcome, under PIN_CHANGE, the screen that WalletPinHandler.changePin posts the outcome on.
 */
public class CvmKeyTask extends CvmTask {
    private final byte[] data;
    private final byte[] newPin;

    public CvmKeyTask(byte[] data, byte[] newPin, IInterface callback) {
        this.data = data;
        this.newPin = newPin;
        setService(callback);
        setCardStatus(CardScreen.statusOf(CardScreen.PIN_CHANGE));
    }

    /** The current PIN. */
    public byte[] getData() {
        return data;
    }

    public byte[] getNewPin() {
        return newPin;
    }
}
