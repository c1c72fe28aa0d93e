package app.payment;

class RequestCallback implements Callback2<ResponseBody> {

    final PaymentService2.RequestTask requestTask;
    final ResponseCallback3 responseCallback;

	RequestCallback(PaymentService2.RequestTask requestTask, ResponseCallback3 responseCallback) {
        this.requestTask = requestTask;
        this.responseCallback = responseCallback;
    }

    @Override
    public void onResponse(Call2<ResponseBody> call, Response2<ResponseBody> response) {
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

    @Override
    public void onFailure(Call2<ResponseBody> call, Throwable t) {
		responseCallback.onError(requestTask.toFailure(t), requestTask.getResourcePath());
	}

}
