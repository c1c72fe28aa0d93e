package app.payment;

import com.google.android.gms.tasks.OnFailureListener;

import com.cysafen.cbp.application.Failure;

/**
 * Propagates messaging failures to PinCallback.onFailure.
 * Registered as the token task's failure listener in FcmTokenManager.fetchInstanceToken().
 *
 */
class TokenFailureForwarder implements OnFailureListener {

		final FcmTokenManager owner;
		final PinCallback callback;

		TokenFailureForwarder(FcmTokenManager owner, PinCallback callback) {
			this.owner = owner;
			this.callback = callback;
		}

		@Override
		public void onFailure(Exception e) {
			callback.onFailure(new Failure(Failure.Type.MESSAGING_FAILURE, e.getMessage()));
		}
	}
