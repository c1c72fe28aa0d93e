/*
 * Handles device-unlock requests and reports the outcome on the EventBus as OperationResult events
 * for UNLOCK_DEVICE. unlockDevice opens an analytics builder, stores CVM keys, then hands the
 * token's payload and info to ServiceRequester with a verify task. The task posts a success or
 * failure result and closes the builder. onUnlockError posts UNLOCK_FAILED on its own.
 */
package app.payment;

import com.cysafen.cbp.application.Failure;
import com.cysafen.cbp.generic.common.model.CardScreen;

import java.security.InvalidAlgorithmParameterException;

@Service2
public class UnlockDeviceHandler {
	private static int stateA = 1;
	private static int stateB;

	@LookupAnnotation(ids = 11, checks = com.cysafen.cbp.wallet.common.model.PinType.UNLOCK_DEVICE)
	public void unlockDevice(SingletonToken singletonToken) {
		// The anonymous task captures this builder, and both of its callbacks close it. It stays
		// open until one of them runs.
		Analytics2.RequestBuilder create = Analytics2.create(EventCategory.DEVICE, Action.UNLOCK).withId(singletonToken.getId()).withFlag(EventPriority.PRIMARY).withFlag(EventPriority.SECONDARY);
		try {
			// Runs before dispatch. If it throws InvalidAlgorithmParameterException,
			// fetchAndDispatch is skipped and the catch block posts INVALID_KEY instead.
			CvmKeyManager.getInstance().storeKeys();
			// The payload is cast to String, so a payload of another type throws
			// ClassCastException, which this method does not catch.
			ServiceRequester.getInstance().fetchAndDispatch((String) singletonToken.getPayload(), singletonToken.getInfo(), new AbstractVerifyTask() {
				private static int stateA = 1;
				private static int stateB;

				@Override
				public void initialize() {
					// On success, the lookup-8 event comes first, then a result that carries no
					// failure.
					EventBus.getInstance().post(ErrorFactory.fromLookup(8));
					EventBus.getInstance().post(new OperationResult(CardScreen.UNLOCK_DEVICE));
					create.close();
					int i = stateA;
					int i1 = ((i | 115) << 1) - (i ^ 115);
					stateB = i1 % 128;
					if (i1 % 2 != 0) {
						try {
							int length = ((Object[]) null).length;
						} catch (Throwable th) {
							throw th;
						}
					}
				}

				@Override
				public void onFailure(Failure failure) {
					EventBus.getDefault();
					// A failed result carries both the failure and the token id. The builder
					// records the failure before it is closed.
					EventBus.getInstance().post(new OperationResult(CardScreen.UNLOCK_DEVICE, failure, singletonToken.getId()));
					create.withFailure(failure);
					create.close();
					int i3 = stateA;
					int i4 = i3 & 91;
					int i5 = ((i3 ^ 91) | i4) << 1;
					int i6 = -((i3 | 91) & (~i4));
					int i7 = (i5 & i6) + (i6 | i5);
					stateB = i7 % 128;
					if (i7 % 2 != 0) {
						int length = ((Object[]) null).length;
					}
				}
			});
			int i9 = stateA;
			int i10 = ((i9 | 87) << 1) - ((~i9 & 87) | (i9 & (~87)));
			stateB = i10 % 128;
			int i11 = i10 % 2;
		} catch (InvalidAlgorithmParameterException InvalidAlgorithmParameterException) {
			EventBus.getInstance().post(new OperationResult(CardScreen.UNLOCK_DEVICE, Failure.INVALID_KEY));
			// Follows the INVALID_KEY result with the lookup-9 event. No verify task exists on
			// this path.
			EventBus.getInstance().post(ErrorFactory.fromLookup(9));
		}
		int i12 = stateB;
		int i13 = ((i12 | 100) << 1) - (i12 ^ 100);
		int i14 = (i13 & ~0) + (i13 | -1);
		stateA = i14 % 128;
		if (i14 % 2 == 0) {
			try {
				((UnlockDeviceHandler) null).hashCode();
			} catch (Throwable th) {
				throw th;
			}
		}
	}

	@LookupAnnotation(ids = 11, checks = com.cysafen.cbp.wallet.common.model.PinType.UNLOCK_DEVICE)
	public void onUnlockError(DefaultEvent defaultEvent) {
		EventBus.getDefault();
		// The event argument is not read. The result carries UNLOCK_FAILED but no token id.
		EventBus.getInstance().post(new OperationResult(CardScreen.UNLOCK_DEVICE, Failure.UNLOCK_FAILED));
		int i = stateA;
		int i1 = (i ^ 81) + ((i & 81) << 1);
		stateB = i1 % 128;
		if (i1 % 2 != 0) {
			try {
				int i2 = 0 / 0;
			} catch (Throwable th) {
				throw th;
			}
		}
	}
}
