package app.payment;

import android.os.IInterface;

import com.cysafen.cbp.generic.common.model.CardScreen;

import java.util.Map;

/**
 * A request that the SDK posts on its event bus, with what {@link PaymentFlowBase} does not hold:
 * the screens it is about, the callback (a binder interface) that waits for its outcome, its id and
 * its analytics category. The card or item it names is the flow's name. Handlers end it with
 * {@link #submit()} or {@link #fail}, which send its report.
 */
public abstract class CardPresenterBase extends RequestContext {
    private CardScreen[] cards;
    private IInterface service;
    private String id;
    private EventCategory category;

    protected CardPresenterBase() {
    }

    /** A request about the card of this transaction, named by its title. */
    protected CardPresenterBase(Transaction3 card) {
        super(card);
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

    public String getKey() {
        return getName();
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
