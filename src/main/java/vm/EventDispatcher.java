/*
 * Reports the store's active transport contexts to an item listener: dispatch() passes the
 * provider a DispatcherSupplier built on this dispatcher, and supply() loops over
 * loadActiveContexts(), calling onItemClicked once per context.
 */
package vm;

import com.google.android.datatransport.runtime.TransportContext;

import java.util.concurrent.Executor;

/**
 * Hands every active transport context of the store to the listener, once, under the provider's
 * guard.
 */
class EventDispatcher {
    private final Executor executor;
    private final EventStore store;
    private final ItemListener listener;
    private final DependencyProvider provider;

    EventDispatcher(Executor executor, EventStore store, ItemListener listener, DependencyProvider provider) {
        this.executor = executor;
        this.store = store;
        this.listener = listener;
        this.provider = provider;
    }

    void dispatch() {
        provider.run(new DispatcherSupplier(this));
    }

    Object supply() {
        for (TransportContext context : store.loadActiveContexts()) {
            // The second argument is always 1; an empty store makes no call at all.
            listener.onItemClicked(context, 1);
        }
        return null;
    }
}
