package app.payment;

/**
 * The Mastercard card's handler on bus 8, where CardResponseProcessor leaves the card after GET
 * PROCESSING OPTIONS: the card's commands get RequestProcessor's checks and answers.
 */
public class CardCommandHandler extends RequestProcessor {

    @Override
    @LookupAnnotation(ids = 8, status = CardScheme.MASTERCARD, sticky = true)
    public byte[] processMessage(ApduRequest apduRequest) {
        return super.processMessage(apduRequest);
    }
}
