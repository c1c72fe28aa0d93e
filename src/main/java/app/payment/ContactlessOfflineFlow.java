/*
 * Handles requests under lookup id 6 for its annotated card scheme by passing them unchanged to
 * the base handler, updating two static counters around the call.
 */
package app.payment;

public class ContactlessOfflineFlow extends VisaHandlerBase {
    private static int counterA=0;
    private static int counterB=1;

    @Override
    @LookupAnnotation(ids = 6, status = CardScheme.VISA, sticky = true)
    public byte[] process(final ApduRequest request) {
        int next = counterA + 49;
        counterB = next % 128;
        final byte[] response = super.process(request);
        int after = counterB + 73;
        counterA = after % 128;
        return response;
    }
}
