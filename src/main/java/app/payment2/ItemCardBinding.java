/*
 * Binds an item card's image and three text views, and holds title, item and icon values through
 * abstract setters that a subclass must implement. The constructor only forwards its first three
 * arguments to ViewDataBinding and stores the views.
 */
package app.payment2;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class ItemCardBinding extends ViewDataBinding {

    public final ImageView imageView;
    public final TextView titleView;
    public final TextView subtitleView;
    public final TextView detailView;

    /**
     * Each of these is null until something assigns it.
     */
    protected String title;
    protected Item viewModel;
    protected Drawable icon;

    public ItemCardBinding(Object o,
                           View v,
                           int index,
                           ImageView logoImage,
                           TextView headerText,
                           TextView captionText,
                           TextView footerText) {
        super(o, v, index);
        this.imageView = logoImage;
        this.titleView = headerText;
        this.subtitleView = captionText;
        this.detailView = footerText;
    }

    public abstract void setTitle(String title);

    public abstract void setViewModel(Item viewModel);

    public abstract void setIcon(Drawable resource);

}
