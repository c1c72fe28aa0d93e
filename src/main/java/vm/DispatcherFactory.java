package vm;

import java.util.concurrent.Executor;

public final class DispatcherFactory implements Factory {
    private final Provider2<Executor> executorProvider;
    private final Provider2<EventStore> storeProvider;
    private final Provider2<ItemListener> listenerProvider;
    private final Provider2<DependencyProvider> supplierProvider;


    @Override
    public Object get() {
        // Same as create(): each call builds a new dispatcher.
        return create();
    }

    public DispatcherFactory(Provider2<Executor> executorProvider, Provider2<EventStore> storeProvider, Provider2<ItemListener> listenerProvider, Provider2<DependencyProvider> supplierProvider) {
        this.executorProvider = executorProvider;
        this.storeProvider = storeProvider;
        this.listenerProvider = listenerProvider;
        this.supplierProvider = supplierProvider;
    }

    /**
     * Reads all four providers again on every call and never caches the dispatcher.
     */
    public EventDispatcher create() {
        return newDispatcher(executorProvider.get(), storeProvider.get(), listenerProvider.get(), supplierProvider.get());
    }

    public static DispatcherFactory createFactory(Provider2<Executor> executorProvider, Provider2<EventStore> storeProvider, Provider2<ItemListener> listenerProvider, Provider2<DependencyProvider> supplierProvider) {
        return new DispatcherFactory(executorProvider, storeProvider, listenerProvider, supplierProvider);
    }

    /**
     * Builds a dispatcher from ready values, without going through providers.
     */
    public static EventDispatcher newDispatcher(Executor executor, EventStore store, ItemListener listener, DependencyProvider supplier) {
        return new EventDispatcher(executor, store, listener, supplier);
    }
}
