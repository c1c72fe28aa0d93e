/*
 * Declares the views of a paged status layout for the generated binding class to fill: a logo, a
 * content area, an action button, a loading bar, a paging view with its indicator, and title and
 * subtitle texts. The constructor hands the component, root and local field count to
 * ViewDataBinding, then stores each view once.
 */
package app.payment2;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import com.rd.PageIndicatorView;
import vm.ActionHandler;

/**
 * Holds the views of a paged status layout, as vm.PaymentStatusBinding binds them. Every field is final and set once in the constructor.
 */
public abstract class PagerBinding extends ViewDataBinding {

    public PagerBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView logoImage, ConstraintLayout contentLayout, Button actionButton, ProgressBar loadingBar, ActionHandler pageView, PageIndicatorView pageIndicator, TextView titleText, TextView subtitleText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.logoImage = logoImage;
        this.contentLayout = contentLayout;
        this.actionButton = actionButton;
        this.loadingBar = loadingBar;
        this.pageView = pageView;
        this.pageIndicator = pageIndicator;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }

    public final ImageView logoImage;

    public final ConstraintLayout contentLayout;

    public final Button actionButton;

    public final ProgressBar loadingBar;

    /**
     * pageView is typed by the vm.ActionHandler class, so its paging behaviour comes from there.
     */
    public final ActionHandler pageView;

    public final PageIndicatorView pageIndicator;

    public final TextView titleText;

    public final TextView subtitleText;
}
