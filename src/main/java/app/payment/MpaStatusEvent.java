package app.payment;

import java.util.Map;

/**
 * The wallet (MPA) status pushed to the wallet: its name under EventKeys.MPA_STATUS.
 */
public class MpaStatusEvent extends RequestContext {
    private final Map<EventKeys, Object> payload;

    public MpaStatusEvent(Map<EventKeys, Object> payload) {
        this.payload = payload;
    }

    @Override
    public Map<EventKeys, Object> getPayload() {
        return payload;
    }
}
