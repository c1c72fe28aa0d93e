package app.payment;

import okhttp3.ResponseBody;

class ResponseCallback implements retrofit2.Callback<ResponseBody>
{

    final ResponseListener listener;
    final RemoteApi2.ServiceCall serviceCall;
    private static int stateA = 0;
    private static int stateB = 1;

    ResponseCallback(RemoteApi2.ServiceCall serviceCall, ResponseListener listener) {

        this.serviceCall = serviceCall;
        this.listener = listener;
    }

    @Override
    public void onResponse(retrofit2.Call<ResponseBody> call, retrofit2.Response<ResponseBody> response) {

        int next = (stateB ^ 105) + ((stateB & 105) << 1);
        stateA = next % 128;
        try {
            if (response.isSuccessful()) {

                next = (stateB ^ 111) + ((stateB & 111) << 1);
                stateA = next % 128;
                if (next % 2 == 0) {
                    listener.onSuccess(serviceCall.parseResponse(response));
                } else {
                    listener.onSuccess(serviceCall.parseResponse(response));
                    ((ResponseCallback) null).hashCode();
                }
                next = (stateB ^ 115) + ((stateB & 115) << 1);
                stateA = next % 128;
            } else {
                listener.onFailure(serviceCall.executeFailure(response));
                next = (stateA ^ 65) + ((stateA & 65) << 1);
                stateB = next % 128;
            }

            next = (stateA ^ 99) + ((stateA & 99) << 1);
            stateB = next % 128;
        }
        catch (BaseRequest.FailureException e) {
            listener.onFailure(e.getFailure());
        }
        next = (stateB ^ 109) + ((stateB & 109) << 1);
        stateA = next % 128;
    }

    @Override
    public void onFailure(retrofit2.Call<ResponseBody> call, Throwable t) {
        int next = (stateB ^ 123) + ((stateB & 123) << 1);
        stateA = next % 128;
        listener.onFailure(serviceCall.toFailure(t));

        next = (stateB & 3) + (stateB | 3);
        stateA = next % 128;
        if (next % 2 != 0) {
            ((ResponseCallback) null).hashCode();
        }
    }
}
