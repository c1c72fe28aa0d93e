package app.payment;

import android.os.IInterface;

import com.cysafen.cbp.application.Callback;
import com.cysafen.cbp.application.Failure;
import com.cysafen.cbp.generic.common.model.CardScreen;
import com.cysafen.cbp.wallet.common.model.MpaStatus;

import java.util.Map;

/**
 * A request that the SDK posts on its event bus (CardPresenterBase is its other name), with what
 * {@link PaymentFlowBase} does not hold: the screens it is about, the callback (a binder interface)
 * that waits for its outcome, its id and its analytics category. The card or item it names is the
 * flow's name. Handlers end it with {@link #submit()} or {@link #fail}, which send its report.
 * It reports a CVM outcome through one analytics request built at construction with category CVM
 * and action RESULT. Built with an owner and a key, it is instead a task that updates the cached
 * model registered under that key.
 */
public class CvmTask extends RequestContext implements Runnable {
    private CardScreen[] cards;
    private IInterface service;
    private String id;
    private EventCategory category;

    private Analytics.RequestBuilder pipeline;
    // Control-flow obfuscation counters
    private static int flowStep;
    private static int flowSeed = 1;
    CvmHandler owner;
    String busKey;
    boolean flag;
    private static int seed;
    private static int lastSeed;

    static {
        seed = 1;
        lastSeed = 0;
    }

    public CvmTask() {
        // ServiceLocator.loadAch() must be usable whenever a task is constructed.
        this.pipeline = Analytics.create(EventCategory.CVM, Action.RESULT)
                .withContext(ServiceLocator.loadAch().getContext())
                .execute();
    }

    /** A CVM task for the card of this transaction. */
    public CvmTask(Transaction3 transaction) {
        super(transaction);
        this.pipeline = Analytics.create(EventCategory.CVM, Action.RESULT)
                .withContext(ServiceLocator.loadAch().getContext())
                .execute();
    }

    /** An authentication without biometrics that the app asks for (release); the callback waits under CARD_LIST. */
    public CvmTask(Callback callback) {
        this();
        setCallback(callback);
        setCards(CardScreen.of(CardScreen.CARD_LIST));
        setScreen(EventCategory.AUTHENTICATION);
        showCurrentScreen();
    }

    /**
     * Constructs a task that updates the cached model registered under a key.
     *
     * @param owner the owner
     * @param busKey the event key
     * @param b the flag passed on to the update
     */
    CvmTask(CvmHandler owner, String busKey, boolean b) {
        this.owner = owner;
        this.busKey = busKey;
        this.flag = b;
    }

    @Override
    public void run() {
        int i = flowSeed + 107;
        flowStep = i % 128;
        int i1 = i % 2;
        CachedModel bus = EventBus.obtain(busKey);
        bus.postDelayedSticky(Dispatcher.getTimer().computeDelay(bus.getId()), flag);
        int i2 = flowStep + 9;
        flowSeed = i2 % 128;
        if (i2 % 2 == 0) {
            ((CvmTask) null).hashCode();
        }
    }

    /** The MPA status the analytics request of this task carries. */
    public void setMpaStatus(MpaStatus mpaStatus) {
        pipeline.put(EventField.MPA, mpaStatus);
    }

    public void execute() {
        int s = seed + 89;
        lastSeed = s % 128;
        if ((s % 2 != 0 ? 0 : 1) != 0) {
            pipeline.flush();
        } else {
            pipeline.flush();
            try {
                Object o = null;
                Object[] arr = (Object[]) o;
                int len = arr.length;
            } catch (Throwable t) {
                throw t;
            }
        }
    }

    public void onFailure(Failure failure) {
        int s = seed;
        // These three steps compute seed + 27 (0x1b). With seed 1, lastSeed becomes 28.
        int a = s & ~0x1b | ~s & 0x1b;
        int b = -(-((s & 0x1b) << 1));
        int e = (a & b) + (b | a);
        lastSeed = e % 128;
        if ((e % 2 != 0 ? 26 : 73) != 73) {
            // The failure is attached before flush, so it goes out with the request.
            pipeline.setFailure(failure).flush();
            try {
                Object o = null;
                Object[] arr = (Object[]) o;
                int len = arr.length;
            } catch (Throwable t) {
                throw t;
            }
        } else {
            pipeline.setFailure(failure).flush();
        }
        int f = lastSeed;
        // This adds 11. A lastSeed of 28 makes seed 39.
        int g = (f ^ 0xb) + ((f & 0xb) << 1);
        seed = g % 128;
        if ((g % 2 == 0 ? 0 : 1) != 1) {
            int fault = 46 / 0;
        }
    }

    public CardScreen[] getCards() {
        return cards;
    }

    public void setCards(CardScreen[] cards) {
        this.cards = cards;
    }

    public void setCard(CardScreen[] cards) {
        setCards(cards);
    }

    public void setScreenKey(CardScreen[] cards) {
        setCards(cards);
    }

    public void setCardStatus(CardScreen[] cards) {
        setCards(cards);
    }

    public void setScreens(CardScreen[] cards) {
        setCards(cards);
    }

    public void setScreen(CardScreen[] cards) {
        setCards(cards);
    }

    public void setPayload(CardScreen[] cards) {
        setCards(cards);
    }

    public void setDefaultCard(CardScreen[] cards) {
        setCards(cards);
    }

    public void setSelectedCard(CardScreen card) {
        setCards(new CardScreen[]{card});
    }

    public IInterface getService() {
        return service;
    }

    public void setService(IInterface service) {
        this.service = service;
    }

    public void setCallback(IInterface callback) {
        setService(callback);
    }

    public void setCardCallback(IInterface callback) {
        setService(callback);
    }

    public void setText(String text) {
        setName(text);
    }

    public String getCardId() {
        return getName();
    }

    public void setCardId(String cardId) {
        setName(cardId);
    }

    public void bind(String cardId) {
        setName(cardId);
    }

    public void setCardLabel(String label) {
        setName(label);
    }

    public void setIdentifier(String identifier) {
        setName(identifier);
    }

    public void setAid(String aid) {
        setName(aid);
    }

    /** The scheme of the card that the request is about. */
    public void setScheme(CardScheme scheme) {
        setStatus(scheme);
    }

    public String getCardLabel() {
        return getName();
    }

    public String getText() {
        return getName();
    }

    /** The request's id (submitCardId's card, CallbackRecord); the name where it has none. */
    public String getKey() {
        return id != null ? id : getName();
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setLogTag(LogTag logTag) {
        setScreen(logTag);
    }

    /** The analytics category that the request is reported under. */
    public EventCategory getCategory() {
        return category;
    }

    public void setCategory(EventCategory category) {
        this.category = category;
    }

    public void setCategory(LogTag logTag) {
        setScreen(logTag);
    }

    public void setScreen(EventCategory category) {
        setCategory(category);
    }

    /** The same values as {@link #getAttributes()}; raw, since some requests narrow it. */
    @SuppressWarnings("rawtypes")
    public Map getParams() {
        return getAttributes();
    }

    /** Starts the report of the request; the constructors of the requests call it last. */
    public void initialize() {
        showCurrentScreen();
    }

    public void applyState() {
        showCurrentScreen();
    }

    public void complete() {
        submit();
    }
}
