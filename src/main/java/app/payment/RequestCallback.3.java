package app.payment;

/**
 * Turns the asynchronous HTTP result into exactly one listener call, always tagged with the
 * owner's resource path.
 */
class RequestCallback implements Callback2<ResponseBody> {
    private static int counterA = 0;
    private static int counterB = 1;
    final ErrorListener errorListener;
    final RemoteService3.JsonRequestTask owner;

    RequestCallback(RemoteService3.JsonRequestTask jsonRequestTask, ErrorListener errorListener2) {
        this.owner = jsonRequestTask;
        this.errorListener = errorListener2;
    }

    @Override
    public void onResponse(Call2<ResponseBody> call, Response2<ResponseBody> response2) {
        int i2 = counterB;
        int i3 = (i2 ^ 123) + ((i2 & 123) << 1);
        counterA = i3 % 128;
        try {
            // A non-2xx response goes through executeFailure. Otherwise the body is parsed before
            // onSuccess is called.
            if ((!response2.isSuccessful() ? 'a' : '&') != '&') {
                this.errorListener.onError(this.owner.executeFailure(response2), this.owner.getResourcePath());
                int i5 = counterB;
                int i6 = (i5 ^ 44) + ((i5 & 44) << 1) - 1;
                counterA = i6 % 128;
            } else {
                int i7 = counterA;
                int i8 = (i7 ^ 5) + ((i7 & 5) << 1);
                counterB = i8 % 128;
                this.errorListener.onSuccess(this.owner.parseResponse(response2), this.owner.getResourcePath());
                if (i8 % 2 == 0) {
                    throw new NullPointerException();
                }
            }
            int i9 = counterB;
            int i10 = (i9 & 7) + (i9 | 7);
            counterA = i10 % 128;
        } catch (ApiRequest.FailureException e) {
            this.errorListener.onError(e.getFailure(), this.owner.getResourcePath());
        }
        int i11 = counterB + 45;
        counterA = i11 % 128;
        if (i11 % 2 != 0) {
            throw new NullPointerException();
        }
    }

    @Override
    public void onFailure(Call2<ResponseBody> call, Throwable th) {
        int i = counterB;
        int i2 = (i ^ 113) + ((i & 113) << 1);
        counterA = i2 % 128;
        // Called when no HTTP response arrived, so the owner maps the Throwable to a Failure.
        this.errorListener.onError(this.owner.toFailure(th), this.owner.getResourcePath());
        int i3 = counterA;
        int i4 = (i3 ^ 85) + ((i3 & 85) << 1);
        counterB = i4 % 128;
    }
}
