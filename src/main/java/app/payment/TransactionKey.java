package app.payment;

/**
 * Bus event naming the card a transaction is for: posted with the token name (a PIN failure) or
 * with the card itself, to select it or to hand it its payment request.
 */
public class TransactionKey extends RequestContext {

    public TransactionKey(String key) {
        setName(key);
    }

    public TransactionKey(Transaction3 card) {
        super(card);
    }

    public String getKey() {
        return getName();
    }

    public String getPan() {
        return getName();
    }

    /** The card this key was posted with (null when posted with a token name alone). */
    @Override
    public Transaction3 getPayload() {
        return getTransaction();
    }

    /** The bus that handed this key to its handler; NotFoundException before one did. */
    public CachedModel getHandler() throws NotFoundException {
        CachedModel bus = getBus();
        if (bus == null) {
            throw new NotFoundException(getName());
        }
        return bus;
    }
}
