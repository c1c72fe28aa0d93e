package vm;

import java.util.Map;

/**
 * Looks a resource id up by name in a table of names and ids.
 */
final class ResourceLookup {
    private ResourceLookup() {
    }

    /** The id stored under the name, or 0 when the table has none. */
    static int resolve(Map<String, Integer> resources, String name) {
        Integer id = resources.get(name);
        return id != null ? id : 0;
    }
}
