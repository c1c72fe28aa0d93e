/*
 * Routes requests for the wallet's internal PIN: a state check, a PIN event that either starts
 * card verification or asks for a mobile PIN to be set, and a PIN reset. The two static maps are
 * shared with PinFlowCallback. attributes is set before beginVerification so that the callback
 * logs with it. pendingItems holds session params keyed by wallet id while a PIN setting is
 * outstanding. Every new controller replaces pendingItems with an empty map.
 */
package app.payment;

import com.cysafen.cbp.application.Failure;
import com.cysafen.cbp.generic.broadcast.EventCause;
import com.cysafen.cbp.generic.common.model.CardScreen;
import com.cysafen.cbp.wallet.common.model.CvmType;
import com.cysafen.cbp.wallet.common.model.PinType;

import java.util.HashMap;
import java.util.Map;

@Service2
public class PinFlowController extends BaseActionHandler {
    // State tracking
    public static Map<String, CardSessionParams> pendingItems;
    static Map<String, String> attributes;

    // Callback implementation
    private ErrorHandler2 callback = new PinFlowCallback(this);

    public static Map<String, CardSessionParams> getPendingItems() {
        return pendingItems;
    }

    public PinFlowController() {
        pendingItems = new HashMap<>();
    }

    @LookupAnnotation(ids = {8, 11}, checks = PinType.WALLET_PIN_INTERNAL)
    public void checkPinState(CallbackRequest request) {
        // The network check runs first; on failure, HOME receives the failure and nothing else is
        // posted.
        Outcome<Failure> result = ServiceLocator.newOutcome();
        result.check(NetworkChecker.getInstance());
        
        if (!result.isSuccess()) {
            EventBus.getInstance()
                    .post(new BusEvent(CardScreen.HOME, result.getFailure()));
            return;
        }
        
        // When the gate is on, the request stops at a HOME service event and its payload is never
        // forwarded.
        if (FeatureGate.isEnabled()) {
            EventBus.getInstance()
                    .post(new ServiceEvent(CardScreen.HOME));
            return;
        }
        
        EventBus.getInstance().post(
                new Envelope(HandlerRegistry.DEFAULT, PaymentHandler4.getInstance(), request.getPayload()));
    }

    @LookupAnnotation(ids = {8, 11}, checks = PinType.WALLET_PIN_INTERNAL)
    public void onPinEvent(SingletonToken token) {
        CardSessionParams data_1;
        data_1 = token.getInfo();
        
        // Params that lack info, label or value are dropped silently, with no event posted.
        if (ArrayHelper.anyNull(new Object[]{data_1})) {
            return;
        }
        
        if (ArrayHelper.anyNull(data_1.getLabel(), data_1.getValue())) {
            return;
        }
        
        data_1.setNote((String) token.getExtras().get(AttributeKey.KEY));
        
        // hasAlt chooses verification now. Otherwise the params wait under the wallet id until a
        // mobile PIN is set, and a later entry for the same wallet replaces the earlier one.
        if (token.hasAlt()) {
            attributes = token.getTarget();
            
            ServiceLocator.getCardBinder().beginVerification(data_1, callback);
        } else {
            try {
                String token_2;
                
                token_2 = ServiceLocator.getWallet().getWalletId();
                
                pendingItems.put(token_2, data_1);
                
                ServiceLocator.getCvmNotifier()
                        .notifyCvmSettingRequired(token_2, EventCause.INITIATING, CvmType.MOBILE_PIN);
                
                EventBus.getInstance()
                        .post(new BusEvent(CardScreen.of(CardScreen.DEFAULT)));
            } catch (RequestException e) {
                // A failed wallet lookup still lands on the default screen, carrying
                // Failure.UNKNOWN.
                EventBus.getInstance()
                        .post(new BusEvent(CardScreen.of(CardScreen.DEFAULT),
                                Failure.UNKNOWN));
            }
        }
    }

    @LookupAnnotation(ids = 12, checks = PinType.WALLET_PIN_INTERNAL)
    public void resetPin(Token token) {
        // Unlike onPinEvent, a reset stores no session params; the token value is passed straight
        // through as the id.
        ServiceLocator.getCvmNotifier()
                .notifyCvmSettingRequired(token.getValue(),
                        EventCause.RESETTING, CvmType.MOBILE_PIN);
    }
}
