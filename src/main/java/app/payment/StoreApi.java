package app.payment;

import java.util.List;

/**
 * The tracing cache: the spans kept on the device until they are sent (SnappyStore keeps them in
 * SnappyDB). hasAnyKeys() empties it once its spans went out.
 */
public interface StoreApi {

    List<StoredItem> load();

    void save(List<StoredItem> items);

    void hasAnyKeys();
}
