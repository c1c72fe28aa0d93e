package app.payment;

import com.cysafen.cbp.application.Callback;
import com.cysafen.cbp.application.Failure;
import com.cysafen.cbp.generic.common.model.CardScreen;

/**
 * A mobile PIN verification request: the PIN data entered by the user and, once it is posted on a
 * card's bus, that card. The handler that verifies the PIN names the card it checked, then ends the
 * request with a success or a failure.
 */
public class CvmPinMethod extends CardPresenterBase {
    private final byte[] pinData;

    public CvmPinMethod(byte[] pinData) {
        this.pinData = pinData;
    }

    /** The PIN data that the app submits (submitCvmData); the callback waits under MAIN. */
    public CvmPinMethod(byte[] pinData, Callback callback) {
        this.pinData = pinData;
        setCallback(callback);
        setCards(CardScreen.of(CardScreen.MAIN));
        setScreen(EventCategory.AUTHENTICATION);
        showCurrentScreen();
    }

    public CvmPinMethod(byte[] pinData, Transaction3 card) {
        super(card);
        this.pinData = pinData;
    }

    public byte[] getPinData() {
        return pinData;
    }

    public byte[] getPinBlock() {
        return pinData;
    }

    /** The card that the PIN is verified for. */

    public void setKey(String key) {
        setName(key);
    }

    public String getPinKey() {
        return getName();
    }

    public void setPinKey(String key) {
        setName(key);
    }




    public void succeed() {
        submit();
    }

    public void onSuccess() {
        submit();
    }

    public void onFailure(Failure failure) {
        fail(failure);
    }

}
