/*
 * Declares two callbacks, each taking a Drawable, for a successful or failed load.
 */
package vm;

import android.graphics.drawable.Drawable;

interface DrawableListener {
    void onDrawableLoaded(Drawable drawable);

    void onDrawableFailed(Drawable drawable);
}
