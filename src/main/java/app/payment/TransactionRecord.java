package app.payment;

/**
 * Bus event of a transaction of a card: the card (its entity, whose scheme is the record's
 * status) and the transaction's type, which TransactionService reports and hands on.
 */
public class TransactionRecord extends RequestContext {

    private final Transaction3 entity;
    private final String type;

    public TransactionRecord(Transaction3 entity, String type) {
        super(entity);
        this.entity = entity;
        this.type = type;
    }

    public Transaction3 getEntity() {
        return entity;
    }

    public String getType() {
        return type;
    }
}
