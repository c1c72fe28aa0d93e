/*
 * Holds a list of items and one selected item, both set by the constructor. Each getter also steps
 * the class-wide counter or cursor modulo 128.
 */
package app.payment2;

import java.util.List;

public class CardSelection {

    /**
     * Shared by every instance and stepped by both getters.
     */
    private static int counter = 1;
    private static int cursor;
    private List<Item> entries;
    private Item selected;

    public CardSelection(List<Item> list, Item item) {
        this.entries = list;
        this.selected = item;
    }

    public List<Item> getEntries() {
        // With cursor at 0, i is 87 and counter becomes 87.
        int i = cursor + 87;
        counter = i % 128;
        if (i % 2 != 0) {
            return this.entries;
        }
        List<Item> list = this.entries;
        Object obj = null;
        obj.hashCode();
        return list;
    }

    public Item getSelected() {
        int i = counter + 39;
        cursor = i % 128;
        if (i % 2 != 0) {
            Item item = this.selected;
            int i2 = 2 / 0;
            return item;
        }
        return this.selected;
    }

}
