/*
 * Gives code access to the views of a numeric keypad screen through a data binding: ten digit
 * buttons, a back image button, header and footer text, a table, two images, a progress bar and a
 * divider, plus an included footer binding. The constructor forwards its first three arguments to
 * ViewDataBinding and stores each view in a final field. It also registers the included binding as
 * contained in this one. The fields are final, so they never change after construction.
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

public abstract class HomeScreenBinding extends ViewDataBinding {


    /**
     * Binding of an included layout rather than a plain view. It is linked to this binding as a
     * child in the constructor.
     */
    public final FooterIconsBinding content;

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
    public final ImageButton backButton;
    public final TextView headerText;
    public final TableLayout table;
    public final TextView footerText;
    public final ImageView logoImage;
    public final ProgressBar progressBar;
    public final ImageView iconImage;
    public final View divider;

    /**
     * Arguments are matched by position, and many share a type. The ten Buttons reach buttonOne
     * through buttonZero only by their order, so swapping two at a call site compiles and silently
     * crosses the fields. Some parameters are also renamed when stored: spacer becomes divider,
     * footer becomes content and buttonBack becomes backButton.
     */
    public HomeScreenBinding(Object p1,
                             View view,
                             int index,
                             ImageView logoImage,
                             ProgressBar progressBar,
                             ImageView iconImage,
                             View spacer,
                             FooterIconsBinding footer,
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
                             TextView headerText,
                             TableLayout table,
                             TextView footerText) {
        super(p1, view, index);
        this.logoImage = logoImage;
        this.progressBar = progressBar;
        this.iconImage = iconImage;
        this.divider = spacer;
        this.content = footer;
        // Registers footer with the library as a child of this binding. The field is assigned on
        // the line before, so it is already readable once the registration happens.
        setContainedBinding(footer);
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
        this.backButton = buttonBack;
        this.headerText = headerText;
        this.table = table;
        this.footerText = footerText;
    }

}
