package app.payment;

import com.cysafen.cbp.wallet.common.model.CvmType;

public class CvmRule extends BaseProvider {
	@Override
	public Object resolveCvm() {
		return getCvmMethod();
	}

	private ResultCode cvmMethod;

	private byte flags;

	private static CvmRule instance;

	public static CvmRule getInstance(byte flags) {
		if (instance == null) {
			instance = new CvmRule();
		}
		instance.setFlags(flags);
		return instance;
	}

	public static CvmRule getInstance() {
		if (instance == null) {
			instance = new CvmRule();
		}
		instance.setFlags((byte)0x10);
		return instance;
	}
	
	@Override
	public boolean isPinRequired() {
		boolean result = ((flags & 0x10) != 0 && CardSessionState.isCardSessionReady() && CardSessionState
				.getCardSession().getCvmType().equals(CvmType.MOBILE_PIN));
		return result;
	}

	public void setFlags(byte flags) {
		this.flags = flags;
	}

	public ResultCode getCvmMethod() {
		return cvmMethod;
	}
}
