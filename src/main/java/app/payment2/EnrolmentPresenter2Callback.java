package app.payment2;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class EnrolmentPresenter2Callback implements Callback<CardList> {
    final EnrolmentPresenter2 presenter;

    EnrolmentPresenter2Callback(EnrolmentPresenter2 presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onResponse(Call<CardList> call, Response<CardList> response) {
        if (response.body() == null) {
            EnrolmentPresenter2.showResultInternal(this.presenter, new ResourceErrorException());
            return;
        }
        Item[] cards = response.body().getCards();
        if (cards.length <= 0) {
            EnrolmentPresenter2.showResultInternal(this.presenter, new ResourceWarningException());
            return;
        }
        this.presenter.database.saveAll(cards);
        ((ItemView) this.presenter.getActivity()).showItems(cards);
    }

    @Override
    public void onFailure(Call<CardList> call, Throwable error) {
        EnrolmentPresenter2.showResultInternal(this.presenter, new ResourceErrorException());
    }
}
