/*
 * Handles a card-list response by prefixing each returned item's contract card, pairing items with
 * the locally known cards by contract id, and rebuilding the owner's helper list from the matches.
 * It then passes the item for the stored selected contract to the owner, or reports that it is
 * missing.
 */
package app.payment2;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import com.cysafen.cbp.wallet.common.model.CardInfo;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

class ContractSyncCallback implements Callback<CardList> {
    final CardManager owner;
    final Pair prefix;
    final List cards;

    ContractSyncCallback(CardManager owner, Pair prefix, List cards) {
        this.owner = owner;
        this.prefix = prefix;
        this.cards = cards;
    }

    @Override
    public void onResponse(Call<CardList> call, Response<CardList> response) {
        if (!response.isSuccessful()) return;
        Item[] items = response.body().getCards();
        // An empty or unsuccessful response returns before the helper is cleared, so the earlier
        // matches stay.
        if (items.length <= 0) return;

        Map map = new HashMap();

        // Prefix each contract card and index the items by the result
        int length = items.length;
        for (int i = 0; i < length; i++) {
            Item item = items[i];
            StringBuilder builder = new StringBuilder();
            builder.append(prefix.getFirst());
            builder.append(item.getContractCard());
            item.setContractCard(builder.toString());
            // Keys are the prefixed values, so prefix "A" and card "123" index as "A123". A
            // duplicate key keeps the later item.
            map.put(item.getContractCard(), item);
        }
        owner.helper.clear();
        // The helper follows the order of cards, and cards without a matching item are skipped.
        for (Object o : cards) {
            CardInfo info = (CardInfo) o;
            Item item = (Item) map.get(info.getContractId());
            if (item != null) {
                item.setDcId(info.getDcId());
                owner.helper.add(item);
            }
        }
        String s = owner.database.getSelectedContract();
        // The selected contract is searched among all returned items, including items that matched
        // no card.
        Item item = (Item) map.get(s);
        if (Validator.isNull(item)) {
            owner.onCardNotFound();
        } else {
            owner.handleCard(item);
        }
    }

    @Override
    public void onFailure(Call<CardList> call, Throwable e) {

    }
}
