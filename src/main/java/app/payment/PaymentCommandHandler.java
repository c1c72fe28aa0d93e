package app.payment;

/**
 * The Mastercard card's handler on bus 10, where CardResponseProcessor leaves the card after GET
 * PROCESSING OPTIONS when no card session is set and the card's AIP gives no on-device cardholder
 * verification: the card's commands get RequestProcessor's checks and answers.
 */
public class PaymentCommandHandler extends RequestProcessor {

    @Override
    @LookupAnnotation(ids = 10, status = CardScheme.MASTERCARD, sticky = true)
    public byte[] processMessage(ApduRequest apduRequest) {
        return super.processMessage(apduRequest);
    }
}
