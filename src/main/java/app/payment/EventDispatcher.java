package app.payment;

/**
 * The event bus under the name some handlers reach it by: each static member hands on to
 * EventBus. An instance sits in EventBus's provider list beside the other providers.
 */
public class EventDispatcher {

    /** The kind of the requests posted from the root of the wallet's events: the default kind. */
    public static final HandlerRegistry ROOT = HandlerRegistry.DEFAULT;

    public static CachedModel getInstance() {
        return EventBus.getInstance();
    }

    public static CachedModel getDefault() {
        return EventBus.getDefault();
    }

    public static CachedModel obtain(String key) {
        return EventBus.obtain(key);
    }

    /** The bus of one key, as {@link #obtain}. */
    public static CachedModel forKey(String key) {
        return EventBus.obtain(key);
    }
}
