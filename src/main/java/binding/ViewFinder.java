package binding;

import android.view.View;

import butterknife.internal.Utils;

/**
 * View lookups of the generated view bindings; the work is done by ButterKnife's runtime.
 */
public final class ViewFinder {
    private ViewFinder() {
    }

    public static <T> T findRequiredViewAsType(View source, int id, String who, Class<T> cls) {
        return Utils.findRequiredViewAsType(source, id, who, cls);
    }
}
