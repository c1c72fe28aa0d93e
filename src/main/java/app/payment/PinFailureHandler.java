/*
 * Reports PIN and activation failures by posting events on EventBus and, on the activation and
 * error paths, sending analytics records. The three PIN handlers share one lookup annotation. Each
 * reads a card identifier from its argument, posts a PIN_FAILED event for the PIN screen carrying
 * that identifier, and then sets PIN_FAILED on the argument. The activation handlers post a
 * TransactionKey, load the model, post ACTIVATION_FAILED for the combined PIN, confirm and result
 * screens, send analytics and post a CardActionEvent with false. verifyAndActivate first validates
 * the target and dispatches instead when validation passes.
 */
package app.payment;

import com.cysafen.cbp.application.Failure;
import com.cysafen.cbp.generic.common.model.CardScreen;
import com.cysafen.cbp.wallet.common.model.PinType;

@Service2
public class PinFailureHandler extends PaymentSession {

    @LookupAnnotation(ids = 9, checks = {PinType.CARD_PIN_EXTERNAL, PinType.CARD_PIN_INTERNAL, PinType.WALLET_PIN_INTERNAL})
    public void failPin(CvmPinMethod cvmPinMethod) {
        // The identifier comes from getPinKey here, while both fingerprint handlers below use
        // getCardId.
        String pan = cvmPinMethod.getPinKey();
        EventBus.getInstance().post(new BusEvent(CardScreen.PIN_SCREEN, Failure.PIN_FAILED, new Object[]{pan}));
        cvmPinMethod.setFailure(Failure.PIN_FAILED);
    }

    @LookupAnnotation(ids = 9, checks = {PinType.CARD_PIN_EXTERNAL, PinType.CARD_PIN_INTERNAL, PinType.WALLET_PIN_INTERNAL})
    public void rejectPin(FingerprintCvmMethod fingerprintCvmMethod) {
        String pan = fingerprintCvmMethod.getCardId();
        EventBus.getInstance().post(new BusEvent(CardScreen.PIN_SCREEN, Failure.PIN_FAILED, new Object[]{pan}));
        fingerprintCvmMethod.setFailure(Failure.PIN_FAILED);
    }

    @LookupAnnotation(ids = 9, checks = {PinType.CARD_PIN_EXTERNAL, PinType.CARD_PIN_INTERNAL, PinType.WALLET_PIN_INTERNAL})
    public void failWalletPin(FingerprintCvm fingerprintCvm) {
        String pan = fingerprintCvm.getCardId();
        EventBus.getInstance().post(new BusEvent(CardScreen.PIN_SCREEN, Failure.PIN_FAILED, new Object[]{pan}));
        fingerprintCvm.setFailure(Failure.PIN_FAILED);
    }

    @LookupAnnotation(ids = 6)
    public void verifyAndActivate(DefaultEvent event) {
        String tokenName = event.getTarget().getTokenId();
        // Validation checks the target's name, whereas the token id read above is what every event
        // on this path carries.
        boolean valid = ServiceLocator.getTokenValidator().validate(event.getTarget().getName());
        // TransactionKey is posted before the check, so it goes out on both the dispatch path and
        // the failure path.
        EventBus.getInstance().post(new TransactionKey(tokenName));
        // A valid, unflagged target is dispatched; everything else is reported as a failed activation.
        if (valid && !event.getTarget().isFinished()) {
            // On the dispatch path, nothing else is posted: no screen event, no analytics and no
            // CardActionEvent.
            ServiceLocator.getDispatcher().post(null);
            return;
        }
        EventBus.loadModel(tokenName);
        EventBus.getInstance().post(new BusEvent(CardScreen.combine(CardScreen.PIN_SCREEN,
                CardScreen.CONFIRM_SCREEN, CardScreen.RESULT_SCREEN),
                Failure.ACTIVATION_FAILED, new Object[]{tokenName}));
        Analytics.create(EventCategory.ACTIVATION, Action.SUBMIT)
                .withFailure(Failure.ACTIVATION_FAILED)
                .withName(tokenName)
                .send();
        // CardActionEvent goes to the bus returned by obtain for this token, while activate posts it on the
        // shared instance.
        EventBus.obtain(tokenName).post(new CardActionEvent(tokenName, false,
                ActionType.PIN_SUBMIT));
    }

    /**
     * Repeats verifyAndActivate's failure sequence with no validation, for lookup ids 7, 8 and 10.
     */
    @LookupAnnotation(ids = {7, 8, 10})
    public void activate(DefaultEvent event) {
        String tokenName = event.getTarget().getTokenId();
        EventBus.getInstance().post(new TransactionKey(tokenName));
        EventBus.loadModel(tokenName);
        EventBus.getInstance().post(new BusEvent(CardScreen
                .combine(CardScreen.PIN_SCREEN,
                CardScreen.CONFIRM_SCREEN, CardScreen.RESULT_SCREEN), Failure.ACTIVATION_FAILED, new Object[]{tokenName}));
        Analytics.create(
                EventCategory.ACTIVATION,
                Action.SUBMIT)
                .withFailure(Failure.ACTIVATION_FAILED)
                .withName(tokenName)
                .send();
        EventBus.getInstance().post(new CardActionEvent(tokenName, false,
                ActionType.PIN_SUBMIT));
    }

    /**
     * Its lookup ids include activate's 7, 8 and 10 as well as 5, so both methods are listed under
     * those ids.
     */
    @LookupAnnotation(ids = {5, 7, 8, 10})
    public void notifyError(PaymentRequest request) {
        // Here the screen argument is the request's cards, and the payload is passed as the single
        // event argument.
        EventBus.getInstance().post(new BusEvent(request.getCards(), Failure.PIN_FAILED, new Object[]{request.getPayload()}));
        Analytics.create(EventCategory.FAILURE_NOTICE,
                Action.REPORT).withFailure(Failure.PIN_FAILED)
                .withItems(request.getCards())
                .send();
    }

}
