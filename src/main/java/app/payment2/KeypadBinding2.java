/*
 * Declares the views of the home layout with a numeric keypad as public final fields, for the
 * generated binding class to fill. The constructor passes the binding component, the root view and
 * the count of locally observed fields to ViewDataBinding, then stores each view once; nothing
 * here reassigns or reads them.
 */
package app.payment2;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TableLayout;
import android.widget.TextView;
import androidx.databinding.ViewDataBinding;
import vm.ContainerLayout;

/**
 * Holds the views of the home layout with its keypad, as vm.ActivityHomeBinding binds them. Every field is final and set once in the constructor.
 */
public abstract class KeypadBinding2 extends ViewDataBinding {

    /**
     * Views come in a fixed order that subclasses must follow; the ten digit buttons come from one
     * to nine and then zero.
     */
    public KeypadBinding2(Object _bindingComponent, View _root, int _localFieldCount, ImageView logoImage, ProgressBar progressBar, Button actionButton, ContainerLayout containerLayout, ImageView iconImage, View spacer, LinearLayout keypadLayout, FooterIconsBinding footer, Button buttonOne, Button buttonTwo, Button buttonThree, Button buttonFour, Button buttonFive, Button buttonSix, Button buttonSeven, Button buttonEight, Button buttonNine, Button buttonZero, TextView headerText, TableLayout table, TextView footerText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.logoImage = logoImage;
        this.progressBar = progressBar;
        this.actionButton = actionButton;
        this.containerLayout = containerLayout;
        this.iconImage = iconImage;
        this.spacer = spacer;
        this.keypadLayout = keypadLayout;
        this.footer = footer;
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
        this.headerText = headerText;
        this.table = table;
        this.footerText = footerText;
    }

    public final ImageView logoImage;

    public final ProgressBar progressBar;

    public final Button actionButton;

    /**
     * ContainerLayout is a custom layout from the vm package; only its type is fixed here.
     */
    public final ContainerLayout containerLayout;

    public final ImageView iconImage;

    public final View spacer;

    public final LinearLayout keypadLayout;

    /**
     * footer is itself a binding of an included layout, so its views are reached through it rather
     * than directly here.
     */
    public final FooterIconsBinding footer;

    /**
     * Each digit key has its own field instead of an array, so code picks a key by name.
     */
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

    public final TextView headerText;

    public final TableLayout table;

    public final TextView footerText;
}
