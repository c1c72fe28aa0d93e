/*
 * Applies and resolves Android gravity values, using the layout-direction-aware Gravity methods on
 * API 17 and later and the direction-less ones below that.
 */
package vm;

import android.graphics.Rect;
import android.os.Build;
import android.view.Gravity;

public final class GravityCompat {
    public static void apply(int gravity, int width, int height, Rect container, Rect outRect, int layoutDirection) {
        if (Build.VERSION.SDK_INT >= 17) {
            Gravity.apply(gravity, width, height, container, outRect, layoutDirection);
        } else {
            Gravity.apply(gravity, width, height, container, outRect);
        }
    }

    public static int getAbsoluteGravity(int gravity, int layoutDirection) {
        if (Build.VERSION.SDK_INT >= 17) {
            return Gravity.getAbsoluteGravity(gravity, layoutDirection);
        }
        // -8388609 is ~0x00800000, which clears Gravity.RELATIVE_LAYOUT_DIRECTION so that START
        // and END reduce to their left and right bits; layoutDirection is ignored on this path.
        return gravity & -8388609;
    }
}
