/*
 * Holds direct references to the views of a status screen (a Lottie animation, a retry button, a
 * progress bar, two images, and title and body text), so callers reach them without lookups; each
 * field is final and set once in the constructor.
 */
package app.payment2;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;

public abstract class AnimatedStatusBinding extends ViewDataBinding {
    public final Button retryButton;
    public final ImageView iconImage;
    public final ProgressBar loadingBar;
    public final LottieAnimationView animationView;
    public final ImageView logoImage;
    public final TextView titleText;
    public final TextView bodyText;

    /**
     * The arguments arrive in a different order from the field declarations, starting with the
     * animation view, so callers must follow this parameter list; _localFieldCount sizes the base
     * binding's table of observed fields.
     */
    public AnimatedStatusBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                    LottieAnimationView animationView, Button retryButton, ProgressBar loadingBar,
                                    ImageView iconImage, ImageView logoImage, TextView titleText, TextView bodyText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.animationView = animationView;
        this.retryButton = retryButton;
        this.loadingBar = loadingBar;
        this.iconImage = iconImage;
        this.logoImage = logoImage;
        this.titleText = titleText;
        this.bodyText = bodyText;
    }
}
