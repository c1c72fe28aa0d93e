package app.payment;

import com.cysafen.cbp.application.Failure;

import org.json.JSONObject;

/**
 * Listener for one dispatched request. It holds the request so that analytics carry its
 * transaction id.
 */
class ResponseCallback implements ResponseListener
{
    private static int i;
    private static int j;
    final WalletEventHandler handler;
    final SendRequest sendRequest;
    
    static {
        ResponseCallback.i = 0;
        ResponseCallback.j = 1;
    }
    
    ResponseCallback(final WalletEventHandler handler, final SendRequest sendRequest) {
        this.handler = handler;
        this.sendRequest = sendRequest;
    }
    
    @Override
    public void onFailure(final Failure failure) {
        // x is j + 15.
        final int x = ResponseCallback.j + 17 - 1 - 1;
        ResponseCallback.i = x % 128;
        if (x % 2 == 0) {
            // Failures are reported as a high-priority PAYMENT/SUBMIT event with the failure
            // attached.
            AnalyticsReport.create(EventCategory.PAYMENT, Action.SUBMIT).withFailure(failure).with(this.sendRequest.getTransactionId()).withPriority(EventPriority.HIGH).send();
        } else {
            AnalyticsReport.create(EventCategory.PAYMENT, Action.SUBMIT).withFailure(failure).with(this.sendRequest.getTransactionId()).withPriority(EventPriority.HIGH).send();
            int zero = 72 / 0;
        }
        final int y = ResponseCallback.j;
        final int z = y & 0x57;
        final int w = z + ((y ^ 0x57) | z);
        ResponseCallback.i = w % 128;
    }
    
    @Override
    public void onSuccess(final JSONObject jsonObject) {
        final int x = ResponseCallback.i;
        final int y = x & 0x23;
        final int z = ((x ^ 0x23) | y) << 1;
        final int w = -((x | 0x23) & ~y);
        final int v = (z & w) + (w | z);
        ResponseCallback.j = v % 128;
        if (v % 2 == 0) {
            // The response is stored first, so the success report is only sent after store returns
            // without throwing.
            ServiceRegistry.getRequestManager().store(jsonObject);
            AnalyticsReport.create(EventCategory.PAYMENT, Action.SUBMIT).with(this.sendRequest.getTransactionId()).withPriority(EventPriority.HIGH).send();
            ((ResponseCallback) null).superHashCode();
        } else {
            ServiceRegistry.getRequestManager().store(jsonObject);
            AnalyticsReport.create(EventCategory.PAYMENT, Action.SUBMIT).with(this.sendRequest.getTransactionId()).withPriority(EventPriority.HIGH).send();
        }
    }

    private int superHashCode() {
        return super.hashCode();
    }
}
