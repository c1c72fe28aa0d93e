/*
 * Builds the list of card summaries shown to a wallet user. getCardsFor loads every visible stored
 * card and turns each into a CardInfo through two EventBus queries. It can filter by brand, and it
 * folds cards that share a note into one entry keyed by that note, while cards without a note are
 * keyed by title. Cards that fail to read are dropped, so they shrink the list instead of failing
 * it.
 */
package app.payment;

import com.cysafen.cbp.card.common.model.CardVisibility;
import com.cysafen.cbp.wallet.common.model.CardInfo;
import com.cysafen.cbp.wallet.common.model.CardStatus;
import com.cysafen.cbp.wallet.common.model.CardType;
import com.snappydb.SnappydbException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class CardListProvider {

    /**
     * Shared instance, created on the first getInstance call and reused afterwards; the public
     * constructor still allows separate instances.
     */
    private static CardListProvider instance;

    public CardListProvider() {
    }

    public static CardListProvider getInstance() {
        if (instance == null) {
            instance = new CardListProvider();
        }
        return instance;
    }

    /**
     * Same as getCardsFor with no brand filter, so every visible card is included.
     */
    public List<CardInfo> getCards() {
        return getCardsFor(null);
    }

    /**
     * A null brand matches every card; the result order follows HashMap iteration, not storage
     * order.
     */
    public List<CardInfo> getCardsFor(String brand) {
        Map<String, CardInfo> cardsByKey = new HashMap<String, CardInfo>();
        Iterator<Transaction3> transaction3Iterator = loadVisibleCards().iterator();
        while (transaction3Iterator.hasNext()) {
            Transaction3 transaction3 = transaction3Iterator.next();
            try {
                CardInfo cardInfo = toCardInfo(transaction3);
                if (brand != null && !brand.equals(transaction3.getBrand())) {
                    continue;
                }
                // A card without a note is keyed by its title, so a later card with the same title
                // replaces the earlier one; a card with a note is merged into any entry already
                // stored under that note.
                if (!transaction3.hasNote()) {
                    cardsByKey.put(transaction3.getTitle(), cardInfo);
                } else {
                    // cards sharing the same note are combined into one entry
                    cardsByKey.put(transaction3.getNote(), mergeCardInfo(cardsByKey.get(transaction3.getNote()), cardInfo));
                }
            } catch (SnappydbException | MessageException e) {
                // cards that cannot be read are skipped
            }
        }
        List<CardInfo> valuesList = new ArrayList<CardInfo>(cardsByKey.values());
        return valuesList;
    }

    /**
     * Folds the new card cardInfo1 into the accumulated entry cardInfo and returns cardInfo1 as
     * the new entry; the first card under a note arrives with cardInfo null and is returned
     * unchanged.
     */
    private CardInfo mergeCardInfo(CardInfo cardInfo, CardInfo cardInfo1) {
        if (cardInfo == null) {
            return cardInfo1;
        }
        // keep the smaller credential count
        if (cardInfo.getNbCredentials() > cardInfo1.getNbCredentials()) {
            // The accumulated count is larger, so cardInfo1 keeps its own; e.g. 5 accumulated and
            // 3 new leaves 3.
            cardInfo1.setNbCredentials(cardInfo1.getNbCredentials());
        } else {
            // E.g. 2 accumulated and 4 new stores 2; equal counts also take this branch.
            cardInfo1.setNbCredentials(cardInfo.getNbCredentials());
        }
        // differing statuses mark the merged card as stopped
        cardInfo1.setCardStatus(!cardInfo.getCardStatus().equals(cardInfo1.getCardStatus()) ? CardStatus.STOPPED : cardInfo.getCardStatus());
        // Appends the accumulated schemes to cardInfo1's list in place, so schemes gather across
        // every merged card.
        cardInfo1.getSupportedSchemes().addAll(cardInfo.getSupportedSchemes());
        return cardInfo1;
    }

    /**
     * Sends two EventBus requests keyed by title, one for the status and one for a count; a
     * failure in either throws and getCardsFor drops the card.
     */
    private CardInfo toCardInfo(Transaction3 transaction3) throws MessageException, SnappydbException {
        List<String> stringList = new ArrayList<String>();
        // The scheme list starts with just this card's status name; merging appends the others.
        stringList.add(transaction3.getStatus().getName());
        CardStatus cardStatus = EventBus.getInstance().obtain(new MerchantToken(transaction3.getTitle())).getPayloadAs(CardStatus.class);
        Integer integer = EventBus.getInstance().obtain(new CardCountRequest(transaction3.getTitle())).getPayloadAs(int.class);
        String note = transaction3.hasNote() ? transaction3.getNote() : transaction3.getTitle();
        // Card type is fixed to DEBIT; with no holder the init flag is false and both holder
        // numbers are 0.
        return new CardInfo(note, transaction3.getBrand(), transaction3.getSerial(), transaction3.getDisplay(), stringList, CardType.DEBIT, integer.intValue(), cardStatus, transaction3.getHolder() != null && transaction3.getHolder().initKeys(), transaction3.getHolder() == null ? 0 : transaction3.getHolder().getCount(), transaction3.getHolder() == null ? 0 : transaction3.getHolder().getLevel(), transaction3.getExpiry());
    }

    /**
     * Keeps only cards whose visibility is VISIBLE, in the order the index lists their keys.
     */
    private List<Transaction3> loadVisibleCards() {
        List<Transaction3> transactionArrayList = new ArrayList<Transaction3>();
        // a card that cannot be read is skipped; a failure to list the keys returns no cards
        try {
            Iterator<String> stringIterator = ServiceLocator.getCardIndex().listKeys().iterator();
            while (stringIterator.hasNext()) {
                String key = stringIterator.next();
                Transaction3 transaction3;
                try {
                    // A lookup, retry or message failure for one key skips only that key.
                    transaction3 = ServiceLocator.getCardRepository().getCard(key);
                } catch (LookupException | RetryException | ExceptionMessage2 e) {
                    continue;
                }
                if (transaction3.getVisibility().equals(CardVisibility.VISIBLE)) {
                    transactionArrayList.add(transaction3);
                }
            }
        } catch (SnappydbException | LookupException | RetryException e) {
            // ignored
        }
        return transactionArrayList;
    }
}
