/*
 * A DialogRedirect that launches the stored Intent from the stored Activity, asking for a result
 * under the stored request code.
 */
package vm;

import android.app.Activity;
import android.content.Intent;

import com.google.android.gms.common.internal.DialogRedirect;

public final class StartActivityAction extends DialogRedirect {

    private final Activity mActivity;

    private final Intent mIntent;

    private final int mRequestCode;

    public StartActivityAction(Intent intent, Activity activity, int requestCode) {
        mIntent = intent;
        mActivity = activity;
        mRequestCode = requestCode;
    }

    @Override
    public final void redirect() {
        Intent intent = mIntent;
        // With a null intent redirect does nothing, so no activity is started.
        if (intent != null) {
            mActivity.startActivityForResult(intent, this.mRequestCode);
        }
    }
}
