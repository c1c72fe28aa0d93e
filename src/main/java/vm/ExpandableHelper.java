package vm;

import android.os.Bundle;
import android.view.View;
import android.view.ViewParent;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.expandable.ExpandableWidget;

public final class ExpandableHelper {
    private boolean mExpanded;
    private int mExpandedComponentId;
    private final View mView;

    /**
     * @param expandableView the {@link View} implementing the {@link ExpandableView} interface.
     */
    public ExpandableHelper(ExpandableWidget expandableView) {
        mExpanded = false;
        mExpandedComponentId = 0;
        // The argument must also be a View, or this cast throws ClassCastException.
        mView = (View) expandableView;
    }

    /**
     * Returns true if the view is in its EXPANDED state.
     */
    public boolean isExpanded() {
        return mExpanded;
    }

    /**
     * Returns a new state bundle with the current state.
     */
    public Bundle saveState() {
        final Bundle state = new Bundle();
        // These keys must match the ones read in restoreState.
        state.putBoolean("expanded", mExpanded);
        state.putInt("expandedComponentIdHint", mExpandedComponentId);
        return state;
    }

    /**
     * Restores the state from a state Bundle.
     */
    public void restoreState(Bundle state) {
        // Missing keys fall back to collapsed with no component id hint.
        mExpanded = state.getBoolean("expanded", false);
        mExpandedComponentId = state.getInt("expandedComponentIdHint", 0);
        if (mExpanded) {
            // Only a restored expanded state tells the parent, so dependent views can follow.
            notifyParentLayout();
        }
    }

    /**
     * Sets the expanded component id hint.
     */
    public void setExpandedComponentId(int expandedComponentId) {
        mExpandedComponentId = expandedComponentId;
    }

    /**
     * Returns the expanded component id hint; 0 if none was set.
     */
    public int getExpandedComponentId() {
        return mExpandedComponentId;
    }

    /**
     * Lets a parent {@link CoordinatorLayout} update the views that depend on this one.
     */
    private void notifyParentLayout() {
        final ViewParent parent = mView.getParent();
        // A null parent or any other parent type is left alone.
        if(parent instanceof CoordinatorLayout) {
            final CoordinatorLayout cl = (CoordinatorLayout) parent;
            cl.dispatchDependentViewsChanged(mView);
        }
    }
}
