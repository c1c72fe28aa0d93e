/*
 * Binds every view of a keypad screen. These include a table of keypad buttons for digits one to
 * nine plus clear and delete, text views for title, amount, labels and legal wording, four Lottie
 * animations, several card containers, two custom progress bars, and confirm, cancel and back
 * buttons. It also embeds FooterIconsBinding as an included layout, which the constructor links to
 * itself. All fields are final and set once, so each view needs an argument in its slot even when
 * a screen variant leaves that view unused.
 */
package app.payment2;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TableLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.cysafen.lclpaiementmobile.ui.commons.CustomProgressBar;

import vm.CardContainer;

public abstract class KeypadBinding extends ViewDataBinding {
    public final TextView titleText;
    public final LottieAnimationView leftAnimation;
    public final LottieAnimationView centerAnimation;
    public final LottieAnimationView rightAnimation;

    public final CardContainer cardView;
    public final TextView amountText;
    public final CustomProgressBar loadingBar;
    public final Button confirmButton;
    public final ImageView iconImage;
    public final TextView labelText;
    public final LottieAnimationView successAnimation;
    public final TextView detailText;


    public final TextView noteText;
    public final Button cancelButton;
    public final Button backButton;
    public final View separatorView;
    /**
     * The included footer layout is kept as a binding object rather than a view, so its four icons
     * and row stay reachable through footerBinding.firstIcon and the other footer fields.
     */
    public final FooterIconsBinding footerBinding;
    /**
     * Digit buttons exist for one through nine only; the pad's other keys are clearButton and
     * deleteButton.
     */
    public final Button keypadOneButton;
    public final Button keypadTwoButton;
    public final Button keypadThreeButton;
    public final Button keypadFourButton;
    public final Button keypadFiveButton;
    public final Button keypadSixButton;
    public final Button keypadSevenButton;
    public final Button keypadEightButton;
    public final Button keypadNineButton;
    public final Button clearButton;
    public final Button deleteButton;
    public final TextView amountLabel;
    public final CardContainer summaryCard;
    public final CardContainer detailCard;
    public final CardContainer infoCard;
    public final CardContainer extraCard;
    /**
     * This is a second custom progress bar besides loadingBar; both use the custom type rather
     * than the platform ProgressBar.
     */
    public final CustomProgressBar progressOverlay;
    public final CardContainer extraCardTwo;
    public final TableLayout keypadTable;
    public final TextView footerText;
    public final TextView legalText;

    /**
     * The forty-one parameters are the binding component, the root and the observed-field count,
     * followed by the 38 views in exactly the declared field order. Adding or removing a view
     * therefore means changing the field list, this signature and each construction site together.
     */
    public KeypadBinding(Object _bindingComponent, View _root, int _localFieldCount,
                            TextView titleText, LottieAnimationView leftAnimation,
                            LottieAnimationView centerAnimation, LottieAnimationView rightAnimation,
                            CardContainer cardView, TextView amountText,
                            CustomProgressBar loadingBar, Button confirmButton, ImageView iconImage,
                            TextView labelText, LottieAnimationView successAnimation, TextView detailText,
                            TextView noteText, Button cancelButton, Button backButton, View separatorView,
                            FooterIconsBinding footerBinding, Button keypadOneButton, Button keypadTwoButton,
                            Button keypadThreeButton, Button keypadFourButton, Button keypadFiveButton,
                            Button keypadSixButton, Button keypadSevenButton, Button keypadEightButton,
                            Button keypadNineButton, Button clearButton, Button deleteButton,
                            TextView amountLabel, CardContainer summaryCard, CardContainer detailCard,
                            CardContainer infoCard, CardContainer extraCard, CustomProgressBar progressOverlay,
                            CardContainer extraCardTwo, TableLayout keypadTable,
                            TextView footerText, TextView legalText) {
        super(_bindingComponent, _root, _localFieldCount);

        this.titleText = titleText;
        this.leftAnimation = leftAnimation;
        this.centerAnimation = centerAnimation;
        this.rightAnimation = rightAnimation;
        this.cardView = cardView;
        this.amountText = amountText;
        this.loadingBar = loadingBar;
        this.confirmButton = confirmButton;
        this.iconImage = iconImage;
        this.labelText = labelText;
        this.successAnimation = successAnimation;
        this.detailText = detailText;
        this.noteText = noteText;
        this.cancelButton = cancelButton;
        this.backButton = backButton;
        this.separatorView = separatorView;
        this.footerBinding = footerBinding;
        // This call makes this binding the container of the footer binding, so the footer's rebind
        // requests are forwarded here and run with this binding's pending bindings rather than
        // being scheduled on their own.
        setContainedBinding(footerBinding);

        this.keypadOneButton = keypadOneButton;
        this.keypadTwoButton = keypadTwoButton;
        this.keypadThreeButton = keypadThreeButton;
        this.keypadFourButton = keypadFourButton;
        this.keypadFiveButton = keypadFiveButton;
        this.keypadSixButton = keypadSixButton;
        this.keypadSevenButton = keypadSevenButton;
        this.keypadEightButton = keypadEightButton;
        this.keypadNineButton = keypadNineButton;
        this.clearButton = clearButton;
        this.deleteButton = deleteButton;
        this.amountLabel = amountLabel;
        this.summaryCard = summaryCard;
        this.detailCard = detailCard;
        this.infoCard = infoCard;
        this.extraCard = extraCard;
        this.progressOverlay = progressOverlay;
        this.extraCardTwo = extraCardTwo;
        this.keypadTable = keypadTable;
        this.footerText = footerText;
        this.legalText = legalText;
    }
}
