/*
 * Collects named fields, params, priorities and a context for one analytics event, and sends the
 * event as one log line. create and event hand out a RequestBuilder. Each setter either goes
 * through putField or sets a field directly, and raises the changed flag. Each sending method goes
 * through flush. flush prepares the event (copying params into extras) unless execute already has,
 * logs it through deliver, then clears the prepared and changed flags, so sending again without
 * changes logs nothing. Fields and params are never cleared, so each later send repeats everything
 * set before.
 */
package app.payment;

import com.cysafen.cbp.application.Failure;
import com.cysafen.cbp.generic.common.model.CardScreen;

import android.util.Log;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * Builds analytics events, each named by a category and an action (an {@link EventCategory} and an
 * {@link Action}, or the {@link AnalyticsEvent}, {@link AnalyticsCategory} and status enums), and sends
 * them. Until the tracing channel ({@link TracingEventBuilder}) builds, a sent event is written to the
 * log under {@link #TAG}.
 */
public abstract class Analytics {

    /**
     * Log tag of every line that deliver writes.
     */
    static final String TAG = "Analytics";

    public static RequestBuilder create(Enum<?> category, Enum<?> action) {
        return new RequestBuilder(category, action);
    }

    /**
     * Same as create: each call returns a new builder whose fields start empty.
     */
    public static RequestBuilder event(Enum<?> category, Enum<?> action) {
        return create(category, action);
    }

    /** Sends the event now. */
    public abstract Analytics send();

    /**
     * Holds the fields of one event and sends it. An event is sent again by {@link #flush()} only when
     * something was added or changed since it was last sent, so a builder that is sent and then flushed
     * reports once, while a kept builder reports each new use.
     */
    public static class Builder extends Analytics {
        /**
         * Category and action are kept as enum constant names.
         */
        private final String category;
        private final String action;
        /**
         * Keyed by enum name, so EventField.RESULT and ParamKey.RESULT (or any two keys with the
         * same name) write the same entry, and the last write wins. Insertion order is kept for
         * the log, and putting a key again keeps its first position.
         */
        private final Map<String, String> fields = new LinkedHashMap<>();
        private final List<Enum<?>> priorities = new ArrayList<>();
        /**
         * Params pile up here across setParams calls; only prepare copies them to extras.
         */
        private final Map<String, String> params = new HashMap<>();
        /**
         * Snapshot of params taken by prepare; getParams and the log show this one. It is empty
         * until the first prepare with non-empty params.
         */
        private Map<String, String> extras = new HashMap<>();
        private Object context;
        private String type;
        /**
         * Default reference, different for each builder, so events can be told apart even without
         * setReference.
         */
        private String reference = UUID.randomUUID().toString();
        /**
         * True from prepare until the next flush; execute reads it so it does not prepare twice.
         */
        private boolean prepared;
        /**
         * Starts true, so a new builder sends on its first flush even when nothing was set.
         */
        private boolean changed = true;

        Builder(Enum<?> category, Enum<?> action) {
            // A null category or action throws NullPointerException from name().
            this.category = category.name();
            this.action = action.name();
        }

        private RequestBuilder self() {
            // The cast holds only for a RequestBuilder, which create makes. A Builder, Session or
            // EventBuilder made directly would throw ClassCastException from every setter.
            return (RequestBuilder) this;
        }

        private RequestBuilder putField(Enum<?> key, Object value) {
            // key.name() needs a non-null key. String.valueOf turns a null value into the text
            // null instead of failing.
            fields.put(key.name(), String.valueOf(value));
            changed = true;
            return self();
        }

        // Values

        public RequestBuilder put(Enum<?> key, Object value) {
            return putField(key, value);
        }

        public RequestBuilder put(String value) {
            return putField(EventField.PAYLOAD, value);
        }

        public RequestBuilder putString(Enum<?> key, String value) {
            return putField(key, value);
        }

        public RequestBuilder putBytes(Enum<?> key, byte[] bytes) {
            // A null array is stored as empty hex, not as null.
            return putField(key, HexCodec.encode(bytes != null ? bytes : new byte[0]));
        }

        public RequestBuilder with(Enum<?> key, Object value) {
            return putField(key, value);
        }

        public RequestBuilder withField(Enum<?> key, Object value) {
            return putField(key, value);
        }

        public RequestBuilder addField(Enum<?> key, Object value) {
            return putField(key, value);
        }

        public RequestBuilder addArgument(Object value) {
            return putField(EventField.PAYLOAD, value);
        }

        public RequestBuilder putArgument(Object value) {
            return addArgument(value);
        }

        public RequestBuilder withRequest(Object request) {
            return putField(EventField.PAYLOAD, request);
        }

        public RequestBuilder putValue(Object value) {
            return putField(EventField.VALUE, value);
        }

        public RequestBuilder withValue(Object value) {
            return putField(EventField.VALUE, value);
        }

        public RequestBuilder withValue(Failure failure) {
            return setFailure(failure);
        }

        public RequestBuilder setResult(Enum<?> result) {
            return putField(EventField.RESULT, result);
        }

        public RequestBuilder withId(Object id) {
            return putField(EventField.ID, id);
        }

        public RequestBuilder withName(Object name) {
            return putField(EventField.NAME, name);
        }

        public RequestBuilder withDetail(Object detail) {
            return putField(EventField.DETAIL, detail);
        }

        public RequestBuilder withRequestId(Object requestId) {
            return putField(EventField.IDENTIFIER, requestId);
        }

        public RequestBuilder withToken(Object token) {
            return putField(EventField.TOKEN, token);
        }

        public RequestBuilder withTokenInfo(Object tokenInfo) {
            return putField(EventField.TOKEN_INFO, tokenInfo);
        }

        public RequestBuilder setCardId(Object cardId) {
            return putField(EventField.CARD_ID, cardId);
        }

        public RequestBuilder withCardId(Object cardId) {
            return setCardId(cardId);
        }

        public RequestBuilder withCard(Object cardId) {
            return setCardId(cardId);
        }

        public RequestBuilder card(Object cardId) {
            return setCardId(cardId);
        }

        public RequestBuilder setAid(Object aid) {
            return setCardId(aid);
        }

        public RequestBuilder setLabel(Object label) {
            return putField(ParamKey.LABEL, label);
        }

        public RequestBuilder withLabel(Object label) {
            return setLabel(label);
        }

        public RequestBuilder withNewStatus(Object status) {
            return putField(ParamKey.NEW_STATUS, status);
        }

        public RequestBuilder withOldStatus(Object status) {
            return putField(ParamKey.OLD_STATUS, status);
        }

        public RequestBuilder setSource(Object source) {
            return putField(EventField.ORIGIN, source);
        }

        public RequestBuilder withContext(Object context) {
            this.context = context;
            changed = true;
            return self();
        }

        /** Names the event; it is stored under this name when no params are set. */
        public RequestBuilder setType(String type) {
            this.type = type;
            changed = true;
            return self();
        }

        public RequestBuilder setReference(String reference) {
            this.reference = reference;
            // The reference is also stored as a field, so its name shows in the logged field names
            // and the event is marked changed.
            return putField(ParamKey.REFERENCE, reference);
        }

        /** The reference of this event: the one set, or else one made when the builder was created. */
        public String getReference() {
            return reference;
        }

        // Params (the extras of the event)

        public RequestBuilder setParams(Map<String, String> values) {
            // A null map adds nothing but still marks the event changed, so the next flush sends
            // again.
            if (values != null) {
                params.putAll(values);
            }
            changed = true;
            return self();
        }

        public RequestBuilder withParams(Map<String, String> values) {
            return setParams(values);
        }

        public RequestBuilder setHeaders(Map<String, String> headers) {
            return setParams(headers);
        }

        public RequestBuilder withParameters(Map<String, String> values) {
            return setParams(values);
        }

        public Map<String, String> getParams() {
            // Copies extras, not params. Until prepare runs, it holds the params of the last
            // prepare, and changing the copy does not touch the builder.
            return new HashMap<>(extras);
        }

        /** The params of the event as they were sent, carried on by the card enrollment request. */
        public Map<String, String> getCard() {
            return getParams();
        }

        // Screen, priority, failure

        public RequestBuilder with(CardScreen screen) {
            // A null screen throws NullPointerException from screen.name().
            return putField(ParamKey.KEY_DATA, screen.name());
        }

        public RequestBuilder putScreen(CardScreen screen) {
            return with(screen);
        }

        public RequestBuilder setScreen(CardScreen screen) {
            return with(screen);
        }

        public RequestBuilder withScreen(CardScreen screen) {
            return with(screen);
        }

        public RequestBuilder withItem(CardScreen screen) {
            return with(screen);
        }

        /** The screens of the event, by name, in their order. */
        public RequestBuilder withItems(CardScreen[] screens) {
            // A null array returns at once and does not mark a change.
            if (screens == null) {
                return self();
            }
            StringBuilder names = new StringBuilder();
            for (CardScreen screen : screens) {
                if (names.length() > 0) {
                    names.append(',');
                }
                // A null entry appends the text null. For example, screens A, null, B are stored
                // as A,null,B under KEY_DATA, and an empty array stores an empty string.
                names.append(screen == null ? null : screen.name());
            }
            return putField(ParamKey.KEY_DATA, names);
        }

        public RequestBuilder withPriority(EventPriority priority) {
            // Duplicates are kept, so a priority added twice is logged twice.
            priorities.add(priority);
            changed = true;
            return self();
        }

        public RequestBuilder setPriority(EventPriority priority) {
            return withPriority(priority);
        }

        public RequestBuilder submit(EventPriority priority) {
            return withPriority(priority);
        }

        public RequestBuilder withFlag(EventPriority priority) {
            return withPriority(priority);
        }

        public RequestBuilder setFailure(Failure failure) {
            // A null failure changes nothing, not even the changed flag.
            if (failure != null) {
                // Writes the same RESULT key as setResult, because both enums name it RESULT;
                // whichever runs last is logged.
                putField(ParamKey.RESULT, failure.getType());
                putField(ParamKey.MESSAGE, failure.getMessage());
            }
            return self();
        }

        public RequestBuilder withFailure(Failure failure) {
            return setFailure(failure);
        }

        public RequestBuilder failure(Failure failure) {
            return setFailure(failure);
        }

        public RequestBuilder submit(Failure failure) {
            return setFailure(failure);
        }

        // Steps

        public RequestBuilder event() {
            // Changes nothing and returns the same builder, like the other methods in this group
            // down to build.
            return self();
        }

        public RequestBuilder track() {
            return self();
        }

        public RequestBuilder builder() {
            return self();
        }

        public RequestBuilder newRequest() {
            return self();
        }

        public RequestBuilder begin() {
            return self();
        }

        public RequestBuilder build() {
            return self();
        }

        /** Prepares the event (its params, or else its name) without sending it. */
        public RequestBuilder execute() {
            // Skips when already prepared or when nothing changed since the last send, so calling
            // execute twice, or after flush with no changes, leaves extras as they were.
            if (!prepared && changed) {
                prepare();
            }
            return self();
        }

        private void prepare() {
            // Empty params keep the earlier extras, and params are never cleared, so extras can
            // only grow.
            if (!params.isEmpty()) {
                extras = new HashMap<>(params);
            }
            prepared = true;
        }

        /** Sends the event when it is new or was changed since it was last sent. */
        public void flush() {
            // Trace: create, put, send logs once and clears changed; a second send logs nothing;
            // another put sets changed, and the next send logs again with all fields, old and new.
            if (!changed) {
                return;
            }
            if (!prepared) {
                prepare();
            }
            deliver();
            // Reset so that the next change is prepared again before it is sent.
            prepared = false;
            changed = false;
        }

        private void deliver() {
            // Example line: CATEGORY/ACTION type=T ref=R fields=[PAYLOAD, RESULT] result=X
            // params=[k]. No field value other than the result ever appears.
            StringBuilder line = new StringBuilder(category).append('/').append(action);
            if (type != null) {
                line.append(" type=").append(type);
            }
            // Field values can carry tokens and card data, so only their names go to the log,
            // with the failure type when there is one.
            line.append(" ref=").append(reference).append(" fields=").append(fields.keySet());
            // The RESULT value is the only field value logged, for example a failure type or the
            // enum passed to setResult.
            if (fields.containsKey(ParamKey.RESULT.name())) {
                line.append(" result=").append(fields.get(ParamKey.RESULT.name()));
            }
            if (!priorities.isEmpty()) {
                line.append(" priorities=").append(priorities);
            }
            if (!extras.isEmpty()) {
                line.append(" params=").append(extras.keySet());
            }
            if (context != null) {
                // Only the class name of the context is logged, never its contents.
                line.append(" context=").append(context.getClass().getSimpleName());
            }
            Log.i(TAG, line.toString());
        }

        @Override
        public RequestBuilder send() {
            // Returns the builder, so it can be changed and sent again.
            flush();
            return self();
        }

        /**
         * submit, submitNow, commit, record, log, close, sendFailure and cancel each just call
         * flush, so each sends only when something changed.
         */
        public void submit() {
            flush();
        }

        public void submitNow() {
            flush();
        }

        public void commit() {
            flush();
        }

        public void record() {
            flush();
        }

        public void log() {
            flush();
        }


        public void close() {
            flush();
        }

        public void sendFailure() {
            flush();
        }

        /** Sends the report of a cancelled flow. */
        public void cancel() {
            flush();
        }

        /** Sends the event on a background thread. */
        public void runAsync() {
            ThreadHelper.runAsyncTask(new CallbackRunnable(self()));
        }
    }

    /**
     * Adds nothing to Builder. The chain Session, EventBuilder, RequestBuilder ends in the type
     * that every setter returns.
     */
    public static class Session extends Builder {
        Session(Enum<?> category, Enum<?> action) {
            super(category, action);
        }
    }

    public static class EventBuilder extends Session {
        EventBuilder(Enum<?> category, Enum<?> action) {
            super(category, action);
        }
    }

    /**
     * The only class that create makes, and so the one the cast in self relies on.
     */
    public static class RequestBuilder extends EventBuilder {
        RequestBuilder(Enum<?> category, Enum<?> action) {
            super(category, action);
        }

        /** Reached by {@link CallbackRunnable}, which sends the builder from a background thread. */
        static RequestBuilder access$2100(RequestBuilder builder) {
            return builder;
        }
    }
}
