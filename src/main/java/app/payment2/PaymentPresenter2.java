package app.payment2;

import android.os.Parcelable;
import android.os.RemoteException;

import com.cysafen.cbp.wallet.common.model.CvmType;
import com.cysafen.lclpaiementmobile.data.db.AppDatabase;
import com.cysafen.lclpaiementmobile.ui.activity.PaymentActivity;

import java.util.ArrayList;

/**
 * Presenter of the payment screen: shows the card in use, opens a payment window with a
 * progress timer, has the cardholder confirmed by fingerprint and ends the payment with its result.
 * The PIN pad data of the card service is kept (access$2100) for the PIN entry.
 */
public class PaymentPresenter2<V extends PaymentView2> extends BasePresenter<V> implements PaymentPresenter<V> {

    /** Length of the payment window; the timers' progress is computed over the same 30 s. */
    private static final long PAYMENT_WINDOW_MS = 30_000L;
    private static final long TICK_MS = 100L;

    private static PaymentPresenter2 instance;

    private final CardManager cardManager = CardManager.getInstance();
    private PaymentPresenter2$5 paymentTimer;
    private PaymentPresenter2$6 pinTimer;
    private byte[] cardData;
    private boolean locked;

    private PaymentPresenter2() {
    }

    public static PaymentPresenter2 getInstance() {
        if (Validator.isNull(instance)) {
            instance = new PaymentPresenter2<>();
        }
        return instance;
    }

    CardManager getCardManager() {
        return cardManager;
    }

    @Override
    public void onStart() {
        start();
        cardManager.bind(new PaymentPresenter2$1(this));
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
        cardManager.bind(new PaymentPresenter2$3(this));
    }

    /**
     * Opens the payment window again and asks for the cardholder's fingerprint.
     */
    @Override
    public void refresh() {
        locked = false;
        getView().showCardForm();
        startTimers();
        cardManager.execute(() -> {
            try {
                cardManager.connection().confirmCvm(CvmType.FINGERPRINT, new PaymentPresenter2$7(this));
            } catch (RemoteException e) {
                getView().showResult(PaymentActivity.PaymentState.ERROR, new ResourceErrorException(), Boolean.FALSE);
            }
        });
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
        paymentTimer = new PaymentPresenter2$5(this, PAYMENT_WINDOW_MS, TICK_MS);
        pinTimer = new PaymentPresenter2$6(this, PAYMENT_WINDOW_MS, TICK_MS);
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
     * Ends the payment: the result is shown and the window closes.
     */
    void endPayment(Boolean success) {
        cancelTimers();
        PaymentActivity.PaymentState state = Boolean.TRUE.equals(success)
                ? PaymentActivity.PaymentState.DONE : PaymentActivity.PaymentState.ERROR;
        getView().showResult(state, null, success);
    }

    static void access$2100(PaymentPresenter2 presenter, byte[] cardData) {
        presenter.cardData = cardData;
    }

    static PaymentPresenter2 access$2200() {
        return getInstance();
    }

    static AppDatabase access$2300() {
        return AppDatabase.getInstance();
    }

    static boolean access$2400(PaymentPresenter2 presenter) {
        return presenter.locked;
    }

    static void access$2500(PaymentPresenter2 presenter, boolean locked) {
        presenter.locked = locked;
    }

    static void access$2600(PaymentPresenter2 presenter) {
        presenter.endPayment(Boolean.TRUE);
    }
}
