package app.payment2;

/**
 * Bind result of CompromisePresenter.requestStatus: once the card service is bound, the presenter
 * registers its wallet listener, which reports the wallet status to the screen.
 */
class ServiceCallback implements ErrorCallback {
    final CompromisePresenter owner;

    ServiceCallback(CompromisePresenter owner) {
        this.owner = owner;
    }

    @Override
    public void onError(String message) {
    }

    @Override
    public void onSuccess() {
        CompromisePresenter.access$2600(owner);
    }
}
