/*
 * Holds the views of a screen built around a Lottie animation: header, caption and footer text, an
 * icon, two buttons and the animation view. The constructor forwards its first three arguments to
 * ViewDataBinding and stores each view. button1 becomes primaryButton and button2 becomes
 * secondaryButton, so their order at the call site decides which button is which.
 */
package app.payment2;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;

public abstract class LottieScreenBinding extends ViewDataBinding {


    public final LottieAnimationView animation;

    public final TextView headerText;
    public final TextView captionText;
    public final TextView footerText;
    public final Button primaryButton;
    public final Button secondaryButton;
    public final ImageView iconView;

    public LottieScreenBinding(Object p1,
                               View view,
                               int index,
                               TextView headerText,
                               LottieAnimationView animationView,
                               ImageView logoView,
                               TextView captionText,
                               Button button1,
                               Button button2,
                               TextView footerText) {
        super(p1, view, index);
        this.headerText = headerText;
        this.animation = animationView;
        this.iconView = logoView;
        this.captionText = captionText;
        this.primaryButton = button1;
        this.secondaryButton = button2;
        this.footerText = footerText;
    }
}
