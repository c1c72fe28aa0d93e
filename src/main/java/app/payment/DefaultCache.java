package app.payment;

import java.util.ArrayList;
import java.util.List;

/**
 * The tracing configuration's default {@link StoreApi}: the finished spans kept in memory until
 * they are sent.
 */
public class DefaultCache implements StoreApi {
    private final List<StoredItem> items = new ArrayList<>();

    @Override
    public synchronized List<StoredItem> load() {
        return new ArrayList<>(items);
    }

    @Override
    public synchronized void save(List<StoredItem> items) {
        this.items.clear();
        this.items.addAll(items);
    }

    @Override
    public synchronized void hasAnyKeys() {
        items.clear();
    }
}
