/*
 * Card events are sent through one Analytics request builder per instance, created with the CARD
 * category, the SEND action and headers from ServiceLocator.loadAch(). sendJson attaches a JSON
 * payload and notifyFailure attaches a Failure, and each then flushes. The counters sSeqA and
 * sSeqB change in step with each call.
 */
package app.payment;

import com.cysafen.cbp.application.Failure;

import org.json.JSONObject;

public abstract class BaseCardRequest extends ParameterHolder {
    private static int sSeqA = 0, sSeqB = 1;
    private final Analytics.RequestBuilder eventBus = Analytics.create(EventCategory.CARD, Action.SEND).setHeaders(ServiceLocator.loadAch().getHeaders()).execute();

    public void sendJson(JSONObject payload) {
        int s = sSeqA;
        // Equals s + 35.
        s = (s ^ 35) + ((s & 35) << 1);
        sSeqB = s % 128;
        if (!(s % 2 == 0)) {
            eventBus.put(ParamKey.JSON, payload).flush();
        } else {
            eventBus.put(ParamKey.JSON, payload).flush();
            int len = ((Object[]) null).length;
        }
        s = sSeqB;
        int low = s & 87;
        // Reduces to s + 87, since ((s ^ 87) | low) is s | 87 and the subtracted term is (s ^ 87)
        // - 1.
        s = ((((s ^ 87) | low) << 1) - ~-((s | 87) & ~low)) - 1;
        sSeqA = s % 128;
        int parity = s % 2;
    }

    public void notifyFailure(Failure failure) {
        int s = sSeqB;
        // This line and the next give s + 5: first s + 6, then s - 1.
        s = ((s | 6) << 1) - (s ^ 6);
        s = (s & ~0) + (s | 0xffffffff);
        sSeqA = s % 128;
        int parity = s % 2;
        eventBus.setFailure(failure).flush();
        s = sSeqB;
        int doubled = (s | 45) << 1;
        int negated = -(s ^ 45);
        // doubled + negated is 2(s | 45) - (s ^ 45), which equals s + 45.
        s = (doubled & negated) + (negated | doubled);
        sSeqA = s % 128;
        parity = s % 2;
    }
}
