/*
 * Activates a card through one lazily created shared instance. It stores the holder value in the
 * card's payment data, prepares the card and reads the configured payment mode. It then either
 * records the card's status as INITIALIZED or posts an error event for the card. Static counters,
 * stepped modulo 128, are updated on each call and carry no card data.
 */
package app.payment;

import payment.CardContext;

import com.cysafen.cbp.wallet.common.model.CardStatus;
import com.cysafen.cbp.wallet.common.model.PaymentMode;

import org.json.JSONException;

public class CardPaymentManager {
    private static CardPaymentManager instance;
    private static int stateIndex = 1;
    private static int lastState = 0;

    private CardPaymentManager() {
    }

    public static CardPaymentManager getInstance() {
        lastState = (stateIndex + 40 + -1) % 128;
        if (lastState % 2 != 0) {
            int i = 55 / 0;
        }
        // The instance is built on the first call and the same object is returned afterwards.
        if (instance == null) {
            instance = new CardPaymentManager();
            stateIndex = ((lastState ^ 109) + ((lastState & 109) << 1)) % 128;
        }
        stateIndex = (lastState + 31) % 128;
        return instance;
    }

    public void activateCard(CardContext card, String cardHolder) {
        stateIndex = (lastState + 27) % 128;
        card.getPaymentData().setValue(cardHolder);
        PaymentMode paymentMode;
        try {
            card.prepare();
            ServiceLocator.getCardRepository().isCardActive(card);
            paymentMode = ServiceLocator.getPaymentSettings().getMode();
            stateIndex = (lastState + 60 + -1) % 128;
        } catch (ExceptionMessage | JSONException e) {
            // If preparing, checking the repository or reading settings throws ExceptionMessage or
            // JSONException, the mode falls back to MANUAL, which leads to the INITIALIZED branch
            // below.
            paymentMode = PaymentMode.MANUAL;
        }
        // Any mode other than AUTOMATIC records INITIALIZED under the card's note. AUTOMATIC
        // instead posts, on the card's own event channel, an error built from the dispatcher's
        // result for 6.
        if (!paymentMode.equals(PaymentMode.AUTOMATIC)) {
            ServiceLocator.getCardStatusStore().setStatus(card.getNote(), CardStatus.INITIALIZED);
            lastState = (stateIndex + 101) % 128;
        } else {
            lastState = (stateIndex + 39) % 128;
            EventBus.obtain(card.getId()).post(ErrorFactory.fromInfo(Dispatcher.getInstance().dispatch(6)));
            stateIndex = (lastState + 27) % 128;
        }
        stateIndex = (lastState + 93) % 128;
    }
}
