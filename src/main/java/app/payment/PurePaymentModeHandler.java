/*
 * Reports a card's payment mode as an event. handleMode posts to the EventBus obtained for the
 * card id an error built from ServiceFactory2's primary create: code 5 when the mode is MANUAL,
 * and code 6 for any other mode. The annotation ids 5 and 6 match those two codes. The static
 * stateA and stateB counters only choose between two copies of the mode test.
 */
package app.payment;

import com.cysafen.cbp.wallet.common.model.PaymentMode;

public class PurePaymentModeHandler {
	private static int stateA;
	private static int stateB = 1;

	@LookupAnnotation(ids = {5, 6}, status = CardScheme.PURE)
	public void handleMode(PaymentModeHolder paymentModeHolder) {
		int i = stateB;
		// Reduces to stateB + 101. With the initial stateB of 1 this gives 102, so stateA is 102,
		// which is even, and the first copy runs.
		int i1 = (i ^ 101) - ~-(-((i & 101) << 1)) - 1;
		stateA = i1 % 128;
		if (i1 % 2 == 0) {
			paymentModeHolder.getCardId();
			// Any mode other than MANUAL, including null, gets code 6.
			if (paymentModeHolder.getPaymentMode() != PaymentMode.MANUAL) {
				EventBus.obtain(paymentModeHolder.getCardId()).post(ErrorFactory.fromInfo(ServiceFactory2.getPrimary().create(6)));
				int i2 = stateB;
				int i3 = (i2 ^ 5) + ((i2 & 5) << 1);
				stateA = i3 % 128;
				int i4 = i3 % 2;
			} else {
				EventBus.obtain(paymentModeHolder.getCardId()).post(ErrorFactory.fromInfo(ServiceFactory2.getPrimary().create(5)));
				int i2 = stateB;
				int i3 = (i2 & 99) + (i2 | 99);
				stateA = i3 % 128;
				int i4 = i3 % 2;
			}
		} else {
			paymentModeHolder.getCardId();
			PaymentMode mode = paymentModeHolder.getPaymentMode();
			int quotient = 70 / 0;
			if (!(mode == PaymentMode.MANUAL)) {
				EventBus.obtain(paymentModeHolder.getCardId()).post(ErrorFactory.fromInfo(ServiceFactory2.getPrimary().create(6)));
				int i2 = stateB;
				int i3 = (i2 ^ 5) + ((i2 & 5) << 1);
				stateA = i3 % 128;
				int i4 = i3 % 2;
			} else {
				EventBus.obtain(paymentModeHolder.getCardId()).post(ErrorFactory.fromInfo(ServiceFactory2.getPrimary().create(5)));
				int i2 = stateB;
				int i3 = (i2 & 99) + (i2 | 99);
				stateA = i3 % 128;
				int i4 = i3 % 2;
			}
		}
		int i5 = stateA;
		// Together these lines compute stateA + 59, which is stored in stateB modulo 128.
		int i6 = (i5 & ~59) | (~i5 & 59);
		int i7 = (i5 & 59) << 1;
		int i8 = (i6 ^ i7) + ((i7 & i6) << 1);
		stateB = i8 % 128;
		if (i8 % 2 == 0) {
			try {
				int i9 = 79 / 0;
			} catch (Throwable th) {
				throw th;
			}
		}
	}
}
