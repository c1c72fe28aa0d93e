package app.payment2;

/**
 * Bind result of CompromisePresenter.requestUpdate: once the card service is bound, the presenter
 * starts the wallet or reports its state.
 */
class BindCallback implements ErrorCallback {
    final CompromisePresenter owner;

    BindCallback(CompromisePresenter owner) {
        this.owner = owner;
    }

    @Override
    public void onError(String message) {
    }

    @Override
    public void onSuccess() {
        CompromisePresenter.access$2700(owner);
    }
}
