/*
 * Six ImageView children and a LinearLayout root are attached to the ImageStripBinding fields,
 * with no variables or expressions bound. The public constructor has mapBindings collect the views
 * into a 7-slot array: slots 1 to 6 come from sViewIds and slot 0 holds the root. The private
 * constructor then hands those views to the superclass in that order. mDirtyFlags is guarded by
 * the instance lock: invalidateAll sets it and requests a rebind, executeBindings clears it, and
 * hasPendingBindings reports whether it is non-zero.
 */
package vm;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.payment2.ImageStripBinding;

import com.cysafen.lclpaiementmobile.R;

public class ImageGridBinding extends ImageStripBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewIds;
    static {
        // child view ids mapped to their slot in the bindings array
        sViewIds = new SparseIntArray();
        sViewIds.put(R.id.digit1, 1);
        sViewIds.put(R.id.digit2, 2);
        sViewIds.put(R.id.digit3, 3);
        sViewIds.put(R.id.digit4, 4);
        sViewIds.put(R.id.digit5, 5);
        sViewIds.put(R.id.digit6, 6);
    }

    private long mDirtyFlags;

    public ImageGridBinding(@NonNull DataBindingComponent bindingComponent, View root) {
        // The size 7 gives one slot to each digit view plus slot 0 for the root, so it must stay
        // above the largest slot number in sViewIds, which is 6.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewIds));
    }

    private ImageGridBinding(DataBindingComponent bindingComponent, View root,
            Object[] bindings) {
        // The 0 is the number of observable local fields, so no property listeners are registered.
        super(bindingComponent, root, 0
            , (ImageView) bindings[1]
            , (ImageView) bindings[2]
            , (ImageView) bindings[3]
            , (ImageView) bindings[4]
            , (ImageView) bindings[5]
            , (ImageView) bindings[6]
            , (LinearLayout) bindings[0]
            );
        // Every bit is set first, and invalidateAll() then narrows the flags to 0x1.
        mDirtyFlags = -1L;
        this.dotsLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // With nothing to bind, executing only clears the flags, and hasPendingBindings
            // returns false until the next invalidateAll.
            mDirtyFlags = 0;
        }
    }
}
