/*
 * Drives wallet PIN verification and submission, each only when CapabilityCheck reports the
 * capability unavailable; otherwise both post a ServiceEvent for the wallet PIN screen. verifyPin
 * stores the analytics params in a field and passes a shared callback to the card binder. That
 * callback posts the outcome to the event bus and sends an analytics event using those stored
 * params.
 */
package app.payment;

import com.cysafen.cbp.application.Failure;
import com.cysafen.cbp.generic.common.model.CardScreen;
import com.cysafen.cbp.wallet.common.model.PinType;

import java.util.Map;

public class PinResponseHandler {
    private Map<String, String> params;

    /**
     * One callback instance serves every verification, so it reads whichever params the latest
     * verifyPin call stored.
     */
    private ErrorHandler2 callback = new ErrorHandler2() {
        @Override
        public void onSuccess() {
            EventBus.getInstance().post(ErrorFactory.fromLookup(8));
            EventBus.getInstance().post(new BusEvent(CardScreen.WALLET_PIN));

            Analytics.create(EventCategory.WALLET, Action.PIN_VERIFICATION).withParams(params)
                    .withPriority(EventPriority.PRIMARY).withPriority(EventPriority.SECONDARY).send();
        }

        @Override
        public void onFailure(Failure failure) {
            // Failures outside the PIN category reset the event bus before reporting
            if (!failure.instanceOf(Failure.Category.PIN)) {
                EventBus.reset();
            }
            EventBus.getInstance().post(new BusEvent(CardScreen.WALLET_PIN, failure));
            Analytics.create(EventCategory.WALLET, Action.PIN_VERIFICATION).withParams(params)
                    .withFailure(failure).send();
        }
    };

    @LookupAnnotation(ids = {8, 11}, checks = PinType.WALLET_PIN_INTERNAL)
    public void verifyPin(SessionParams sessionParams) {
        if (!CapabilityCheck.isAvailable(AppContext.getContext())) {
            RequestParams requestParams = (RequestParams) PinFlowController.getPendingItems().get(sessionParams.getRequestKey());
            // The request is null-checked first; the short-circuit keeps getLabel and getValue
            // from running on a missing request.
            if (ArrayHelper.anyNull(new Object[]{requestParams}) || ArrayHelper.anyNull(requestParams.getLabel(), requestParams.getValue())) {
                EventBus.getInstance().post(new BusEvent(CardScreen.failureOf(CardScreen.WALLET_PIN), Failure.INVALID_DATA));
                return;
            }
            // Set before verifyCvm starts, so the callback sees this request's params.
            params = sessionParams.getAnalyticsParams();
            ServiceLocator.getCardBinder().verifyCvm(requestParams, requestParams.getNote(), sessionParams.getParams(), callback);
        } else {
            EventBus.getInstance().post(new ServiceEvent(CardScreen.WALLET_PIN));
        }
    }

    @LookupAnnotation(ids = 12, checks = PinType.WALLET_PIN_INTERNAL)
    public void submitPin(SessionParams sessionParams) {
        if (CapabilityCheck.isAvailable(AppContext.getContext())) {
            EventBus.getInstance().post(new ServiceEvent(CardScreen.WALLET_PIN));
        } else {
            // Unlike verifyPin, no request lookup or validation happens before submitting.
            ServiceLocator.getPinManager().submit(sessionParams.getParams());
        }
    }
}
