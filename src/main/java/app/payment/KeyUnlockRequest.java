package app.payment;

/**
 * The request to unlock a card's keys (CardRequestHandler.requestUnlock): the data to unlock with
 * and the caller's reference, as PaymentRequest carries them for a payment.
 */
public class KeyUnlockRequest extends CvmTask {

    private final String reference;

    public KeyUnlockRequest(String reference, Object payload) {
        this.reference = reference;
        setPayload(payload);
    }

    public String getReference() {
        return reference;
    }
}
