package app.payment;

/**
 * The service registry is the service locator under another name: its callers reach the same
 * shared instance (services, enabled schemes, stored state) through getInstance().
 */
public final class ServiceRegistry {

    private ServiceRegistry() {
    }

    public static ServiceLocator getInstance() {
        return ServiceLocator.getInstance();
    }
}
