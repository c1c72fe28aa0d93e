package app.payment;

import java.util.Map;

/**
 * An action built from a command and its JSON body by {@link ResponseParser}: a {@link CardAction},
 * or an {@link ActivationAction} when it involves enrolling a card.
 */
public abstract class MessageAction extends CardPresenterBase {

    /** Whether this action enrolls a card (an {@link ActivationAction}). */
    public boolean involvesCard() {
        return false;
    }

    public boolean isDisabled() {
        return false;
    }

    public boolean isActive() {
        return !isDisabled();
    }

    /** The message's headers, kept as the action's parameters, where its handlers read them. */
    public void setHeaders(Map<String, String> headers) {
        setParameters(headers);
    }

    /** Sets the headers of the action, under the name that {@link Task} uses. */
    protected void applyOptions(Map<String, String> options) {
        setHeaders(options);
    }
}
