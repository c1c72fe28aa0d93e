/*
 * Stores payment card records, each card's list of key entries and its encrypted key material in a
 * SnappyDB store inherited from SnappyStore2, and hands out one shared instance through
 * getInstance. Most public operations lock ErrorMessages.LOCK, write through the inherited put and
 * load helpers under tag strings that decodeString cuts from stringTable, and then fire
 * ServiceLocator.changeNotifier(). Key-material and entry checks go through the inherited
 * connection: while it is pending the work is scheduled, otherwise it runs at once, a success
 * resets the connection and a failure waits and calls the same method again. List writers read the
 * stored list, merge new items into it with copyMatching and trimList, and then rewrite both the
 * list and the flattened entry list that listCards reads. The static counters opState and opIndex
 * are shared by every instance and thread and are rewritten throughout.
 */
package core;

import app.payment.AbstractCardSettings;
import app.payment.BaseRegistry;
import app.payment.CardGroup;
import app.payment.MissingKeyMaterialException;
import app.payment.Transaction3;
import app.payment.ArrayHelper;
import app.payment.CardScheme;
import app.payment.StringDecodeException2;
import app.payment.StringDecoderException;
import app.payment.ClassNameMessage;
import app.payment.Credentials;
import app.payment.CvmException;
import app.payment.DecodeException4;
import app.payment.Describable;
import app.payment.CardRepository;
import app.payment.ErrorMessage;
import app.payment.ErrorMessages;
import app.payment.ExceptionMessage2;
import app.payment.KeyValuePair;
import app.payment.LookupException;
import app.payment.MessageException;
import app.payment.ModelRecord;
import app.payment.ProtocolException2;
import app.payment.ResultType;
import app.payment.DateUtils;
import app.payment.ErrorFactory;
import app.payment.EventBus;
import app.payment.LogLevel;
import app.payment.LogTag;
import app.payment.RequestFactory;
import app.payment.ServiceLocator;
import app.payment.SnappyStore2;
import app.payment.StoppedCardInfo;
import app.payment.StringPair;

import com.cysafen.cbp.application.Failure;
import com.cysafen.cbp.wallet.common.model.CardStatus;
import com.cysafen.cbp.wallet.common.model.PinType;
import com.snappydb.SnappydbException;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

/**
 * Store for card records, their key lists and their encrypted key material.
 */
public class MatcherBase extends SnappyStore2 implements CardRepository {

    /**
     * Lazily created shared instance; only getInstance assigns it, and it does so while holding
     * the class lock.
     */
    private static CardRepository instance;

    private static final String defaultKey = null;

    protected static final String keyPrefix = null;

    protected static final String keyList = null;

    protected static final String keyIndex = null;

    protected static final String keyEntry = null;

    private static final String keyPage = null;

    protected static final String keyDefault = null;

    private static final String cipherKey = null;

    /**
     * Table read by {@link #decodeBytes(short, byte, short)}
     */
    private static final byte[] cipherTable = {41, -30, -69, -12, 10, -15, 14, 40, -41, 14, 2};

    private static int seed = 187;

    /**
     * Counters that drive the control-flow checks of this class
     */
    static int opState = 0;
    /**
     * Starts at 1 while opState starts at 0. Every write reduces the new value mod 128, and no
     * lock guards either counter, so each call sees whatever earlier calls on any thread left
     * behind.
     */
    static int opIndex = 1;

    /**
     * Table read by {@link #decodeString(int, char, int)}
     */
    private static char[] stringTable = {'\u9b3b', '\u9fbd', '\u922c', '\u96ae', '\u8904', '\u8df6', 'l', '\u04e4', '\u0969',
            '\u0dd3', '\u1278', '\u16b4', '\u1b25', 'l', '\u04e4', '\u0969', '\u0dd3', '\u1267', '\u16b4', '\u1b25',
            'p', '\u04ec', '\u0963', '\u0dca', '\u1251', '\u16af', '\u1b3a', '\u1f98', '\u2409', '\u2887', '\u2de6',
            'c', '\u04ec', '\u0968', '\u0dc3', '\u1267', '\u16b5', '\u1b2f', '\u1faf', '\u241d', '\u2886', 'g',
            '\u04e8', '\u096e', '\u0de4', '\u1258', '\u16a0', '\u1b3d', '\u1fa8', '\u792a', '\u7da2', '\u702f',
            '\u7495', '\u6b39', '\u6fe2', '\u6271', '\u66ee', '\u5d4b', '\u51c7', '\u5491', '\u4b27', '\u4fb3',
            '\u421e', '\u4685', '\u3d60', '\u31df', '\u347f', '\u28c9', '\u2f5f', '\u2236', '\u26be', '\u1d3e',
            '\u1184', '\u141b', '\u08f1', 'l', '\u04e4', '\u0969', '\u0dd3', '\u127f', '\u16a4', '\u1b37', '\u1fa8',
            '\u240d', '\u2881', '\u2dd7', '\u3261', '\u36f5', '\u3b58', '\u3fc3', '\u4426', '\u4899', '\u4d39',
            '\u518f', '\u5619', '\u5b70', '\u5ff8', '\u6478', '\u68c2', '\u6d5d', '\u71b7', '\u761a', '\u7ab6',
            '\u7f1f', '\u838d', '\u88e9', '\u8d61', '\u91d9', 'n', '\u04e2', '\u096e', '\u0d87', '\u125d', '\u16ac',
            '\u1b3e', '\u1fb7', '\u240d', '\u2898', '\u2de7', '\u3261', '\u36e8', '\u3b4c', '\u3fd2', 'c', '\u04ec',
            '\u0968', '\u0dc3', '\u1279', '\u16a4', '\u1b3a', '\u1fba', '\u242c', '\u2894', '\u2df6', '\u326e'};

    /**
     * Multiplier used by decodeString: character i is XORed with i times this value, so the first
     * character of every string depends only on its table entry and the secret.
     */
    private static long xorKey = -6539161495315544947L;

    public MatcherBase() {
        super();
        // Registers three decoded tags with the shared key registry: the key-material tag that
        // writeEncrypted and readBytes use, and the two list tags that deleteKey resets. intern()
        // returns the canonical instance for each string, so equal tags decoded elsewhere are the
        // same object.
        ServiceLocator.keyRegistry()
            .register(decodeString(0, '\u9b59', 6).intern())
            .register(decodeString(6, '\0', 7).intern())
            .register(decodeString(13, '\0', 7).intern());
    }

    /**
     * Get the shared instance
     *
     * @return instance
     */
    public static synchronized CardRepository getInstance() {
        // The bit expression below is base + 0x3b: high works out to base ^ 0x3b and carry to
        // twice base & 0x3b, and the final line adds those two.
        int base = opState;
        int low = base & 0x3b;
        int high = (base | 0x3b) & ~low;
        int carry = low << 1;
        int sum = (high ^ carry) + ((high & carry) << 1);
        // On the very first call, with opState still at its initial 0, sum is 59, so opIndex
        // becomes 59 and the odd branch tests instance directly.
        opIndex = sum % 128;
        boolean create;
        if (sum % 2 == 0) {
            CardRepository current = instance;
            int length = ((Object[]) null).length;
            create = current == null;
        } else {
            create = instance == null;
        }
        // Only the first call creates the store, and the constructor registers its tags at that
        // point; later calls skip this block and return the stored instance.
        if (create) {
            instance = new MatcherBase();
            base = opIndex;
            // Equal to opIndex + 69. opIndex has just been rewritten by the decodeString calls in
            // the constructor, so it no longer holds the value set above.
            sum = (base ^ 0x46) + ((base & 0x46) << 1) - 1;
            opState = sum % 128;
        }
        CardRepository result = instance;
        base = opIndex;
        // low is twice base | 0x49 and high is minus base ^ 0x49, so sum comes out as opIndex +
        // 0x49 (73).
        low = (base ^ 0x49 | base & 0x49) << 1;
        high = -(~base & 0x49 | base & ~0x49);
        sum = (low ^ high) + ((high & low) << 1);
        opState = sum % 128;
        if (sum % 2 != 0) {
            int length = ((Object[]) null).length;
        }
        return result;
    }

    /**
     * Stores the card under the card tag, adds its id to the all-keys list and, for a grouped
     * card, to its group's key list. When the card is grouped, the group-save result is returned
     * at once and the change notifier is not called. Otherwise the card-write result is returned
     * after notifying. A SnappydbException from either key-list update gives false, but by then
     * the card record has already been written.
     */
    @Override
    public boolean isCardActive(final Transaction3 card) {
        // Each card write in this class holds ErrorMessages.LOCK, so two writers holding it cannot
        // interleave their record and key-list updates.
        synchronized (ErrorMessages.LOCK) {
            boolean stored = false;
            // The decodeString(20, '\0', 11) result is the card tag; getCard reads records back
            // with the same arguments, so both sides must keep them in step.
            stored = putObject(card.getId(),
                    decodeString(20, '\0', 11).intern(),
                    card);
            try {
                // addKey appends the id without checking for it, so storing the same card twice
                // lists its id twice in the all-keys list.
                addKey(card);
                if (card.isGrouped()) {
                    return appendKey(card);
                }
            } catch (SnappydbException e) {
                return false;
            }
            ServiceLocator.changeNotifier().notifyChanged();
            return stored;
        }
    }

    /**
     * Same sequence as isCardActive, but the group list is written through saveKeysChecked and its
     * boolean is ignored. A DecodeException4 from that write escapes to the caller. Every path
     * that ends normally fires the notifier and returns the card-write result.
     */
    @Override
    public boolean removeCard(final Transaction3 card) throws DecodeException4 {
        synchronized (ErrorMessages.LOCK) {
            boolean stored = false;
            stored = putObject(card.getId(),
                    decodeString(20, '\0', 11).intern(),
                    card);
            try {
                addKey(card);
                if (card.isGrouped()) {
                    appendKeyChecked(card);
                }
            } catch (SnappydbException e) {
                return false;
            }
            ServiceLocator.changeNotifier().notifyChanged();
            return stored;
        }
    }

    /**
     * Same as removeCard, except the group list goes through saveKeysPlain, so no DecodeException4
     * can come from that step.
     */
    @Override
    public boolean isCardLocked(Transaction3 card) {
        synchronized (ErrorMessages.LOCK) {
            boolean stored = false;
            stored = putObject(card.getId(),
                    decodeString(20, '\0', 11).intern(),
                    card);
            try {
                addKey(card);
                if (card.isGrouped()) {
                    appendKeyPlain(card);
                }
            } catch (SnappydbException e) {
                return false;
            }
            ServiceLocator.changeNotifier().notifyChanged();
            return stored;
        }
    }

    /**
     * Writes only the card record; unlike the three methods above it touches neither the all-keys
     * list nor the group list, and it returns the putObject result.
     */
    @Override
    public boolean discardCard(Transaction3 card) {
        synchronized (ErrorMessages.LOCK) {
            boolean active = false;
            active = putObject(card.getId(),
                    decodeString(20, '\0', 11).intern(),
                    card);
            ServiceLocator.changeNotifier().notifyChanged();
            return active;
        }
    }

    /**
     * Checked counterpart of discardCard: putObjectChecked may throw DecodeException4, which skips
     * the notifier and reaches the caller.
     */
    @Override
    public boolean backupCard(Transaction3 card) throws DecodeException4 {
        synchronized (ErrorMessages.LOCK) {
            boolean removed = false;
            removed = putObjectChecked(card.getId(),
                    decodeString(20, '\0', 11).intern(),
                    card);
            ServiceLocator.changeNotifier().notifyChanged();
            return removed;
        }
    }

    /**
     * Writes only the card record through putObjectWithRetry and returns its result; no date or
     * expiry value is examined.
     */
    @Override
    public boolean isCardExpired(Transaction3 card) {
        synchronized (ErrorMessages.LOCK) {
            boolean removed = false;
            removed = putObjectWithRetry(card.getId(),
                    decodeString(20, '\0', 11).intern(),
                    card);
            ServiceLocator.changeNotifier().notifyChanged();
            return removed;
        }
    }

    /**
     * Writes each card with putObject and ignores the individual results. It returns true unless a
     * write throws, and the notifier fires once after the loop; an empty list only fires the
     * notifier.
     */
    @Override
    public boolean hasAllCards(final List<Transaction3> allCards) {
        synchronized (ErrorMessages.LOCK) {
            for (final Transaction3 card : allCards) {
                putObject(card.getId(),
                        decodeString(20, '\0', 11).intern(),
                        card);
            }
            ServiceLocator.changeNotifier().notifyChanged();
            return true;
        }
    }

    /**
     * Checked batch write: the first DecodeException4 stops the loop, so earlier cards stay
     * written and the notifier is not called.
     */
    @Override
    public boolean storeCards(final List<Transaction3> allCards) throws DecodeException4 {
        synchronized (ErrorMessages.LOCK) {
            for (final Transaction3 card : allCards) {
                putObjectChecked(card.getId(),
                        decodeString(20, '\0', 11).intern(),
                        card);
            }
            ServiceLocator.changeNotifier().notifyChanged();
            return true;
        }
    }

    /**
     * Batch write through putObjectWithRetry; true is returned whatever the individual write
     * results were.
     */
    @Override
    public boolean anyCardMatches(final List<Transaction3> allCards) {
        synchronized (ErrorMessages.LOCK) {
            for (final Transaction3 card : allCards) {
                putObjectWithRetry(card.getId(),
                        decodeString(20, '\0', 11).intern(),
                        card);
            }
            ServiceLocator.changeNotifier().notifyChanged();
            return true;
        }
    }

    /**
     * Get a card object, from the cache or else from the store
     *
     * @param key entry key
     * @return entry instance
     * @throws ExceptionMessage2 if card not found
     */
    @Override
    public Transaction3 getCard(String key) throws ExceptionMessage2 {
        // sum is opState + 63: low is base & 0x3f, high reduces to base | 0x3f, and twice their OR
        // minus their XOR equals low + high.
        int base = opState;
        int low = base & 0x3f;
        int high = base ^ 0x3f | low;
        int sum = ((low | high) << 1) - (high ^ low);
        opIndex = sum % 128;
        Transaction3 value;
        cached: {
            Transaction3 stored;
            try {
                // The in-memory cache is tried first; a non-null hit leaves the labelled block and
                // is returned without touching the store.
                value = findEntry(key);
                if (!ArrayHelper.anyNull(new Object[]{value})) {
                    break cached;
                }
                // On a cache miss the record is read from the card tag, with an ExceptionMessage2
                // built from the key handed to readStored. The result is not put into the cache
                // here, so each miss reads the store again.
                stored = (Transaction3) readStored(key, decodeString(20, '\0', 11).intern(),
                        new ExceptionMessage2(key), false);
            } catch (SnappydbException | SecurityException exception) {
                // Store and security failures both become ExceptionMessage2 for the same key, so
                // callers cannot tell a failed read from a missing record.
                throw new ExceptionMessage2(key);
            }
            base = opIndex;
            low = base & 0x6f;
            high = (base | 0x6f) & ~low;
            int carry = -(-(low << 1));
            sum = (high & carry) + (high | carry);
            opState = sum % 128;
            return stored;
        }
        base = opIndex;
        sum = (base & ~0x4b | ~base & 0x4b) + ((base & 0x4b) << 1);
        opState = sum % 128;
        base = opIndex;
        low = base & 0xf;
        high = (base | 0xf) & ~low;
        int carry = -(-(low << 1));
        sum = ((high | carry) << 1) - (high ^ carry);
        opState = sum % 128;
        return value;
    }

    /**
     * Look up a card in the in-memory cache
     *
     * @param key card id
     * @return card or null
     */
    private Transaction3 findEntry(final String key) {
        // sum is opState + 0x31: high is twice base | 0x31 and carry is minus base ^ 0x31, and
        // adding them gives the sum.
        int base = opState;
        int low = base & 0x31;
        int high = (base ^ 0x31 | low) << 1;
        int carry = -((base | 0x31) & ~low);
        int sum = (high ^ carry) + ((carry & high) << 1);
        opIndex = sum % 128;
        Iterator iterator;
        if (sum % 2 == 0) {
            // Walks the values of the cache map rather than its keys. A card is found by comparing
            // its own id with the requested key, so the lookup is linear in the number of cached
            // cards.
            iterator = ServiceLocator.cardCache().getEntriesByKey().entrySet().iterator();
            try {
                byte zero = 0;
                ((Integer) Object.class.getMethod(decodeBytes(zero, zero, zero), (Class<?>[]) null)
                        .invoke(null, (Object[]) null)).intValue();
            } catch (Throwable e) {
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw rethrow(cause);
                }
                throw rethrow(e);
            }
        } else {
            iterator = ServiceLocator.cardCache().getEntriesByKey().entrySet().iterator();
        }
        while (true) {
            if (!iterator.hasNext()) {
                base = opState;
                low = base & 0x15;
                high = -(-(base ^ 0x15 | low));
                sum = (low & high) + (high | low);
                opIndex = sum % 128;
                return null;
            }
            // opIndex becomes opState + 95, reduced mod 128.
            sum = opState + 96 - 1;
            opIndex = sum % 128;
            Map.Entry entry;
            boolean matches;
            if (sum % 2 != 0) {
                entry = (Map.Entry) iterator.next();
                // The first cached card whose getId() equals key is returned. A null key matches
                // nothing, so the search ends with null, while a cached card with a null id makes
                // equals throw.
                matches = ((Transaction3) entry.getValue()).getId().equals(key);
            } else {
                entry = (Map.Entry) iterator.next();
                boolean equals = ((Transaction3) entry.getValue()).getId().equals(key);
                try {
                    byte zero = 0;
                    ((Integer) Object.class.getMethod(decodeBytes(zero, zero, zero), (Class<?>[]) null)
                            .invoke(null, (Object[]) null)).intValue();
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw rethrow(cause);
                    }
                    throw rethrow(e);
                }
                matches = equals;
            }
            if (matches) {
                base = opIndex;
                sum = (base ^ 0x16) + ((base & 0x16) << 1) - 1;
                opState = sum % 128;
                Transaction3 value;
                if (sum % 2 != 0) {
                    value = (Transaction3) entry.getValue();
                    int trap = 94 / 0;
                } else {
                    value = (Transaction3) entry.getValue();
                }
                return value;
            }
            base = opIndex;
            low = base & 0x2b;
            sum = ((base ^ 0x2b | low) << 1) - ((base | 0x2b) & ~low);
            opState = sum % 128;
        }
    }

    /**
     * Get an entity object
     *
     * @param key entry key
     * @return entity instance
     */
    @Override
    public CardGroup getEntity(final String key) throws ExceptionMessage2 {
        // Builds the group from the key list stored for this group key, in stored order. One card
        // that getCard cannot find aborts the whole group with its ExceptionMessage2, and an empty
        // key list gives a group with no cards.
        synchronized (ErrorMessages.LOCK) {
            final List<Transaction3> cards = new ArrayList();
            for (final String cardKey : ServiceLocator.getInstance().getKeys(key)) {
                cards.add(getCard(cardKey));
            }
            return new CardGroup(key, cards);
        }
    }

    /**
     * Read an entity object together with the status of its cards
     *
     * @param key entry key
     * @return entity instance
     */
    @Override
    public CardGroup readEntity(final String key) throws ExceptionMessage2 {
        synchronized (ErrorMessages.LOCK) {
            final List<Transaction3> cards = new ArrayList();
            final List<CardStatus> states = new ArrayList();
            for (final String card : ServiceLocator.getInstance().getKeys(key)) {
                cards.add(getCard(card));
                // Each status comes from a record that BaseRegistry creates for the settings class
                // stored with the card. Because getValueType falls back to StoppedCardInfo, a card
                // with no stored type still gets a status.
                states.add(BaseRegistry.getInstance().newCardRecord(getValueType(card)).getStatus());
            }
            return new CardGroup(key, cards, states);
        }
    }

    /**
     * Stores, under the type tag, the object returned by a public no-argument Object method, named
     * by a table string, that is invoked on typedResponse. getValueType reads the same tag back as
     * a Class. updateValue and setValue differ only in writing through putCheckedWithKey and
     * putWithRetry.
     */
    @Override
    public boolean putValue(final String entity, final ModelRecord typedResponse) {
        synchronized (ErrorMessages.LOCK) {
            final String key = decodeString(31, '\0', 10).intern();
            Object value;
            try {
                value = Object.class
                        .getMethod(decodeString(41, '\0', 8).intern(), (Class<?>[]) null)
                        .invoke(typedResponse, (Object[]) null);
            } catch (Throwable e) {
                // A failure inside the invoked method arrives wrapped; when a cause is present it
                // is thrown unchecked in place of the wrapper, otherwise the reflection error
                // itself is thrown.
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw rethrow(cause);
                }
                throw rethrow(e);
            }
            final boolean result = putKeyed(entity, key, value);
            ServiceLocator.changeNotifier().notifyChanged();
            return result;
        }
    }

    @Override
    public boolean updateValue(final String key, final ModelRecord typedResponse) throws DecodeException4 {
        synchronized (ErrorMessages.LOCK) {
            final String tag = decodeString(31, '\0', 10).intern();
            Object value;
            try {
                value = Object.class
                        .getMethod(decodeString(41, '\0', 8).intern(), (Class<?>[]) null)
                        .invoke(typedResponse, (Object[]) null);
            } catch (Throwable e) {
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw rethrow(cause);
                }
                throw rethrow(e);
            }
            final boolean result = putCheckedWithKey(key, tag, value);
            ServiceLocator.changeNotifier().notifyChanged();
            return result;
        }
    }

    @Override
    public boolean setValue(final String key, final ModelRecord typedResponse) {
        synchronized (ErrorMessages.LOCK) {
            final String typeKey = decodeString(31, '\0', 10).intern();
            Object value;
            try {
                value = Object.class
                        .getMethod(decodeString(41, '\0', 8).intern(), (Class<?>[]) null)
                        .invoke(typedResponse, (Object[]) null);
            } catch (Throwable e) {
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw rethrow(cause);
                }
                throw rethrow(e);
            }
            final boolean result = putWithRetry(key, typeKey, value);
            ServiceLocator.changeNotifier().notifyChanged();
            return result;
        }
    }

    /**
     * Type of stored value
     *
     * @param entry entry key
     * @return type of stored value, or {@link StoppedCardInfo} if none is stored
     */
    @Override
    public Class<? extends AbstractCardSettings> getValueType(String entry) {
        Class clazz;
        synchronized (ErrorMessages.LOCK) {
            try {
                // Any read failure, including a missing value signalled through the
                // MessageException handed in, is treated as having no stored type.
                clazz = loadObject(entry, decodeString(31, '\0', 10).intern(), new MessageException(entry), Class.class);
            } catch (SnappydbException | MessageException e) {
                clazz = StoppedCardInfo.class;
            }
        }
        return clazz;
    }

    /**
     * Store encrypted key material for a card, retrying on failure
     *
     * @return false if the retry strategy gave up
     */
    @Override
    public boolean verifySignature(final Transaction3 card, final byte[] publicKey, final byte[] token) {
        // sum is opIndex + 0x1b, written to opState.
        int base = opIndex;
        int sum = ((base | 0x1b) << 1) - (base ^ 0x1b);
        opState = sum % 128;
        int low;
        int high;
        try {
            // While the inherited connection is pending, the write is handed to
            // connection.schedule and this call goes on to return true without knowing whether the
            // later write will succeed.
            if (connection.isPending()) {
                connection.schedule(new BooleanSupplier() {

                    private static int counter = 1;
                    private static int state;

                    @Override
                    public boolean getAsBoolean() {
                        // sum is counter + 0x23. These counters are static members of the
                        // anonymous class, so all suppliers created here share them.
                        int base = counter;
                        int sum = (base ^ 0x23) + ((base & 0x23) << 1);
                        state = sum % 128;
                        boolean ok;
                        if (sum % 2 == 0) {
                            // The scheduled supplier makes the same writeEncrypted call and
                            // returns its result to whoever runs it.
                            ok = writeEncrypted(card, publicKey, token);
                        } else {
                            ok = writeEncrypted(card, publicKey, token);
                            int trap = 14 / 0;
                        }
                        sum = state + 14 - 1;
                        counter = sum % 128;
                        if (sum % 2 != 0) {
                            return ok;
                        }
                        int length = ((Object[]) null).length;
                        return ok;
                    }
                });
                base = opIndex;
                low = base & 0x53;
                high = -(-(base | 0x53));
                sum = ((low | high) << 1) - (high ^ low);
                opState = sum % 128;
            } else {
                // Direct path: a successful write resets the connection and its true is returned.
                final boolean result = writeEncrypted(card, publicKey, token);
                if (result) {
                    base = opIndex;
                    low = base & 0x55;
                    high = -(-(base ^ 0x55 | low));
                    sum = ((low | high) << 1) - (high ^ low);
                    opState = sum % 128;
                    if (sum % 2 == 0) {
                        connection.reset();
                    } else {
                        connection.reset();
                        int length = ((Object[]) null).length;
                    }
                    base = opIndex;
                    sum = ((base | 0x3b) << 1) - (~base & 0x3b | base & ~0x3b);
                    opState = sum % 128;
                    if (sum % 2 != 0) {
                        int length = ((Object[]) null).length;
                    }
                    return result;
                }
                // A failed write waits through connection.awaitRetry and then repeats the whole
                // method. Each failed attempt adds one stack level, and the chain only ends with a
                // successful write, a pending connection or a DecodeException4.
                connection.awaitRetry();
                // The nested call catches its own DecodeException4; its false is this level's
                // answer too.
                if (!verifySignature(card, publicKey, token)) {
                    return false;
                }
                base = opState;
                low = base & 0x67;
                sum = low + (base ^ 0x67 | low);
                opIndex = sum % 128;
            }
        } catch (DecodeException4 ignored) {
            // DecodeException4 from the transaction calls gives false at the level where it was
            // raised, and the levels above answer it.
            return false;
        }
        base = opIndex;
        sum = ((base | 0x17) << 1) - (base ^ 0x17);
        opState = sum % 128;
        if (sum % 2 != 0) {
            int length = ((Object[]) null).length;
        }
        return true;
    }

    /**
     * Store encrypted key material for a card, retrying on failure
     *
     * @throws DecodeException4 if the retry strategy gave up
     */
    @Override
    public boolean checkSignature(final Transaction3 card, final byte[] publicKey, final byte[] token) throws DecodeException4 {
        // opIndex becomes opState + 123 reduced mod 128; for example, opState 5 gives 128, which
        // wraps to 0.
        int sum = opState + 123;
        opIndex = sum % 128;
        int base;
        int low;
        int high;
        // Same pending, direct and retry split as verifySignature, but no DecodeException4 is
        // caught, so it reaches the caller from any attempt.
        if (connection.isPending()) {
            connection.schedule(new BooleanSupplier() {
                @Override
                public boolean getAsBoolean() {
                    return writeEncrypted(card, publicKey, token);
                }
            });
            base = opState;
            // (base & 9) + (base | 9) is opState + 9.
            sum = (base & 9) + (base | 9);
            opIndex = sum % 128;
        } else {
            boolean ok = writeEncrypted(card, publicKey, token);
            if (ok) {
                base = opState;
                sum = (base ^ 0x43) + ((base & 0x43) << 1);
                opIndex = sum % 128;
                connection.reset();
                base = opState;
                low = base & 0x29;
                sum = ((base ^ 0x29 | low) << 1) - ((base | 0x29) & ~low);
                opIndex = sum % 128;
                if (sum % 2 == 0) {
                    int trap = 76 / 0;
                }
                return ok;
            }
            connection.awaitRetry();
            // The nested attempt's boolean is discarded; once it returns without an exception,
            // this level goes on to return true.
            checkSignature(card, publicKey, token);
            base = opIndex;
            low = base & 0x25;
            high = base ^ 0x25 | low;
            sum = (low & high) + (high | low);
            opState = sum % 128;
        }
        base = opIndex;
        sum = (base ^ 0xd) + ((base & 0xd) << 1);
        opState = sum % 128;
        if (sum % 2 != 0) {
            int trap = 40 / 0;
        }
        return true;
    }

    /**
     * Store encrypted key material for a card, retrying on failure and
     * reporting the failure when the retry strategy gives up
     */
    @Override
    public boolean signCard(final Transaction3 card, final byte[] publicKey, final byte[] token) {
        int sum = opState + 95;
        opIndex = sum % 128;
        int base;
        int low;
        try {
            // Follows verifySignature's retry flow; the catch block differs by reporting the
            // failure before returning false.
            if (connection.isPending()) {
                connection.schedule(new BooleanSupplier() {

                    private static int counter = 1;
                    private static int state;

                    @Override
                    public boolean getAsBoolean() {
                        int base = state;
                        int sum = (base & 0x48) + (base | 0x48) - 1;
                        counter = sum % 128;
                        boolean ok = writeEncrypted(card, publicKey, token);
                        base = counter;
                        int low = base & 0xf;
                        int high = base ^ 0xf | low;
                        sum = (low & high) + (high | low);
                        state = sum % 128;
                        if (sum % 2 == 0) {
                            return ok;
                        }
                        int trap = 21 / 0;
                        return ok;
                    }
                });
                base = opIndex;
                sum = (base & 0x2d) + (base | 0x2d);
                opState = sum % 128;
            } else {
                final boolean matched = writeEncrypted(card, publicKey, token);
                if (matched) {
                    base = opState;
                    sum = (base & 0x60) + (base | 0x60);
                    // (sum | 0xffffffff) is -1, so this line subtracts one and opIndex ends as
                    // opState + 95.
                    sum = ((sum | 0xffffffff) << 1) - ~sum;
                    opIndex = sum % 128;
                    connection.reset();
                    base = opState;
                    low = base & 0x25;
                    sum = low + (base ^ 0x25 | low);
                    opIndex = sum % 128;
                    if (sum % 2 == 0) {
                        int length = ((Object[]) null).length;
                    }
                    return matched;
                }
                connection.awaitRetry();
                // A false from a nested attempt, including one that has already reported its
                // DecodeException4, is passed up without being reported again.
                if (!signCard(card, publicKey, token)) {
                    return false;
                }
                base = opState;
                sum = (base & 0x23) + (base | 0x23);
                opIndex = sum % 128;
            }
        } catch (DecodeException4 e) {
            // Logs a database error that carries the DB_RETRY_STRATEGY failure type and the
            // exception message. It then posts the error that ErrorFactory.fromLookupWith builds
            // from 3 and the headers fetched for an empty string.
            RequestFactory.create(LogTag.DATABASE, LogLevel.ERROR).withFailure(new Failure(Failure.Type.DB_RETRY_STRATEGY, e.getMessage())).build().send();
            EventBus.getInstance().post(ErrorFactory.fromLookupWith(3, ServiceLocator.getHeaderStore().getHeaders("")));
            return false;
        }
        base = opState;
        low = base & 0x3f;
        sum = ((base ^ 0x3f | low) << 1) - ~-((base | 0x3f) & ~low) - 1;
        opIndex = sum % 128;
        if (sum % 2 != 0) {
            return true;
        }
        int length = ((Object[]) null).length;
        return true;
    }

    /**
     * Encrypt the key material and store it in the card's database
     *
     * @param card      card to store
     * @param publicKey key
     * @param token     token
     * @return true if success
     */
    private boolean writeEncrypted(final Transaction3 card, final byte[] publicKey, final byte[] token) {
        synchronized (ErrorMessages.LOCK) {
            Boolean ok = false;
            try {
                // openSession selects the per-card secondary database for card.getId(); readBytes
                // opens the same session for the id before reading.
                openSession(card.getId());
                // The stored bytes are whatever getSecureSettings().encrypt returns for publicKey
                // and token, kept under the key-material tag that readBytes checks and reads.
                getSecondaryDb().put(decodeString(0, '\u9b59', 6).intern(),
                        ServiceLocator.getSecureSettings().encrypt(publicKey, token));
                ok = true;
            } catch (SnappydbException | StringDecodeException2 | CvmException exception) {
                ok = false;
            } finally {
                // The session is closed on every path.
                closeDbSafely();
            }
            return ok;
        }
    }

    /**
     * Read and decrypt the key material of a card
     *
     * @param card card id
     * @return decrypted bytes
     * @throws MissingKeyMaterialException if nothing is stored
     */
    @Override
    public byte[] readBytes(final String card) throws SnappydbException, SecurityException, MissingKeyMaterialException {
        synchronized (ErrorMessages.LOCK) {
            byte[] retval;
            try {
                openSession(card);
                // Testing existence first separates a missing record, reported as
                // MissingKeyMaterialException, from a read or decryption error.
                if (getSecondaryDb().exists(decodeString(0, '\u9b59', 6).intern())) {
                    // The value is read and decrypted while the lock is held and the session is
                    // open; the finally block closes the session on success, on
                    // MissingKeyMaterialException and on errors.
                    retval = ServiceLocator.getSecureSettings().decrypt(getSecondaryDb().getBytes(decodeString(0, '\u9b59', 6).intern()));
                } else {
                    throw new MissingKeyMaterialException();
                }
                return retval;
            } catch (StringDecoderException | CvmException exception) {
                throw new SecurityException();
            } finally {
                closeDbSafely();
            }
        }
    }

    @Override
    public boolean isCardValid(final Transaction3 card) {
        // sum is opState + 7, because low is contained in high: their AND is low, their OR is
        // high, and the line adds the two.
        int base = opState;
        int low = base & 7;
        int high = -(-(base ^ 7 | low));
        int sum = (low & high) + (high | low);
        opIndex = sum % 128;
        try {
            // Same pending, direct and retry structure as verifySignature, but the test is
            // hasEntries, which is true when the card id has at least one stored key entry.
            if (connection.isPending()) {
                connection.schedule(new BooleanSupplier() {

                    private static int state;
                    private static int counter = 1;

                    @Override
                    public boolean getAsBoolean() {
                        int sum = state + 124 - 1;
                        counter = sum % 128;
                        boolean ok = hasEntries(card);
                        int base = state;
                        sum = ((base | 0x14) << 1) - (base ^ 0x14) - 1;
                        counter = sum % 128;
                        if (sum % 2 == 0) {
                            int trap = 6 / 0;
                        }
                        return ok;
                    }
                });
                sum = opIndex + 8 - 1;
                opState = sum % 128;
            } else {
                boolean valid = hasEntries(card);
                if (valid) {
                    base = opState;
                    low = base ^ 0x17;
                    high = (base & 0x17 | low) << 1;
                    int carry = -low;
                    sum = (high & carry) + (high | carry);
                    opIndex = sum % 128;
                    connection.reset();
                    sum = opState + 45 - 1;
                    // (sum & ~0) + (sum | 0xffffffff) is sum - 1, so opIndex becomes opState + 43.
                    sum = (sum & ~0) + (sum | 0xffffffff);
                    opIndex = sum % 128;
                    if (sum % 2 == 0) {
                        int trap = 69 / 0;
                    }
                    return valid;
                }
                connection.awaitRetry();
                // A false from the nested attempt is passed straight up; the outer levels do not
                // check the entries again themselves.
                if (!isCardValid(card)) {
                    return false;
                }
                sum = opState + 114 - 1;
                opIndex = sum % 128;
            }
        } catch (DecodeException4 ignored) {
            return false;
        }
        base = opState;
        sum = (base & 0x27) - ~-(-(base | 0x27)) - 1;
        opIndex = sum % 128;
        return true;
    }

    /**
     * Checks for stored key entries like isCardValid, but after a retry chain it returns true
     * whatever the nested result was, and a DecodeException4 propagates to the caller.
     */
    @Override
    public boolean restoreCard(final Transaction3 card) throws DecodeException4 {
        int base = opIndex;
        // (base & 0x53) + (base | 0x53) is opIndex + 0x53.
        int sum = (base & 0x53) + (base | 0x53);
        opState = sum % 128;
        int low;
        int high;
        if (connection.isPending()) {
            connection.schedule(new BooleanSupplier() {

                private static int counter = 1;
                private static int state;

                @Override
                public boolean getAsBoolean() {
                    int base = counter;
                    int low = base & 0x3d;
                    int high = -(-(base | 0x3d));
                    int sum = ((low | high) << 1) - (high ^ low);
                    state = sum % 128;
                    boolean ok = hasEntries(card);
                    base = state;
                    low = base ^ 0x1b;
                    high = -(-((base & 0x1b) << 1));
                    sum = (low ^ high) + ((high & low) << 1);
                    counter = sum % 128;
                    return ok;
                }
            });
            base = opState;
            low = base ^ 0x57;
            high = (base & 0x57) << 1;
            sum = (low & high) + (high | low);
            opIndex = sum % 128;
        } else {
            boolean locked = hasEntries(card);
            if (locked) {
                base = opIndex;
                low = base & 0x71;
                high = (base ^ 0x71 | low) << 1;
                int carry = -((base | 0x71) & ~low);
                sum = ((high | carry) << 1) - (carry ^ high);
                opState = sum % 128;
                connection.reset();
                base = opState;
                sum = (base ^ 3) + ((base & 3) << 1);
                opIndex = sum % 128;
                return locked;
            }
            connection.awaitRetry();
            restoreCard(card);
            base = opIndex;
            sum = ((base ^ 9 | base & 9) << 1) - (~base & 9 | base & ~9);
            opState = sum % 128;
        }
        base = opState;
        low = base ^ 0xf;
        sum = ((base & 0xf | low) << 1) - ~-low - 1;
        opIndex = sum % 128;
        return true;
    }

    /**
     * Entry check with signCard's reporting: a DecodeException4 is logged and posted as an error
     * event before false is returned.
     */
    @Override
    public boolean verifyCard(final Transaction3 card) {
        int base = opState;
        int low = base & 0x71;
        int high = (base ^ 0x71 | low) << 1;
        int carry = -((base | 0x71) & ~low);
        int sum = (high & carry) + (carry | high);
        opIndex = sum % 128;
        try {
            boolean inTransaction;
            if (sum % 2 != 0) {
                inTransaction = connection.isPending();
            } else {
                inTransaction = connection.isPending();
                int length = ((Object[]) null).length;
            }
            if (inTransaction) {
                connection.schedule(new BooleanSupplier() {

                    private static int state;
                    private static int counter = 1;

                    @Override
                    public boolean getAsBoolean() {
                        int base = state;
                        int sum = (base ^ 0x17) + ((base & 0x17) << 1);
                        counter = sum % 128;
                        boolean ok = hasEntries(card);
                        base = state;
                        int low = base & 0x73;
                        int high = (base | 0x73) & ~low;
                        int carry = -(-(low << 1));
                        sum = (high & carry) + (high | carry);
                        counter = sum % 128;
                        return ok;
                    }
                });
                base = opIndex;
                low = base & 0x43;
                sum = ((base | 0x43) & ~low) - ~(low << 1) - 1;
                opState = sum % 128;
            } else {
                boolean present = hasEntries(card);
                if (present) {
                    sum = opIndex + 30;
                    sum = ((sum | 0xffffffff) << 1) - ~sum;
                    opState = sum % 128;
                    connection.reset();
                    base = opIndex;
                    low = base & 1;
                    sum = ((base | 1) & ~low) - ~-(-(low << 1)) - 1;
                    opState = sum % 128;
                    if (sum % 2 != 0) {
                        int trap = 82 / 0;
                    }
                    return present;
                }
                connection.awaitRetry();
                // As in isCardValid, a nested false ends every level with false and is not
                // reported again.
                if (!verifyCard(card)) {
                    return false;
                }
                base = opState;
                sum = ((base | 0x68) << 1) - (base ^ 0x68);
                sum = (sum & ~0) + (sum | 0xffffffff);
                opIndex = sum % 128;
            }
        } catch (DecodeException4 e) {
            RequestFactory.create(LogTag.DATABASE, LogLevel.ERROR).withFailure(new Failure(Failure.Type.DB_RETRY_STRATEGY, e.getMessage())).build().send();
            EventBus.getInstance().post(ErrorFactory.fromLookupWith(3, ServiceLocator.getHeaderStore().getHeaders("")));
            return false;
        }
        base = opState;
        low = (base ^ 0x7d | base & 0x7d) << 1;
        high = -(~base & 0x7d | base & ~0x7d);
        sum = (low ^ high) + ((high & low) << 1);
        opIndex = sum % 128;
        return true;
    }

    /**
     * Whether the card has stored key entries
     *
     * @param card entry
     * @return true, if any entries
     */
    private boolean hasEntries(final Transaction3 card) {
        synchronized (ErrorMessages.LOCK) {
            final List<KeyValuePair> keys = listCards(card.getId());
            // A null list and an empty list both mean no entries; listCards already turns its own
            // read failures into an empty list.
            return keys != null && !keys.isEmpty();
        }
    }

    /**
     * Read the key entries of a card; entries stored as plain strings are
     * converted and written back
     *
     * @param card card id
     * @return list of entries
     */
    @Override
    public List<KeyValuePair> listCards(final String card) {
        synchronized (ErrorMessages.LOCK) {
            List<KeyValuePair> rtn = new ArrayList();
            try {
                // Entries are first read as KeyValuePair objects under the entry-list tag that
                // saveNewEntries writes.
                rtn = loadList(card, decodeString(49, '\u7946', 26).intern(),
                        new ErrorMessage(card), KeyValuePair.class);
            } catch (ErrorMessage | SnappydbException exception) {
                // Fallback for entries stored as plain strings: each becomes a KeyValuePair built
                // from its string, and the converted array is written back under the same tag so
                // that the next read succeeds on the first attempt.
                try {
                    List<String> keys = loadList(card, decodeString(49, '\u7946', 26).intern(),
                            new ErrorMessage(card), String.class);
                    for (String key : keys) {
                        rtn.add(new KeyValuePair(key));
                    }
                    putKeyed(card, decodeString(49, '\u7946', 26).intern(), (Object) rtn.toArray(new KeyValuePair[0]));
                } catch (SnappydbException | ErrorMessage ignored) {
                }
            }
            // If the fallback read also fails, the empty list created above is returned, so
            // callers see no entries rather than an error.
            return rtn;
        }
    }

    @Override
    public void putRecord(final String card, ResultType type, List<String> keys) {
        synchronized (ErrorMessages.LOCK) {
            // Read-modify-write of the per-card map from entry key to ResultType: each listed key
            // is set to type, replacing any earlier value, and the whole map is written back under
            // the record tag.
            Map<String, ResultType> rtn = listRecords(card);
            // A null map skips the write completely, so none of the keys are recorded.
            if (!ArrayHelper.anyNull(new Object[]{rtn})) {
                for (String key : keys) {
                    rtn.put(key, type);
                }
                putObjectWithRetry(card, decodeString(75, '\0', 33).intern(), rtn);
            }
        }
    }

    @Override
    public Map<String, ResultType> listRecords(final String card) {
        synchronized (ErrorMessages.LOCK) {
            Map<String, ResultType> rtn = new HashMap();
            try {
                // A failed read leaves the new empty HashMap in place, so callers get an empty map
                // instead of an exception.
                rtn = (Map) readStored(card, decodeString(75, '\0', 33).intern(),
                        new ErrorMessage(card), false);
            } catch (ErrorMessage | SnappydbException exception) {
            }
            return rtn;
        }
    }

    @Override
    public void clearRecord(final String card) {
        synchronized (ErrorMessages.LOCK) {
            HashMap rtn = new HashMap();
            // Overwrites the stored map with an empty one instead of removing the entry, so
            // listRecords afterwards returns an empty map.
            putObjectWithRetry(card, decodeString(75, '\0', 33).intern(), rtn);
        }
    }

    /**
     * Delete keys
     *
     * @param keys list of keys
     */
    @Override
    public void deleteKeys(final List<String> keys) throws SnappydbException {
        synchronized (ErrorMessages.LOCK) {
            // A null list is ignored; otherwise each key is purged in list order. purgeKey catches
            // SnappydbException around its database work, so one failing key does not stop the
            // loop there.
            if (keys != null) {
                for (final String expireKey : keys) {
                    purgeKey(expireKey);
                }
            }
        }
    }

    /**
     * Destroy both databases of a key
     *
     * @param key entry
     */
    @Override
    public void purgeKey(final String key) throws SnappydbException {
        synchronized (ErrorMessages.LOCK) {
            // The key registry is cleared on every call, before and whether or not the databases
            // can be opened.
            ServiceLocator.keyRegistry().clear();
            try {
                // Both stores of the key are destroyed: first the secondary one that openSession
                // opens and writeEncrypted fills, then the primary one opened by openDatabase.
                openSession(key);
                if (getSecondaryDb() != null) {
                    getSecondaryDb().destroy();
                }
                openDatabase(key);
                if (getPrimaryDb() != null) {
                    getPrimaryDb().destroy();
                }
                // Both close calls follow the destroys. An exception in the block skips them and
                // is swallowed, and the notifier still fires afterwards.
                closeDb();
                closeDbSafely();
            } catch (SnappydbException exception) {
            }
            ServiceLocator.changeNotifier().notifyChanged();
        }
    }

    /**
     * Announce the key entries of a key and clear its stored lists
     *
     * @param key entry
     */
    @Override
    public void deleteKey(final String key) throws SnappydbException {
        synchronized (ErrorMessages.LOCK) {
            try {
                // One StringPair of the key and each entry's key is posted before anything is
                // cleared, so listeners see every entry that is about to disappear.
                for (final KeyValuePair entryKey : listCards(key)) {
                    EventBus.getInstance().post(new StringPair(key, entryKey.getKey()));
                }
                openSession(key);
                // Saving an empty value list writes an empty entry array, so listCards returns no
                // entries afterwards.
                saveNewEntries(key, new ArrayList());
                // Typed or plain writes must match the way readList and readListSafe read the same
                // tags, which uses the same PinType.isEnabled() switch.
                if (PinType.isEnabled()) {
                    putKeyed(key, decodeString(6, '\0', 7).intern(), new ArrayList());
                    putKeyed(key, decodeString(13, '\0', 7).intern(), new ArrayList());
                } else {
                    putObject(key, decodeString(6, '\0', 7).intern(), new ArrayList());
                    putObject(key, decodeString(13, '\0', 7).intern(), new ArrayList());
                }
                // Reached only when every write succeeded; on a SnappydbException the method
                // returns quietly and skips this close.
                closeDbSafely();
            } catch (SnappydbException exception) {
                return;
            }
        }
    }

    /**
     * Merge a list into the stored list and save it
     *
     * @param key    entry
     * @param type   list key
     * @param values the list values
     */
    protected <T extends Describable> boolean putKeyedLogged(final String key, final String type, final List<T> values, final CardScheme card) {
        synchronized (ErrorMessages.LOCK) {
            // readListSafe yields an empty list on read errors, so a failed read is treated like
            // no stored list and values replace it outright.
            List<T> storeVals = readListSafe(key, type);
            if (!ArrayHelper.anyNull(new Object[]{storeVals}) && !storeVals.isEmpty()) {
                // Appends to storeVals each item of values that has no match, then trims it; this
                // path needs compareItems and sizeOf to be overridden. For stored [A, B] and
                // values [B, C], with B matching, the list before trimming is [A, B, C].
                copyMatching(values, storeVals, card);
            } else {
                storeVals = values;
            }
            // Both writes run before their results are combined, so a failed entry-list write does
            // not stop the list write, and the method is true only when both succeed.
            boolean stored = saveNewEntries(key, storeVals);
            boolean dbStored = PinType.isEnabled() ? putKeyed(key, type, storeVals) : putObject(key, type, storeVals);
            return stored && dbStored;
        }
    }

    /**
     * Merge a list into the stored list and save it
     *
     * @param key    entry
     * @param type   list key
     * @param values the list values
     */
    protected <T extends Describable> boolean saveListOrThrow(final String key, final String type, final List<T> values, final CardScheme card) throws DecodeException4 {
        synchronized (ErrorMessages.LOCK) {
            List<T> storeVals = readListSafe(key, type);
            if (!ArrayHelper.anyNull(new Object[]{storeVals}) && !storeVals.isEmpty()) {
                copyMatching(values, storeVals, card);
            } else {
                storeVals = values;
            }
            // Checked variant: either write may throw DecodeException4, and when collectAndSave
            // throws, the list itself is not written.
            boolean stored = collectAndSave(key, storeVals);
            boolean dbStored = PinType.isEnabled() ? putCheckedWithKey(key, type, storeVals) : putObjectChecked(key, type, storeVals);
            return stored && dbStored;
        }
    }

    /**
     * Merge a list into the stored list and save it
     *
     * @param key    entry
     * @param type   list key
     * @param values the list values
     */
    protected <T extends Describable> boolean persistList(final String key, final String type, final List<T> values, final CardScheme card) {
        synchronized (ErrorMessages.LOCK) {
            List<T> storeVals = readListSafe(key, type);
            if (!ArrayHelper.anyNull(new Object[]{storeVals}) && !storeVals.isEmpty()) {
                copyMatching(values, storeVals, card);
            } else {
                storeVals = values;
            }
            // Retry variant of the same merge; saveFiltered stores the entries of every item, with
            // nothing filtered out.
            boolean stored = saveFiltered(key, storeVals);
            boolean sync = PinType.isEnabled() ? putWithRetry(key, type, storeVals) : putObjectWithRetry(key, type, storeVals);
            return stored && sync;
        }
    }

    /**
     * Read a stored list
     *
     * @param key   entry
     * @param token list key
     * @return non-empty list
     * @throws CvmException if the list is missing or empty
     */
    protected <T> List<T> readList(final String key, final String token) throws CvmException {
        // low is base ^ 0x23 and high is twice base & 0x23, so sum is opState + 0x23.
        int base = opState;
        int low = base ^ 0x23;
        int high = -(-((base & 0x23) << 1));
        int sum = (low & high) + (high | low);
        opIndex = sum % 128;
        List list;
        try {
            // The storage form follows PinType.isEnabled(): typed reads use loadObject as an
            // ArrayList, plain reads use readStored, and the writers in this class choose putKeyed
            // or putObject by the same switch.
            if (PinType.isEnabled()) {
                list = loadObject(key, token, new CvmException(), ArrayList.class);
                base = opIndex;
                sum = (base & ~0xd | ~base & 0xd) - ~((base & 0xd) << 1) - 1;
                opState = sum % 128;
            } else {
                list = (List) readStored(key, token, new CvmException(), false);
                base = opState;
                low = base & 0x15;
                high = base ^ 0x15 | low;
                sum = (low ^ high) + ((high & low) << 1);
                opIndex = sum % 128;
            }
        } catch (SnappydbException | SecurityException e) {
            throw new CvmException();
        }
        if (list != null) {
            base = opIndex;
            sum = (base ^ 0xa) + ((base & 0xa) << 1) - 1;
            opState = sum % 128;
            boolean empty;
            if (sum % 2 == 0) {
                empty = list.isEmpty();
            } else {
                empty = list.isEmpty();
                try {
                    byte zero = 0;
                    ((Integer) Object.class.getMethod(decodeBytes(zero, zero, zero), (Class<?>[]) null)
                            .invoke(null, (Object[]) null)).intValue();
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw rethrow(cause);
                    }
                    throw rethrow(e);
                }
            }
            // Only a non-null, non-empty list is returned, so callers of readList can rely on at
            // least one element.
            if (!empty) {
                base = opState;
                sum = (base ^ 0x2f) + ((base & 0x2f) << 1);
                opIndex = sum % 128;
                return list;
            }
        }
        throw new CvmException();
    }

    /**
     * Take the first object of a stored list and save the rest
     *
     * @param key   entry
     * @param token list key
     * @return item
     */
    protected <T extends Describable> T readFirst(final String key, final String token) throws CvmException {
        synchronized (ErrorMessages.LOCK) {
            try {
                // Pops the head of the stored list: the first element is removed, the remaining
                // entries and list are rewritten, and the element is passed to
                // Credentials.setListener. With a one-element list the stored list becomes empty,
                // so the next call throws CvmException.
                final List<T> list = readList(key, token);
                if (!list.isEmpty()) {
                    final T model = (T) ListUtils.firstOrNull(list);
                    list.remove(0);
                    saveNewEntries(key, list);
                    if (PinType.isEnabled()) {
                        putKeyed(key, token, list);
                    } else {
                        putObject(key, token, list);
                    }
                    Credentials.setListener(model);
                    return model;
                }
            } catch (CvmException ignored) {
            }
            // Reached when readList fails; the original CvmException is dropped and a new one is
            // thrown.
            throw new CvmException();
        }
    }

    /**
     * Read a stored list
     *
     * @param key   entry
     * @param token list key
     * @return list contents, or an empty list on error
     */
    private <T> List<T> readListSafe(final String key, final String token) {
        // sum is opState + 3: low is base & 3, high reduces to base | 3, and the line adds them.
        int base = opState;
        int low = base & 3;
        int high = base ^ 3 | low;
        int sum = (low ^ high) + ((high & low) << 1);
        opIndex = sum % 128;
        try {
            boolean typed;
            if (sum % 2 != 0) {
                typed = PinType.isEnabled();
            } else {
                typed = PinType.isEnabled();
                int length = ((Object[]) null).length;
            }
            List retval;
            // Same typed-or-plain switch as readList, but ProtocolException2 is handed in for the
            // missing case, and any read failure yields an empty ArrayList instead of an
            // exception. Callers still test the result for null with ArrayHelper.anyNull.
            if (typed) {
                retval = loadObject(key, token, new ProtocolException2(key), ArrayList.class);
                base = opState;
                sum = (base ^ 0x33) - ~-(-((base & 0x33) << 1)) - 1;
                opIndex = sum % 128;
                if (sum % 2 == 0) {
                    int trap = 22 / 0;
                }
                return retval;
            }
            retval = (List) readStored(key, token, new ProtocolException2(key), false);
            base = opState;
            sum = ((base | 0x79) << 1) - (base ^ 0x79);
            opIndex = sum % 128;
            if (sum % 2 == 0) {
                int trap = 3 / 0;
            }
            return retval;
        } catch (ProtocolException2 | SnappydbException e) {
            return new ArrayList<>();
        }
    }

    /**
     * Add the card id to the list of all keys
     *
     * @param card entry to hold
     * @throws SnappydbException if any error
     */
    private void addKey(final Transaction3 card) throws SnappydbException {
        // (base | 0x2f) & ~low is base ^ 0x2f, and subtracting ~(low << 1) plus one adds low << 1,
        // so sum is opIndex + 0x2f.
        int base = opIndex;
        int low = base & 0x2f;
        int sum = ((base | 0x2f) & ~low) - ~(low << 1) - 1;
        opState = sum % 128;
        List<String> keys;
        try {
            if (sum % 2 == 0) {
                keys = ServiceLocator.getInstance().getAllKeys();
            } else {
                keys = ServiceLocator.getInstance().getAllKeys();
                int length = ((Object[]) null).length;
            }
        } catch (SnappydbException | LookupException e) {
            // A missing or unreadable all-keys list starts a new one, so storing the first card
            // creates the list.
            keys = new ArrayList<>();
        }
        keys.add(card.getId());
        // The whole list is written back on each call, so the cost of a card write grows with the
        // number of stored ids.
        ServiceLocator.getInstance().setAllKeys(keys);
        base = opState;
        sum = ((base | 0x36) << 1) - (base ^ 0x36) - 1;
        opIndex = sum % 128;
        if (sum % 2 != 0) {
            return;
        }
        int length = ((Object[]) null).length;
    }

    /**
     * Add the card id to the keys of its group
     *
     * @param card entry
     * @return true if key added
     */
    private boolean appendKey(final Transaction3 card) throws SnappydbException, SecurityException {
        final List<String> keys = new ArrayList<>();
        final String key = card.getGroupId();
        int sum;
        try {
            // Loads the existing ids of the card's group; when there are none, signalled by
            // ExceptionMessage2, the list starts empty.
            keys.addAll(ServiceLocator.getInstance().getKeys(key));
            sum = opState + 4 - 1;
            opIndex = sum % 128;
        } catch (ExceptionMessage2 ignored) {
        }
        // Appended without a duplicate check, then the full group list is saved and the save
        // result becomes this method's result.
        keys.add(card.getId());
        boolean result = ServiceLocator.getInstance().saveKeys(key, keys);
        int base = opState;
        int low = base & 0x35;
        sum = low - ~-(-(base ^ 0x35 | low)) - 1;
        opIndex = sum % 128;
        if (sum % 2 != 0) {
            return result;
        }
        int trap = 97 / 0;
        return result;
    }

    /**
     * Add the card id to the keys of its group
     *
     * @param card entry
     * @return true if key added
     */
    private boolean appendKeyChecked(final Transaction3 card) throws SnappydbException, SecurityException, DecodeException4 {
        final List<String> keys = new ArrayList<>();
        final String key = card.getGroupId();
        try {
            keys.addAll(ServiceLocator.getInstance().getKeys(key));
            int base = opIndex;
            int sum = (base & 0x45) + (base | 0x45);
            opState = sum % 128;
        } catch (ExceptionMessage2 ignored) {
        }
        keys.add(card.getId());
        // Same as appendKey, except that saveKeysChecked may throw DecodeException4 to the caller.
        boolean result = ServiceLocator.getInstance().saveKeysChecked(key, keys);
        int base = opState;
        int sum = (base & 0x6f) + (base | 0x6f);
        opIndex = sum % 128;
        return result;
    }

    /**
     * Add the card id to the keys of its group
     *
     * @param card entry
     * @return true if key added
     */
    private boolean appendKeyPlain(final Transaction3 card) throws SnappydbException, SecurityException {
        final List<String> keys = new ArrayList<>();
        final String key = card.getGroupId();
        try {
            keys.addAll(ServiceLocator.getInstance().getKeys(key));
            int base = opState;
            int low = (base ^ 0x33 | base & 0x33) << 1;
            int high = -(~base & 0x33 | base & ~0x33);
            int sum = (low & high) + (high | low);
            opIndex = sum % 128;
        } catch (ExceptionMessage2 ignored) {
        }
        keys.add(card.getId());
        // Same as appendKey, but the list is saved through saveKeysPlain.
        boolean result = ServiceLocator.getInstance().saveKeysPlain(key, keys);
        int base = opIndex;
        int sum = (base ^ 0x35) + ((base & 0x35) << 1);
        opState = sum % 128;
        return result;
    }

    /**
     * Copy entries of newList that have no match in oldList, then trim oldList
     *
     * @param newList new data
     * @param oldList old data
     */
    private <T> void copyMatching(final List<T> newList, final List<T> oldList, final CardScheme card) {
        // low is twice base | 9 and high is minus base ^ 9, so sum is opState + 9.
        int base = opState;
        int low = (base | 9) << 1;
        int high = -(~base & 9 | base & ~9);
        int sum = (low & high) + (high | low);
        opIndex = sum % 128;
        Iterator<T> iterator = newList.iterator();
        if (sum % 2 == 0) {
            try {
                byte zero = 0;
                ((Integer) Object.class.getMethod(decodeBytes(zero, zero, zero), (Class<?>[]) null)
                        .invoke(null, (Object[]) null)).intValue();
            } catch (Throwable e) {
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw rethrow(cause);
                }
                throw rethrow(e);
            }
        }
        sum = opState + 12;
        // (sum & ~0) + (sum | 0xffffffff) is sum - 1, so opIndex becomes opState + 11.
        sum = (sum & ~0) + (sum | 0xffffffff);
        opIndex = sum % 128;
        while (iterator.hasNext()) {
            base = opState;
            sum = (base & 0x4b) + (base | 0x4b);
            opIndex = sum % 128;
            T objectp = iterator.next();
            boolean found = false;
            // Each new item is compared with the whole old list, including items appended for
            // earlier new items, so an item that occurs twice in newList is added only once.
            Iterator<T> oldIterator = oldList.iterator();
            while (oldIterator.hasNext()) {
                base = opIndex;
                sum = (base & ~0x6d | ~base & 0x6d) - ~-(-((base & 0x6d) << 1)) - 1;
                opState = sum % 128;
                // compareItems throws UnsupportedOperationException unless a subclass overrides
                // it, so merging into a non-empty list needs that override. A match sets found but
                // the scan still runs to the end of oldList.
                if (compareItems(objectp, oldIterator.next())) {
                    base = opIndex;
                    low = base & 0x41;
                    high = -(-(base ^ 0x41 | low));
                    sum = (low ^ high) + ((high & low) << 1);
                    opState = sum % 128;
                    base = opIndex;
                    low = base ^ 0x63;
                    high = (base & 0x63 | low) << 1;
                    int carry = -low;
                    sum = (high & carry) + (high | carry);
                    opState = sum % 128;
                    found = true;
                }
                base = opIndex;
                low = (base | 0x1b) << 1;
                high = -(base ^ 0x1b);
                sum = (low ^ high) + ((high & low) << 1);
                opState = sum % 128;
            }
            if (!found) {
                base = opState;
                low = base & 0x6f;
                high = (base | 0x6f) & ~low;
                int carry = -(-(low << 1));
                sum = (high ^ carry) + ((high & carry) << 1);
                opIndex = sum % 128;
                // Unmatched items go to the end of oldList, in the order they appear in newList.
                oldList.add(objectp);
                base = opIndex;
                sum = (base & 0x19) + (base | 0x19);
                opState = sum % 128;
            }
            base = opState;
            low = base & 0x35;
            high = base | 0x35;
            sum = (low & high) + (high | low);
            opIndex = sum % 128;
        }
        // Trimming runs on the merged list even when nothing was added. The callers in this class
        // pass a non-empty oldList, which trimList needs.
        trimList(oldList, card);
        base = opState;
        sum = (base & 0x12) + (base | 0x12);
        sum = (sum & ~0) + (sum | 0xffffffff);
        opIndex = sum % 128;
        if (sum % 2 != 0) {
            return;
        }
        try {
            byte zero = 0;
            ((Integer) Object.class.getMethod(decodeBytes(zero, zero, zero), (Class<?>[]) null)
                    .invoke(null, (Object[]) null)).intValue();
        } catch (Throwable e) {
            Throwable cause = e.getCause();
            if (cause != null) {
                throw rethrow(cause);
            }
            throw rethrow(e);
        }
    }

    /**
     * Keep only the trailing run of entries whose sizes step down by one,
     * then drop entries from the front until the configured maximum is met
     *
     * @param entries list of entries
     */
    protected <T> void trimList(final List<T> entries, final CardScheme card) {
        // opState becomes opIndex + 99, reduced mod 128.
        int sum = opIndex + 100 - 1;
        opState = sum % 128;
        int lastIntensity;
        int last;
        int current;
        if (sum % 2 == 0) {
            int size = entries.size();
            // (size & ~0) + (size | 0xffffffff) is size - 1, so last starts at the final index. An
            // empty list would request index -1 here, so the list must hold at least one entry.
            last = (size & ~0) + (size | 0xffffffff);
            lastIntensity = sizeOf(entries.get(last));
            size = entries.size();
            // Evaluates to size - 2, the index just before last: for size 5, ~(5 ^ 1) is -5 and (5
            // & ~1) << 1 is 8, which gives 3.
            current = (size & 1 | ~size & ~1) - ~((size & ~1) << 1) - 1;
        } else {
            last = entries.size() * 1;
            lastIntensity = sizeOf(entries.get(last));
            int size = entries.size();
            int low = size & ~3;
            int high = size ^ 0xfffffffc | low;
            current = (low & high) + (high | low);
        }
        int base = opState;
        sum = (base & ~9 | ~base & 9) - ~((base & 9) << 1) - 1;
        opIndex = sum % 128;
        // Walks backwards while sizes keep stepping down by one. For sizes [3, 7, 8, 9], last
        // starts at 3 with size 9; index 2 (8) and index 1 (7) extend the run, and index 0 (3)
        // breaks it, which leaves last at 1.
        while (current >= 0) {
            base = opState;
            int low = base & 0x77;
            int high = -(-(base ^ 0x77 | low));
            sum = (low & high) + (high | low);
            opIndex = sum % 128;
            int sibling = sizeOf(entries.get(current));
            // The right-hand side equals sibling + 1, so the walk continues only while the later
            // entry's size is exactly one more than the earlier entry's.
            if (lastIntensity != (sibling & 1) - ~-(-(sibling | 1)) - 1) {
                base = opState;
                low = base & 0x1f;
                sum = ((base | 0x1f) & ~low) - ~-(-(low << 1)) - 1;
                opIndex = sum % 128;
                break;
            }
            base = opState;
            sum = ((base | 0x47) << 1) - (base ^ 0x47);
            opIndex = sum % 128;
            // last moves to the start of the run found so far, and lastIntensity becomes the size
            // it must follow.
            last = current;
            current--;
            lastIntensity = sibling;
        }
        base = opIndex;
        int low = base & 0x37;
        int high = base | 0x37;
        sum = ((low | high) << 1) - (high ^ low);
        opState = sum % 128;
        int removed = 0;
        // Removes the first last entries, which leaves the run at the front: [3, 7, 8, 9] becomes
        // [7, 8, 9].
        while (removed < last) {
            base = opState;
            sum = ((base | 0x7a) << 1) - (base ^ 0x7a) - 1;
            opIndex = sum % 128;
            entries.remove(0);
            low = removed & 1;
            high = removed ^ 1 | low;
            // Equal to removed + 1, since low is removed & 1 and high reduces to removed | 1.
            removed = ((low | high) << 1) - (high ^ low);
            base = opIndex;
            low = base & 0x23;
            high = base ^ 0x23 | low;
            sum = (low & high) + (high | low);
            opState = sum % 128;
        }
        // Entries are then dropped one at a time until the size is within
        // ServiceLocator.sizeLimits().maxSize(card). The parity of opState + 0x27 picks whether
        // the first or the second entry goes, and since the loop only writes opIndex, the choice
        // is the same on every pass; for example, opState 10 gives 49, which is odd, so the first
        // entry is removed each time.
        while (entries.size() > ServiceLocator.sizeLimits().maxSize(card)) {
            base = opState;
            int grown = (base & 0x28) + (base | 0x28);
            sum = ~grown + ((grown & ~0) << 1);
            opIndex = sum % 128;
            if (sum % 2 == 0) {
                entries.remove(1);
                continue;
            }
            entries.remove(0);
        }
        base = opIndex;
        high = base | 0x65;
        sum = (high << 1) - (~(base & 0x65) & high);
        opState = sum % 128;
        if (sum % 2 == 0) {
            return;
        }
        try {
            byte zero = 0;
            ((Integer) Object.class.getMethod(decodeBytes(zero, zero, zero), (Class<?>[]) null)
                    .invoke(null, (Object[]) null)).intValue();
        } catch (Throwable e) {
            Throwable cause = e.getCause();
            if (cause != null) {
                throw rethrow(cause);
            }
            throw rethrow(e);
        }
    }

    /**
     * Save the key entries of all values
     *
     * @param key    param entry
     * @param values values whose entries are saved
     * @return true if success
     */
    protected <T extends Describable> boolean saveNewEntries(final String key, final List<T> values) {
        // Flattens the key entries of all values, in list order, into one KeyValuePair array
        // stored under the entry-list tag that listCards reads; an empty values list stores an
        // empty array.
        final List<KeyValuePair> types = new ArrayList<>();
        Iterator<T> iterator = values.iterator();
        int base = opIndex;
        // (base & ~0x6f | ~base & 0x6f) is base ^ 0x6f, so opState becomes opIndex + 0x6f.
        int sum = (base & ~0x6f | ~base & 0x6f) + ((base & 0x6f) << 1);
        opState = sum % 128;
        while (iterator.hasNext()) {
            base = opState;
            int low = base & 0x23;
            int high = (base ^ 0x23 | low) << 1;
            int carry = -((base | 0x23) & ~low);
            sum = (high ^ carry) + ((carry & high) << 1);
            opIndex = sum % 128;
            types.addAll(iterator.next().toPairs());
            base = opState;
            low = base & 0x3d;
            high = (base | 0x3d) & ~low;
            carry = -(-(low << 1));
            sum = (high ^ carry) + ((high & carry) << 1);
            opIndex = sum % 128;
        }
        boolean stored = putKeyed(key, decodeString(49, '\u7946', 26).intern(), (Object) types.toArray(new KeyValuePair[0]));
        sum = opState + 94;
        sum = ~sum + ((sum & ~0) << 1);
        opIndex = sum % 128;
        return stored;
    }

    /**
     * Save the key entries of all values
     *
     * @param key    param entry
     * @param values values whose entries are saved
     * @return true if success
     */
    protected <T extends Describable> boolean collectAndSave(final String key, final List<T> values) throws DecodeException4 {
        final List<KeyValuePair> types = new ArrayList<>();
        Iterator<T> iterator = values.iterator();
        int base = opIndex;
        int low = base & 0x35;
        int sum = ((base | 0x35) & ~low) + (low << 1);
        opState = sum % 128;
        while (iterator.hasNext()) {
            base = opIndex;
            int high = base | 0x23;
            sum = (high << 1) - ~-(~(base & 0x23) & high) - 1;
            opState = sum % 128;
            if (sum % 2 != 0) {
                types.addAll(iterator.next().toPairs());
                int length = ((Object[]) null).length;
            } else {
                types.addAll(iterator.next().toPairs());
            }
            base = opState;
            high = base | 0x23;
            sum = (high << 1) - (~(base & 0x23) & high);
            opIndex = sum % 128;
        }
        // Checked write of the flattened entries: a DecodeException4 propagates and no result is
        // returned.
        final boolean stored = putCheckedWithKey(key, decodeString(49, '\u7946', 26).intern(), types.toArray(new KeyValuePair[0]));
        base = opState;
        low = base & ~0x2d | ~base & 0x2d;
        int high = -(-((base & 0x2d) << 1));
        sum = (low ^ high) + ((high & low) << 1);
        opIndex = sum % 128;
        return stored;
    }

    /**
     * Save the key entries of all values
     *
     * @param key    param entry
     * @param values values whose entries are saved
     * @return true if success
     */
    protected <T extends Describable> boolean saveFiltered(final String key, final List<T> values) {
        final List<KeyValuePair> types = new ArrayList<>();
        Iterator<T> iterator = values.iterator();
        int base = opIndex;
        int low = base & 3;
        int sum = ((base | 3) & ~low) + (low << 1);
        opState = sum % 128;
        while (iterator.hasNext()) {
            base = opIndex;
            low = base & 0x6b;
            sum = low + (base ^ 0x6b | low);
            opState = sum % 128;
            if (sum % 2 != 0) {
                types.addAll(iterator.next().toPairs());
                int length = ((Object[]) null).length;
            } else {
                types.addAll(iterator.next().toPairs());
            }
        }
        // Stores the entries of every value through putWithRetry; nothing is filtered out.
        final boolean stored = putWithRetry(key, decodeString(49, '\u7946', 26).intern(), types.toArray(new KeyValuePair[0]));
        sum = opState + 123;
        opIndex = sum % 128;
        if (sum % 2 == 0) {
            int length = ((Object[]) null).length;
        }
        return stored;
    }

    /**
     * Announce the active keys of an entry and drop the stored items whose
     * first key is one of them
     *
     * @param cardKey entry
     * @param key     list key
     * @return true if the filtered list was saved
     */
    protected <T extends Describable> boolean removeMatching(final String cardKey, final String key) {
        // sum is opState + 0x15: high is base ^ 0x15 and carry is twice base & 0x15, which the
        // line adds.
        int base = opState;
        int low = base & 0x15;
        int high = (base | 0x15) & ~low;
        int carry = low << 1;
        int sum = (high & carry) + (high | carry);
        opIndex = sum % 128;
        check: {
            final List<String> expired;
            if (sum % 2 != 0) {
                // The keys that pass getActiveKeys' date test drive everything else; with none,
                // the method skips to the end and returns false.
                expired = getActiveKeys(cardKey);
                if (expired.isEmpty()) {
                    break check;
                }
            } else {
                expired = getActiveKeys(cardKey);
                boolean empty = expired.isEmpty();
                try {
                    byte zero = 0;
                    ((Integer) Object.class.getMethod(decodeBytes(zero, zero, zero), (Class<?>[]) null)
                            .invoke(null, (Object[]) null)).intValue();
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw rethrow(cause);
                    }
                    throw rethrow(e);
                }
                if (empty) {
                    break check;
                }
            }
            Iterator<String> iterator = expired.iterator();
            base = opState;
            low = base & 0x5d;
            sum = low + (base ^ 0x5d | low);
            opIndex = sum % 128;
            while (iterator.hasNext()) {
                // Each active key is posted as a StringPair of the card key and the entry key
                // before the stored list is read, so the events go out even if that read fails.
                EventBus.getInstance().post(new StringPair(cardKey, iterator.next()));
                base = opIndex;
                low = base & 0x39;
                sum = low + (base ^ 0x39 | low);
                opState = sum % 128;
            }
            final List stored;
            final List kept;
            try {
                stored = readList(cardKey, key);
                // accept returns true for items whose first key entry is not among the active
                // keys, so kept holds the stored items that are not affected.
                kept = ListUtils.filter(stored, new ListUtils.Filter<T>() {

                    private static int counter = 1;
                    private static int state;

                    @Override
                    public boolean accept(Object o) {
                        int base = state;
                        int sum = (base & 0x3e) + (base | 0x3e) - 1;
                        counter = sum % 128;
                        int parity = sum % 2;
                        boolean keep = matches((T) (Describable) o);
                        if (parity == 0) {
                            int trap = 91 / 0;
                        }
                        base = state;
                        int low = base & 0x35;
                        sum = ((base ^ 0x35 | low) << 1) - ~-((base | 0x35) & ~low) - 1;
                        counter = sum % 128;
                        return keep;
                    }

                    public boolean matches(T item) {
                        int base = counter;
                        int low = base & 0x57;
                        int sum = ((base ^ 0x57 | low) << 1) - ((base | 0x57) & ~low);
                        state = sum % 128;
                        // Only the first pair of each item's toPairs() is compared with the active
                        // keys; later pairs of the same item are not checked.
                        boolean contains = expired.contains(ListUtils.firstOrNull(item.toPairs()).getKey());
                        boolean keep = false;
                        if (!contains) {
                            base = state;
                            low = base ^ 0x6d;
                            int high = (base & 0x6d | low) << 1;
                            int carry = -low;
                            sum = ((high | carry) << 1) - (high ^ carry);
                            counter = sum % 128;
                            base = state;
                            low = base ^ 0x55;
                            sum = ((base & 0x55 | low) << 1) - low;
                            counter = sum % 128;
                            keep = true;
                        } else {
                            base = state;
                            sum = (base & 0x13) + (base | 0x13);
                            counter = sum % 128;
                        }
                        base = counter;
                        low = base & ~0x4b | ~base & 0x4b;
                        int high = (base & 0x4b) << 1;
                        sum = ((low | high) << 1) - (high ^ low);
                        state = sum % 128;
                        return keep;
                    }
                });
            } catch (CvmException e) {
                break check;
            }
            // Writes happen only when at least one item was dropped; an unchanged list returns
            // false, as do the early exits. For stored items whose first keys are k1, k2 and k3
            // and active keys [k2], kept holds the k1 and k3 items and both lists are rewritten.
            if (kept.size() != stored.size()) {
                base = opIndex;
                sum = (base & 0x50) + (base | 0x50) - 1;
                opState = sum % 128;
                // Rebuilding the entry list from kept also drops the entries of the removed items.
                saveNewEntries(cardKey, kept);
                // The entry list is rebuilt before the list itself is written, typed or plain
                // depending on PinType.isEnabled().
                if (!PinType.isEnabled()) {
                    boolean saved = putObject(cardKey, key, kept);
                    base = opIndex;
                    sum = (base ^ 0x47) + ((base & 0x47) << 1);
                    opState = sum % 128;
                    if (sum % 2 == 0) {
                        return saved;
                    }
                    int trap = 76 / 0;
                    return saved;
                }
                sum = opIndex + 43;
                opState = sum % 128;
                if (sum % 2 == 0) {
                    return putKeyed(cardKey, key, kept);
                }
                boolean saved = putKeyed(cardKey, key, kept);
                int trap = 95 / 0;
                return saved;
            }
            sum = opIndex + 125;
            opState = sum % 128;
        }
        base = opState;
        low = base & 0x71;
        sum = low + (base ^ 0x71 | low);
        opIndex = sum % 128;
        if (sum % 2 == 0) {
            int length = ((Object[]) null).length;
        }
        return false;
    }

    /**
     * Get the keys whose stored date passes the date check against now
     *
     * @param entry card entry
     * @return list of keys
     */
    protected List<String> getActiveKeys(final String entry) {
        // Keeps the keys whose value is a non-empty date string for which DateUtils.isWithinThreeDays(now,
        // date) holds. Null and empty values are skipped, and results follow the order of
        // listCards.
        final List<KeyValuePair> keyList = listCards(entry);
        final List<String> results = new ArrayList<>();
        // now is read once, so every entry is compared with the same instant.
        final Date now = DateUtils.now();
        Iterator<KeyValuePair> iterator = keyList.iterator();
        int base = opIndex;
        int low = base & 0x11;
        int high = base ^ 0x11 | low;
        // sum is opIndex + 0x11: low is base & 0x11, high reduces to base | 0x11, and twice their
        // OR minus their XOR adds them.
        int sum = ((low | high) << 1) - (high ^ low);
        opState = sum % 128;
        while (iterator.hasNext()) {
            base = opIndex;
            low = base ^ 0x73;
            high = (base & 0x73) << 1;
            sum = ((low | high) << 1) - (high ^ low);
            opState = sum % 128;
            final KeyValuePair key = iterator.next();
            final String keyVal = key.getValue();
            if (!ArrayHelper.anyNull(new Object[]{keyVal})) {
                base = opIndex;
                sum = (base & ~9 | ~base & 9) + ((base & 9) << 1);
                opState = sum % 128;
                boolean filled;
                if (sum % 2 != 0) {
                    boolean empty = keyVal.isEmpty();
                    int trap = 54 / 0;
                    filled = !empty;
                } else {
                    filled = !keyVal.isEmpty();
                }
                // Because of the && order, parseDate runs only for non-empty values, and a key is
                // added at most once per entry.
                if (filled && DateUtils.isWithinThreeDays(now, DateUtils.parseDate(keyVal))) {
                    base = opIndex;
                    low = base & 0x2f;
                    sum = low - ~(base ^ 0x2f | low) - 1;
                    opState = sum % 128;
                    if (sum % 2 == 0) {
                        results.add(key.getKey());
                    } else {
                        results.add(key.getKey());
                        try {
                            byte zero = 0;
                            ((Integer) Object.class.getMethod(decodeBytes(zero, zero, zero), (Class<?>[]) null)
                                    .invoke(null, (Object[]) null)).intValue();
                        } catch (Throwable e) {
                            Throwable cause = e.getCause();
                            if (cause != null) {
                                throw rethrow(cause);
                            }
                            throw rethrow(e);
                        }
                    }
                }
            }
            sum = opIndex + 123 - 1 - 1;
            opState = sum % 128;
        }
        base = opIndex;
        sum = (base ^ 0x5e) + ((base & 0x5e) << 1);
        sum = ((sum | 0xffffffff) << 1) - ~sum;
        opState = sum % 128;
        return results;
    }

    /**
     * Compare two items; subclasses that merge lists override this
     *
     * @param model  first item
     * @param modelp second item
     * @return true if items match
     */
    protected <T> boolean compareItems(final T model, final T modelp) {
        // The base behaviour rejects the call; copyMatching calls this for every pair of new and
        // old items, so subclasses that merge lists must override it.
        throw new UnsupportedOperationException(decodeString(108, '\0', 15).intern());
    }

    /**
     * Size value of an item; subclasses that trim lists override this
     *
     * @param value item
     * @return size value
     */
    protected <T> int sizeOf(final T value) {
        // trimList calls this for the last entry and for each earlier entry it walks back through,
        // so subclasses that trim lists must override it.
        throw new UnsupportedOperationException(decodeString(108, '\0', 15).intern());
    }

    /** Whether a record is stored under the key in the default database. */
    @Override
    public boolean containsKey(final String key) throws SnappydbException {
        // Locks on this instance rather than on ErrorMessages.LOCK, so it does not wait for the
        // locked writers. The finally block closes the default database even when exists throws.
        synchronized (this) {
            openDefaultDatabase();
            try {
                return getPrimaryDb().exists(key);
            } finally {
                closeDb();
            }
        }
    }

    @Override
    public byte[] getValueBytes() {
        // sum is opIndex + 0x31; the bytes from ServiceLocator.getInstance().getEncodedBytes() are
        // returned as they come.
        int base = opIndex;
        int sum = (base & 0x31) - ~-(-(base | 0x31)) - 1;
        opState = sum % 128;
        byte[] result;
        if (sum % 2 == 0) {
            result = ServiceLocator.getInstance().getEncodedBytes();
        } else {
            result = ServiceLocator.getInstance().getEncodedBytes();
            int trap = 53 / 0;
        }
        base = opIndex;
        int low = base & 0x53;
        sum = low + (base ^ 0x53 | low);
        opState = sum % 128;
        return result;
    }

    @Override
    public void ensureOpen() {
        // Only clears the keys held by ServiceLocator.getInstance(); nothing is opened here.
        int sum = opState + 101;
        opIndex = sum % 128;
        if (sum % 2 == 0) {
            ServiceLocator.getInstance().clearKeys();
            int length = ((Object[]) null).length;
        } else {
            ServiceLocator.getInstance().clearKeys();
        }
        int base = opIndex;
        sum = (base & 0x22) + (base | 0x22) - 1;
        opState = sum % 128;
        if (sum % 2 == 0) {
            return;
        }
        int trap = 27 / 0;
    }

    @Override
    public boolean sameKey(String value, String valuep) {
        // sum is opIndex + 0x15, and its parity picks the table slice used as the tag. When it
        // selects offset 123 and length 12, valuep is stored under key value with the same tag
        // that getString reads.
        int base = opIndex;
        int low = base & 0x15;
        int sum = ((base ^ 0x15 | low) << 1) - ((base | 0x15) & ~low);
        opState = sum % 128;
        int count;
        int retval;
        if (sum % 2 != 0) {
            count = 38;
            retval = 57;
        } else {
            count = 123;
            retval = 12;
        }
        return putKeyed(value, decodeString(count, '\0',
                retval).intern(), valuep);
    }

    @Override
    public boolean renameKey(final String key, final String newKey) throws DecodeException4 {
        // sum is opIndex + 0x31. In the even case the tag is the offset-123 slice that getString
        // reads, and newKey is stored under key through the checked put, so DecodeException4 can
        // reach the caller.
        int base = opIndex;
        int sum = ((base | 0x31) << 1) - (~base & 0x31 | base & ~0x31);
        opState = sum % 128;
        int nd;
        int temp;
        if (sum % 2 != 0) {
            temp = 21;
            nd = 116;
        } else {
            temp = 123;
            nd = 12;
        }
        return putCheckedWithKey(key, decodeString(temp, '\0',
                nd).intern(), newKey);
    }

    @Override
    public boolean matchesValue(String key, String value) {
        // (base & 0x3b) + (base | 0x3b) is opState + 0x3b. In the odd case value is written under
        // the getString tag; the method stores rather than compares, and it returns the write
        // result.
        int base = opState;
        int sum = (base & 0x3b) + (base | 0x3b);
        opIndex = sum % 128;
        int temp;
        int retval;
        if (sum % 2 != 0) {
            temp = 123;
            retval = 12;
        } else {
            temp = 97;
            retval = 35;
        }
        final boolean status = putWithRetry(key, decodeString(temp, '\0',
                retval).intern(), value);
        base = opIndex;
        sum = ((base | 0x15) << 1) - (base ^ 0x15);
        opState = sum % 128;
        return status;
    }

    /**
     * Read a stored string
     *
     * @param key storage key
     * @return stored string
     */
    @Override
    public String getString(final String key) throws ClassNameMessage, SnappydbException {
        // Reads the String stored under key with the offset-123 tag, which sameKey, renameKey and
        // matchesValue write when their counter parity selects that slice. The ClassNameMessage
        // instance is handed to loadObject together with String.class.
        final String result = loadObject(key, decodeString(123, '\0', 12).intern(),
                new ClassNameMessage(), String.class);
        int sum = opIndex + 110;
        // ~sum + (sum << 1) is sum - 1, so opState becomes opIndex + 109.
        sum = ~sum + ((sum & ~0) << 1);
        opState = sum % 128;
        return result;
    }

    /**
     * Decode a string from the string table
     *
     * @param offset string table offset
     * @param secret additional key
     * @param size   string length
     * @return decoded string
     */
    private static String decodeString(int offset, char secret, int size) {
        // The fixed-argument calls in this class read consecutive slices of the table: 0-6, 6-13,
        // 13-20, 20-31, 31-41, 41-49, 49-75, 75-108, 108-123 and 123-135. offset + size must stay
        // within the 135 entries, or the array index throws. The counter writes here set opState
        // from opIndex, and then opIndex from opState + 63 for each character.
        int sum = opIndex + 17;
        opState = sum % 128;
        char[] chars = new char[size];
        int i = 0;
        sum = opIndex + 105;
        opState = sum % 128;
        for (; i < size; i++) {
            sum = opState + 63;
            opIndex = sum % 128;
            // The table character, the long product i * xorKey and the secret are XORed as longs,
            // and the int and char casts keep the low 16 bits. With secret '\0' only the table
            // entry and the product count.
            chars[i] = (char) (int) (stringTable[offset + i] ^ i * xorKey ^ secret);
        }
        return new String(chars);
    }

    /**
     * Decode a string from the byte table
     *
     * @param offset length selector
     * @param step   table start selector
     * @param seed   initial value selector
     * @return decoded string
     */
    static String decodeBytes(short offset, byte step, short seed) {
        // The output is offset * 3 + 8 bytes long. step sets the starting table index (4 - 2 *
        // step) and seed the starting value (104 - 4 * seed).
        int size = offset * 3 + 8;
        byte[] table = cipherTable;
        int cipherIndex = 4 - step * 2;
        int cipherState = 104 - seed * 4;
        byte[] buffer = new byte[size];
        int bufferIndex = -1;
        int current = size - 1;
        decode: {
            int cipherCode;
            int last;
            // table is the final, non-null cipherTable, so the else branch always runs: it writes
            // the starting value and then enters the loop.
            if (table == null) {
                cipherCode = cipherIndex;
                last = current;
            } else {
                bufferIndex++;
                buffer[bufferIndex] = (byte) cipherState;
                if (bufferIndex == current) {
                    break decode;
                }
                cipherCode = table[cipherIndex];
                last = current;
                current = cipherState;
            }
            while (true) {
                cipherIndex++;
                // Each following byte is the previous value minus the current table byte plus 3,
                // truncated to a byte when it is stored; the loop stops once the last buffer index
                // is filled.
                current = current + -cipherCode + 3;
                bufferIndex++;
                buffer[bufferIndex] = (byte) current;
                if (bufferIndex == last) {
                    break;
                }
                cipherCode = table[cipherIndex];
            }
        }
        // The String(byte[], int) constructor uses 0 as the high byte, so each char is the
        // unsigned value of its byte.
        return new String(buffer, 0);
    }

    /**
     * Throw any throwable without declaring it
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to the type parameter is erased, so any throwable, checked or not, is thrown
        // unchanged. The RuntimeException return type lets callers write throw rethrow(e) so that
        // their path visibly ends there.
        throw (T) thrown;
    }
}
