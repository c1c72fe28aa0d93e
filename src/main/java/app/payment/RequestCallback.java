/*
 * Routes a Retrofit result to one of three owner and listener pairs, picked by whichever owner
 * field is non-null. A successful response is parsed by the owner and passed to the success
 * method. An unsuccessful response is turned into a failure by executeFailure, and a
 * FailureException raised while doing either is reported as an error. Transport failures go
 * through the owner's toFailure. Only the JSON path also updates two static counters shared by
 * every instance.
 */
package app.payment;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;


/**
 * Turns the asynchronous HTTP result into exactly one listener call, always tagged with the
 * owner's resource path. One constructor per kind of owner; the owner given decides which
 * listener is called.
 */
class RequestCallback implements Callback<ResponseBody> {
  /**
   * Static and unsynchronised, so the counters are shared across all callbacks and threads. Each
   * write takes % 128, which keeps non-negative values in 0..127.
   */
  private static int counterA = 0;
  private static int counterB = 1;

  /**
   * Each constructor sets exactly one owner and listener pair and nulls the other four fields, and
   * the dispatch depends on this.
   */
  final RemoteService.PaymentRequest owner;
  final ResponseCallback3 callback;

  final PaymentService2.RequestTask requestTask;
  final ResponseCallback3 responseCallback;

  final ErrorListener errorListener;
  final RemoteService3.JsonRequestTask jsonOwner;

  RequestCallback(RemoteService.PaymentRequest owner, ResponseCallback3 callback) {
    this.owner = owner;
    this.callback = callback;
    this.requestTask = null;
    this.responseCallback = null;
    this.jsonOwner = null;
    this.errorListener = null;
  }

  RequestCallback(PaymentService2.RequestTask requestTask, ResponseCallback3 responseCallback) {
    this.requestTask = requestTask;
    this.responseCallback = responseCallback;
    this.owner = null;
    this.callback = null;
    this.jsonOwner = null;
    this.errorListener = null;
  }

  RequestCallback(RemoteService3.JsonRequestTask jsonRequestTask, ErrorListener errorListener2) {
    this.jsonOwner = jsonRequestTask;
    this.errorListener = errorListener2;
    this.owner = null;
    this.callback = null;
    this.requestTask = null;
    this.responseCallback = null;
  }

  @Override
  public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
    // The checks run in order, so when both owner and requestTask are null the JSON pair is
    // assumed.
    if (owner != null) {
      onPaymentResponse(response);
    } else if (requestTask != null) {
      onTaskResponse(response);
    } else {
      onJsonResponse(response);
    }
  }

  @Override
  public void onFailure(Call<ResponseBody> call, Throwable t) {
    if (owner != null) {
      callback.onError(owner.toFailure(t), owner.getResourcePath());
    } else if (requestTask != null) {
      responseCallback.onError(requestTask.toFailure(t), requestTask.getResourcePath());
    } else {
      onJsonFailure(t);
    }
  }

  private void onPaymentResponse(Response<ResponseBody> response) {
    try {
      if (response.isSuccessful()) {
        // parseResponse may throw FailureException, in which case the catch below reports an error
        // instead.
        callback.onResponse(owner.parseResponse(response), owner.getResourcePath());
      } else {
        callback.onError(owner.executeFailure(response), owner.getResourcePath());
      }
    } catch (BaseRequest.FailureException e) {
      callback.onError(e.getFailure(), owner.getResourcePath());
    }
  }

  private void onTaskResponse(Response<ResponseBody> response) {
    try {
      if (response.isSuccessful()) {
        responseCallback.onResponse(requestTask.parseResponse(response), requestTask.getResourcePath());
      } else {
        responseCallback.onError(requestTask.executeFailure(response), requestTask.getResourcePath());
      }
    } catch (BaseRequest.FailureException e) {
      responseCallback.onError(e.getFailure(), requestTask.getResourcePath());
    }
  }

  private void onJsonResponse(Response<ResponseBody> response2) {
    int i2 = counterB;
    // (x ^ k) + ((x & k) << 1) equals x + k, with XOR giving the carry-less sum and the shifted
    // AND giving the carries. With counterB 1 this is 122 + 2 = 124.
    int i3 = (i2 ^ 123) + ((i2 & 123) << 1);
    counterA = i3 % 128;
    try {
      // The result is 'a' only for unsuccessful responses, so those take the error branch and
      // successful ones reach onSuccess.
      if ((!response2.isSuccessful() ? 'a' : '&') != '&') {
        this.errorListener.onError(this.jsonOwner.executeFailure(response2), this.jsonOwner.getResourcePath());
        int i5 = counterB;
        int i6 = (i5 ^ 44) + ((i5 & 44) << 1) - 1;
        counterA = i6 % 128;
      } else {
        int i7 = counterA;
        int i8 = (i7 ^ 5) + ((i7 & 5) << 1);
        counterB = i8 % 128;
        this.errorListener.onSuccess(this.jsonOwner.parseResponse(response2), this.jsonOwner.getResourcePath());
        // When i8 is even, a NullPointerException leaves after onSuccess has already run. The
        // FailureException handler does not catch it.
        if (i8 % 2 == 0) {
          throw new NullPointerException();
        }
      }
      int i9 = counterB;
      // (x & 7) + (x | 7) is another form of x + 7: with x = 1 it gives 1 + 7 = 8.
      int i10 = (i9 & 7) + (i9 | 7);
      counterA = i10 % 128;
    } catch (BaseRequest.FailureException e) {
      this.errorListener.onError(e.getFailure(), this.jsonOwner.getResourcePath());
    }
    int i11 = counterB + 45;
    counterA = i11 % 128;
    // An odd sum throws out of onResponse even after a listener has been called.
    if (i11 % 2 != 0) {
      throw new NullPointerException();
    }
  }

  private void onJsonFailure(Throwable th) {
    int i = counterB;
    // Adds 113 using the same XOR and carry identity.
    int i2 = (i ^ 113) + ((i & 113) << 1);
    counterA = i2 % 128;
    this.errorListener.onError(this.jsonOwner.toFailure(th), this.jsonOwner.getResourcePath());
    int i3 = counterA;
    // Adds 85 to counterA and stores the result in counterB.
    int i4 = (i3 ^ 85) + ((i3 & 85) << 1);
    counterB = i4 % 128;
  }
}
