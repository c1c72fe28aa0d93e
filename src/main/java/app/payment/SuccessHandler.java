package app.payment;

import app.payment.bdp;
import app.payment.bic;

import com.cysafen.cbp.application.Failure;

import java.io.IOException;

class SuccessHandler extends AbstractConfigurer {
	final ResponseCallback outer;
	final bic<bdp> response;
	private static int indexState;
	private static int baseState=1;
	SuccessHandler(ResponseCallback outer, bic<bdp> response) {
		this.outer = outer;
		this.response = response;
	}

	@Override
	public void prepare() {
		try {
			if ((response.ˋ() ? 64 : 91) == 91) {
				outer.callback.deliver(outer.sender.executeFailure(response));
				return;
			}
			
			indexState=(baseState+29)%128;
			outer.callback.deliver(response.ͺ().ᐝ());
			indexState=(baseState+37)%128;
		} catch (IOException e) {
			outer.callback.deliver(Failure.NETWORK_ERROR);
		}
	}
}
