package app.payment;

/**
 * A card-details request posted on the bus (handled by CardRequestHandler.fetchCardDetails): the
 * delegate handed to the service's card-details call, under the caller's reference.
 */
public class DelegateWrapper extends CvmTask {

    private final String delegate;
    private final String reference;

    public DelegateWrapper(String delegate, String reference) {
        this.delegate = delegate;
        this.reference = reference;
    }

    public String getDelegate() {
        return delegate;
    }

    public String getReference() {
        return reference;
    }
}
