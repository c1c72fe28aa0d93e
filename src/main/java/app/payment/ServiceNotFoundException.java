package app.payment;

/**
 * Thrown when no client could be made for a requested service interface.
 */
public class ServiceNotFoundException extends ApiException {
    private static final long serialVersionUID = 1L;

    public <SERVICE> ServiceNotFoundException(Class<SERVICE> service) {
        super(service);
    }
}
