package app.payment;

/**
 * Reads the card scheme that a card bus's label names (ServiceLocator.getParser()).
 */
public final class LabelParser {

    static final LabelParser INSTANCE = new LabelParser();

    private LabelParser() {
    }

    /** The scheme with that name; NONE for a label that names none. */
    public CardScheme parse(String label) {
        return CardScheme.fromName(label);
    }
}
