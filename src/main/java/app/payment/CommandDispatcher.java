/*
 * Routes payment work through the EventBus. sendMessage posts the request body, bound to the
 * PaymentHandler4 singleton, under TASK_KIND. handleResponse resolves the stub's NAME parameter
 * through ServiceLocator, stores the result on the stub and hands the stub to the handler EventBus
 * obtains for that result. A failed lookup is posted as a LOOKUP_FAILED event, while every other
 * exception is swallowed.
 */
package app.payment;

import com.cysafen.cbp.application.Failure;
import com.cysafen.cbp.generic.common.model.CardScreen;

public class CommandDispatcher {

	// Opaque predicate counters.
	private static int flowState = 1;
	private static int flowStep;

	@LookupAnnotation(ids = {8, 4})
	public void sendMessage(InboundRequest request) {
		EventBus.getInstance().post(
				new HandlerBinding(request.getBody(), EventType.TASK_KIND, PaymentHandler4.getInstance()));
		{
			int state = flowStep;
			int low = state & 35;
			int high = state ^ 35 | low;
			int sum = (low ^ high) + ((high & low) << 1);
			// The bit mixing is an addition, so flowState becomes (flowStep + 35) % 128; from
			// flowStep 0 it is 35.
			flowState = sum % 128;
			if (sum % 2 != 0) return;
			int trap = 75 / 0;
		}
	}

	@LookupAnnotation(ids = 8)
	public void handleResponse(PaymentStub stub) {
		{
			int state = flowState;
			int mixed = state & ~117 | ~state & 117;
			int carry = (state & 117) << 1;
			int sum = (mixed & carry) + (carry | mixed);
			flowStep = sum % 128;
		}
		// The cast sits outside both try blocks, so a NAME parameter that is not a String throws
		// ClassCastException to the caller instead of being swallowed.
		String name = (String) stub.getParameters().get(AttributeKey.NAME);
		try {
			try {
				stub.setResult(ServiceLocator.loadLocator().resolve(name));
				// setResult must run first because the handler is chosen from stub.getResult().
				EventBus.obtain(stub.getResult()).handle(stub);
				{
					int state = flowStep;
					int sum = ((state ^ 3 | state & 3) << 1) - ~-(~state & 3 | state & ~3) - 1;
					flowState = sum % 128;
				}
			} catch (LookupException noMatch) {
				// Nothing was found for this name: the failure is posted instead of rethrown.
				EventBus.getInstance()
						.post(new BusEvent(CardScreen.DEFAULT, Failure.LOOKUP_FAILED));
			}
			{
				int state = flowState;
				int low = state & 65;
				int high = state ^ 65 | low;
				int sum = (low ^ high) + ((high & low) << 1);
				flowStep = sum % 128;
			}
		} catch (Exception ignoredException) {
			// Any other failure is ignored.
		}
		{
			int state = flowStep;
			int mixed = state & ~47 | ~state & 47;
			int carry = (state & 47) << 1;
			int sum = ((mixed | carry) << 1) - (carry ^ mixed);
			flowState = sum % 128;
		}
	}

}
