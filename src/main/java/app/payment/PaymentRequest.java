package app.payment;

import com.cysafen.cbp.application.Callback;
import com.cysafen.cbp.generic.common.model.CardScreen;
import com.cysafen.cbp.generic.common.model.ComponentIdentifier;

public class PaymentRequest extends CvmTask {

    ComponentIdentifier componentIdentifier;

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
