/*
 * Reports a `RequestSender` response to the caller. A non-2xx response goes to `onFailure` through
 * the sender's `executeFailure`. A 2xx body is read fully before `onSuccess`, and an `IOException`
 * while reading is reported as `NETWORK_ERROR`.
 */
package app.payment;

import okhttp3.ResponseBody;
import retrofit2.Response;


import com.cysafen.cbp.application.Failure;

import java.io.IOException;

class SuccessHandler extends AbstractConfigurer {
	final PaymentApi.RequestSender.ResponseCallback outer;
	final Response<ResponseBody> response;
	private static int indexState;
	private static int baseState=1;
	SuccessHandler(PaymentApi.RequestSender.ResponseCallback outer, Response<ResponseBody> response) {
		this.outer = outer;
		this.response = response;
	}

	@Override
	public void prepare() {
		try {
			// 91 is chosen only when `isSuccessful()` is false.
			if ((response.isSuccessful() ? 64 : 91) == 91) {
				outer.callback.onFailure(outer.sender.executeFailure(response));
				return;
			}
			
			indexState=(baseState+29)%128;
			// `ResponseBody.string()` reads the whole body and closes it; the text itself is
			// discarded.
			response.body().string();
			outer.callback.onSuccess();
			indexState=(baseState+37)%128;
		} catch (IOException e) {
			outer.callback.onFailure(Failure.NETWORK_ERROR);
		}
	}
}
