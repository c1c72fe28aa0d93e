package vm;

import android.content.Intent;

public final class IntentRunnable extends com.google.android.gms.common.internal.j {
    private final Intent intent;
    private final ResultHandler listener;
    private final int flags;

    public IntentRunnable(Intent intent, ResultHandler resultHandler, int flags) {
        this.intent = intent;
        this.listener = resultHandler;
        this.flags = flags;
    }

    @Override
    public final void a() {
        Intent intent = this.intent;
        if (intent != null) {
            this.listener.handle(intent, this.flags);
        }
    }
}
