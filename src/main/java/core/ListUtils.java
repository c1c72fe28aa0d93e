package core;

import java.util.ArrayList;
import java.util.List;

/**
 * Small list helpers of the stores.
 */
public final class ListUtils {
    private ListUtils() {
    }

    /** Decides whether an item is kept. */
    interface Filter<T> {
        boolean accept(Object item);
    }

    /** The first element, or null when the list is null or empty. */
    public static <T> T firstOrNull(List<T> list) {
        return list == null || list.isEmpty() ? null : list.get(0);
    }

    /** Whether any of the values is null or an empty collection. */
    public static boolean isEmpty(Object[] values) {
        for (Object value : values) {
            if (value == null || (value instanceof java.util.Collection && ((java.util.Collection<?>) value).isEmpty())) {
                return true;
            }
        }
        return false;
    }

    /** A new list with the items that the filter accepts, in their order. */
    static <T> List<T> filter(List<T> list, Filter<?> filter) {
        List<T> kept = new ArrayList<>();
        if (list != null) {
            for (T item : list) {
                if (filter.accept(item)) {
                    kept.add(item);
                }
            }
        }
        return kept;
    }
}
