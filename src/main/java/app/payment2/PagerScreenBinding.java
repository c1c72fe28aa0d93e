/*
 * Binds the views of a paged screen: an action button, a title, an image, a page indicator, a
 * custom progress bar, two Lottie animations and a container layout, together with an
 * ActionHandler. The constructor forwards its first three arguments to ViewDataBinding and stores
 * each of the other arguments in a final field once.
 */
package app.payment2;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.cysafen.lclpaiementmobile.ui.commons.CustomProgressBar;
import com.rd.PageIndicatorView;

import vm.ActionHandler;

public abstract class PagerScreenBinding extends ViewDataBinding {

    public final Button actionButton;
    public final TextView titleText;
    public final ImageView imageView;
    public final PageIndicatorView pageIndicator;
    /**
     * This field is not a view. It holds the ActionHandler passed as handler, so reading it
     * returns that handler object.
     */
    public final ActionHandler pageIndicatorHost;
    public final CustomProgressBar progressBar;
    public final LottieAnimationView loadingAnimation;
    public final LottieAnimationView successAnimation;
    public final LinearLayout container;

    /**
     * loadingAnimation and successAnimation share a type and sit next to each other, so swapping
     * them at a call site compiles but crosses the two fields.
     */
    public PagerScreenBinding(Object p1,
                              View view,
                              int index,
                              Button actionButton,
                              ImageView imageView,
                              LottieAnimationView loadingAnimation,
                              LottieAnimationView successAnimation,
                              CustomProgressBar progressBar,
                              ActionHandler handler,
                              PageIndicatorView pageIndicator,
                              TextView titleText,
                              LinearLayout container) {
        super(p1, view, index);
        this.actionButton = actionButton;
        this.imageView = imageView;
        this.loadingAnimation = loadingAnimation;
        this.successAnimation = successAnimation;
        this.progressBar = progressBar;
        this.pageIndicatorHost = handler;
        this.pageIndicator = pageIndicator;
        this.titleText = titleText;
        this.container = container;
    }
}
