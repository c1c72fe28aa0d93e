/*
 * Binds a summary screen's logo, message text, footer text and cancel button. The constructor
 * forwards its first three arguments to ViewDataBinding and stores each view once, taking the
 * views in a different order from the field declarations.
 */
package app.payment2;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class SummaryBinding extends ViewDataBinding {


    public final ImageView logoImage;
    public final TextView messageText;
    public final TextView footerText;
    public final Button cancelButton;

    public SummaryBinding(Object p1,
                          View view,
                          int index,
                          Button cancelButton,
                          TextView messageText,
                          ImageView logoImage,
                          TextView footerText) {
        super(p1, view, index);
        this.cancelButton = cancelButton;
        this.messageText = messageText;
        this.logoImage = logoImage;
        this.footerText = footerText;
    }

}
