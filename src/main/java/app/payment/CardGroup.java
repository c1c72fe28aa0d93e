/*
 * Holds a named list of Transaction3 cards with one CardStatus, which is either set to VOID or
 * derived from a list of statuses when the group is built. Most accessors read only the first
 * card, so they need a non-empty list.
 */
package app.payment;

import com.cysafen.cbp.wallet.common.model.CardStatus;

import java.io.Serializable;
import java.util.Iterator;
import java.util.List;

public class CardGroup implements Serializable {
    private String name;
    private List<Transaction3> cards;
    private CardStatus status;

    public void setStatus(CardStatus status) {
        this.status = status;
    }

    public void setCards(List<Transaction3> cards) {
        this.cards = cards;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public List<Transaction3> getCards() {
        return cards;
    }

    public CardStatus getStatus() {
        return status;
    }

    public CardGroup(String name, List<Transaction3> cards) {
        this.name = name;
        this.cards = cards;
        this.status = CardStatus.VOID;
    }

    /**
     * Cards are assigned before deriveStatus runs because an INITIALIZED status calls areAllValid,
     * which iterates over cards.
     */
    public CardGroup(String name, List<Transaction3> cards, List<CardStatus> cardStatus) {
        this.name = name;
        this.cards = cards;
        this.status = deriveStatus(cardStatus);
    }

    public String getFirstName() {
        final String firstName = this.cards.get(0).getBrand();
        return firstName;
    }

    public String getFirstId() {
        return this.cards.get(0).getSerial();
    }

    public boolean areAllValid() {
        // An empty list returns true, and a null list throws.
        for (Iterator<Transaction3> iterator = cards.iterator(); iterator.hasNext(); ) {
            if (!iterator.next().isEnabled()) {
                return false;
            }
        }
        return true;
    }

    /**
     * This reads isActive, which is a different flag from the isEnabled that areAllValid checks.
     */
    public boolean isFirstEnabled() {
        return cards.get(0).isActive();
    }

    public Transaction3 getFirstCard() {
        return cards.get(0);
    }

    // The first two statuses must agree; an initialized group also needs every card enabled
    private CardStatus deriveStatus(List<CardStatus> cardStatus) {
        CardStatus first = cardStatus.get(0);
        // A one-element list is paired with STOPPED, so [INITIALIZED] ends as STOPPED. An empty
        // list throws from get(0).
        CardStatus second = cardStatus.size() > 1 ? cardStatus.get(1) : CardStatus.STOPPED;
        // For example, [INITIALIZED, INITIALIZED] gives STOPPED if any card is disabled and
        // INITIALIZED if all cards are enabled.
        if (first == second && (!first.equals(CardStatus.INITIALIZED) || areAllValid())) {
            return first;
        }
        return CardStatus.STOPPED;
    }

    public Transaction3 mergeFirstTwo() {
        // A null list or fewer than two cards gives null instead of a merge.
        if (cards != null && cards.size() > 1) {
            return cards.get(0).resolve(cards.get(1));
        }
        return null;
    }
}
