package app.payment;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/**
 * The applications whose PIN operation is under way (ServiceLocator.getOperationTracker): set when
 * the operation is handed to the PIN service, cleared when it ends.
 */
public final class CardOperationTracker {

    private static CardOperationTracker instance;

    private final Set<String> pending = Collections.synchronizedSet(new HashSet<String>());

    private CardOperationTracker() {
    }

    public static synchronized CardOperationTracker getInstance() {
        if (instance == null) {
            instance = new CardOperationTracker();
        }
        return instance;
    }

    public void setPending(String appId, boolean isPending) {
        if (isPending) {
            pending.add(appId);
        } else {
            pending.remove(appId);
        }
    }
}
