/*
 * Holds six image views and a LinearLayout named as the dots layout, all set once through the
 * constructor.
 */
package app.payment2;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

public abstract class ImageStripBinding extends ViewDataBinding  {
    public final ImageView firstImage;

    public final LinearLayout dotsLayout;
    public final ImageView thirdImage;
    public final ImageView sixthImage;
    public final ImageView secondImage;
    public final ImageView fifthImage;
    public final ImageView fourthImage;

    /**
     * The images come first to sixth and the dots layout comes last, although the fields declare
     * the dots layout second and the images out of order, so match this parameter list when
     * constructing.
     */
    public ImageStripBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView firstImage, ImageView secondImage, ImageView thirdImage, ImageView fourthImage, ImageView fifthImage, ImageView sixthImage, LinearLayout dotsLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.firstImage = firstImage;
        this.secondImage = secondImage;
        this.thirdImage = thirdImage;
        this.fourthImage = fourthImage;
        this.fifthImage = fifthImage;
        this.sixthImage = sixthImage;
        this.dotsLayout = dotsLayout;
    }
}
