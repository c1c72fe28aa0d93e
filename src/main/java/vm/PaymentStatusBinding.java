/*
 * Data binding for a layout with nine view slots. The static block fills sViewsWithIds, which maps
 * view ids to slot indices, and the public constructor hands that map to mapBindings to gather the
 * views. arrange reorders the slots into the argument order of the PagerBinding constructor. The
 * last constructor passes them up, keeps slot 0 as mInclude, attaches the binding to the root and
 * requests a rebind. executeBindings sets no view values, so the dirty flag is the only state a
 * rebind changes.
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

import app.payment2.PagerBinding;

import com.rd.PageIndicatorView;

public class PaymentStatusBinding extends PagerBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Written only in the static block, where it ends at 125; arrange reads it but never changes
     * it.
     */
    private static int sTokenState;
    private static SparseIntArray sViewsWithIds;
    private static int sTokenNext;
    /**
     * Nonzero while bindings are pending: -1 after construction, 1 after invalidateAll(), 0 after executeBindings().
     */
    private long mDirtyFlags;
    private final ConstraintLayout mInclude;

    // The token counters only decide which of the branches below runs.
    static {
        sTokenState = 1;
        SparseIntArray sparseIntArray = new SparseIntArray();
        int token = sTokenNext;
        // sTokenNext is still 0 when the class loads, so next = 250 - 124 - 1 = 125, which is odd,
        // and this id gets slot 1.
        int next = ((token | 0x7d) << 1) - ~-(token ^ 0x7d) - 1;
        sTokenState = next % 128;
        if (next % 2 != 0) {
            sViewsWithIds = sparseIntArray;
            sparseIntArray.put(2131362186, 1);
        } else {
            sViewsWithIds = sparseIntArray;
            sparseIntArray.put(2131362186, 0);
        }
        sViewsWithIds.put(2131361895, 2);
        sViewsWithIds.put(2131361887, 3);
        next = sTokenState + 75;
        sTokenNext = next % 128;
        sViewsWithIds.put(2131362070, 4);
        token = sTokenState;
        // With sTokenState at 125, this is 17 + 127 = 144, which is even, so the next two ids take
        // slots 5 and 6.
        next = (token & 0x13) + (token | 0x13);
        sTokenNext = next % 128;
        if (next % 2 == 0) {
            sViewsWithIds.put(2131362124, 5);
            sViewsWithIds.put(2131361885, 6);
        } else {
            sViewsWithIds.put(2131362124, 2);
            sViewsWithIds.put(2131361885, 103);
        }
        sViewsWithIds.put(2131361870, 7);
        token = sTokenState;
        int shifted = (token | 0x7d) << 1;
        int negated = -(token ^ 0x7d);
        next = (shifted ^ negated) + ((negated & shifted) << 1);
        sTokenNext = next % 128;
        sViewsWithIds.put(2131361869, 8);
        token = sTokenState;
        // With sTokenState at 125, this gives 5 + 240 - 1 = 244, which is even, so the statement
        // below does not run.
        next = (token ^ 0x78) + ((token & 0x78) << 1) - 0 - 1;
        sTokenNext = next % 128;
        if (next % 2 != 0) {
            // Throws a NullPointerException.
            int length = ((Object[]) null).length;
        }
    }

    public PaymentStatusBinding(DataBindingComponent component, View root) {
        // mapBindings walks root into a nine-element array and places each view at the slot that
        // sViewsWithIds gives its id.
        this(component, root, mapBindings(component, root, 9, sIncludes, sViewsWithIds));
    }

    private PaymentStatusBinding(DataBindingComponent dataBindingComponent, View view, Object[] objArr) {
        // Java allows no statements before this(...), so the reordering runs inside the argument
        // list through a static helper.
        this(dataBindingComponent, view, objArr, arrange(objArr));
    }

    // The views in the order of PagerBinding's constructor, picked from the mapped slots.
    private static Object[] arrange(Object[] objArr) {
        ImageView imageView = (ImageView) objArr[8];
        int token = sTokenState + 122 - 0 - 1;
        sTokenNext = token % 128;
        ConstraintLayout layout = (ConstraintLayout) objArr[7];
        Button button = (Button) objArr[6];
        Object progressObject = objArr[3];
        token = sTokenState;
        int common = token & 0x27;
        int diff = (token | 0x27) & ~common;
        int carry = -(-(common << 1));
        // With sTokenState fixed at 125, common is 37, diff is 90 and carry is 74, so next = 180 -
        // 16 = 164 every time and the else branch reads slots 2 and 4.
        int next = ((diff | carry) << 1) - (diff ^ carry);
        sTokenNext = next % 128;
        ProgressBar progressBar;
        ActionHandler handler;
        PageIndicatorView indicator;
        if (next % 2 != 0) {
            progressBar = (ProgressBar) progressObject;
            handler = (ActionHandler) objArr[3];
            indicator = (PageIndicatorView) objArr[3];
        } else {
            progressBar = (ProgressBar) progressObject;
            handler = (ActionHandler) objArr[2];
            indicator = (PageIndicatorView) objArr[4];
        }
        TextView textView = (TextView) objArr[5];
        TextView textView2 = (TextView) objArr[1];
        return new Object[] {imageView,
                layout,
                button,
                progressBar,
                handler,
                indicator,
                textView,
                textView2};
    }

    private PaymentStatusBinding(DataBindingComponent dataBindingComponent, View view, Object[] objArr, Object[] v) {
        super(dataBindingComponent, view, 0, (ImageView) v[0], (ConstraintLayout) v[1], (Button) v[2],
                (ProgressBar) v[3], (ActionHandler) v[4], (PageIndicatorView) v[5], (TextView) v[6], (TextView) v[7]);
        this.mDirtyFlags = -1;
        mInclude = (ConstraintLayout) objArr[0];
        // setRootTag attaches this binding to the root view, and invalidateAll then replaces the
        // -1 with 1.
        this.mInclude.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1;
        }
        // requestRebind is called after the lock is released; the pass it schedules ends in
        // executeBindings, which sets the flag back to 0.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            // This layout has no expressions to evaluate, so marking the bindings clean is the
            // whole rebind.
            this.mDirtyFlags = 0;
        }
    }
}
