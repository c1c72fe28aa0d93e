package app.payment;

import java.util.HashSet;
import java.util.Set;

/**
 * Holds the conditions that the CVM suppliers read on every evaluation: the keys that are
 * currently set, and the CVM flag.
 */
class ConditionHost {
    private final Set<String> keys = new HashSet<>();
    private boolean cvmFlag;

    static boolean access$2200(ConditionHost host, String key) {
        return host.keys.contains(key);
    }

    static boolean access$2400(ConditionHost host) {
        return host.cvmFlag;
    }
}
