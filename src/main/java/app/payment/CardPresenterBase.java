package app.payment;

import android.os.IInterface;

import com.cysafen.cbp.application.Failure;
import com.cysafen.cbp.generic.common.model.CardScreen;

import java.util.HashMap;
import java.util.Map;

/**
 * A request that the SDK posts on its event bus: the screens it is about, the callback (a binder
 * interface) that waits for its outcome, the card or item it names and the values that go with it.
 * A handler ends it with {@link #submit()} or {@link #fail(Failure)}, which post the outcome for the
 * first screen.
 */
public abstract class CardPresenterBase extends ParameterHolder {
    private CardScreen[] cards;
    private IInterface service;
    private String name;
    private String id;
    private LogTag logTag;
    private boolean started;
    private final Map<Object, Object> attributes = new HashMap<>();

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

    /** The card id or item name that the request is about. */
    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setText(String text) {
        setName(text);
    }

    public String getCardId() {
        return name;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public LogTag getLogTag() {
        return logTag;
    }

    public void setLogTag(LogTag logTag) {
        this.logTag = logTag;
    }

    public Map<Object, Object> getAttributes() {
        return attributes;
    }

    public Map<Object, Object> getParams() {
        return attributes;
    }

    public boolean isStarted() {
        return started;
    }

    /** Marks the request as set up; the constructors of the requests call it last. */
    public void initialize() {
        started = true;
    }

    public void applyState() {
        initialize();
    }

    public void showCurrentScreen() {
        initialize();
    }

    /** Posts the success of the request for its first screen. */
    public void submit() {
        EventBus.getInstance().postEvent(new OperationResult(firstCard(), new Object[]{name}));
    }

    /** Posts the failure of the request for its first screen. */
    public void fail(Failure failure) {
        EventBus.getInstance().postEvent(new OperationResult(firstCard(), failure, new Object[]{name}));
    }

    private CardScreen firstCard() {
        return cards != null && cards.length != 0 ? cards[0] : CardScreen.DEFAULT;
    }
}
