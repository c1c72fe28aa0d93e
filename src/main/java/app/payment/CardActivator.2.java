package app.payment;

import com.cysafen.cbp.wallet.common.model.CardStatus;
import com.cysafen.cbp.wallet.common.model.PaymentMode;

import org.json.JSONException;

public class CardActivator {
    private static CardActivator instance;

    private CardActivator() {
    }

    public static CardActivator getInstance() {
        if (instance == null) {
            instance = new CardActivator();
        }
        return instance;
    }

    public void activateCard(PageRecord record, String card) {
        record.getContent().getMeta().getHolder().setLabel(card);
        PaymentMode paymentMode;

        try {
            record.release();
            ServiceLocator.getCardRepository().bind(record);
            paymentMode = ServiceLocator.getPaymentSettings().getPaymentMode();
        } catch (ExceptionMessage | JSONException exception) {
            paymentMode = PaymentMode.MANUAL;
        }

        if (paymentMode.equals(PaymentMode.AUTOMATIC)) {
            ModelCache.obtain(record.getId()).postEvent(
                    ErrorFactory.fromInfo(ServiceFactory.loadSeed().get(6)));
        } else {
            ServiceLocator.getCardStatusStore().setStatus(record.getTypeName(), CardStatus.INITIALIZED);
        }
    }
}
