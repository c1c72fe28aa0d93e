/*
 * Turns the async Retrofit result of a card request into ErrorHandler2 calls. An HTTP status
 * outside 200–299 becomes onError with a failure built by the task from the response. A 2xx status
 * becomes onSuccess. A transport or conversion error reaches onFailure and becomes onError through
 * task.toFailure. Each call also rewrites two static counters that all instances share.
 */
package app.payment;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class CardRequestCallback implements Callback<ResponseBody> {
    /**
     * Used only to convert responses and throwables into failures. Both fields are set once, in
     * the constructor.
     */
    final CardRequestApi.CardRequestTask task;
    final ErrorHandler2 errorHandler;
    private static int INTERNALStaticModeVar1;
    private static int INTERNALStaticModeVar2;

    static {
        INTERNALStaticModeVar1 = 1;
        INTERNALStaticModeVar2 = 0;
    }

    @Override
    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
        int i = INTERNALStaticModeVar2;
        int i1 = i ^ 91;
        int i2 = (i & 91) << 1;
        int i3 = ((i1 | i2) << 1) - (i2 ^ i1);
        INTERNALStaticModeVar1 = i3 % 128;
        int i4 = i3 % 2;
        // For example, a 404 takes this branch. The response body is not read here.
        if (!response.isSuccessful()) {
            this.errorHandler.onError(this.task.executeFailure(response));
            int i5 = INTERNALStaticModeVar2;
            int i6 = ((i5 ^ 44) + ((i5 & 44) << 1)) - 1;
            INTERNALStaticModeVar1 = i6 % 128;
            int i7 = i6 % 2;
        } else {
            int i5 = INTERNALStaticModeVar1;
            int i6 = ((((i5 ^ 101) | (i5 & 101)) << 1) - ~-((~i5 & 101) | (i5 & ~101))) - 1;
            INTERNALStaticModeVar2 = i6 % 128;
            // onSuccess is called on either parity of the counter.
            if (i6 % 2 == 0) {
                this.errorHandler.onSuccess();
            } else {
                this.errorHandler.onSuccess();
                try {
                    ((CardRequestCallback) null).hashCode();
                } catch (Throwable th) {
                    throw th;
                }
            }
            int i7 = INTERNALStaticModeVar1;
            int i8 = (i7 ^ 32) + ((i7 & 32) << 1);
            int i9 = ((i8 | -1) << 1) - ~i8;
            INTERNALStaticModeVar2 = i9 % 128;
            int i10 = i9 % 2;
        }
        int i11 = INTERNALStaticModeVar1;
        int i12 = (i11 ^ 102) + ((i11 & 102) << 1);
        int i13 = ~i12 + ((i12 & ~0) << 1);
        INTERNALStaticModeVar2 = i13 % 128;
        int i14 = i13 % 2;
    }

    @Override
    public void onFailure(Call<ResponseBody> call, Throwable th) {
        int i = INTERNALStaticModeVar2;
        int i1 = (i & 70) + (i | 70);
        int i2 = ~i1 + ((i1 & ~0) << 1);
        INTERNALStaticModeVar1 = i2 % 128;
        int i3 = i2 % 2;
        // Covers cases with no HTTP response at all, such as a network error or a cancelled call.
        this.errorHandler.onError(this.task.toFailure(th));
        int i4 = INTERNALStaticModeVar2;
        int i5 = i4 & 101;
        int i6 = (i4 ^ 101) | i5;
        int i7 = (i5 ^ i6) + ((i6 & i5) << 1);
        INTERNALStaticModeVar1 = i7 % 128;
        if (i7 % 2 == 0) {
            try {
                int length = ((Object[]) null).length;
            } catch (Throwable th2) {
                throw th2;
            }
        }
    }

    CardRequestCallback(CardRequestApi.CardRequestTask cardRequestTask, ErrorHandler2 errorHandler2) {
        this.task = cardRequestTask;
        this.errorHandler = errorHandler2;
    }
}
