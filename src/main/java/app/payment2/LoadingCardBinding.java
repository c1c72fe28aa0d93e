/*
 * Binds a loading screen with a header, a page view and its page indicator, a caption, an icon, an
 * action button, a progress bar and a Lottie animation, each kept in a final field fixed at
 * construction.
 */
package app.payment2;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.rd.PageIndicatorView;

import vm.ActionHandler;
import vm.DrawerHost;

public abstract class LoadingCardBinding extends ViewDataBinding {
    public final LottieAnimationView animationView;
    public final Button actionButton;
    public final DrawerHost headerView;
    public final ProgressBar loadingBar;
    public final ImageView iconImage;
    public final ActionHandler pageView;
    public final TextView captionText;

    public final PageIndicatorView pageIndicator;

    /**
     * The parameters start with headerView and end with animationView, an order unlike the field
     * list, which starts with animationView. Match this signature, not the field order, when
     * constructing, and note that no argument is null-checked before being stored.
     */
    public LoadingCardBinding(Object _bindingComponent, View _root, int _localFieldCount, DrawerHost headerView,
                                 ProgressBar loadingBar, ActionHandler pageView, TextView captionText, PageIndicatorView pageIndicator,
                                 ImageView iconImage, Button actionButton, LottieAnimationView animationView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.headerView = headerView;
        this.loadingBar = loadingBar;
        this.pageView = pageView;
        this.captionText = captionText;
        this.pageIndicator = pageIndicator;
        this.iconImage = iconImage;
        this.actionButton = actionButton;
        this.animationView = animationView;
    }
}
