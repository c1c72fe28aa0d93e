package app.payment;

import com.snappydb.SnappydbException;

import java.util.List;
import java.util.Map;

/**
 * Key-value store for cards and model records; most operations report their outcome as a boolean,
 * and some declare VerifyException instead.
 */
public interface CardRepository {
    boolean anyCardMatches(List<Transaction3> transactions);

    boolean verifySignature(Transaction3 transaction, byte[] sign, byte[] cardBinary);

    boolean signCard(Transaction3 transaction, byte[] pk, byte[] cardBinary);

    /**
     * handlePinRequest calls this after flagging a card active in memory and treats false as a
     * failed card update.
     */
    boolean isCardActive(Transaction3 transaction);

    boolean isCardLocked(Transaction3 transaction);

    boolean isCardValid(Transaction3 transaction);

    /** PureResponseHandler's name for isCardValid (ServiceLocator.accessPolicy). */
    default boolean isAllowed(Transaction3 transaction) {
        return isCardValid(transaction);
    }

    boolean discardCard(Transaction3 transaction);

    boolean isCardExpired(Transaction3 transaction);

    boolean matchesValue(String key, String Value);

    boolean setValue(String key, ModelRecord value);

    Class<? extends ModelRecord> getValueType(String key);

    boolean verifyCard(Transaction3 transaction);

    boolean putValue(String key, ModelRecord value);

    Map<String, ResultType> listRecords(final String prefix);

    boolean updateValue(String key, ModelRecord record) throws VerifyException;

    boolean storeCards(List<Transaction3> cards) throws VerifyException;

    boolean removeCard(Transaction3 transaction) throws VerifyException;

    boolean backupCard(Transaction3 transaction) throws VerifyException;

    boolean restoreCard(Transaction3 transaction) throws VerifyException;

    /**
     * The delete and purge operations pass SnappyDB's exception straight to the caller.
     */
    void deleteKey(String key) throws SnappydbException;

    void deleteKeys(List<String> key) throws SnappydbException;

    /** Deletes the stored cards of these keys (deleteKeys), at the SDK's stop. */
    default void delete(List<String> keys) throws SnappydbException {
        deleteKeys(keys);
    }

    /** Deletes the records of the pending keys (deleteKeys), at the SDK's stop. */
    default void clear(List<String> keys) throws SnappydbException {
        deleteKeys(keys);
    }

    void clearRecord(String key);



    boolean hasAllCards(List<Transaction3> cards);

    byte[] readBytes(String key) throws SnappydbException, SecurityException, MissingKeyMaterialException;

    void putRecord(String key, final ResultType enc, List<String> keys);

    /**
     * handlePinRequest uses the result directly and reports CARD_NOT_FOUND only when this throws
     * LookupException.
     */
    Transaction3 getCard(String key) throws LookupException;

    /** The stored card under the key, as {@link #getCard} reads it (the replenishment sync's name). */
    default Transaction3 get(String key) throws LookupException {
        return getCard(key);
    }

    /**
     * Sets the enabled flag of the stored card with this id and writes the card back under its id;
     * a failed write is a StoreException.
     */
    default void setEnabled(String cardId, boolean enabled) {
        Transaction3 card = getCard(cardId);
        card.setEnabled(enabled);
        try {
            backupCard(card);
        } catch (VerifyException e) {
            throw new StoreException();
        }
    }

    String getString(String key) throws ClassNameMessage, SnappydbException;

    boolean renameKey(String oldKey, String newKey) throws VerifyException;

    CardGroup getEntity(String key) throws LookupException;

    List<KeyValuePair> listCards(String cardCategory);

    CardGroup readEntity(String key) throws SnappydbException, SecurityException, LookupException;

    boolean sameKey(String keyOne, String keyTwo);

    boolean checkSignature(Transaction3 transaction, byte[] sign, byte[] publicKeyBinary)
            throws VerifyException;

    void purgeKey(String key) throws SnappydbException;

    boolean containsKey(String key) throws SnappydbException;

    /** Stores the card with its key lists (isCardActive writes them); false when a write fails. */
    default boolean register(Transaction3 card) {
        return isCardActive(card);
    }

    /** Sets the enabled flag of the stored card; false when it is not stored or cannot be written. */
    default boolean check(boolean enabled, String cardId) {
        try {
            setEnabled(cardId, enabled);
            return true;
        } catch (LookupException | StoreException e) {
            return false;
        }
    }

    /** Writes the cards back under their ids; StoreException when a write fails. */
    default boolean saveCards(List<Transaction3> cards) {
        try {
            return storeCards(cards);
        } catch (VerifyException e) {
            throw new StoreException();
        }
    }

    /** Whether a card is stored under the card's id. */
    default boolean contains(Transaction3 card) {
        try {
            return containsKey(card.getId());
        } catch (SnappydbException e) {
            return false;
        }
    }

    /** The id of the wallet's selected card, the default one of the requests. */
    default String getDefaultCardId() {
        return CardWallet.getInstance().getSelectedCardId();
    }

    /** The class of the record stored under the key, under the name of the wallet session. */
    default Class<? extends AbstractCardSettings> resolveClass(String key) {
        return getValueType(key).asSubclass(AbstractCardSettings.class);
    }

    /** The card group stored under the name. */
    default CardGroup findGroup(String name) throws SnappydbException {
        return readEntity(name);
    }

    /** Each write reaches SnappyDB at once, so nothing is left pending here. */
    default void commit() {
    }
}
