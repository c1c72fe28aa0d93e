/*
 * Routes a card PIN request by name. A name that hasCard accepts goes to the handler that
 * EventBus.obtain returns, a name that only hasCardNamed accepts goes to dispatchCardState, and
 * any other name gets an INVALID result. dispatchCardState submits the PIN for the stored card
 * group only when the pending session, the extras and the group status allow it. It reports each
 * outcome as an OperationResult on CardScreen.DEFAULT.
 */
package app.payment;

import com.cysafen.cbp.application.Failure;
import com.cysafen.cbp.generic.common.model.CardScreen;
import com.cysafen.cbp.wallet.common.model.CardStatus;
import com.cysafen.cbp.wallet.common.model.PinType;
import com.snappydb.SnappydbException;

import java.util.Map;
import java.util.Objects;

public class CardSyncTask extends WalletCardManager {

    @LookupAnnotation(ids = 8, checks = {PinType.CARD_PIN_EXTERNAL, PinType.CARD_PIN_INTERNAL})
    public void handleRequest(SessionParams params) {
        // hasCard is checked before hasCardNamed, so a name that both accept is never dispatched
        // through dispatchCardState.
        if (!this.hasCard(params.getName())) {
            if (!this.hasCardNamed(params.getName())) {
                EventBus.getInstance().post(new OperationResult(CardScreen.DEFAULT, Failure.INVALID));
            } else {
                this.dispatchCardState(params);
            }
        } else {
            EventBus.obtain(params.getName()).handle(params);
        }
    }

    private void dispatchCardState(SessionParams params) {
        try {
            String name = params.getName();
            Map<String, Object> extras = params.getParams();
            // A name with no stored session gives null here, which the validity check below
            // rejects.
            CardSessionParams session = (CardSessionParams) PinSessionController.getSessions().get(name);
            CardGroup cardGroup = ServiceLocator.getCardStore().readEntity(name);
            // The session is usable only when present and its label and value differ
            boolean sessionValid = !ArrayHelper.anyNull(new Object[]{session})
                    && !Objects.equals(session.getLabel(), session.getValue());
            // Null or empty extras both count as missing, so nothing is submitted without extra
            // parameters.
            boolean hasExtras = !ArrayHelper.anyNull(new Object[]{extras}) && extras.size() != 0;
            // A STOPPED card group blocks submission even when the session and extras are valid.
            boolean stopped = cardGroup.getStatus().equals(CardStatus.STOPPED);
            if (sessionValid && hasExtras && !stopped) {
                ServiceLocator.getPinOperations().submitPinForCards(name, cardGroup.getCards(), session, extras, new OperationCallback() {

                    @Override
                    public void onSuccess(String extraCode) {
                        populateCardsByKey(extraCode, new PinSubmittedEvent());
                    }

                    @Override
                    public void onFailure(Failure failure, String extraCode) {
                        EventBus.getInstance().post(new OperationResult(CardScreen.DEFAULT, failure));
                    }

                });
            } else {
                EventBus.getInstance().post(new OperationResult(CardScreen.DEFAULT, Failure.INVALID));
            }
            // The pending session is removed whether the PIN was submitted or rejected, but an
            // exception thrown earlier skips this removal.
            PinSessionController.getSessions().remove(name);
        } catch (SnappydbException e) {
            // A store read failure maps to DATABASE_ERROR, while ExceptionMessage2 maps to
            // PROCESSING_ERROR.
            EventBus.getInstance().post(new OperationResult(CardScreen.DEFAULT, Failure.DATABASE_ERROR));
        } catch (ExceptionMessage2 e2) {
            EventBus.getInstance().post(new OperationResult(CardScreen.DEFAULT, Failure.PROCESSING_ERROR));
        }
    }
}
