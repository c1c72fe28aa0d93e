package vm;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Finds the data binding that a bound layout's root view carries as its tag.
 */
public final class ViewBinder {
    private ViewBinder() {
    }

    /** The binding of the view, or null when the view is not the root of a bound layout. */
    public static ViewDataBinding getBinding(View view) {
        Object tag = view.getTag();
        return tag instanceof ViewDataBinding ? (ViewDataBinding) tag : null;
    }
}
