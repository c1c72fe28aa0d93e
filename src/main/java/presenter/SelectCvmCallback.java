package presenter;

import android.os.IBinder;

import com.cysafen.cbp.application.Callback;
import com.cysafen.cbp.application.Failure;

import app.payment2.SettingsView;

/**
 * Result of selecting fingerprint as the CVM: on success the store records it and the settings
 * show the switch on; on failure the switch is disabled.
 */
class SelectCvmCallback implements Callback {
    private final SettingsPresenter presenter;

    SelectCvmCallback(SettingsPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public IBinder asBinder() {
        return null;
    }

    @Override
    public void onSuccess() {
        SettingsPresenter.getFlagStore().setFingerprintEnabled(true);
        ((SettingsView) presenter.getView()).enableBioToggle();
        presenter.reset();
    }

    @Override
    public void onFailure(Failure failure) {
        ((SettingsView) presenter.getView()).disableBioToggle();
    }
}
