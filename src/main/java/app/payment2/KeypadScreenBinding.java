/*
 * Binds the views of a keypad screen: ten digit buttons, a confirm button, a delete image button,
 * status text, a table, a progress bar, a logo and a divider, plus an included image-strip
 * binding. The constructor forwards its first three arguments to ViewDataBinding, assigns each
 * final field once and registers the included binding as contained in this one. Several parameters
 * are renamed when stored, so a parameter name does not always match its field.
 */
package app.payment2;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TableLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class KeypadScreenBinding extends ViewDataBinding {


    /**
     * Binding of an included layout, received as the icons parameter and registered as a child in
     * the constructor.
     */
    public final ImageStripBinding keypad;

    public final TextView statusText;
    public final Button confirmButton;
    public final Button buttonOne;
    public final Button buttonTwo;
    public final Button buttonThree;
    public final Button buttonFour;
    public final Button buttonFive;
    public final Button buttonSix;
    public final Button buttonSeven;
    public final Button buttonEight;
    public final Button buttonNine;
    public final Button buttonZero;
    public final ImageButton deleteButton;
    public final TableLayout table;
    public final ProgressBar progressBar;
    public final ImageView logoImage;
    public final View divider;

    /**
     * button1 becomes confirmButton and buttonBack becomes deleteButton. With eleven Button
     * parameters, any argument passed out of order still compiles but binds the wrong view to a
     * field.
     */
    public KeypadScreenBinding(Object p1,
                               View view,
                               int index,
                               ProgressBar progressBar,
                               Button button1,
                               ImageView logoImage,
                               View spacer,
                               ImageStripBinding icons,
                               TableLayout table,
                               Button buttonOne,
                               Button buttonTwo,
                               Button buttonThree,
                               Button buttonFour,
                               Button buttonFive,
                               Button buttonSix,
                               Button buttonSeven,
                               Button buttonEight,
                               Button buttonNine,
                               Button buttonZero,
                               ImageButton buttonBack,
                               TextView statusText) {
        super(p1, view, index);
        this.progressBar = progressBar;
        this.confirmButton = button1;
        this.logoImage = logoImage;
        this.divider = spacer;
        this.keypad = icons;
        // Links the image-strip binding to this parent after its field has been set.
        setContainedBinding(icons);
        this.table = table;
        this.buttonOne = buttonOne;
        this.buttonTwo = buttonTwo;
        this.buttonThree = buttonThree;
        this.buttonFour = buttonFour;
        this.buttonFive = buttonFive;
        this.buttonSix = buttonSix;
        this.buttonSeven = buttonSeven;
        this.buttonEight = buttonEight;
        this.buttonNine = buttonNine;
        this.buttonZero = buttonZero;
        this.deleteButton = buttonBack;
        this.statusText = statusText;
    }

}
