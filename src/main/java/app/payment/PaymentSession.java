package app.payment;

/**
 * Base of the SDK's payment-session handlers, whose annotated methods the event bus calls; it
 * is also what a pin verification stores as the card's session.
 */
public class PaymentSession {

    // The stage of the payment flow that the processor handling the card's commands reached last.
    private static PaymentFlow.Stage stage;

    protected void setStage(PaymentFlow.Stage value) {
        stage = value;
    }
}
