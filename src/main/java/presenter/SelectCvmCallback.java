package presenter;

import android.os.IBinder;

import com.cysafen.cbp.application.Callback;
import com.cysafen.cbp.application.Failure;

import app.payment2.CardValidator;
import app.payment2.CvmView2;
import app.payment2.EventBusHolder;

/**
 * Result of selecting fingerprint as the CVM: on success the store records it, the settings show
 * the switch on and the activation's end is posted (Transaction2.onActivateCVMTerminatedSuccess);
 * on failure the switch is disabled.
 */
class SelectCvmCallback implements Callback {
    private final Transaction2 presenter;

    SelectCvmCallback(Transaction2 presenter) {
        this.presenter = presenter;
    }

    @Override
    public IBinder asBinder() {
        return null;
    }

    @Override
    public void onSuccess() {
        Transaction2.getFlagStore().setFingerprintEnabled(true);
        ((CvmView2) presenter.getView()).enableBioToggle();
        presenter.reset();
        EventBusHolder.eventBus.postSticky(new CardValidator());
    }

    @Override
    public void onFailure(Failure failure) {
        ((CvmView2) presenter.getView()).disableBioToggle();
    }
}
