package app.payment;

/**
 * The record types (BaseRegistry) of the stored states: the wallet's current MPA state
 * (ServiceLocator.sessionSource()) and a card's state (ServiceLocator.keyEncoder()).
 */
public final class BusTypes {

    static final BusTypes INSTANCE = new BusTypes();

    private BusTypes() {
    }

    /** The type of the wallet session's MPA state; SessionException when the session has none. */
    public int getCurrent() {
        return BaseRegistry.getInstance().getMpaType(WalletCache.getInstance().getConfig());
    }

    /** The type of the stored state of the card with this id; StorageException when none is stored. */
    public int encode(String cardId) {
        return BaseRegistry.getInstance().getCardType(CardStatusStore.getInstance().find(cardId));
    }
}
