/*
 * Maps integer record types to MPA status handlers and card record handlers. Both tables are
 * filled once, when the single shared registry is built. Status, flag and timeout questions are
 * answered by delegating to the handler stored under a type. The reverse searches turn a handler
 * or a card status back into its type by scanning types 0 to 15 in order. Callers reach the
 * registry through getInstance; setCardRecord can swap a card handler later, and the reflective
 * factories build new handlers without registering them.
 */
package app.payment;

import com.cysafen.cbp.wallet.common.model.CardStatus;
import com.cysafen.cbp.wallet.common.model.MpaStatus;

import java.util.HashMap;
import java.util.Map;

public class BaseRegistry {

    // MPA record handlers, keyed by record type
    private final Map<Integer, StatusHandler> mpaRecords = new HashMap<>();
    // Card record handlers, keyed by record type
    private final Map<Integer, ModelRecord> cardRecords = new HashMap<>();

    /**
     * Stays null until the first getInstance call, which builds the registry; every later call
     * returns that same object.
     */
    private static BaseRegistry instance = null;

    /**
     * Protected, so subclasses also get the full default tables through registerHandlers.
     */
    protected BaseRegistry(){
        registerHandlers();
    }

    private void registerHandlers () {
        mpaRecords.put(9, new EmptySession());
        mpaRecords.put(10, new MpaEligibility());
        mpaRecords.put(3, new StatusChecker());
        mpaRecords.put(7, new MpaSignUpState());
        mpaRecords.put(8, new MpaRegistrationStatus());
        mpaRecords.put(11, new LimitPolicy());
        mpaRecords.put(12, new PinResetState());
        mpaRecords.put(4, new StatusProvider());

        // Types 0 and 3 each get their own StoppedCardInfo object, and 7, 8 and 10 each get their
        // own CardStatusProvider, so replacing one type leaves the others untouched.
        cardRecords.put(0, new StoppedCardInfo());
        cardRecords.put(3, new StoppedCardInfo());
        cardRecords.put(9, new SuspendedCardInfo());
        cardRecords.put(1, new CardStatusReader());
        cardRecords.put(4, new PersonalizedCardProfile());
        cardRecords.put(5, new InitializedCardInfo());
        cardRecords.put(6, new WalletCardState());
        cardRecords.put(7, new CardStatusProvider());
        cardRecords.put(8, new CardStatusProvider());
        cardRecords.put(10, new CardStatusProvider());
        cardRecords.put(13, new ResettingCardInfo());
        cardRecords.put(14, new CardPersonalizationInfo());
    }

    public static BaseRegistry getInstance(){
        if (instance == null) {
            instance = new BaseRegistry();
        }
        return instance;
    }

    /**
     * Overwrites any handler already stored for the type, or adds a new type; getCardType will
     * then see the replacement.
     */
    public void setCardRecord(int position, ModelRecord newInstance){
        cardRecords.put(position,  newInstance);
    }

    /**
     * Builds a handler through the class's no-argument constructor without registering it. Returns
     * null when the class cannot be instantiated or accessed, and throws a ClassCastException when
     * the class is not a ModelRecord.
     */
    public <T> ModelRecord newCardRecord(Class<T> src){
        try {
            return (ModelRecord) src.newInstance();
        } catch (InstantiationException | IllegalAccessException e) {
            return null;
        }
    }

    public <T> StatusHandler newMpaRecord(Class<T> src){
        try {
            return (StatusHandler) src.newInstance();
        } catch (InstantiationException | IllegalAccessException e) {
            return null;
        }
    }

    public StatusHandler getMpaRecord(int position){
        return mpaRecords.get(position);
    }

    /** The MPA record of that type, under the name the buses use. */
    public StatusHandler toSession(int position){
        return getMpaRecord(position);
    }

    /** The card record of that type, under the name the buses use. */
    public ModelRecord lookup(int position){
        return getCardRecord(position);
    }

    public ModelRecord getCardRecord(int position){
        return cardRecords.get(position);
    }

    /**
     * Calls the looked-up handler directly, so an unregistered type here and in the delegating
     * getters below ends in a NullPointerException rather than null.
     */
    public MpaStatus getMpaStatus(int position){
        MpaStatus detectedMpaStatus = getMpaRecord(position).getStatus();
        return detectedMpaStatus;
    }

    public CardStatus getCardStatus(int position){
        CardStatus detectedCardStatus = getCardRecord(position).getStatus();
        return detectedCardStatus;
    }

    public boolean isMpaActive(int position){
        boolean mpaActive = mpaRecords.get(position).isValid();
        return mpaActive;
    }

    public boolean isMpaEnabled(int position){
        return  mpaRecords.get(position).isReady();
    }

    public boolean isCardLocked(int position){
        boolean cardLocked = cardRecords.get(position).isBlocked();
        return cardLocked;
    }

    public boolean isCardEnabled(int position){
        boolean enabled = cardRecords.get(position).isEnabled();
        return enabled;
    }

    /**
     * The lowest type whose MPA handler is of the given handler's class; SessionException when
     * there is none.
     */
    public int getMpaType(StatusHandler handler){
        // Matches on the exact class, so an instance of a subclass never matches; a null handler
        // skips the loop and goes straight to the exception.
        for (int position = 0; handler != null && position <= 15; position++) {
            StatusHandler registered = mpaRecords.get(position);
            if (registered != null && registered.getClass() == handler.getClass()) {
                return position;
            }
        }
        throw new SessionException();
    }

    /**
     * The lowest type whose card handler stands for the given status; StorageException when there
     * is none.
     */
    public int getCardType(CardStatus status){
        // Scans upward, so when several types report the status the lowest wins, e.g. 0 before 3
        // if both StoppedCardInfo objects return the same status; types above 15 are never found.
        for (int position = 0; position <= 15; position++) {
            ModelRecord registered = cardRecords.get(position);
            if (registered != null && registered.getStatus() == status) {
                return position;
            }
        }
        throw new StorageException();
    }

    /**
     * Returns the timeout reported by the MPA handler for that type; an unregistered type fails as
     * in the getters above.
     */
    public long getMpaValue(int position){
        return  mpaRecords.get(position).getTimeout();
    }

    public long getCardValue(int position){
        return cardRecords.get(position).getTimeout();
    }

}
