package app.payment2;

/**
 * Once the card service is bound, starts listening to it for the home screen's session.
 */
class SessionCallback implements Runnable {
    private final CardCarouselPresenter presenter;

    SessionCallback(CardCarouselPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void run() {
        CardCarouselPresenter.cardManager.startListening();
    }
}
