package util;

import common.KeyValue;

/**
 * A typed key and value, made with {@link #of(Object, Object)}.
 */
public class Pair<K, V> extends KeyValue<K, V> {
    public Pair(K key, V value) {
        super(key, value);
    }

    public static <K, V> Pair<K, V> of(K key, V value) {
        return new Pair<>(key, value);
    }
}
