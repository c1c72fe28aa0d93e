/*
 * Binds the views of a header screen: a Lottie animation, a page view with its page indicator, a
 * card container, caption, title and body text, a logo, a container layout, and an action button
 * alongside a buttons layout. Fields are declared after the constructor, which Java allows because
 * each final field only has to be assigned once before construction ends. headerView and pageView
 * carry the DrawerHost and ActionHandler types, so code using them gets what those types offer.
 */
package app.payment2;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.rd.PageIndicatorView;

import vm.ActionHandler;
import vm.CardContainer;
import vm.DrawerHost;

public abstract class HeaderCardBinding extends androidx.databinding.ViewDataBinding {

    /**
     * The twelve view arguments must be passed in this order, which matches the field order below;
     * _localFieldCount sizes the base class's tracking of observed fields, and no argument is
     * null-checked.
     */
    public HeaderCardBinding(Object _bindingComponent, View _root, int _localFieldCount, LottieAnimationView animationView, DrawerHost headerView, TextView captionText, FrameLayout containerLayout, Button actionButton, LinearLayout buttonsLayout, CardContainer cardView, ActionHandler pageView, PageIndicatorView pageIndicator, ImageView logoImage, TextView titleText, TextView bodyText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.animationView = animationView;
        this.headerView = headerView;
        this.captionText = captionText;
        this.containerLayout = containerLayout;
        this.actionButton = actionButton;
        this.buttonsLayout = buttonsLayout;
        this.cardView = cardView;
        this.pageView = pageView;
        this.pageIndicator = pageIndicator;
        this.logoImage = logoImage;
        this.titleText = titleText;
        this.bodyText = bodyText;
    }

    public final LottieAnimationView animationView;

    public final DrawerHost headerView;

    public final TextView captionText;

    public final FrameLayout containerLayout;

    public final Button actionButton;

    public final LinearLayout buttonsLayout;

    public final CardContainer cardView;

    public final ActionHandler pageView;

    public final PageIndicatorView pageIndicator;

    public final ImageView logoImage;

    public final TextView titleText;

    public final TextView bodyText;
}
