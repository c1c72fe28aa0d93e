/*
 * Four ImageView children and a LinearLayout root are attached to the FooterIconsBinding fields,
 * with no variables bound. The public constructor has mapBindings fill a 5-slot array, with slots
 * 1 to 4 taken from sViewIds and slot 0 for the root. The private constructor casts those slots
 * and passes them to the superclass. A single dirty flag is guarded by the instance lock: it is
 * set by invalidateAll, cleared by executeBindings and read by hasPendingBindings.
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

import app.payment2.FooterIconsBinding;

import com.cysafen.lclpaiementmobile.R;

public class ImageRowBinding extends FooterIconsBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewIds;
    static {
        sIncludes = null;
        // child view ids mapped to their slot in the bindings array
        sViewIds = new SparseIntArray();
        sViewIds.put(R.id.digit1, 1);
        sViewIds.put(R.id.digit2, 2);
        sViewIds.put(R.id.digit3, 3);
        sViewIds.put(R.id.digit4, 4);
    }

    private long mDirtyFlags;

    public ImageRowBinding(@NonNull DataBindingComponent bindingComponent, View root) {
        // The 5 covers the four digit slots plus root slot 0; adding a view id to sViewIds needs
        // this count raised to match.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewIds));
    }

    private ImageRowBinding(DataBindingComponent bindingComponent, View root,
            Object[] bindings) {
        super(bindingComponent, root, 0
            , (ImageView) bindings[1]
            , (ImageView) bindings[2]
            , (ImageView) bindings[3]
            , (ImageView) bindings[4]
            , (LinearLayout) bindings[0]
            );
        // Every bit is set first, and invalidateAll() then narrows the flags to 0x1.
        mDirtyFlags = -1L;
        // The root's layout tag is cleared once mapping is done, and setRootTag then links this
        // binding to the root view.
        this.iconRow.setTag(null);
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
            // No expressions exist, so clearing the flag is the whole of the binding work.
            mDirtyFlags = 0;
        }
    }
}
