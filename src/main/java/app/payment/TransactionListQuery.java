package app.payment;

/**
 * Query posted on the bus for the stored transactions of a reference (TransactionLoader.getTransactions);
 * it carries the reference as its name and gets the list (TransactionHistoryHandler) as its payload.
 */
public class TransactionListQuery extends RequestContext {

    public TransactionListQuery(String reference) {
        setName(reference);
    }
}
