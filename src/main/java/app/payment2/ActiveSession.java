package app.payment2;

import java.util.List;

/**
 * A ViewContract that also offers refresh and replacement by an Item list.
 */
public interface ActiveSession extends ViewContract {
    void refresh();

    void replace(List<Item> list, Item item);
}
