package app.payment;

import com.cysafen.cbp.application.Failure;
import com.cysafen.cbp.generic.common.model.CardScreen;
import com.cysafen.cbp.wallet.common.model.CvmType;

import java.util.Map;

/**
 * The wallet PIN of the operation under way (ServiceLocator.getPinController()): the screen that
 * asked for it, the CVM type, and copies of the PIN entered and of the new PIN when it changes.
 * WalletPinHandler sets them and posts this session with the CVM_VERIFIED or PIN_CHANGED event, whose
 * handler (PaymentHandler) answers it as the result of its screen; a cancelled, cleared or deleted
 * PIN is wiped, together with the session's copies.
 */
public final class CvmPinSession implements CvmPinController, ResultHandler3 {

    private static CvmPinSession instance;

    private CardScreen screen;
    private CvmType type;
    private byte[] pin;
    private byte[] newPin;

    private CvmPinSession() {
    }

    public static synchronized CvmPinSession getInstance() {
        if (instance == null) {
            instance = new CvmPinSession();
        }
        return instance;
    }

    /** The PIN entered for verification becomes the mobile PIN of the operation. */
    @Override
    public synchronized void checkPin(byte[] pin) {
        setCvm(CvmType.MOBILE_PIN, pin, null);
    }

    @Override
    public synchronized void setScreen(CardScreen screen) {
        this.screen = screen;
    }

    @Override
    public synchronized void setCvm(CvmType type, byte[] pin, byte[] newPin) {
        reset();
        this.type = type;
        this.pin = pin == null ? null : pin.clone();
        this.newPin = newPin == null ? null : newPin.clone();
    }

    @Override
    public synchronized void cancel(byte[] pin) {
        wipe(pin);
    }

    @Override
    public synchronized void clearPin(byte[] pin) {
        wipe(pin);
    }

    @Override
    public synchronized void deletePin(byte[] pin) {
        wipe(pin);
    }

    /** The new wallet PIN submitted while the PIN is reset (ServiceLocator.getPinManager()). */
    public synchronized void submit(Map<String, Object> params) {
        Object newPin = params.get(CvmType.MOBILE_PIN.name());
        if (newPin instanceof byte[]) {
            setCvm(CvmType.MOBILE_PIN, null, (byte[]) newPin);
        }
    }

    /** The unblock code is the mobile PIN of the unblocking operation. */
    @Override
    public synchronized void unblockPin(byte[] unblockCode) {
        setCvm(CvmType.MOBILE_PIN, unblockCode, null);
    }

    /** The envelope's operation is done: the result of the screen that asked for the PIN. */
    @Override
    @CompletionCallback
    public void onSuccess() {
        EventBus.getInstance().post(new BusEvent(screen));
    }

    /** The envelope's operation failed: the screen that asked for the PIN gets the failure. */
    @Override
    @FailureCallback
    public void onFailure(Failure failure) {
        EventBus.getInstance().post(new BusEvent(screen, failure));
    }

    private void wipe(byte[] given) {
        if (given != null) {
            ArrayHelper.wipe(given);
        }
        reset();
        screen = null;
    }

    private void reset() {
        if (pin != null) {
            ArrayHelper.wipe(pin);
        }
        if (newPin != null) {
            ArrayHelper.wipe(newPin);
        }
        pin = null;
        newPin = null;
        type = null;
    }
}
