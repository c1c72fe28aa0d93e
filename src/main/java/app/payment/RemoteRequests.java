package app.payment;

import com.cysafen.cbp.application.Callback;
import com.cysafen.cbp.application.CardCommands;

public class RemoteRequests extends CardCommands {
    // Opaque-predicate counters; their parity never changes.
    private static int stateCounter = 1;
    private static int stateIndex;

    /**
     * Posts the request only when startReplenishment() allows it. Otherwise the callback is told
     * the service is unavailable and no CardRequest is posted.
     */
    public static void sendRequest(String payload, String requestId, Callback callback) {
        stateCounter = (stateIndex + 47) % 128;
        if (startReplenishment()) {
            EventBus.getInstance().attach(new CardRequest(payload, requestId, callback));
            // Logged after posting, with the payload as the argument and requestId as the VALUE
            // field.
            Analytics.create(EventCategory.SEND_REQUEST, Action.CALLED)
                    .addArgument(payload)
                    .addField(EventField.VALUE, requestId)
                    .send();
            stateIndex = (stateCounter + 117) % 128;
        } else {
            stateCounter = (stateIndex + 89) % 128;
            reportFailure(EventCategory.SEND_REQUEST, callback);
            stateIndex = (stateCounter + 47) % 128;
        }
        stateIndex = (stateCounter + 101) % 128;
    }

    /**
     * When startReplenishment() refuses, returns CardScheme.NONE's value without touching the
     * event bus.
     */
    public static String requestValue(String str) {
        stateCounter = (stateIndex + 47) % 128;
        if (!startReplenishment()) {
            int next = stateCounter + 121;
            stateIndex = next % 128;
            if (next % 2 != 0) {
                cancelEvent(EventCategory.REQUEST_VALUE);
                int length = ((Object[]) null).length;
            } else {
                cancelEvent(EventCategory.REQUEST_VALUE);
            }
            stateCounter = (stateIndex + 93) % 128;
            int next2 = stateCounter + 39;
            stateIndex = next2 % 128;
            String result;
            if (next2 % 2 != 0) {
                result = CardScheme.NONE.getValue();
                int unused = 86 / 0;
            } else {
                result = CardScheme.NONE.getValue();
            }
            stateIndex = (stateCounter + 63) % 128;
            return result;
        }
        // str is reassigned here, so the analytics below records the returned value rather than
        // the argument. The bus answer must be convertible to String.
        str = EventBus.getInstance().request(new TypedValue(str)).getAs(String.class);
        Analytics.create(EventCategory.REQUEST_VALUE, Action.CALLED)
                .addField(EventField.VALUE, str)
                .send();
        int next = stateIndex + 3;
        stateCounter = next % 128;
        if (next % 2 == 0) {
            int unused = 98 / 0;
            return str;
        }
        return str;
    }
}
