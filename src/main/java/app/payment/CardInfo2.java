package app.payment;

/**
 * A card profile as the wallet session and the messaging service see it: the profile (number,
 * token, labels, CVM) with the card and token ids and the value that identify it to the server.
 */
public class CardInfo2 extends CardProfile {
    private String cardId;
    private String tokenId;
    private String value;
    private String note;

    public String getCardId() {
        return cardId;
    }

    public String getTokenId() {
        return tokenId;
    }

    public String getValue() {
        return value;
    }

    public void setNote(String note) {
        this.note = note;
    }
}
