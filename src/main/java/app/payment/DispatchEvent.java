package app.payment;

/**
 * A bus event telling that a transaction record was dispatched: its type, the scheme of its card
 * and the reference of the analytics record that reports it (TransactionService.dispatch).
 */
public class DispatchEvent extends RequestContext {

    private final String type;
    private final CardScheme scheme;
    private final String reference;

    public DispatchEvent(String type, CardScheme scheme, String reference) {
        this.type = type;
        this.scheme = scheme;
        this.reference = reference;
    }

    public String getType() {
        return type;
    }

    public CardScheme getScheme() {
        return scheme;
    }

    public String getReference() {
        return reference;
    }
}
