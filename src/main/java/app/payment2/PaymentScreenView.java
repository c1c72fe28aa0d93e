package app.payment2;

import com.cysafen.lclpaiementmobile.ui.activity.PaymentActivity;

/**
 * PaymentScreenView contract.
 *
 */
public interface PaymentScreenView extends ViewContract {

    /**
     * Called when we want to show the payment form.
     */
    void showCardForm();

    /**
     * Called when we want to show the confirmation form.
     */
    void showConfirmation();

    /**
     * Called when a new item is ready to pay.
     * @param item Item
     */
    void showRequest(Item item);

    /**
     * Called when a payment is done.
     * @param step Step
     * @param resource ResourceException
     * @param validation Boolean
     */
    void showResult(final PaymentActivity.PaymentStep step,
            final ResourceException resource, final Boolean validation);

    /**
     * Called when we want to hide progress.
     */
    void hideProgress();

    /**
     * Shows how much of the payment window has passed, 0 to 100.
     * @param progress Integer
     */
    void updateProgress(int progress);

    /**
     * Shows a state of the screen on its own (the cardholder check's timeout).
     * @param screen the state
     * @param options ScreenOptions
     * @param resource ResourceException, or null
     */
    void showScreen(PaymentActivity.Screen screen, ScreenOptions options, ResourceException resource);

    /**
     * Hides the timer of the cardholder check.
     */
    void hideTimeout();

    /**
     * Called when we want to show a specific step.
     * @param step Integer The step.
     */
    void showStep(final int step);

    /**
     * Called when we want to show the status of the card.
     * @param status Integer
     */
    void showStatus(final int status);

    /**
     * Called when we want to show a message.
     * @param message String
     */
    void showMessage2(final String message);

    /**
     * Called when we want to clear the form.
     */
    void clearForm();

    /**
     * Closes the view.
     */
    void finishScreen();

    /**
     * Shows the timeout.
     */
    void showTimeout();
}
