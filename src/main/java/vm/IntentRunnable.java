/*
 * Redirect action that, when run, launches the stored intent for a result through the lifecycle
 * fragment, with flags passed as the request code.
 */
package vm;

import android.content.Intent;

import com.google.android.gms.common.api.internal.LifecycleFragment;
import com.google.android.gms.common.internal.DialogRedirect;

public final class IntentRunnable extends DialogRedirect {
    private final Intent intent;
    private final LifecycleFragment listener;
    private final int flags;

    public IntentRunnable(Intent intent, LifecycleFragment resultHandler, int flags) {
        this.intent = intent;
        this.listener = resultHandler;
        this.flags = flags;
    }

    @Override
    public final void redirect() {
        Intent intent = this.intent;
        // A null intent makes the redirect do nothing, and the fragment is not touched.
        if (intent != null) {
            this.listener.startActivityForResult(intent, this.flags);
        }
    }
}
