/*
 * Two handlers verify a cardholder method, mobile PIN or fingerprint, for a card looked up by its
 * label. On success each posts a bus event, builds a payment session from the one parked in
 * SessionHolder2, clears that holder, stores the new session under the card label and completes
 * the request. On lookup or data errors they post a CARD_DATA_ERROR event and fail the request. If
 * verifyCvm returns false, neither handler completes or fails the request here.
 */
package app.payment;

import payment.CardContext;

import com.cysafen.cbp.application.Failure;
import com.cysafen.cbp.generic.common.model.CardScreen;
import com.cysafen.cbp.wallet.common.model.CvmType;
import com.cysafen.cbp.wallet.common.model.PinType;
import com.snappydb.SnappydbException;

/**
 * Handles PIN and fingerprint verification for card payments.
 */
public class CvmPinHandler3 extends CvmVerifier {

    /**
     * The mobile PIN path hands the request's own payload to verifyCvm and catches only
     * LookupException.
     */
    @LookupAnnotation(ids = {5, 6}, status = CardScheme.MASTERCARD,
            checks = {PinType.CARD_PIN_EXTERNAL, PinType.CARD_PIN_INTERNAL, PinType.WALLET_PIN_INTERNAL})
    public void handleMobilePin(PendingPinTransaction pendingTransaction) {
        final String cardLabel = pendingTransaction.getCardLabel();
        CardContext cardContext;
        try {
            cardContext = (CardContext) ServiceLocator.getCardStore().getCard(cardLabel);
            // A false result ends the method with the request neither completed nor failed.
            if (verifyCvm(cardContext, CvmType.MOBILE_PIN, CryptoObject.DEFAULT, pendingTransaction.getPayload(), CardScreen.MOBILE_PIN_PAYMENT)) {
                EventBus.getInstance().post(new BusEvent(CardScreen.MOBILE_PIN_PAYMENT, cardLabel));
                // The parked session must be read before the next line clears it, or createSession
                // would receive null.
                PaymentSession session = Dispatcher.getInstance().createSession(cardContext, SessionHolder2.getSession());
                // Clearing the holder keeps a later payment from reusing this session.
                SessionHolder2.setSession(null);
                ServiceLocator.getSessionStore().put(cardLabel, session);
                pendingTransaction.setCardLabel(cardLabel);
                pendingTransaction.complete();
            }
        } catch (LookupException e) {
            EventBus.getInstance().post(new BusEvent(CardScreen.MOBILE_PIN_PAYMENT, Failure.CARD_DATA_ERROR, new Object[]{cardLabel}));
            pendingTransaction.setCardLabel(cardLabel);
            pendingTransaction.fail(Failure.CARD_DATA_ERROR);
        }
    }

    /**
     * Verifies a fingerprint payment, using wallet-level or card-level CVM data.
     *
     * @param fingerprintPayment the pending fingerprint payment request.
     */
    @LookupAnnotation(ids = {5, 6}, status = CardScheme.MASTERCARD,
            checks = {PinType.CARD_PIN_EXTERNAL, PinType.CARD_PIN_INTERNAL, PinType.WALLET_PIN_INTERNAL})
    public void handleFingerprintPin(final FingerprintPaymentRequest fingerprintPayment) {
        final String cardLabel = fingerprintPayment.getCardLabel();
        byte[] payload;
        try {
            // Card-level PIN data comes from the card store by label; wallet-level data comes from
            // the secure wallet store.
            if (!PinType.isWalletLevel()) {
                payload = ServiceLocator.getCardStore().readBytes(cardLabel);
            } else {
                payload = ServiceLocator.getSecureWalletStore().readRawBytes();
            }
            // The card is looked up only after the payload read succeeds, so a store failure skips
            // the lookup.
            CardContext cardContext = (CardContext) ServiceLocator.getCardStore().getCard(cardLabel);
            if (verifyCvm(cardContext, CvmType.FINGERPRINT, CryptoObject.DEFAULT, payload, CardScreen.FINGERPRINT_PAYMENT)) {
                EventBus.getInstance().post(new BusEvent(CardScreen.FINGERPRINT_PAYMENT, cardLabel));
                PaymentSession session = Dispatcher.getInstance().createSession(cardContext, SessionHolder2.getSession());
                SessionHolder2.setSession(null);
                ServiceLocator.getSessionStore().put(cardLabel, session);
                fingerprintPayment.setCardLabel(cardLabel);
                fingerprintPayment.complete();
            }
        } catch (MissingKeyMaterialException | LookupException | SnappydbException e) {
            EventBus.getInstance().post(new BusEvent(CardScreen.FINGERPRINT_PAYMENT, Failure.CARD_DATA_ERROR, new Object[]{cardLabel}));
            fingerprintPayment.setCardLabel(cardLabel);
            fingerprintPayment.fail(Failure.CARD_DATA_ERROR);
        } catch (SecurityException ex) {
            reportSecurityFailure(CardScreen.FINGERPRINT_PAYMENT, cardLabel);
            fingerprintPayment.setCardLabel(cardLabel);
            fingerprintPayment.fail(Failure.SECURITY_ERROR);
        }
    }

}
