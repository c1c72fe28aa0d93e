/*
 * Receives the asynchronous result of the wallet check and forwards it to the caller's
 * CheckWalletCvmResultCallback, using the WalletCheck that sent the request to turn the reply into
 * a result or a failure. A 2xx response is parsed and passed to onSuccess, and any other response
 * becomes a failure from requestFailure. A transport error becomes a failure from toFailure, and a
 * FailureException raised while handling a response is also sent to onFailure.
 */
package app.payment;

import com.cysafen.cbp.usecase.lifecycle.cvm.wallet.check.callback.CheckWalletCvmResultCallback;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Response;

class WalletCheckCallback implements retrofit2.Callback<ResponseBody> {
    /**
     * opState is private and never reassigned, so it stays 1, while each callback overwrites
     * opIndex and nothing reads it.
     */
    private static int opState = 1;
    private static int opIndex;

    final CheckService.WalletCheck outer;
    final CheckWalletCvmResultCallback callback;

    WalletCheckCallback(CheckService.WalletCheck outer, CheckWalletCvmResultCallback callback) {
        this.outer = outer;
        this.callback = callback;
    }

    @Override
    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
        // This computes opState + 0x51, which is 82 for opState 1, so the even branch runs.
        int mixed = (opState & 0x51) + (opState | 0x51);
        opIndex = mixed % 128;
        try {
            boolean successful;
            if (mixed % 2 == 0) {
                successful = response.isSuccessful();
            } else {
                successful = response.isSuccessful();
                // Unreachable while opState keeps its initial value.
                ((WalletCheckCallback) null).superHashCode();
            }
            if (successful) {
                int flipped = opState ^ 0x31;
                int doubled = (opState & 0x31 | flipped) << 1;
                int negated = -flipped;
                int next = ((doubled | negated) << 1) - (doubled ^ negated);
                opIndex = next % 128;
                callback.onSuccess(outer.parseResponse(response));
                if (next % 2 != 0) {
                    int length = ((Object[]) null).length;
                }
            } else {
                callback.onFailure(outer.requestFailure(response));
                int next = ((opState | 0x71) << 1) - (opState ^ 0x71);
                opIndex = next % 128;
            }
            int done = ((opState ^ 0x3d | opState & 0x3d) << 1)
                    - ~-(~opState & 0x3d | opState & ~0x3d) - 1;
            opIndex = done % 128;
        } catch (BaseRequest.FailureException e) {
            callback.onFailure(e.getFailure());
        }
        int low = opState & 0x4b;
        int high = (opState | 0x4b) & ~low;
        int shifted = -(-(low << 1));
        int sum = (high & shifted) + (shifted | high);
        opIndex = sum % 128;
    }

    @Override
    public void onFailure(Call<ResponseBody> call, Throwable t) {
        int low = opState & 0x7d;
        // This computes opState + 0x7d, which is 126 for opState 1, so the else branch reports
        // toFailure(t).
        int mixed = low + (opState ^ 0x7d | low);
        opIndex = mixed % 128;
        if (mixed % 2 != 0) {
            callback.onFailure(outer.toFailure(t));
            // Unreachable while opState keeps its initial value.
            ((WalletCheckCallback) null).superHashCode();
        } else {
            callback.onFailure(outer.toFailure(t));
        }
        int next = (opState & ~0x37 | ~opState & 0x37) - ~((opState & 0x37) << 1) - 1;
        opIndex = next % 128;
    }

    private int superHashCode() {
        return super.hashCode();
    }
}
