package app.payment;

/**
 * The SDK's stores under the names that the replenishment sync reaches them by: the index of the
 * stored cards' keys and the card store (both kept by {@link ServiceLocator}).
 */
public final class Storage {

    private Storage() {
    }

    /** The index of the stored cards' keys. */
    public static StoredKeyIndex keyStore() {
        return ServiceLocator.getCardIndex();
    }

    /** The store of the cards, read by a card's key. */
    public static CardRepository transactionStore() {
        return ServiceLocator.loadEncryptedStore();
    }
}
