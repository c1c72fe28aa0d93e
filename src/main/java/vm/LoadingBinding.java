/*
 * Data-binding class for a layout with a ConstraintLayout root holding an animation view, a
 * button, a progress bar, two images and two text views. The constructor maps the inflated views
 * into an array, hands them to the AnimatedStatusBinding superclass, tags the root and marks
 * everything dirty. The dirty-flag field is read and written under the instance lock and drives
 * hasPendingBindings. executeBindings only clears the flag, since no values are bound.
 */
package vm;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.payment2.AnimatedStatusBinding;

import com.airbnb.lottie.LottieAnimationView;

public class LoadingBinding extends AnimatedStatusBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewIdMap;
    static
    {
        sIncludes = null;
        // Maps view ids to their slots in the bindings array; slot 0 is left for the root.
        sViewIdMap = new SparseIntArray();
        sViewIdMap.put(2131362026, 1);
        sViewIdMap.put(2131362186, 2);
        sViewIdMap.put(2131362173, 3);
        sViewIdMap.put(2131362077, 4);
        sViewIdMap.put(2131361862, 5);
        sViewIdMap.put(2131361885, 6);
        sViewIdMap.put(2131361887, 7);
    }


    private final ConstraintLayout mRoot;
    private long mDirtyFlags = -1L;

    public LoadingBinding(DataBindingComponent component, View root) {
        // Eight slots: the root plus the seven mapped views.
        this(component, root, mapBindings(component, root, 8, sIncludes, sViewIdMap));
    }

    private LoadingBinding(DataBindingComponent component, View root, Object[] bindings) {
        // Each cast relies on the view type in that slot matching the layout; a mismatch throws
        // ClassCastException.
        super(component, root, 0, (LottieAnimationView)bindings[5],
                (Button)bindings[6], (ProgressBar)bindings[7], (ImageView)bindings[1], (ImageView)bindings[4], (TextView)bindings[3], (TextView)bindings[2]);
        this.mDirtyFlags = -1L;
        this.mRoot = (ConstraintLayout)bindings[0];
        this.mRoot.setTag((Object)null);
        setRootTag(root);
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Setting the flag to a nonzero value makes hasPendingBindings true until
            // executeBindings runs.
            this.mDirtyFlags = 1L;
        }
        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0L;
        }
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0L;

        }
    }
}
