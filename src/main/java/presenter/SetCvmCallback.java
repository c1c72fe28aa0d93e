package presenter;

import android.os.IBinder;

import com.cysafen.cbp.application.Callback;
import com.cysafen.cbp.application.Failure;

import app.payment2.SettingsView;

/**
 * Result of registering fingerprint as a CVM: on success it is selected, otherwise the
 * fingerprint error is shown.
 */
class SetCvmCallback implements Callback {
    private final SettingsPresenter presenter;

    SetCvmCallback(SettingsPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public IBinder asBinder() {
        return null;
    }

    @Override
    public void onSuccess() {
        presenter.unregisterFingerprintListener();
    }

    @Override
    public void onFailure(Failure failure) {
        ((SettingsView) presenter.getView()).showBioErrorDialog();
    }
}
