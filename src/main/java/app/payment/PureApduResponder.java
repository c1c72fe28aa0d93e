package app.payment;

/**
 * The PURE card's handler on bus 7, where PureResponseHandler and PureCommandHandler leave the card
 * once its application is selected: it answers the card's commands as PureCommandHandler does
 * on bus 8.
 */
public class PureApduResponder extends PureCommandHandler {

    @Override
    @LookupAnnotation(ids = 7, status = CardScheme.PURE, sticky = true)
    public byte[] processMessage(ApduRequest apduRequest) {
        return super.processMessage(apduRequest);
    }
}
