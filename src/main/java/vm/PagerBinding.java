/*
 * Data-binding class for a layout with a FrameLayout root. Its views include a progress bar, a
 * text view, a page indicator, an image, a button, an animation view, and two views cast to
 * DrawerHost and ActionHandler. The constructor collects them with mapBindings, passes them to the
 * LoadingCardBinding superclass in that class's argument order, tags the root and invalidates. The
 * dirty flags are read and written under the instance lock to report pending bindings, and
 * executeBindings just clears them.
 */
package vm;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.payment2.LoadingCardBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.rd.PageIndicatorView;

public class PagerBinding extends LoadingCardBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewIdMap;
    private final FrameLayout mRoot;
    /**
     * Nonzero means a rebind is pending; invalidateAll sets it to 1 and executeBindings resets it
     * to 0.
     */
    private long mDirtyFlags;

    static
    {
        sIncludes = null;
        sViewIdMap = new SparseIntArray();
        sViewIdMap.put(2131361895, 1);
        sViewIdMap.put(2131362040, 2);
        sViewIdMap.put(2131361887, 3);
        sViewIdMap.put(2131362070, 4);
        sViewIdMap.put(2131362079, 5);
        sViewIdMap.put(2131362078, 6);
        sViewIdMap.put(2131362077, 7);
        sViewIdMap.put(2131361884, 8);
    }

    public PagerBinding(DataBindingComponent component, View root) {
        // Nine slots: index 0 for the root and 1 to 8 for the mapped views.
        this(component, root, mapBindings(component, root, 9, sIncludes, sViewIdMap));
    }

    private PagerBinding(DataBindingComponent component, View root, Object[] bindings) {
        super(component, root, 0, (DrawerHost)bindings[8],
                (ProgressBar)bindings[3], (ActionHandler)bindings[1], (TextView)bindings[2], (PageIndicatorView)bindings[4], (ImageView)bindings[7],
                (Button)bindings[6], (LottieAnimationView)bindings[5]);
        this.mDirtyFlags = -1L;
        this.mRoot = (FrameLayout)bindings[0];
        this.mRoot.setTag(null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            this.mDirtyFlags = 1L;
        }

        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return this.mDirtyFlags != 0L;
        }
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            this.mDirtyFlags = 0L;


        }
    }
}
