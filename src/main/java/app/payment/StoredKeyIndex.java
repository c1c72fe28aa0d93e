package app.payment;

import com.snappydb.SnappydbException;

import java.util.ArrayList;
import java.util.List;

/**
 * The index of the stored cards' keys: the ids of all cards, and the card ids of each group,
 * kept in SnappyDB. The card store (core.MatcherBase) reads and writes it through the locator.
 */
public final class StoredKeyIndex extends WalletDataStore {

    private static final String ALL_KEYS = "all";
    private static final String GROUP_PREFIX = "group.";

    @Override
    public String getDbName() {
        return "card_keys";
    }

    public List<String> getAllKeys() throws SnappydbException {
        return new ArrayList<>(getList(ALL_KEYS, new SnappydbException("Unreadable key list"), String.class));
    }

    /** The callers' other names for the list of all card ids and for a group's card ids. */
    public List<String> listKeys() throws SnappydbException {
        return getAllKeys();
    }

    public List<String> getCardKeys() throws SnappydbException {
        return getAllKeys();
    }

    public List<String> getGroupCardKeys(String group) {
        return getKeys(group);
    }

    /**
     * The name of the stored card that a user id (of a pending transaction) names: the index keeps
     * cards by their ids, so the id is the name when the index holds it; ErrorMessageProvider when
     * it does not.
     */
    public String getNameFor(String userId) throws SnappydbException {
        if (userId == null || !getAllKeys().contains(userId)) {
            throw new ErrorMessageProvider();
        }
        return userId;
    }

    /** The name of the selected card (the wallet keeps it). */
    public String getCurrentCardName() {
        return CardWallet.getInstance().getSelectedCardId();
    }

    public boolean setAllKeys(List<String> keys) {
        return putValue(ALL_KEYS, new ArrayList<>(keys));
    }

    /** The card ids of the group; ExceptionMessage2 when none are stored for it. */
    public List<String> getKeys(String group) {
        List<String> keys;
        try {
            if (!hasKey(GROUP_PREFIX + group)) {
                throw new ExceptionMessage2(group);
            }
            keys = getList(GROUP_PREFIX + group, new ExceptionMessage2(group), String.class);
        } catch (SnappydbException e) {
            throw new ExceptionMessage2(e.getMessage());
        }
        return new ArrayList<>(keys);
    }

    public boolean saveKeys(String group, List<String> keys) {
        return putValue(GROUP_PREFIX + group, new ArrayList<>(keys));
    }

    public boolean saveKeysChecked(String group, List<String> keys) throws DecodeException4 {
        return putCheckedValue(GROUP_PREFIX + group, new ArrayList<>(keys));
    }
}
