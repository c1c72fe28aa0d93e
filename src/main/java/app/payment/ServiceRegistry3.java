package app.payment;

/**
 * The registry of card and wallet states that ServiceFactory2.getPrimary() hands out: the shared
 * states of BaseRegistry, with none replaced (the Visa and Mastercard registries, VisaRegistry
 * and MastercardRegistry, replace some card states with their scheme's own).
 */
public final class ServiceRegistry3 extends BaseRegistry {

    private static ServiceRegistry3 instance;

    private ServiceRegistry3() {
    }

    public static synchronized ServiceRegistry3 getInstance() {
        if (instance == null) {
            instance = new ServiceRegistry3();
        }
        return instance;
    }

    /** The card state record of that id. */
    public ModelRecord create(int id) {
        return getCardRecord(id);
    }
}
