package core;

import app.payment.BusEvent;
import app.payment.EventBus;

import com.cysafen.cbp.generic.common.model.CardScreen;

/**
 * Tells the listeners that the stored cards changed (the card store calls it after each write):
 * posts the card list change on the event bus.
 */
public final class ChangeNotifier {

    private static ChangeNotifier instance;

    private ChangeNotifier() {
    }

    public static synchronized ChangeNotifier getInstance() {
        if (instance == null) {
            instance = new ChangeNotifier();
        }
        return instance;
    }

    public void notifyChanged() {
        EventBus.getInstance().post(new BusEvent(CardScreen.CARD_LIST_CHANGED));
    }
}
