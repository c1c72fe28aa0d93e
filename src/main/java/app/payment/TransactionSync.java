/*
 * Keeps one lazily created shared instance that works with a card group's cards through the
 * service registry. `synchronize` builds a JSON request from the card, its token id, the stored
 * token and the given string, then hands it to a remote payment request, which reports to the
 * callback. `selectScheme` sets which cards of a group carry the chosen scheme, saves them, clears
 * the cache and posts the outcome on the event bus. `getSelectedScheme` reads that marking back as
 * a scheme label.
 */
package app.payment;

import com.cysafen.cbp.application.Failure;
import com.cysafen.cbp.generic.common.model.CardScreen;

import org.json.JSONException;
import org.json.JSONObject;

public class TransactionSync {

    private static TransactionSync instance;

    /**
     * The instance is created on the first call and the same one is returned afterwards.
     */
    public static TransactionSync getInstance() {
        if (instance == null) {
            instance = new TransactionSync();
        }
        return instance;
    }

    public void synchronize(String str, CardSessionParams mpaCard, ResponseCallback3 callback4) {
        try {
            String id = ServiceRegistry.getTokenStore().getToken();
            // A JSONException thrown while building the request is reported as JSON_ERROR, and the
            // request is not sent.
            JSONObject mpaRequest = new MpaRequest2(mpaCard.getCardId(), mpaCard.getTokenId(), id, str).toJson();
            RemoteService.PaymentRequest.newFactory().create().execute(id, str, mpaCard, callback4, mpaRequest);
        } catch (LookupException e) {
            // Errors never propagate to the caller; each is passed to the callback together with
            // the original string.
            callback4.onError(Failure.INTERNAL_ERROR, str);
        } catch (JSONException e) {
            callback4.onError(Failure.JSON_ERROR, str);
        }
    }

    public void selectScheme(String str, CardScheme beanCard) {
        try {
            CardGroup item = ServiceRegistry.getCardRepository().getEntity(str);
            // A group with no cards posts NO_CARD_FOUND and saves nothing.
            if (item.getCards() == null || item.getCards().isEmpty()) {
                EventBus.getInstance().post(new OperationResult(CardScreen.DEFAULT, Failure.NO_CARD_FOUND));
                return;
            }
            if (!beanCard.equals(CardScheme.NONE)) {
                // the requested scheme must belong to at least one card of the group
                boolean found = false;
                for (Transaction3 cardRecord : item.getCards()) {
                    if (cardRecord.getStatus().equals(beanCard)) {
                        found = true;
                        break;
                    }
                }
                if (!found) {
                    EventBus.getInstance().post(new OperationResult(CardScreen.DEFAULT, Failure.UNSUPPORTED_SCHEME));
                    return;
                }
            }
            // For example, cards with statuses PURE and X and a chosen scheme X leave the X card
            // with count 1 and enabled, and the PURE card with count 0 and disabled.
            for (Transaction3 cardRecord : item.getCards()) {
                if (beanCard.equals(CardScheme.NONE)) {
                    // no scheme chosen: no card is marked as selected
                    cardRecord.setEnabled(false);
                    // With no scheme chosen, PURE cards still get count 1 and all other cards get
                    // 0.
                    if (cardRecord.getStatus().equals(CardScheme.PURE)) {
                        cardRecord.setCount(1);
                    } else {
                        cardRecord.setCount(0);
                    }
                } else {
                    boolean selected = cardRecord.getStatus().equals(beanCard);
                    cardRecord.setCount(selected ? 1 : 0);
                    cardRecord.setEnabled(selected);
                }
            }
            ServiceRegistry.getCardRepository().saveCards(item.getCards());
            // The cache is cleared and success is posted only after the cards are saved.
            ServiceRegistry.getCacheManager().clearEntries();
            EventBus.getInstance().post(new OperationResult(CardScreen.DEFAULT));
        } catch (LookupException e) {
            EventBus.getInstance().post(new OperationResult(CardScreen.DEFAULT, Failure.NO_CARD_FOUND));
        }
    }

    /**
     * Returns the label of the first enabled card. If the group has cards but none is enabled, it
     * returns the NONE label, and it returns an empty string when the group has no cards.
     */
    public String getSelectedScheme(String str) {
        try {
            CardGroup group = ServiceRegistry.getCardRepository().getEntity(str);
            if (group.getCards() != null && !group.getCards().isEmpty()) {
                for (Transaction3 cardRecord : group.getCards()) {
                    if (cardRecord.isEnabled()) {
                        return cardRecord.getStatus().getLabel();
                    }
                }
                return CardScheme.NONE.getLabel();
            }
        } catch (LookupException e) {
            // an unknown group yields an empty scheme
        }
        return "";
    }
}
