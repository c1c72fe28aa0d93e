/*
 * Request that keeps an Android Context alongside the AbstractRequest state. The three
 * constructors differ only in the second argument they give the superclass, and the first one
 * passes false. Text events are forwarded to the superclass; the other callbacks only advance two
 * static counters.
 */
package app.payment;

import android.content.Context;

public class ContextLogger extends AbstractRequest {
    private static int flagC = 1;
    private static int flagD;
    private final Context context;
    private final boolean enabled;

    public ContextLogger(int code, Context context, String... values) {
        super(code, false, values);
        this.context = context;
        this.enabled = true;
    }

    public ContextLogger(int code, boolean flag, Context context, String... values) {
        super(code, flag, values);
        this.context = context;
        this.enabled = true;
    }

    public ContextLogger(int code, int extra, Context context, String... values) {
        super(code, extra, values);
        this.context = context;
        this.enabled = true;
    }

    @Override
    public void onTextEvent(int code, String message) {
        // This expression equals flagD + 63, because (a|b)*2 - (a^b) = a + b; for flagD = 5 it
        // gives 126 - 58 = 68.
        int next = ((flagD | 63) << 1) - (flagD ^ 63);
        flagC = next % 128;
        boolean fail = next % 2 == 0;
        super.onTextEvent(code, message);
        if (fail) {
            int result = 59 / 0;
        }
    }

    // Only advances the internal counter
    @Override
    public void onCodeEvent(int code, int value) {
        flagD = (((flagC | 33) << 1) - (flagC ^ 33)) % 128;
    }

    // Only advances the internal counter
    @Override
    public void onTerminated(int code, String message) {
        flagD = ((flagC | 111) + (flagC & 111)) % 128;
    }
}
