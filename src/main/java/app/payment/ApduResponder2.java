package app.payment;

/**
 * Answers the PURE scheme's payment commands (bus id 7) with the common command processing of
 * {@link RequestProcessor}, as ResponseHandler2 does for id 6.
 */
public class ApduResponder2 extends RequestProcessor {

    @Override
    @LookupAnnotation(ids = 7, status = CardScheme.PURE, sticky = true)
    public byte[] processMessage(ApduRequest apduRequest) {
        return super.processMessage(apduRequest);
    }
}
