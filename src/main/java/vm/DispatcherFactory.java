/*
 * Builds EventDispatcher instances for dependency injection from four providers: an Executor, an
 * EventStore, an ItemListener and a DependencyProvider. The providers are stored as given. get
 * delegates to create, which pulls one value from each provider and passes them to newDispatcher,
 * so every call yields a new dispatcher.
 */
package vm;

import com.google.android.datatransport.runtime.dagger.internal.Factory;

import java.util.concurrent.Executor;

import javax.inject.Provider;

public final class DispatcherFactory implements Factory {
    private final Provider<Executor> executorProvider;
    private final Provider<EventStore> storeProvider;
    private final Provider<ItemListener> listenerProvider;
    private final Provider<DependencyProvider> supplierProvider;


    @Override
    public Object get() {
        return create();
    }

    public DispatcherFactory(Provider<Executor> executorProvider, Provider<EventStore> storeProvider, Provider<ItemListener> listenerProvider, Provider<DependencyProvider> supplierProvider) {
        this.executorProvider = executorProvider;
        this.storeProvider = storeProvider;
        this.listenerProvider = listenerProvider;
        this.supplierProvider = supplierProvider;
    }

    /**
     * The providers are queried on every call rather than once at construction, so each dispatcher
     * receives whatever the providers return at that moment.
     */
    public EventDispatcher create() {
        return newDispatcher(executorProvider.get(), storeProvider.get(), listenerProvider.get(), supplierProvider.get());
    }

    public static DispatcherFactory createFactory(Provider<Executor> executorProvider, Provider<EventStore> storeProvider, Provider<ItemListener> listenerProvider, Provider<DependencyProvider> supplierProvider) {
        return new DispatcherFactory(executorProvider, storeProvider, listenerProvider, supplierProvider);
    }

    /**
     * Static entry point that builds a dispatcher directly from ready values, without any
     * providers.
     */
    public static EventDispatcher newDispatcher(Executor executor, EventStore store, ItemListener listener, DependencyProvider supplier) {
        return new EventDispatcher(executor, store, listener, supplier);
    }
}
