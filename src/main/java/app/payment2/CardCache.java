package app.payment2;

import java.util.Comparator;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

/**
 * Cards keyed by their place in the card catalogue, kept in key order so that pagers show them
 * in that order. create() makes a private cache, getInstance() gives the shared one.
 */
public class CardCache<K, V> {

    private static CardCache instance;

    @SuppressWarnings("unchecked")
    private final TreeMap<K, V> entries = new TreeMap<>(Comparator.nullsFirst((a, b) -> ((Comparable<Object>) a).compareTo(b)));

    public static <K, V> CardCache<K, V> create() {
        return new CardCache<>();
    }

    public static synchronized CardCache getInstance() {
        if (instance == null) {
            instance = new CardCache();
        }
        return instance;
    }

    public void put(K key, V value) {
        entries.put(key, value);
    }

    public void clear() {
        entries.clear();
    }

    public Set<Map.Entry<K, V>> entrySet() {
        return entries.entrySet();
    }

    public Set<Map.Entry<K, V>> entries() {
        return entrySet();
    }

    public int size() {
        return entries.size();
    }

    /** True when the cache is empty, as the first commit's hasPhotos (HomeActivity) reads it. */
    public boolean hasEntries() {
        return entries.isEmpty();
    }
}
