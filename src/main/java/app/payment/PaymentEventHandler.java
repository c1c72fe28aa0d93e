package app.payment;

import com.cysafen.cbp.application.Failure;

import org.json.JSONObject;

public abstract class PaymentEventHandler extends ParameterHolder {
    private static int cursor;
    private static int nextCursor = 1;
    private final Analytics.RequestBuilder eventClient = Analytics.create(EventCategory.CALLBACK, EventType.RESPONSE)
            .setParams(SessionStore.getInstance().current()).execute();

    public void sendPayload(JSONObject payload) {
        boolean flag;
        int j = cursor;
        int k = j | 113;
        int sum = (k << 1) - (~(j & 113) & k);
        nextCursor = sum % 128;

        flag = (sum % 2 == 0);

        if (flag) {
            eventClient.put(EventKey.RESULT, payload).flush();
            try {
                int x = 25 / 0;
            } catch (Throwable err) {
                throw err;
            }
        } else {
            eventClient.put(EventKey.RESULT, payload).flush();
        }
    }

    public void reportFailure(final Failure failure) {
        int k = nextCursor;
        int l = (k & 123) + (k | 123);
        cursor = l % 128;

        eventClient.setFailure(failure).flush();

        boolean flag = (l % 2 == 0);

        int m = (cursor + 121) - 1;
        m = ~m + ((m & -1) << 1);
        nextCursor = m % 128;

        flag = (m % 2 == 0);

        if (flag) {
            try {
                Object o = null;
                o.hashCode();
            } catch (Throwable t) {
                throw t;
            }
        } else {
            // no-op
        }
    }
}
