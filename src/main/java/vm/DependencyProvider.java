package vm;

/**
 * Runs a supplier under the provider's guard and hands back what it supplied.
 */
interface DependencyProvider {
    Object run(Supplier supplier);

    /** Work run under the guard. */
    interface Supplier {
        Object get();
    }
}
