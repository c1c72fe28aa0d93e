package app.payment;

import com.cysafen.cbp.generic.broadcast.EventCause;

/**
 * What the card handlers tell the app about a card's payment (ServiceLocator.getEventNotifier):
 * a failed command, an event with its cause, a failed transaction. EventBroadcaster sends them.
 */
public interface EventNotifier {

    void notifyError(String cardId);

    void notifyError(EventCause cause, String cardId);

    void notifyEvent(EventCause cause, String cardId);

    void reportTransactionError(String cardId);
}
