package vm;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Base of the generated bindings that DataBinderMapperImpl creates for a layout with no bound
 * variables: the root view carries the binding as its tag, and a rebind only clears the dirty flag.
 */
public abstract class LayoutBinding extends ViewDataBinding {
    private long mDirtyFlags;

    protected LayoutBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // All bits are set, so the first pass treats every binding as dirty.
        this.mDirtyFlags = -1;
        root.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
    }
}
