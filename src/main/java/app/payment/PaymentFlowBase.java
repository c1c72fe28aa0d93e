/*
 * Holds the state of one payment flow step: a transaction's title and status, a payload, a screen
 * tag, parameters, attributes and a failure. It then hands that state to a request. Showing a
 * screen builds and executes a request through RequestFactory and keeps it as the current session.
 * Later, submit pushes the attributes and any failure onto that same session and flushes it. So
 * submit and fail have an effect only after a show or launch method, or setLogRecord, has set the
 * session.
 */
package app.payment;

import com.cysafen.cbp.application.Failure;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public abstract class PaymentFlowBase {
    private Failure failure;
    private Map<Enum<?>, Object> attributes;
    /**
     * Starts as NONE so getStatus returns a value even when no transaction was given.
     */
    CardScheme status = CardScheme.NONE;
    Object payload;
    private Enum<?> screen;
    Map<String, String> parameters;
    protected RequestFactory.RequestBuilder session;
    EventBus listener;
    Transaction3 transaction;
    private boolean finished = false;
    private String name;

    public PaymentFlowBase() {
    }

    public String getName() {
        return this.name;
    }

    public void setName(String str) {
        this.name = str;
    }

    public EventBus getListener() {
        return this.listener;
    }

    public void setListener(EventBus eventBus) {
        this.listener = eventBus;
    }

    public Object getPayload() {
        return this.payload;
    }

    public void setPayload(Object obj) {
        this.payload = obj;
    }

    public PaymentFlowBase(Transaction3 cardRecord6) {
        super();
        // With a null transaction the constructor stops here, leaving name and transaction null
        // and status NONE.
        if (ArrayHelper.anyNull(new Object[]{cardRecord6})) {
            return;
        }
        this.name = cardRecord6.getTitle();
        this.status = cardRecord6.getStatus();
        this.transaction = cardRecord6;
    }

    public CardScheme getStatus() {
        return this.status;
    }

    public void setStatus(CardScheme cardScheme) {
        this.status = cardScheme;
    }

    public Transaction3 getTransaction() {
        return this.transaction;
    }

    public void setFinished(boolean z) {
        this.finished = z;
    }

    public boolean isFinished() {
        return this.finished;
    }

    /**
     * Unlike the constructor there is no null check, so a null argument throws
     * NullPointerException at getTitle.
     */
    public void copyFrom(Transaction3 cardRecord6) {
        this.name = cardRecord6.getTitle();
        this.status = cardRecord6.getStatus();
        this.transaction = cardRecord6;
    }

    @SuppressWarnings("unchecked")
    public <T> T getPayloadAs(Class<T> cls) {
        // The class argument only fixes T. Because the cast is unchecked, a mismatched payload
        // fails with ClassCastException where the caller uses the result, not here.
        return (T) this.payload;
    }

    public Enum<?> getScreen() {
        return this.screen;
    }

    public void setScreen(Enum<?> logTag) {
        this.screen = logTag;
    }

    public Map<String, String> getParameters() {
        return this.parameters;
    }

    public void setParameters(Map<String, String> map) {
        this.parameters = map;
    }

    public RequestFactory.RequestBuilder getLogRecord() {
        return this.session;
    }

    public void setLogRecord(RequestFactory.RequestBuilder requestBuilder) {
        this.session = requestBuilder;
    }

    public Failure getFailure() {
        return this.failure;
    }

    public void setFailure(Failure failure) {
        this.failure = failure;
    }

    public void setAttributes(Map<Enum<?>, Object> map) {
        this.attributes = map;
    }

    // Created lazily on first access.
    public Map<Enum<?>, Object> getAttributes() {
        if (this.attributes == null) {
            this.attributes = new HashMap<>();
        }
        return this.attributes;
    }

    protected void showCurrentScreen() {
        showScreen(this.screen, LogLevel.NORMAL);
    }

    protected void showScreen(Enum<?> logTag) {
        showScreen(logTag, LogLevel.NORMAL);
    }

    protected void showScreen(Enum<?> logTag, LogLevel logLevel) {
        // Request parameters come from the registry defaults, not from this.parameters.
        launchFlow(logTag, logLevel, ServiceRegistry.loadAch().getDefaults());
    }

    protected void launchFlow(Enum<?> logTag, LogLevel logLevel, Map<String, String> map) {
        // Each launch replaces the session, so a later submit or fail goes only to the most recent
        // request.
        this.session = RequestFactory.create(logTag, logLevel).setParams(map);
        this.session.execute();
    }

    public void fail(Failure failure) {
        // The failure is stored first so that submit finds it and sets it as the request's action.
        setFailure(failure);
        submit();
    }

    // Hands the collected attributes and the failure, if any, to the current request and flushes it.
    public void submit() {
        // Without a session nothing is sent, and the attributes and failure stay stored for a
        // later call.
        if (this.session == null) {
            return;
        }
        if (this.attributes != null) {
            // The map is not cleared after copying, so a second submit sends the same attributes
            // again.
            Iterator<Map.Entry<Enum<?>, Object>> it = this.attributes.entrySet().iterator();
            while (it.hasNext()) {
                Map.Entry<Enum<?>, Object> next = it.next();
                this.session.putObject(next.getKey(), next.getValue());
            }
        }
        if (this.failure != null) {
            this.session.setAction(this.failure);
        }
        // Flush runs even when there are no attributes and no failure.
        this.session.flush();
    }
}
