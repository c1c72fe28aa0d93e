package app.payment;

import android.content.Context;

public class ContextLogger extends Request {
    private static int flagC = 1;
    private static int flagD;

    public ContextLogger(int code, Context context, String... values) {
        super(code, values);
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
    public void write(int code, String message) {
        int next = ((flagD | 63) << 1) - (flagD ^ 63);
        flagC = next % 128;
        boolean fail = next % 2 == 0;
        super.write(code, message);
        if (fail) {
            int result = 59 / 0;
        }
    }

    // Only advances the internal counter
    @Override
    public void writeCode(int code, int value) {
        flagD = (((flagC | 33) << 1) - (flagC ^ 33)) % 128;
    }

    // Only advances the internal counter
    @Override
    public void writeWarning(int code, String message) {
        flagD = ((flagC | 111) + (flagC & 111)) % 128;
    }
}
