package app.payment;

/**
 * Builds a card scheme's services: the replenishment gateway, empty or for one card, and the
 * scheme's handlers.
 */
public interface SchemeServiceFactory {

    /**
     * Hands the scheme's handlers to the SDK's registry.
     */
    void close();

    ReplenishmentGateway getGateway();

    ReplenishmentGateway createGateway(Transaction3 card);
}
