package app.payment2;

import java.util.Iterator;
import java.util.List;

public final class ItemLookup {
   private static String tag = LogHelper.tagFor(ItemLookup.class);

   /**
    * Hands the items to the source, then returns the source's index of the first
    * of its items whose contract card matches the target's, or -1.
    */
   public static int indexOfItem(ItemSource source, List<Item> items, Item target) {
      Item[] itemArray = items.toArray(new Item[items.size()]);
      source.setItems(itemArray);
      int index = -1;
      // An empty source skips the loop and returns -1.
      if (source.getCount() > 0) {
         // Iterates the source's list after setItems rather than the list passed in.
         Iterator<Item> iterator = source.getItems().iterator();
         while (iterator.hasNext()) {
            Item item = iterator.next();
            String contractCard = item.getContractCard();
            if (!contractCard.equals(target.getContractCard())) {
               continue;
            }

            // First match wins. Later items with the same card are ignored.
            index = source.indexOf(item);
            break;
         }
      }

      return index;
   }
}
