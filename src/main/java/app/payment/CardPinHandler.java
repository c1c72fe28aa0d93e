/*
 * Turns card PIN events for one app, identified by the name on the request or token, into screen
 * events on a shared dispatcher. handleAction first runs a precondition check against the network
 * checker. It then either posts the verification service event at once or posts a PIN prompt
 * binding whose callback reports success or a composed error screen. processRequest marks the
 * app's operation pending, looks up the app's stored session parameters and hands them to the PIN
 * service. Each branch clears that pending flag again, either directly when parameters are missing
 * or inside the service callback, which also sends a PIN-submission log request.
 */
package app.payment;

import com.cysafen.cbp.application.Failure;
import com.cysafen.cbp.generic.common.model.CardScreen;

import java.util.HashMap;

/**
 * Handles PIN events for the card payment flow.
 */
@Service2
public class CardPinHandler {

    @LookupAnnotation(ids = {1, 5, 6}, checks = {com.cysafen.cbp.wallet.common.model.PinType.CARD_PIN_EXTERNAL, com.cysafen.cbp.wallet.common.model.PinType.CARD_PIN_INTERNAL})
    public void handleAction(CallbackRequest request) {
        String appId = request.getName();

        // Guard: if the precondition check fails, report the failure and stop.
        RequestResult result = ServiceLocator.getPreconditionChecker().check(NetworkChecker.getInstance());
        // On failure the screen event carries the app id and the checker's failure, and the method
        // returns before the feature gate is consulted.
        if (!result.isSuccessful()) {
            EventDispatcher.getInstance().post(
                new BusEvent(CardScreen.PIN_VERIFICATION, appId, result.getFailure())
            );
            return;
        }

        // With the gate off, the outcome waits for the prompt binding's callback; with it on, the
        // service event is posted immediately and no callback is registered.
        if (!FeatureGate.isEnabled()) {
            EventDispatcher.getInstance().post(new HandlerBinding(appId, EventType.PIN_PROMPT,
                new ResultCallback() {

                    @Override
                    public void onSuccess() {
                        EventDispatcher.getInstance().post(new BusEvent(CardScreen.PIN_VERIFICATION));
                    }

                    @Override
                    public void onFailure(Failure failure) {
                        // The error screen combines the verification, error and operation-failure
                        // parts, and carries the failure plus the app id wrapped in an object
                        // array.
                        EventDispatcher.getInstance().post(
                            new BusEvent(CardScreen.compose(CardScreen.PIN_VERIFICATION, CardScreen.ERROR, CardScreen.OPERATION_FAILURE),
                                failure, new Object[]{appId})
                        );
                    }
                }));
            return;
        } else {
            EventDispatcher.getInstance().post(new ServiceEvent(CardScreen.PIN_VERIFICATION));
        }
    }

    @LookupAnnotation(ids = {1, 5, 6}, checks = {com.cysafen.cbp.wallet.common.model.PinType.CARD_PIN_EXTERNAL, com.cysafen.cbp.wallet.common.model.PinType.CARD_PIN_INTERNAL})
    public void processRequest(SingletonToken token) {
        String appId = token.getName();

        // The flag is raised before the session lookup, so every branch below must lower it or the
        // app stays marked pending.
        ServiceLocator.getOperationTracker().setPending(token.getName(), true);

        // The cast expects the stored session to be a CardSessionParams; a stored value of another
        // type throws ClassCastException here.
        CardSessionParams params = (CardSessionParams) PinSessionController.getSessions().get(appId);
        if (!ArrayHelper.anyNull(params)) {
            // The PIN service is called only when the helper reports no null among label and
            // value; otherwise the missing-parameters error is posted.
            if (!ArrayHelper.anyNull(params.getLabel(), params.getValue())) {
                PinSessionController.getSessions().put(appId, params);
                ServiceLocator.getPinService().processPin(appId, params, new HashMap(),
                    new OperationCallback2() {

                            @Override
                        public void onFailure(Failure failure, String appId) {
                            // This appId is the callback's parameter, which shadows the outer
                            // local, so the flag is cleared for the id the service reports.
                            ServiceLocator.getOperationTracker().setPending(appId, false);
                            EventDispatcher.getInstance().post(new BusEvent(
                                CardScreen.compose(CardScreen.PIN_REGISTRATION, CardScreen.ERROR, CardScreen.OPERATION_FAILURE), appId, failure));
                            
                            RequestFactory.create(LogTag.PIN_SUBMISSION, LogLevel.STANDARD)
                                .withFailure(failure)
                                .withAppId(appId)
                                .send();
                        }

                            @Override
                        public void onSuccess(String appId) {
                            ServiceLocator.getOperationTracker().setPending(appId, false);
                            // Success goes to the dispatcher obtained for this app id, not to the
                            // shared instance used elsewhere.
                            EventDispatcher.obtain(appId).post(new PinSubmittedEvent(appId));
                            
                            RequestFactory.create(LogTag.PIN_SUBMISSION, LogLevel.STANDARD)
                                .withAppId(appId)
                                .addPriority(EventPriority.SUCCESS)
                                .addPriority(EventPriority.FINISHED)
                                .send();
                        }    });
            } else {
                ServiceLocator.getOperationTracker().setPending(appId, false);
                EventDispatcher.getInstance().post(new BusEvent(
                    CardScreen.compose(CardScreen.PIN_REGISTRATION, CardScreen.ERROR), Failure.MISSING_PARAMETERS));
            }
        }
        else {
            ServiceLocator.getOperationTracker().setPending(appId, false);
            EventDispatcher.getInstance().post(new BusEvent(
                    CardScreen.compose(CardScreen.PIN_REGISTRATION, CardScreen.ERROR), Failure.MISSING_PARAMETERS));
        }
    }
}
