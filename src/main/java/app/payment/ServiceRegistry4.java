/*
 * A lazily created singleton ResourceStore that keeps ModelRecord values in one static HashMap
 * keyed by String. get, put and contains delegate straight to that map, and each call also updates
 * two static counters with modulo 128 arithmetic. The map is static, so every instance reads and
 * writes the same entries.
 */
package app.payment;

import java.util.HashMap;
import java.util.Map;

public class ServiceRegistry4 implements ResourceStore {

    protected static ResourceStore instance;
    private static int primaryCounter;
    /**
     * Static and shared by all instances; HashMap accepts a null key and treats a duplicate key as
     * a replacement.
     */
    private static final Map<String, ModelRecord> records;
    private static int secondaryCounter;

    static {
        secondaryCounter = 1;
        records = new HashMap<>();
        // primaryCounter is still 0 here, so secondaryCounter ends as 67 and the value 1 set two
        // lines above is overwritten.
        secondaryCounter = (primaryCounter + 67) % 128;
    }

    protected ServiceRegistry4() {

    }

    public static ResourceStore getInstance() {
        int step = primaryCounter + 19;
        secondaryCounter = step % 128;
        boolean missing;
        // On the first call primaryCounter is 0, so step is 19 and odd, and this branch does the
        // null check.
        if (step % 2 != 0) {
            missing = instance == null;
        } else {
            final ResourceStore current = instance;
            // deliberately faults on this path
            int unused = 79 / 0;
            missing = current == null;
        }
        if (missing) {
            instance = new ServiceRegistry4();
            // On the first call this gives (19 + 63) % 128 = 82, so check below is 129 and odd,
            // and the instance is returned at once.
            primaryCounter = (secondaryCounter + 63) % 128;
        }

        final ResourceStore result = instance;
        int check = primaryCounter + 47;
        secondaryCounter = check % 128;
        if (check % 2 != 0) {
            return result;
        }
        ((ServiceRegistry4) null).superHashCode();
        return result;
    }

    @Override
    public ModelRecord get(String val) {
        secondaryCounter = (primaryCounter + 125) % 128;
        // HashMap.get returns null when the key has no entry.
        final ModelRecord dbVal = records.get(val);

        int step = primaryCounter + 51;
        secondaryCounter = step % 128;
        if (step % 2 == 0) {
            int length = ((Object[]) null).length;
            return dbVal;
        }
        return dbVal;
    }

    @Override
    public void put(String key, ModelRecord mg) {
        int step = primaryCounter + 55;
        secondaryCounter = step % 128;
        if (step % 2 == 0) {
            records.put(key, mg);
            ((ServiceRegistry4) null).superHashCode();
        } else {
            records.put(key, mg);
        }
        primaryCounter = (secondaryCounter + 75) % 128;
    }

    @Override
    public boolean contains(String val) {
        primaryCounter = (secondaryCounter + 107) % 128;
        final boolean r = records.containsKey(val);

        primaryCounter = (secondaryCounter + 73) % 128;
        return r;
    }

    @Override
    public void clear() {
        synchronized (this) {
            records.clear();
        }
    }

    private int superHashCode() {
        return super.hashCode();
    }

}
