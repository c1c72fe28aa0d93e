package app.payment;

import app.payment.bdp;
import app.payment.bht;
import app.payment.bhw;
import app.payment.bic;

class RequestCallback implements bhw<bdp> {
  final RemoteService.PaymentRequest owner;
  final ResponseCallback4 callback;

  RequestCallback(RemoteService.PaymentRequest owner, ResponseCallback4 callback) {
    this.owner = owner;
    this.callback = callback;
  }

  @Override
  public void ᐝ(bht<bdp> call, bic<bdp> response) {
    try {
      if (response.ˋ()) {
        callback.onSuccess(owner.parseResponse(response), owner.getResourcePath());
      } else {
        callback.onFailure(owner.executeFailure(response), owner.getResourcePath());
      }
    } catch (ApiRequest.FailureException e) {
      callback.onFailure(e.getFailure(), owner.getResourcePath());
    }
  }

  @Override
  public void ˋ(bht<bdp> call, Throwable t) {
    callback.onFailure(owner.toFailure(t), owner.getResourcePath());
  }
}
