package app.payment;

/**
 * The PURE card's handler on bus 7, where ResponseHandler2 and CardCommandHandler2 leave the card
 * once its application is selected: it answers the card's commands as CardCommandHandler2 does
 * on bus 8.
 */
public class ApduResponder2 extends CardCommandHandler2 {

    @Override
    @LookupAnnotation(ids = 7, status = CardScheme.PURE, sticky = true)
    public byte[] processMessage(ApduRequest apduRequest) {
        return super.processMessage(apduRequest);
    }
}
