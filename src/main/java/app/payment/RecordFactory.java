package app.payment;

import com.snappydb.SnappydbException;

/**
 * The {@link RecordStore} of the SDK, kept in SnappyDB: groups under "group." + key, card
 * records under "card." + AID.
 */
public final class RecordFactory extends WalletDataStore implements RecordStore {

    private static final String GROUP = "group.";
    private static final String CARD = "card.";

    private static RecordFactory instance;

    private RecordFactory() {
    }

    public static synchronized RecordFactory getInstance() {
        if (instance == null) {
            instance = new RecordFactory();
        }
        return instance;
    }

    @Override
    public String getDbName() {
        return "card_records";
    }

    @Override
    public boolean contains(String key) {
        return hasKey(GROUP + key);
    }

    @Override
    public NodeGroup loadGroup(String key) throws SnappydbException {
        return getObject2(GROUP + key, new CardFactory(), NodeGroup.class);
    }

    @Override
    public void saveGroup(String key, NodeGroup group) throws SnappydbException {
        if (!putValue(GROUP + key, group)) {
            throw new SnappydbException("Not stored: " + key);
        }
    }

    @Override
    public CvmRecord loadCvm(String key) {
        CvmRecord cvm = TerminalContext.getCardSession();
        if (cvm == null) {
            throw new CvmRequest();
        }
        return cvm;
    }

    @Override
    public CardRecord2.Account resolveAccount(CardRecord2 card) {
        try {
            Object stored = getValue(CARD + card.getAid(), new CardFactory(), false);
            if (stored instanceof CardRecord2 && ((CardRecord2) stored).getAccount() != null) {
                return ((CardRecord2) stored).getAccount();
            }
        } catch (SnappydbException | CardFactory e) {
            // an unreadable record leaves the card's own account
        }
        return card.getAccount();
    }

    @Override
    public void saveRecord(CardRecord2 card) throws ProcessingException {
        if (!putValue(CARD + card.getAid(), card)) {
            throw new ProcessingException(card.getAid());
        }
    }
}
