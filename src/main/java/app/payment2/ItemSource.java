/*
 * Contract for a list of items with a float score, item indexing, and a page per position.
 */
package app.payment2;

import java.util.List;

import vm.PageFragment;

public interface ItemSource {
   float getScore();

   int indexOf(Item item);

   void setItems(Item[] items);

   List<Item> getItems();

   int getCount();

   PageFragment getPage(int position);
}
