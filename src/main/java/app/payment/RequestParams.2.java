package app.payment;

import java.util.Map;

public class RequestParams extends PaymentFlowBase {

    /**
     * Both branches return the same field and differ only in the counter update.
     */
    public ActionType getParams() {
        int next = stateIndex + 13;
        stateSlot = next % 128;
        ActionType action;
        if (next % 2 != 0) {
            action = this.params;
            // Integrity trap: only taken when the counter parity is odd
            int fault = 30 / 0;
        } else {
            action = this.params;
        }
        stateSlot = (stateIndex + 45) % 128;
        return action;
    }

    public RequestParams(final ActionType params) {
        this.params = params;
    }

    public RequestParams(final ActionType params, final Map<String, String> cardActionParams) {
        // This delegates first, so params is assigned before setParameters runs.
        this(params);

        setParameters(cardActionParams);
    }

    public RequestParams(final ActionType params, final boolean isFinal) {
        setFinished(isFinal);

        this.params = params;
    }

    private ActionType params;
    private static int stateSlot, stateIndex = 1;

}
