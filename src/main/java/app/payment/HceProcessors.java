package app.payment;

/**
 * The card-emulation services by card scheme: each handles the body of a response for its scheme's
 * cards (ServiceLocator.getSchemeProcessors(), read by KeyStoreFactory.onResponse).
 */
public final class HceProcessors {

    /** Handles the body of one response for the cards of a scheme. */
    public interface Processor {
        void process(String responseId, String body, ServiceCallback callback);
    }

    static final HceProcessors INSTANCE = new HceProcessors();

    private HceProcessors() {
    }

    /** The service of the scheme's cards; ApiPath when the scheme has none. */
    public Processor forScheme(CardScheme scheme) throws ApiPath {
        if (scheme == null) {
            throw new ApiPath();
        }
        switch (scheme) {
            case MASTERCARD:
            case MDES:
                return WalletPaymentHandler.getInstance()::processJsonRequest;
            case VISA:
            case VTS:
                return Providers.getReader()::processJson;
            default:
                throw new ApiPath();
        }
    }
}
