package common;

import vm.ParamEntry;

/**
 * A typed key and value.
 */
public class KeyValue<K, V> extends ParamEntry {
    public KeyValue(K key, V value) {
        super(key, value);
    }
}
