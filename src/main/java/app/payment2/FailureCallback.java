/*
 * Implements a result callback that acts on a SettingsPresenter: on success it writes flags to the
 * presenter's static flag store and then resets the presenter, and on failure it shows an error
 * dialog on the presenter's connection unless the failure type is CVM_ALREADY_DEACTIVATED. Two
 * static counters, shared by every instance, are advanced modulo 128 inside each method.
 */
package app.payment2;

import android.os.IBinder;

import com.cysafen.cbp.application.Callback;
import com.cysafen.cbp.application.Failure;

import presenter.SettingsPresenter;

/**
 * Reports a callback's result to the SettingsPresenter it was built with: success resets that
 * transaction, and most failures show a failure on its connection.
 */
public class FailureCallback implements Callback {
    /**
     * Set once by the constructor; its connection must be a SettingsView, or the casts in
     * onFailure throw ClassCastException.
     */
    final SettingsPresenter presenter;
    // Shared counters; the parity of their sums selects between code paths.
    private static int primaryState = 1;
    private static int secondaryState = 0;

    public FailureCallback(SettingsPresenter _transaction) {
        this.presenter = _transaction;
    }

    @Override
    public IBinder asBinder() {
        int next = primaryState + 113;
        secondaryState = next % 128;
        if (next % 2 != 0) {
            ((FailureCallback) null).superHashCode();
        }
        int after = primaryState + 9;
        secondaryState = after % 128;
        if (after % 2 != 0) {
            int crash = 66 / 0;
        }
        return null;
    }

    @Override
    public void onSuccess() {
        int next = primaryState + 107;
        secondaryState = next % 128;
        // With primaryState at its initial 1, next is 108, which is even, so flagC is set to
        // false.
        if (next % 2 == 0) {
            SettingsPresenter.getFlagStore().setFlagC(false);
        } else {
            SettingsPresenter.getFlagStore().setFlagC(true);
        }
        // The fingerprint is off: the switch reads it back (CardManager.isFingerprintAvailable).
        SettingsPresenter.getFlagStore().setFingerprintEnabled(false);

        // Runs only after both flags are written, so the reset presenter sees the updated store.
        this.presenter.reset();
        int after = secondaryState + 5;
        primaryState = after % 128;
        if (after % 2 == 0) {
            int crash = 54 / 0;
        }
    }

    @Override
    public void onFailure(Failure failure) {
        secondaryState = (primaryState + 87) % 128;
        switch (failure.type) {
            // This failure type shows no dialog and only advances the counter.
            case CVM_ALREADY_DEACTIVATED:
                primaryState = (secondaryState + 105) % 128;
                break;
            case UNAUTHORIZED_OPERATION:
                ((SettingsView) this.presenter.getConnection()).showErrorDialog();
                secondaryState = (primaryState + 77) % 128;
                break;
            default:
                ((SettingsView) this.presenter.getConnection()).showErrorDialog();
                secondaryState = (primaryState + 89) % 128;
                break;
        }
        secondaryState = (primaryState + 59) % 128;
    }

    /**
     * Returns Object's hashCode, bypassing any override in a subclass.
     */
    private int superHashCode() {
        return super.hashCode();
    }
}
