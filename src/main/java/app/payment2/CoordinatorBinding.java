/*
 * Exposes the views of a layout rooted in a CoordinatorLayout: title and message text, an icon,
 * and primary and secondary buttons, each held in a final field set once.
 */
package app.payment2;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;

public abstract class CoordinatorBinding extends ViewDataBinding {
    public final Button primaryButton;
    public final ImageView iconImage;
    public final TextView messageText;
    public final CoordinatorLayout rootLayout;
    public final TextView titleText;
    public final Button secondaryButton;

    /**
     * The parameter order (title, root layout, icon, primary, secondary, message) differs from the
     * field order; arguments are stored without null checks, so an absent view leaves its field
     * null.
     */
    public CoordinatorBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView titleText, CoordinatorLayout rootLayout, ImageView iconImage, Button primaryButton, Button secondaryButton, TextView messageText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleText = titleText;
        this.rootLayout = rootLayout;
        this.iconImage = iconImage;
        this.primaryButton = primaryButton;
        this.secondaryButton = secondaryButton;
        this.messageText = messageText;
    }
}
