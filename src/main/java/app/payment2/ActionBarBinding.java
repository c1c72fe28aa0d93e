/*
 * Binds an action bar's back button, title and subtitle texts and a loading animation, passing the
 * first three constructor arguments straight to ViewDataBinding.
 */
package app.payment2;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;

public abstract class ActionBarBinding extends ViewDataBinding {


    public final Button backButton;
    public final TextView titleText;
    public final TextView subtitleText;
    public final LottieAnimationView loadingAnimation;

    /**
     * Views are taken by position. The animation comes before the two TextViews, and titleText and
     * subtitleText share a type, so passing those two in the wrong order still compiles.
     */
    public ActionBarBinding(Object p1,
                            View view,
                            int index,
                            Button backButton,
                            LottieAnimationView loadingAnimation,
                            TextView titleText,
                            TextView subtitleText) {
        super(p1, view, index);
        this.backButton = backButton;
        this.loadingAnimation = loadingAnimation;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }


}
