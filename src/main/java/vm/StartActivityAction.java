package vm;

import android.app.Activity;
import android.content.Intent;

/**
 * Starts an activity for a result, so the result reaches mActivity tagged with mRequestCode.
 */
public final class StartActivityAction extends com.google.android.gms.common.internal.j {

    private final Activity mActivity;

    private final Intent mIntent;

    private final int mRequestCode;

    public StartActivityAction(Intent intent, Activity activity, int requestCode) {
        mIntent = intent;
        mActivity = activity;
        mRequestCode = requestCode;
    }

    @Override
    public final void a() {
        Intent intent = mIntent;
        // A null intent makes this a no-op.
        if (intent != null) {
            mActivity.startActivityForResult(intent, this.mRequestCode);
        }
    }
}
