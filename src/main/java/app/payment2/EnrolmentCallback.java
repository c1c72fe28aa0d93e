/*
 * Turns the reply to an enrolment request into presenter actions: an absent body or a failed call
 * reports an error, an empty card array reports a warning, and otherwise the cards are saved and
 * then shown.
 */
package app.payment2;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class EnrolmentCallback implements Callback<CardList> {
    final SelectCardPresenter presenter;

    EnrolmentCallback(SelectCardPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onResponse(Call<CardList> call, Response<CardList> response) {
        if (response.body() == null) {
            // Each error goes through showResult, which may restart the enrolment before any
            // message appears.
            SelectCardPresenter.showResultInternal(this.presenter, new ResourceErrorException());
            return;
        }
        Item[] cards = response.body().getCards();
        if (cards.length <= 0) {
            SelectCardPresenter.showResultInternal(this.presenter, new ResourceWarningException());
            return;
        }
        this.presenter.database.saveAll(cards);
        ((ItemView) this.presenter.getActivity()).showItems(cards);
    }

    @Override
    public void onFailure(Call<CardList> call, Throwable error) {
        SelectCardPresenter.showResultInternal(this.presenter, new ResourceErrorException());
    }
}
