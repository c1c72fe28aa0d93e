package app.payment;

import com.cysafen.cbp.application.Callback;
import com.cysafen.cbp.usecase.enrollment.add.card.model.CardEnrollmentInfo;

/**
 * A card to register, posted on the bus by EnrollmentCommands.dispatchCardRequest: the card data,
 * the card (its scheme and application id) and the callback that waits for the outcome.
 */
public class CardEnrollmentData extends CardPresenterBase {
    private final byte[] data;
    private final CardEnrollmentInfo card;

    public CardEnrollmentData(byte[] data, CardEnrollmentInfo card, Callback callback) {
        this.data = data;
        this.card = card;
        setCallback(callback);
    }

    public byte[] getData() {
        return data;
    }

    public CardEnrollmentInfo getCard() {
        return card;
    }

    public CardScheme getScheme() {
        return card.getScheme();
    }
}
