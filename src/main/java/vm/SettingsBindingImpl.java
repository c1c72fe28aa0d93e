/*
 * Data binding for a settings layout with fifteen view slots. The static block maps view ids to
 * slot indices in sViewsWithIds, and the public constructor passes that map to mapBindings to
 * collect the views. arrange puts the slots into the argument order of the SettingsBinding
 * constructor. The final constructor passes them up, keeps slot 0 as mInclude and schedules a
 * rebind. The dirty flag follows the same cycle as the other binding classes: -1 when constructed,
 * 1 once invalidated, 0 after executeBindings.
 */
package vm;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.payment2.SettingsBinding;

public class SettingsBindingImpl extends SettingsBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static int sTokenNext;
    private static int sTokenState;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    private long mDirtyFlags;
    private final ConstraintLayout mInclude;

    // The token counters only decide which of the branches below runs.
    static {
        sTokenState = 1;
        int token = sTokenNext;
        int low = token ^ 0xb;
        int index = 11;
        int carry = (token & 0xb) << 1;
        // sTokenNext is 0 when the class loads, so low is 11, carry is 0 and next is 11, which is
        // odd, so this id gets slot 1.
        int next = (low ^ carry) + ((carry & low) << 1);
        sTokenState = next % 128;
        if (next % 2 != 0) {
            sViewsWithIds.put(2131361987, 1);
        } else {
            sViewsWithIds.put(2131361987, 0);
        }
        sViewsWithIds.put(2131361932, 2);
        sViewsWithIds.put(2131361931, 3);
        sViewsWithIds.put(2131361901, 4);
        token = sTokenNext;
        low = token ^ 0x6f;
        int shifted = (token & 0x6f | low) << 1;
        int negated = -low;
        // The two terms add shifted and negated, giving 222 - 111 = 111, which becomes
        // sTokenState.
        next = (shifted ^ negated) + ((shifted & negated) << 1);
        sTokenState = next % 128;
        sViewsWithIds.put(2131361900, 5);
        sViewsWithIds.put(2131361879, 6);
        token = sTokenState;
        // The first term equals token ^ 0x37 = 88 and the subtraction adds 79, so from 111 next
        // becomes 166 and sTokenNext becomes 38.
        next = (token & ~0x37 | ~token & 0x37) - ~-(-((token & 0x37) << 1)) - 1;
        sTokenNext = next % 128;
        sViewsWithIds.put(2131361876, 7);
        sViewsWithIds.put(2131361880, 8);
        token = sTokenNext;
        // From 38 this is 38 + 66 - 1 = 103, which is odd, so the else branch uses slots 9 and 10
        // and index keeps 11.
        next = (token ^ 0x42) + ((token & 0x42) << 1) - 1;
        sTokenState = next % 128;
        if (next % 2 == 0) {
            sViewsWithIds.put(2131361914, 9);
            sViewsWithIds.put(2131362187, 97);
            index = 31;
        } else {
            sViewsWithIds.put(2131361914, 9);
            sViewsWithIds.put(2131362187, 10);
        }
        // index is the slot for this id: 11 unless the even branch above set it to 31.
        sViewsWithIds.put(2131361878, index);
        sViewsWithIds.put(2131362202, 12);
        token = sTokenNext;
        int common = token & 0x57;
        next = common + (token ^ 0x57 | common);
        sTokenState = next % 128;
        sViewsWithIds.put(2131362201, 13);
        sViewsWithIds.put(2131361884, 14);
        token = sTokenNext;
        // Both terms sum to 38 + 7 = 45, which is odd, so the statement below does not run.
        next = (token ^ 7) + ((token & 7) << 1);
        sTokenState = next % 128;
        if (next % 2 == 0) {
            // Throws a NullPointerException.
            int length = ((Object[]) null).length;
        }
    }

    public SettingsBindingImpl(DataBindingComponent component, View root) {
        // The array has fifteen slots; each view found under root lands at the slot that
        // sViewsWithIds gives its id.
        this(component, root, mapBindings(component, root, 15, sIncludes, sViewsWithIds));
    }

    private SettingsBindingImpl(DataBindingComponent dataBindingComponent, View view, Object[] objArr) {
        // The reordering has to happen inside this(...)'s argument list, since no statement may
        // precede it.
        this(dataBindingComponent, view, objArr, arrange(objArr));
    }

    // The views in the order of SettingsBinding's constructor, picked from the mapped slots.
    private static Object[] arrange(Object[] objArr) {
        ImageView imageView = (ImageView) objArr[7];
        View view11 = (View) objArr[11];
        int token = sTokenNext;
        int common = token & 0x37;
        int next = common + (token ^ 0x37 | common);
        sTokenState = next % 128;
        ConstraintLayout layout6 = (ConstraintLayout) objArr[6];
        LinearLayout linearLayout = (LinearLayout) objArr[8];
        token = sTokenNext;
        next = (token & 0x55) + (token | 0x55);
        sTokenState = next % 128;
        DrawerHost drawerHost = (DrawerHost) objArr[14];
        View view5 = (View) objArr[5];
        ConstraintLayout layout4 = (ConstraintLayout) objArr[4];
        token = sTokenState;
        int sum = token + 52;
        // ~sum + 2 * sum equals sum - 1, so next is sTokenState + 51.
        next = ~sum + ((sum & ~0) << 1);
        sTokenNext = next % 128;
        ConstraintLayout layout9;
        View view3;
        ConstraintLayout layout2;
        // sTokenNext is 38 on the first call, which gives sTokenState 123 and next 174. Because 85
        // and 51 are both odd, an even sTokenNext always yields an even next, so this branch runs
        // on every call and sTokenNext stays even.
        if (next % 2 == 0) {
            layout9 = (ConstraintLayout) objArr[9];
            view3 = (View) objArr[3];
            layout2 = (ConstraintLayout) objArr[2];
        } else {
            // Index 40 lies past the 15 bound views, so this branch throws.
            layout9 = (ConstraintLayout) objArr[40];
            view3 = (View) objArr[3];
            layout2 = (ConstraintLayout) objArr[4];
        }
        FrameLayout frameLayout = (FrameLayout) objArr[1];
        Switch switchView = (Switch) objArr[10];
        // The order of this array must match the casts in the super call below; slots 13 and 12 go
        // last.
        return new Object[] {imageView,
                view11,
                layout6,
                linearLayout,
                drawerHost,
                view5,
                layout4,
                layout9,
                view3,
                layout2,
                frameLayout,
                switchView,
                (View) objArr[13],
                (ConstraintLayout) objArr[12]};
    }

    private SettingsBindingImpl(DataBindingComponent dataBindingComponent, View view, Object[] objArr, Object[] v) {
        super(dataBindingComponent, view, 0, (ImageView) v[0], (View) v[1], (ConstraintLayout) v[2],
                (LinearLayout) v[3], (DrawerHost) v[4], (View) v[5], (ConstraintLayout) v[6],
                (ConstraintLayout) v[7], (View) v[8], (ConstraintLayout) v[9], (FrameLayout) v[10],
                (Switch) v[11], (View) v[12], (ConstraintLayout) v[13]);
        this.mDirtyFlags = -1;
        this.mInclude = (ConstraintLayout) objArr[0];
        // The root then gets this binding through setRootTag, and invalidateAll moves the flag
        // from -1 to 1.
        this.mInclude.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1;
        }
        // The lock covers only the flag; the rebind that requestRebind schedules ends in
        // executeBindings.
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
            // No views are assigned here, so a rebind only marks the bindings clean.
            this.mDirtyFlags = 0;
        }
    }
}
