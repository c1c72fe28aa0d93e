package app.payment;

import app.payment2.afs;

import com.cysafen.cbp.application.Failure;

/**
 * Propagates messaging failures to PinCallback.onFailure.
 * Registered as the token task's failure listener in FcmTokenManager.fetchInstanceToken().
 *
 */
class TokenFailureForwarder implements afs {

		final FcmTokenManager owner;
		final PinCallback callback;

		TokenFailureForwarder(FcmTokenManager owner, PinCallback callback) {
			this.owner = owner;
			this.callback = callback;
		}

		@Override
		public void a(Exception e) {
			callback.onFailure(new Failure(Failure.Type.MESSAGING_FAILURE, e.getMessage()));
		}
	}
