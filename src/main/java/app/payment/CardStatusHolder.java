/*
 * Pairs a name, stored through the inherited setter, with a card status; equality and hashing look
 * only at the status and the holder type, never at the name.
 */
package app.payment;

import com.cysafen.cbp.wallet.common.model.CardStatus;

public class CardStatusHolder extends RequestContext {

    private CardStatus status4;

    public CardStatusHolder(final String s, final CardStatus cardStatus) {
        this.setName(s);
        this.status4 = cardStatus;
    }

    @Override
    public boolean equals(final Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof CardStatusHolder)) {
            return false;
        }
        final CardStatusHolder cardStatusHolder = (CardStatusHolder)o;
        // Asks the other object whether it accepts this one, so a subclass that overrides
        // matchesType can refuse equality with a plain holder and keep equals symmetric.
        if (!cardStatusHolder.matchesType(this)) {
            return false;
        }
        final CardStatus thisStatus = this.getStatus4();
        final CardStatus otherStatus = cardStatusHolder.getStatus4();
        // Two null statuses count as equal.
        if (thisStatus == null) {
            return otherStatus == null;
        }
        return thisStatus.equals(otherStatus);
    }

    @Override
    public int hashCode() {
        // 1 * 59 plus the status hash, 43 standing in for a null status
        final CardStatus status = this.getStatus4();
        return 59 + (status == null ? 43 : status.hashCode());
    }

    protected boolean matchesType(final Object o) {
        return o instanceof CardStatusHolder;
    }

    public CardStatus getStatus4() {
        return this.status4;
    }
}
