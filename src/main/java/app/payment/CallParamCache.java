package app.payment;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The parameters of the requests that the event bus hands to its subscribers
 * (ServiceLocator.loadParamCache()), by the id of the subscriber's call; the oldest calls are
 * dropped beyond a fixed number.
 */
public final class CallParamCache {

    private static final int MAX_ENTRIES = 64;

    private static CallParamCache instance;

    private final Map<String, Map<String, String>> params = new LinkedHashMap<String, Map<String, String>>() {
        @Override
        protected boolean removeEldestEntry(Map.Entry<String, Map<String, String>> eldest) {
            return size() > MAX_ENTRIES;
        }
    };

    private CallParamCache() {
    }

    public static synchronized CallParamCache getInstance() {
        if (instance == null) {
            instance = new CallParamCache();
        }
        return instance;
    }

    public synchronized void put(String id, Map<String, String> values) {
        params.put(id, values == null ? new HashMap<String, String>() : new HashMap<>(values));
    }
}
