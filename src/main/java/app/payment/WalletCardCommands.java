/*
 * Handles the two steps of a card PIN flow and reports each result as events. handleCardRequest
 * reads the request parameters stored under the session name and passes them to the operation
 * service. On success it posts a PinSubmittedEvent named after the session, which is the event
 * type handlePinRequest takes. handlePinRequest loads the card stored under that name, activates
 * and stores it when needed, and then posts a failure or an outcome.
 */
package app.payment;

import com.cysafen.cbp.application.Failure;
import com.cysafen.cbp.generic.common.model.CardScreen;

public class WalletCardCommands {
    @LookupAnnotation(
            ids = {1, 5, 6},
            checks = {
                    com.cysafen.cbp.wallet.common.model.PinType.CARD_PIN_EXTERNAL,
                    com.cysafen.cbp.wallet.common.model.PinType.CARD_PIN_INTERNAL
            }
    )
    public void handlePinRequest(final PinSubmittedEvent token) {
        final String key = token.getName();
        boolean active;

        try {
            // A LookupException for an unknown key goes to the catch at the end, which posts
            // CARD_NOT_FOUND with the key.
            final Transaction3 card = ServiceLocator.loadEncryptedStore().getCard(key);

            // an inactive card is activated and stored again
            if (card.isActive()) {
                active = true;
            } else {
                card.setActive(true);
                // False here means the write of the activated card failed.
                active = ServiceLocator.loadEncryptedStore().isCardActive(card);
            }

            if (!active) {
                EventBus.getInstance().post(new BusEvent(CardScreen.build(CardScreen.PART_A, CardScreen.PART_B, CardScreen.PART_C),
                        key,
                        Failure.CARD_UPDATE_FAILED));

                return;
            }

            // A count of exactly 1 posts registry error 4; any other count posts a CardActionEvent with
            // false.
            if (card.getCount() == 1) {
                // Outcomes go to the key's own bus, while failures go to the shared bus instance.
                EventBus.obtain(key).post(ErrorFactory.fromRegistry(4));
            } else {
                EventBus.obtain(key).post(new CardActionEvent(key, false, ActionType.DEFAULT));
            }
        } catch (LookupException e) {
            EventBus.getInstance().post(new BusEvent(CardScreen.build(CardScreen.PART_A, CardScreen.PART_B, CardScreen.PART_C),
                    Failure.CARD_NOT_FOUND,
                    new Object[]{key}));
        }
    }

    @LookupAnnotation(
            ids = {1, 5, 6},
            checks = {
                    com.cysafen.cbp.wallet.common.model.PinType.CARD_PIN_EXTERNAL,
                    com.cysafen.cbp.wallet.common.model.PinType.CARD_PIN_INTERNAL
            }
    )
    public void handleCardRequest(final SessionParams pinSession) {
        final String name;
        final RequestParams params;
        { name = pinSession.getName();
            // If there is no session under this name, params is null. An entry of another type
            // throws ClassCastException.
            params = (RequestParams) PinSessionController.getSessions().get(name);
        }

        // params is checked before its getters are called. This early return leaves the session
        // entry in the map.
        if (ArrayHelper.anyNull(params) || ArrayHelper.anyNull(params.getLabel(), params.getValue())) {
            EventBus.getInstance().post(new BusEvent(CardScreen.build(CardScreen.PART_D),
                    Failure.MISSING_PARAMETERS));

            return;
        }

        ServiceLocator.loadOperationService().processPin(name, params, pinSession.getParams(), new OperationCallback2() {
            @Override
            public void onSuccess(final String sessionName) {
                EventBus.obtain(sessionName).post(new PinSubmittedEvent(sessionName));

            }

            @Override
            public void onFailure(final Failure failure, final String sessionName) {
                EventBus.getInstance().post(new BusEvent(CardScreen.build(CardScreen.PART_D, CardScreen.PART_A, CardScreen.PART_B, CardScreen.PART_C), failure, new Object[]{sessionName}));

            }
        });
        // This removal runs as soon as processPin returns, so the callbacks only get the session
        // name.
        PinSessionController.getSessions().remove(name);


    }
}
