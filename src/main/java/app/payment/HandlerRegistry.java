package app.payment;

import java.util.HashMap;
import java.util.Map;

@Service2
public class HandlerRegistry {

    // The kinds of the backend's requests and messages, by code. A kind says which action a
    // message of it is parsed into and whether it is handled at once or waits in its pending slot.
    private static final Map<String, HandlerRegistry> KINDS = new HashMap<>();

    public static final HandlerRegistry DEFAULT = new HandlerRegistry("DEFAULT", CardAction.class, false);
    public static final HandlerRegistry ONLINE_PAYMENT = new HandlerRegistry("ONLINE_PAYMENT", CardAction.class, true);
    public static final HandlerRegistry PENDING_TRANSACTION = new HandlerRegistry("PENDING_TRANSACTION", CardAction.class, true);

    private final String code;
    private final Class<? extends MessageAction> actionClass;
    private final boolean immediate;

    /** The handler that EventBus registers (registerHandlers); it is no kind of its own. */
    public HandlerRegistry() {
        this(null, CardAction.class, false);
    }

    private HandlerRegistry(String code, Class<? extends MessageAction> actionClass, boolean immediate) {
        this.code = code;
        this.actionClass = actionClass;
        this.immediate = immediate;
        if (code != null) {
            KINDS.put(code, this);
        }
    }

    /** The kind with that code; a code not seen before makes a kind whose messages are card actions. */
    public static synchronized HandlerRegistry of(String code) {
        HandlerRegistry kind = KINDS.get(code);
        return kind != null ? kind : new HandlerRegistry(code, CardAction.class, false);
    }

    /** The kind of a message by its type field. */
    public static HandlerRegistry forType(String type) {
        return of(type);
    }

    /** The kind of a message by its command name. */
    public static HandlerRegistry forCommand(String command) {
        return of(command);
    }

    public String getCode() {
        return code;
    }

    /** The name of the kind, as a card action of it prints it. */
    public String getHandler() {
        return code;
    }

    public Class<? extends MessageAction> getActionClass() {
        return actionClass;
    }

    public boolean isImmediate() {
        return immediate;
    }

    /**
     * The logged request that a message of this kind starts: its code and payload under the card
     * tag when it is about a card, else under the messaging tag, with the message's headers.
     */
    public RequestFactory.RequestBuilder createRequest(boolean involvesCard, String payload, Map<String, String> headers) {
        RequestFactory.RequestBuilder request = RequestFactory.create(involvesCard ? LogTag.CARD : LogTag.MESSAGING, LogLevel.INFO)
                .putString(ParamKey.TYPE, code)
                .putString(ParamKey.PAYLOAD, payload);
        if (headers != null) {
            request.setParams(headers);
        }
        return request;
    }

    @LookupAnnotation(ids = 8)
    public void registerHandlers(DataModel dataModel) {
        // Each call posts three events, the last carrying the model's tag.
        EventBus.getInstance().post(new Marker());
        EventBus.getInstance().post(new SessionHandler());
        EventBus.getInstance().post(new RequestParams(RequestType.DEFAULT, dataModel.getTag()));
    }
}
