/*
 * Error callback handed to the card manager when the session presenter binds its service; it keeps
 * a reference to that presenter.
 */
package app.payment2;

class OperationListener implements ErrorCallback {

    final SessionPresenter owner;

    OperationListener(SessionPresenter presenter) {
        this.owner = presenter;
    }

    @Override
    public void onError(String message) {
    }

    @Override
    public void onSuccess() {
    }
}
