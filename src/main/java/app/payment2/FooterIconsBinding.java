/*
 * Binds a row of four icons held in a LinearLayout; KeypadBinding includes it as its footer and
 * registers it as a contained binding.
 */
package app.payment2;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

public abstract class FooterIconsBinding extends ViewDataBinding {

    public final ImageView firstIcon;

    public final ImageView secondIcon;

    public final ImageView thirdIcon;
    public final ImageView fourthIcon;
    public final LinearLayout iconRow;

    /**
     * Icons are passed first to fourth, then the row that holds them; each is kept exactly as
     * given for the binding's lifetime.
     */
    public FooterIconsBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                 ImageView firstIcon, ImageView secondIcon, ImageView thirdIcon,
                                 ImageView fourthIcon, LinearLayout iconRow) {
        super(_bindingComponent, _root, _localFieldCount);
        this.firstIcon = firstIcon;
        this.secondIcon= secondIcon;
        this.thirdIcon = thirdIcon;
        this.fourthIcon = fourthIcon;
        this.iconRow = iconRow;
    }
}
