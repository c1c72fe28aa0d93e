/*
 * Runnable that, when run, asks its EnrolmentPresenter to refresh the session.
 */
package app.payment2;

class RefreshRunnable implements Runnable {
    private final EnrolmentPresenter owner;

    public RefreshRunnable(EnrolmentPresenter owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        this.owner.refreshSession();
    }
}
