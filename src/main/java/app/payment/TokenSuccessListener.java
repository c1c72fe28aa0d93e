package app.payment;

import app.payment2.afu;
import app.payment2.aft;

import com.cysafen.cbp.application.Failure;

/**
 * Forwards the fetched FCM token to a PinCallback.
 * Registered as the token task's success listener in FcmTokenManager.fetchInstanceToken().
 *
 */
class TokenSuccessListener implements aft {

		final FcmTokenManager owner;
		final PinCallback callback;

		TokenSuccessListener(FcmTokenManager owner, PinCallback callback) {
			this.owner = owner;
			this.callback = callback;
		}

		@Override
		public void a(Object fcmToken) {
			onTokenReceived((String) fcmToken);
		}

		public void onTokenReceived(String fcmToken) {
			try {
				callback.onSuccess(fcmToken);
			} catch (NullPointerException | afu e) {
				callback.onFailure(new Failure(Failure.Type.MESSAGING_FAILURE, e.getMessage()));
			}
		}
	}
