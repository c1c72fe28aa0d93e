/*
 * Data-binding holder for the settings screen. The subclass that binds the layout passes each view
 * it finds into the constructor, and callers reach the views through these public fields instead
 * of looking them up by id. The class adds no behaviour of its own; ViewDataBinding keeps the root
 * view and the binding's observable state.
 */
package app.payment2;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import vm.DrawerHost;

/**
 * Holds the views of the settings layout, as vm.SettingsBindingImpl binds them. Every field is final and set once in the constructor.
 */
public abstract class SettingsBinding extends ViewDataBinding {

    /**
     * The first three arguments go straight to ViewDataBinding: the binding component, the
     * inflated root and the count of observed local fields. The rest are bound by position, so a
     * caller that swaps two views of the same type, such as two ConstraintLayouts or two Views,
     * compiles but fills the wrong fields.
     */
    public SettingsBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView logoImage, View separatorView, ConstraintLayout defaultCardLayout, LinearLayout itemsLayout, DrawerHost headerView, View firstDivider, ConstraintLayout pinLayout, ConstraintLayout bioLayout, View secondDivider, ConstraintLayout helpLayout, FrameLayout containerLayout, Switch bioSwitch, View thirdDivider, ConstraintLayout footerLayout) {
        // Java requires the super call first, so the superclass has the root before any view field
        // is assigned.
        super(_bindingComponent, _root, _localFieldCount);
        this.logoImage = logoImage;
        this.separatorView = separatorView;
        this.defaultCardLayout = defaultCardLayout;
        this.itemsLayout = itemsLayout;
        this.headerView = headerView;
        this.firstDivider = firstDivider;
        this.pinLayout = pinLayout;
        this.bioLayout = bioLayout;
        this.secondDivider = secondDivider;
        this.helpLayout = helpLayout;
        this.containerLayout = containerLayout;
        this.bioSwitch = bioSwitch;
        this.thirdDivider = thirdDivider;
        this.footerLayout = footerLayout;
    }

    public final ImageView logoImage;

    public final View separatorView;

    public final ConstraintLayout defaultCardLayout;

    public final LinearLayout itemsLayout;

    public final DrawerHost headerView;

    public final View firstDivider;

    public final ConstraintLayout pinLayout;

    public final ConstraintLayout bioLayout;

    public final View secondDivider;

    public final ConstraintLayout helpLayout;

    public final FrameLayout containerLayout;

    public final Switch bioSwitch;

    public final View thirdDivider;

    public final ConstraintLayout footerLayout;
}
