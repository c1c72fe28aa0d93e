package app.payment;

/**
 * The payment flow of a contactless transaction, and the stage that its processor reached
 * (RequestProcessor.setStage).
 */
public final class PaymentFlow {

    private PaymentFlow() {
    }

    public enum Stage {
        RESPONDING
    }
}
