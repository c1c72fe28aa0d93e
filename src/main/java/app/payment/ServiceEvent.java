package app.payment;

import com.cysafen.cbp.generic.common.model.CardScreen;

public class ServiceEvent extends RequestContext {
    // Opaque counters driven by the control-flow obfuscation.
    private static int mixState = 1;
    private static int mixCounter;
    private CardScreen[] items;

    public ServiceEvent() {
    }

    /**
     * Returns the stored array itself, so changes made by a caller reach this event. It is null
     * when the event was built with the no-argument constructor.
     */
    public CardScreen[] getItems() {
        int i = mixCounter;
        int i1 = i & 0x71;
        int i2 = -(-(i | 0x71));
        int i3 = (i1 ^ i2) + ((i2 & i1) << 1);
        mixState = i3 % 128;
        int i4 = i3 % 2;
        CardScreen[] cardScreens = this.items;
        int i5 = mixCounter;
        int i6 = i5 & 0x23;
        int i7 = i5 | 0x23;
        int i8 = (i6 & i7) + (i7 | i6);
        mixState = i8 % 128;
        int i9 = i8 % 2;
        return cardScreens;
    }

    /**
     * The varargs array is kept as passed, and the event's SERVICE_EVENT record is then started.
     */
    public ServiceEvent(CardScreen... cardScreenArr) {
        this.items = cardScreenArr;
        showScreen(EventCategory.SERVICE_EVENT);
    }
}
