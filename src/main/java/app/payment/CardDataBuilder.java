package app.payment;

/**
 * The track 2 equivalent data of a card (CardTransaction, tag 57): the card number, the separator D and
 * the card's expiry date as the card holds it, padded with F to whole bytes.
 */
public final class CardDataBuilder {

    private final CardRecord2 card;
    private final StringBuilder data = new StringBuilder();

    private CardDataBuilder(CardRecord2 card) {
        this.card = card;
    }

    public static CardDataBuilder create(CardRecord2 card) {
        return new CardDataBuilder(card);
    }

    /** The card number and the separator. */
    public CardDataBuilder buildPrefix() {
        data.append(card.getCard().getNumber()).append('D');
        return this;
    }

    /** The data with the expiry date, as bytes. */
    public byte[] buildPayload() {
        data.append(card.getExpiry().replaceAll("[^0-9]", ""));
        if (data.length() % 2 != 0) {
            data.append('F');
        }
        return HexCodec.decode(data.toString());
    }
}
