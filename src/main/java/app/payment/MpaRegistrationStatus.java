/*
 * Reports the registered status as a response result and updates two private static counters on
 * each call.
 */
package app.payment;

import com.cysafen.cbp.wallet.common.model.MpaStatus;

public class MpaRegistrationStatus extends ResponseResult {

	@Override
	public MpaStatus getStatus() {
		stateB =  ((stateA + 38 - 0 - 1) % 128);
		MpaStatus result = MpaStatus.REGISTERED;
		// stateA is never changed from 0, so step is 15 and the result is returned directly.
		int step = stateA + 16 - 1;
		stateB = step % 128;
		if (step % 2 != 0) {
			return result;
		}
		// deliberate null dereference trap
		int length = ((Object[]) null).length;
		return result;
	}
	private static int stateA = 0, stateB = 1;
	public static final int MAX_ATTEMPTS = 8;
}
