package core;

import app.payment.CardScheme;

/**
 * How many items of a stored list (key sets, CVM entries, profiles) the stores keep for a card:
 * trimList drops the oldest items beyond it. Every scheme has the same limit.
 */
public final class StoreLimits {

    /** Items kept per stored list. */
    static final int MAX_SIZE = 10;

    private static StoreLimits instance;

    private StoreLimits() {
    }

    public static synchronized StoreLimits getInstance() {
        if (instance == null) {
            instance = new StoreLimits();
        }
        return instance;
    }

    public int maxSize(CardScheme scheme) {
        return MAX_SIZE;
    }
}
