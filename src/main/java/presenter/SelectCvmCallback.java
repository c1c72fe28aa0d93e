/*
 * Binder callback for the fingerprint CVM selection: each outcome casts the presenter's view to
 * CvmView2 and switches its biometric toggle on or off.
 */
package presenter;

import android.os.IBinder;

import com.cysafen.cbp.application.Callback;
import com.cysafen.cbp.application.Failure;

import app.payment2.CvmView2;

/**
 * Result of selecting fingerprint as the CVM: the toggle follows the outcome.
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

    /**
     * The cast needs the presenter's view to implement CvmView2, otherwise a ClassCastException is
     * thrown.
     */
    @Override
    public void onSuccess() {
        ((CvmView2) presenter.getView()).enableBioToggle();
    }

    @Override
    public void onFailure(Failure failure) {
        ((CvmView2) presenter.getView()).disableBioToggle();
    }
}
