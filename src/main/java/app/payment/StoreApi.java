package app.payment;

import java.util.List;

/**
 * The tracing cache: the spans kept on the device until they are sent (SnappyStore keeps them in
 * SnappyDB). hasAnyKeys() empties it once its spans went out. The tracing workers call the same
 * three operations loadAll, storeAll and clear.
 */
public interface StoreApi {

    List<StoredItem> load();

    void save(List<StoredItem> items);

    void hasAnyKeys();

    default List<StoredItem> loadAll() {
        return load();
    }

    default void storeAll(List<StoredItem> items) {
        save(items);
    }

    default void clear() {
        hasAnyKeys();
    }
}
