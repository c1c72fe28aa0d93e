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

    public static ServiceLocator getClient() {
        return ServiceLocator.getClient();
    }

    public static ServiceLocator getApiClient() {
        return ServiceLocator.getApiClient();
    }

    /** The common headers of the events and requests (the client context). */
    public static ClientContext getSession() {
        return ServiceLocator.loadAch();
    }

    /** The enabled card schemes (a scheme's factory enables its scheme). */
    public static ServiceLocator getSchemeSettings() {
        return ServiceLocator.getInstance();
    }

    /** Whether the SDK is started, so that a push message can be handled. */
    public static ServiceLocator getMessagingStatus() {
        return ServiceLocator.getInstance();
    }

    /** The headers of each backend service. */
    public static HeaderStore getEndpoints() {
        return ServiceLocator.getHeaderStore();
    }

    public static ClientContext loadAch() {
        return ServiceLocator.loadAch();
    }

}
