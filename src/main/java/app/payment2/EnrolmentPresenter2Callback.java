package app.payment2;

class EnrolmentPresenter2Callback implements Callback2<CardList> {
    final EnrolmentPresenter2 presenter;

    EnrolmentPresenter2Callback(EnrolmentPresenter2 presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onResponse(ApiCall<CardList> call, ApiResponse<CardList> response) {
        if (response.body() == null) {
            EnrolmentPresenter2.showResultInternal(this.presenter, new EmptyResponseError());
            return;
        }
        Card[] cards = response.body().getCards();
        if (cards.length <= 0) {
            EnrolmentPresenter2.showResultInternal(this.presenter, new EmptyCardListError());
            return;
        }
        this.presenter.database.saveAll(cards);
        ((ItemView) this.presenter.getActivity()).showItems(cards);
    }

    @Override
    public void onFailure(ApiCall<CardList> call, Throwable error) {
        EnrolmentPresenter2.showResultInternal(this.presenter, new CallFailureError());
    }
}
