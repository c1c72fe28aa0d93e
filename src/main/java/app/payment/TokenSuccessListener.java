package app.payment;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.RuntimeExecutionException;

import com.cysafen.cbp.application.Failure;

/**
 * Forwards the fetched FCM token to a PinCallback.
 * Registered as the token task's success listener in FcmTokenManager.fetchInstanceToken().
 *
 */
class TokenSuccessListener implements OnSuccessListener {

		final FcmTokenManager owner;
		final PinCallback callback;

		TokenSuccessListener(FcmTokenManager owner, PinCallback callback) {
			this.owner = owner;
			this.callback = callback;
		}

		@Override
		public void onSuccess(Object fcmToken) {
			onTokenReceived((String) fcmToken);
		}

		public void onTokenReceived(String fcmToken) {
			try {
				callback.onSuccess(fcmToken);
			} catch (NullPointerException | RuntimeExecutionException e) {
				callback.onFailure(new Failure(Failure.Type.MESSAGING_FAILURE, e.getMessage()));
			}
		}
	}
