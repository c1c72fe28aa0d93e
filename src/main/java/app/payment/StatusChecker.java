/*
 * Reports a fixed state: isValid always returns false and getStatus always returns SECURED.
 */
package app.payment;

import com.cysafen.cbp.wallet.common.model.MpaStatus;

public class StatusChecker extends StatusHandler {

	public static final int SECURITY_LEVEL = 3;

	@Override
	public boolean isValid() {
		return false;
	}
	
	@Override
	public MpaStatus getStatus() {
		MpaStatus result = MpaStatus.SECURED;
		
		return result;
	}
}
