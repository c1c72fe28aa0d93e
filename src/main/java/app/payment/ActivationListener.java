package app.payment;

import com.cysafen.cbp.application.Failure;

/**
 * Adapts an AuthCallback to a CardActivator.Callback2. Success is forwarded as is, and each
 * failure is forwarded together with the label that was fixed at construction, so the callback
 * learns which card title failed.
 */
class ActivationListener implements AuthCallback {

    final CardActivator owner;
    final CardActivator.Callback2 callback;
    final String label;

    ActivationListener(CardActivator owner, CardActivator.Callback2 callback, String label) {
        this.owner = owner;
        this.callback = callback;
        this.label = label;
    }

    @Override
    public void onSuccess(CryptoObject param) {
        callback.onSuccess();
    }

    @Override
    public void onFailure(CryptoObject param, Failure failure) {
        callback.onError(failure, label);
    }

}
