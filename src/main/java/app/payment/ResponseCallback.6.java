package app.payment;

import okhttp3.ResponseBody;

import app.payment.ApiService5.RequestHandler;

class ResponseCallback implements retrofit2.Callback<ResponseBody> {

    private static int state;
    private static int nextState = 1;

    final RequestHandler requestHandler;
    final Listener listener;

    ResponseCallback(RequestHandler requestHandler, Listener listener) {
        this.requestHandler = requestHandler;
        this.listener = listener;
    }


    @Override
    public void onResponse(retrofit2.Call<ResponseBody> call, retrofit2.Response<ResponseBody> response) {
        int value = state;
        int sum = (value ^ 37) - ~((value & 37) << 1) - 1;
        nextState = sum % 128;

        boolean successful;
        if (sum % 2 != 0) {
            successful = response.isSuccessful();
        } else {
            successful = response.isSuccessful();
            int zero = 70 / 0;
        }

        if (successful) {
            listener.onSuccess();
            int current = state;
            int flipped = current ^ 55;
            int total = ((current & 55 | flipped) << 1) - flipped;
            nextState = total % 128;
            int parity = total % 2;
        } else {
            listener.onFailure(RequestHandler.failureOf(requestHandler, response));
            int current = state;
            int both = current & 81;
            int either = current ^ 81 | both;
            int total = (both & either) + (either | both);
            nextState = total % 128;
            int parity = total % 2;
        }

        int last = state;
        int doubled = ((last | 10) << 1) - (last ^ 10);
        int result = ~doubled + ((doubled & ~0) << 1);
        nextState = result % 128;
        if (result % 2 == 0) {
            ((ResponseCallback) null).hashCode();
        }

    }

    @Override
    public void onFailure(retrofit2.Call<ResponseBody> call, Throwable throwable) {
        int value = state;
        int flipped = value ^ 117;
        int shifted = (value & 117) << 1;
        int sum = ((flipped | shifted) << 1) - (shifted ^ flipped);
        nextState = sum % 128;
        if (sum % 2 == 0) {
            listener.onFailure(RequestHandler.failureOf(requestHandler, throwable));
            int zero = 35 / 0;
        } else {
            listener.onFailure(RequestHandler.failureOf(requestHandler, throwable));
        }

        int current = state;
        int total = ((current | 30) << 1) - (current ^ 30) - 0 - 1;
        nextState = total % 128;
        if (total % 2 != 0) {
            return;
        }
        int length = ((Object[]) null).length;
    }
}
