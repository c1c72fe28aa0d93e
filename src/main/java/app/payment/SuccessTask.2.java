package app.payment;

import okhttp3.ResponseBody;
import retrofit2.Response;

class SuccessTask extends AbstractConfigurer {
    final ResponseCallback responseCallback;
    final Response<ResponseBody> response;
    private static int stateB = 1;
    private static int stateA;

    SuccessTask(ResponseCallback responseCallback2, Response<ResponseBody> response2) {
        this.responseCallback = responseCallback2;
        this.response = response2;
    }

    @Override
    public void prepare() {
        int i10 = stateA + 11;
        stateB = i10 % 128;
        try {
            if (!response.isSuccessful()) {
                responseCallback.callback.onFailure(
                        RemoteApi.ApiCall.responseFailure(responseCallback.apiCall, response));
                int i11 = stateB + 75;
                stateA = i11 % 128;
            } else {
                int i13 = stateB + 71;
                stateA = i13 % 128;
                responseCallback.callback.onSuccess(
                        RemoteApi.ApiCall.responseJson(responseCallback.apiCall, response));
                if (i13 % 2 != 0) {
                    int length = ((Object[]) null).length;
                }
            }
            int i14 = stateA + 115;
            stateB = i14 % 128;
        } catch (BaseRequest.FailureException e) {
            responseCallback.callback.onFailure(e.getFailure());
        }
        int i18 = stateB + 99;
        stateA = i18 % 128;
        if (i18 % 2 != 0) {
            int i19 = 81 / 0;
        }
    }
}
