package app.payment;

import com.cysafen.cbp.application.Failure;
import com.cysafen.cbp.generic.common.model.CardScreen;

class ResultCallback implements Callback {

  final PendingTransactionManager manager;

  ResultCallback(PendingTransactionManager manager) {
    this.manager = manager;
  }

  @Override
  @FailureCallback
  public void onFailure(Failure failure) {
    EventBus.getInstance().post(
        new BusEvent(CardScreen.of(CardScreen.SCREEN_A, CardScreen.SCREEN_B, CardScreen.SCREEN_C), failure));
  }

  @Override
  @CompletionCallback
  public void onSuccess() {
    // Nothing to do on completion.
  }
}
