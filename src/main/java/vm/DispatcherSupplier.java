/*
 * Wraps an EventDispatcher as a DependencyProvider.Supplier whose get returns the result of the
 * dispatcher's supply method.
 */
package vm;

class DispatcherSupplier implements DependencyProvider.Supplier {
    private final EventDispatcher mDispatcher;

    public DispatcherSupplier(EventDispatcher dispatcher) {
        mDispatcher = dispatcher;
    }

    @Override
    public Object get() {
        return mDispatcher.supply();
    }
}
