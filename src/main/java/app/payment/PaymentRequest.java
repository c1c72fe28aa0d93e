package app.payment;

import com.cysafen.cbp.application.Callback;
import com.cysafen.cbp.generic.common.model.CardScreen;
import com.cysafen.cbp.generic.common.model.ComponentIdentifier;

public class PaymentRequest extends CvmTask {

    ComponentIdentifier componentIdentifier;
    private String reference;

    public PaymentRequest(ComponentIdentifier cm, String cbpClient,
                          Callback callback) {

        this.componentIdentifier = cm;
        setText(cbpClient);
        setCards(new CardScreen[]{CardScreen.PRIMARY,
                CardScreen.SECONDARY});
        setService(callback);
        setScreen(EventCategory.PAYMENT_REQUEST);
        showCurrentScreen();
    }

    /** A payment of the given data for the card named value, under the caller's reference. */
    public PaymentRequest(String value, String reference, String payload, Callback callback) {
        this.reference = reference;
        setText(value);
        setPayload(payload);
        setCards(new CardScreen[]{CardScreen.PRIMARY,
                CardScreen.SECONDARY});
        setService(callback);
        setScreen(EventCategory.PAYMENT_REQUEST);
        showCurrentScreen();
    }

    /** The request as it is posted on the bus of one of the cards that can pay it. */
    public PaymentRequest(Transaction3 card) {
        super(card);
        setCards(new CardScreen[]{CardScreen.PRIMARY,
                CardScreen.SECONDARY});
        setScreen(EventCategory.PAYMENT_REQUEST);
        showCurrentScreen();
    }

    /** The request as it is posted on the bus of the card with this id. */
    public PaymentRequest(String cardId) {
        setCardId(cardId);
        setCards(new CardScreen[]{CardScreen.PRIMARY,
                CardScreen.SECONDARY});
        setScreen(EventCategory.PAYMENT_REQUEST);
        showCurrentScreen();
    }

    public String getReference() {
        return reference;
    }

    public ComponentIdentifier getIdentifier() {
        return componentIdentifier;
    }

    @Override
    public int hashCode() {
        final ComponentIdentifier identifier = getIdentifier();
        return 59 + (identifier == null ? 43 : identifier.hashCode());
    }

    @Override
    public boolean equals(final Object other) {
        if (other == this)
            return true;
        if (!(other instanceof PaymentRequest))
            return false;
        final PaymentRequest that = (PaymentRequest) other;
        if (!that.isInstance(this))
            return false;
        final ComponentIdentifier thisIdentifier = getIdentifier();
        final ComponentIdentifier thatIdentifier = that.getIdentifier();
        return thisIdentifier == null ? thatIdentifier == null : thisIdentifier.equals(thatIdentifier);
    }

    // Lets equals() reject subclasses that narrow equality
    protected boolean isInstance(final Object obj) {
        return obj instanceof PaymentRequest;
    }
}
