package app.payment;

import okhttp3.ResponseBody;

class ResponseCallback implements retrofit2.Callback<ResponseBody> {
    private static int lastState;
    private static int nextState = 1;
    final DataListener listener;
    final HttpApi.RequestTask requestTask;

    ResponseCallback(HttpApi.RequestTask requestTask2, DataListener dataListener) {
        this.requestTask = requestTask2;
        this.listener = dataListener;
    }

    @Override
    public void onResponse(retrofit2.Call<ResponseBody> call, retrofit2.Response<ResponseBody> response2) {
        int i6 = nextState;
        int i7 = (i6 ^ 47) + ((i6 & 47) << 1);
        lastState = i7 % 128;
        if (i7 % 2 != 0) {
            boolean z = response2.isSuccessful();
            int length = ((Object[]) null).length;
        }
        try {
            if (response2.isSuccessful()) {
                this.listener.onComplete(this.requestTask.toResponse(response2));
                int i10 = nextState;
                int i11 = i10 & ~61 | ~i10 & 61;
                int i12 = -(-((i10 & 61) << 1));
                lastState = ((i11 & i12) + (i12 | i11)) % 128;
                int i13 = ((i11 & i12) + (i12 | i11)) % 2;
            } else {
                this.listener.onFailed(this.requestTask.responseFailure(response2));
                int i14 = lastState;
                int i15 = (i14 & 51) + (i14 | 51);
                nextState = i15 % 128;
                int i16 = i15 % 2;
            }
            int i17 = lastState;
            int i18 = i17 & 25;
            int i19 = ((i17 | 25) & ~i18) + (i18 << 1);
            nextState = i19 % 128;
            int i20 = i19 % 2;
        } catch (BaseRequest.FailureException e2) {
            this.listener.onFailed(e2.getFailure());
        }
        int i21 = lastState;
        int i22 = i21 & 39;
        int i23 = (i21 | 39) & ~i22;
        int i24 = i22 << 1;
        int i25 = ((i23 | i24) << 1) - (i23 ^ i24);
        nextState = i25 % 128;
        if (i25 % 2 == 0) {
            ((ResponseCallback) null).superHashCode();
        }
    }

    @Override
    public void onFailure(retrofit2.Call<ResponseBody> call, Throwable th) {
        int i6 = nextState;
        int i7 = i6 & 33;
        int i8 = -(-(i6 | 33));
        int i9 = ((i7 | i8) << 1) - (i8 ^ i7);
        lastState = i9 % 128;
        if (i9 % 2 == 0) {
            this.listener.onFailed(this.requestTask.toError(th));
        } else {
            this.listener.onFailed(this.requestTask.toError(th));
            int length = ((Object[]) null).length;
        }
    }

    private int superHashCode() {
        return super.hashCode();
    }
}
