package app.payment;

import java.util.List;

/**
 * A look-up of the entries that a store holds for a card (CardTransaction): present when the store
 * holds any for the card that the filter names.
 */
public class Lookup<T> {

    /** The store's entries of a card. */
    public interface Source<T> {
        List<T> find(String cardId) throws CvmException;
    }

    private final Source<T> source;
    private CardFilter filter;

    public Lookup(Source<T> source) {
        this.source = source;
    }

    public void setFilter(CardFilter filter) {
        this.filter = filter;
    }

    public boolean isPresent() throws CvmException {
        List<T> entries = source.find(filter.getCardId());
        return entries != null && !entries.isEmpty();
    }
}
