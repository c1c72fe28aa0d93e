/*
 * Keyed storage contract for ModelRecord values: put, lookup, membership test and clear.
 */
package app.payment;

public interface ResourceStore {

    void put(String key, ModelRecord value);

    boolean contains(String key);

    ModelRecord get(String key);

    void clear();
}
