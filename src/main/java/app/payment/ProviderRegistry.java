/*
 * Builds one service provider per card scheme on first use and routes card requests to the
 * provider stored for a card's scheme. The constructor asks the component factory for a provider
 * for each scheme. A provider whose direct superclass is Object is stored under its own scheme. A
 * subclass provider instead takes over every entry already held by an instance of its direct
 * superclass, so the order of CardScheme.values() decides the outcome. Lookups hand out gateways
 * from that map, and closeHandlers releases every stored provider. A separate list records which
 * schemes were registered as types.
 */
package app.payment;

import java.security.InvalidParameterException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ProviderRegistry {
    private static ProviderRegistry instance;
    private Map<CardScheme, SchemeServiceFactory> handlers = new HashMap<>();
    private List<CardScheme> cardTypes = new ArrayList<>();
    private ComponentFactory factory = ComponentFactory.getInstance();

    private ProviderRegistry() {
        for (CardScheme scheme : CardScheme.values()) {
            // An InvalidParameterException for a scheme leaves it without a handler, so later
            // lookups for that scheme throw ApiPath.
            try {
                // create scheme-based provider
                SchemeServiceFactory provider = factory.createComponent(scheme);

                // a provider extending another provider class replaces the entries
                // currently served by an instance of that parent class
                Class superClass = provider.getClass().getSuperclass();
                // Example: if scheme A gets provider P and scheme B gets Q extends P, B's turn
                // replaces A's entry with Q and B gets no entry of its own; had B come first, Q
                // would find nothing to replace and be stored nowhere.
                if (!superClass.equals(Object.class)) {
                    for (Map.Entry<CardScheme, SchemeServiceFactory> entry : handlers.entrySet()) {
                        if (superClass.equals(entry.getValue().getClass())) {
                            handlers.put(entry.getKey(), provider);
                        }
                    }
                } else {
                    handlers.put(scheme, provider);
                }
            } catch (InvalidParameterException ignored) {

            }
        }

        registerDefaults();
    }

    private void registerDefaults() {
        if (!"".isEmpty()) {
            try {
                CardScheme scheme = CardScheme.fromName("");
                SchemeServiceFactory provider = factory.createWithSuffix(scheme);
                handlers.put(scheme, provider);
            } catch (InvalidParameterException ignored) {
            }
        }
    }

    /**
     * Singleton-like getter for service provider registry.
     *
     * @return the one and only instance
     */
    public static ProviderRegistry getInstance() {
        // Created on the first call; every later call returns the same instance.
        if (instance == null) {
            instance = new ProviderRegistry();
        }
        return instance;
    }


    /**
     * Forwards the close/clear-up operations to all the
     * registered service providers
     */
    public void closeHandlers() {
        for (Map.Entry<CardScheme, SchemeServiceFactory> entry : handlers.entrySet()) {
            entry.getValue().close();
        }
    }

    public ReplenishmentGateway getCardHandle(CardScheme cardScheme) throws ApiPath {
        // Any scheme without an entry, including one skipped during construction, ends in ApiPath
        // rather than a null gateway.
        if (!handlers.containsKey(cardScheme)) {
            throw new ApiPath();
        }

        return handlers.get(cardScheme).getGateway();
    }

    public ReplenishmentGateway findHandleForCard(Transaction3 card) throws ApiPath {
        SchemeServiceFactory provider;
        // A null card and a card whose scheme has no provider both lead to ApiPath.
        provider = card != null ? handlers.get(card.getScheme()) : null;
        if (provider == null)
            throw new ApiPath();

        // Unlike getCardHandle, the gateway is built by the provider for this particular card.
        return provider.createGateway(card);
    }

    public void registerType(CardScheme cardScheme) {
        // The list is independent of handlers, and add keeps duplicates.
        cardTypes.add(cardScheme);
    }

    public boolean isRegistered(CardScheme cardScheme) {
        // Reports only membership in cardTypes, not whether a handler exists for the scheme.
        return cardTypes.contains(cardScheme);
    }
}
