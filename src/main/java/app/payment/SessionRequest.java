package app.payment;

/**
 * Request to authenticate a pending online transaction; its label is the transaction id
 * (PendingPaymentProcessor.requestAuthentication).
 */
public class SessionRequest extends RequestContext {
    private final String label;

    public SessionRequest(String label) {
        this.label = label;
    }

    public String getLabel() {
        return label;
    }
}
