package app.payment;

import com.snappydb.SnappydbException;

import java.io.IOException;
import java.util.Arrays;

/**
 * The base of the Visa card's handlers (ContactlessOfflineFlow on bus 6, ContactlessPaymentProcessor on 7,
 * ContactlessOnlineFlow on 8): RequestProcessor's command processing under the name they call, the Visa
 * card's answer to SELECT, and the names under which they end, report or keep a card's payment.
 */
public class VisaHandlerBase extends RequestProcessor {

    public byte[] process(ApduRequest request) {
        return processMessage(request);
    }

    /**
     * SELECT, as the other schemes' handlers answer it: the payment directory lists the card's
     * application; the application answers with its FCI, after which the card's bus moves to 7,
     * where GET PROCESSING OPTIONS is answered.
     */
    @Override
    public byte[] buildRequest(byte[] data, Transaction3 card) {
        String title = card.getTitle();
        byte[] response;
        try {
            if (Arrays.equals(ServiceLocator.initStatics().getData(data), Constants.getTitle())) {
                return Dispatcher.getInstance().dispatchWith(data, card);
            }
            response = Dispatcher.getInstance().dispatchOrSend(data, card);
        } catch (SecurityException | IOException | SnappydbException e) {
            reportError(title);
            return ArrayHelper.encodeShort((short) 27012);
        }
        if (ReflectiveBytes.wrap(response).isValid()) {
            setStatusCode(title, 7);
        }
        return response;
    }

    // The Visa handlers' names for the pending payment and its reports.

    protected void releaseSession(String cardId) {
        reportError(cardId);
    }

    protected void onLinkLoss(String cardId) {
        reportError(cardId);
    }

    protected void completeSession(String cardId) {
        clearPending(cardId);
    }

    protected void scheduleUpdate(String cardId) {
        setPending(cardId, true);
    }

    protected void logEntry(String cardId, String note) {
        notifyPending(cardId, note);
    }
}
