package app.payment2;

import android.os.Parcelable;
import android.os.RemoteException;

import com.cysafen.cbp.wallet.common.model.CvmType;
import com.cysafen.lclpaiementmobile.data.db.AppDatabase;
import com.cysafen.lclpaiementmobile.ui.activity.PaymentActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Presenter of the payment screen: shows the card in use, opens a payment window with a
 * progress timer, has the cardholder confirmed by fingerprint, or by the mobile PIN when the
 * wallet has no fingerprint CVM, and ends the payment with its result. The PIN pad data of the
 * card service (access$2100) maps each typed digit to the byte that is sent.
 */
public class PaymentPresenterImpl<V extends PaymentScreenView> extends BasePresenter<V> implements PaymentPresenter<V> {

    /** Length of the payment window; the timers' progress is computed over the same 30 s. */
    private static final long PAYMENT_WINDOW_MS = 30_000L;
    private static final long TICK_MS = 100L;
    private static final int PIN_LENGTH = 4;

    private static PaymentPresenterImpl instance;

    private final CardManager cardManager = CardManager.getInstance();
    private PaymentPresenterImpl$5 paymentTimer;
    private PaymentPresenterImpl$6 pinTimer;
    private byte[] cardData;
    private final byte[] pin = new byte[PIN_LENGTH];
    private int pinLength;
    private boolean locked;

    private PaymentPresenterImpl() {
    }

    public static PaymentPresenterImpl getInstance() {
        if (Validator.isNull(instance)) {
            instance = new PaymentPresenterImpl<>();
        }
        return instance;
    }

    CardManager getCardManager() {
        return cardManager;
    }

    @Override
    public void onStart() {
        start();
        cardManager.bind(new PaymentPresenterImpl$1(this));
    }

    @Override
    public void onResume() {
        refresh();
    }

    @Override
    public void onPause() {
        cancelTimers();
    }

    @Override
    public void onDestroy() {
        cancelTimers();
        stop();
    }

    @Override
    public void loadCards() {
        cardManager.bind(new PaymentPresenterImpl$3(this));
    }

    /**
     * Opens the payment window again and asks for the cardholder's fingerprint when the wallet
     * has that CVM, otherwise for the mobile PIN.
     */
    @Override
    public void refresh() {
        locked = false;
        pinLength = 0;
        startTimers();
        cardManager.execute(() -> {
            try {
                List<CvmType> cvmTypes = cardManager.connection().getCvmTypes();
                if (cvmTypes != null && cvmTypes.contains(CvmType.FINGERPRINT)) {
                    getView().showConfirmation();
                    cardManager.connection().release(new PaymentPresenterImpl$7(this));
                } else {
                    getView().showCardForm();
                }
            } catch (RemoteException e) {
                getView().showResult(PaymentActivity.PaymentStep.ERROR, new ResourceErrorException(), Boolean.FALSE);
            }
        });
    }

    /**
     * A key of the PIN pad: a digit is taken as the byte at its index in the PIN pad data, any
     * other key takes the last digit back. The fourth digit sends the PIN to the card service,
     * whose answer reaches PaymentPresenterImpl$8.
     */
    public void onPinKey(String key) {
        int digit;
        try {
            digit = Integer.parseInt(key);
        } catch (NumberFormatException e) {
            digit = -1;
        }
        if (digit < 0) {
            pinLength = Math.max(0, pinLength - 1);
        } else if (cardData == null) {
            // Without the service's PIN pad (a failed call on binding) no digit can be mapped.
            getView().showResult(PaymentActivity.PaymentStep.ERROR, new ResourceErrorException(), Boolean.FALSE);
            return;
        } else if (pinLength < PIN_LENGTH) {
            pin[pinLength++] = cardData[digit];
        }
        getView().showStep(pinLength);
        if (digit >= 0 && pinLength == PIN_LENGTH) {
            byte[] data = pin.clone();
            pinLength = 0;
            cardManager.execute(() -> {
                try {
                    cardManager.connection().submitCvmData(data, new PaymentPresenterImpl$8(this));
                } catch (RemoteException e) {
                    getView().showResult(PaymentActivity.PaymentStep.ERROR, new ResourceErrorException(), Boolean.FALSE);
                }
            });
        }
    }

    /**
     * The terminal's answer (the SDK's PAY_OK or PAY_KO event) is shown on the payment screen.
     */
    public void onPaymentResult(Boolean approved) {
        if (getView() == null) {
            return;
        }
        if (Boolean.TRUE.equals(approved)) {
            endWithSuccess();
        } else {
            endPayment(Boolean.TRUE);
        }
    }

    @Override
    public void showLoading(Boolean loading) {
        if (Boolean.TRUE.equals(loading)) {
            getView().showLoading();
        } else {
            getView().hideProgress();
        }
    }

    @Override
    public void showError(String error) {
        getView().showMessage2(error);
    }

    @Override
    public void showItems(ArrayList<Parcelable> items) {
        for (Parcelable item : items) {
            if (item instanceof Item) {
                getView().showRequest((Item) item);
                return;
            }
        }
    }

    private void startTimers() {
        cancelTimers();
        paymentTimer = new PaymentPresenterImpl$5(this, PAYMENT_WINDOW_MS, TICK_MS);
        pinTimer = new PaymentPresenterImpl$6(this, PAYMENT_WINDOW_MS, TICK_MS);
        paymentTimer.start();
        pinTimer.start();
    }

    void cancelTimers() {
        if (paymentTimer != null) {
            paymentTimer.cancel();
        }
        if (pinTimer != null) {
            pinTimer.cancel();
        }
    }

    /**
     * Ends the payment window without a verified cardholder (the window ran out, NFC is off, the
     * card or the device has no usable CVM, too many fingerprint tries, the terminal declined):
     * its timers stop and the failure is shown. The callers pass TRUE, or FALSE on one counter
     * parity of the too-many-tries case, whose two branches differ in nothing else; no file says
     * that the flag changes the outcome.
     */
    void endPayment(Boolean failed) {
        cancelTimers();
        getView().showResult(PaymentActivity.PaymentStep.ERROR, new ResourceErrorException(), Boolean.FALSE);
    }

    /**
     * The cardholder is verified (fingerprint or PIN, access$2600), or the terminal approved the
     * payment: the timers stop and the success is shown.
     */
    private void endWithSuccess() {
        cancelTimers();
        getView().showResult(PaymentActivity.PaymentStep.DONE, null, Boolean.TRUE);
    }

    static void access$2100(PaymentPresenterImpl presenter, byte[] cardData) {
        presenter.cardData = cardData;
    }

    static PaymentPresenterImpl access$2200() {
        return getInstance();
    }

    static AppDatabase access$2300() {
        return AppDatabase.getInstance();
    }

    static boolean access$2400(PaymentPresenterImpl presenter) {
        return presenter.locked;
    }

    static void access$2500(PaymentPresenterImpl presenter, boolean locked) {
        presenter.locked = locked;
    }

    static void access$2600(PaymentPresenterImpl presenter) {
        presenter.endWithSuccess();
    }
}
