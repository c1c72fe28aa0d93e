/*
 * Checks a card payload against its context's signed record and payment options, sharing one
 * instance that create rebinds on each call. process compares a hex-text slice of the payload with
 * the record's owner and sets INVALID when the first options byte has the matching flag; run
 * returns that result.
 */
package app.payment;

import payment.CardContext;

public final class CardProvider extends BaseProvider{

    private byte[] payload;
    private CardContext context;
    private ResultCode result;

    @Override
    public Object run() {
        return getResult();
    }

    private CardProvider() {}

    public static CardProvider create(CardContext context, byte[] data) {
        // Each later create rebinds this same object, replacing the context and payload an earlier
        // caller still holds.
        if (instance != null) {
            instance.setContext(context);
            instance.setPayload(data);
            return instance;
        }

        instance = new CardProvider();

        instance.setContext(context);
        instance.setPayload(data);

        return instance;
    }

    @Override
    public boolean process() {
        result = null;
        SignedRecord signedRecord = (SignedRecord) context.getHolder();
        byte[] piece = ArrayHelper.encodeSlice(payload, 13, 2);

        String owner = signedRecord.getOwner();

        byte[] options = ByteCodec.textToBytes(context.getPaymentData().getOptions());

        if (options != null) {
            if (ByteCodec.bytesToHexText(piece).equals(owner)) {
                // With options[0] = 0x06 either branch gives INVALID; with 0x02 only a matching
                // owner does.
                if ((options[0] & 2) == 2) {
                    result = ResultCode.INVALID;
                }
            } else if ((options[0] & 4) == 4) {
                result = ResultCode.INVALID;
            }
        }

        return result == null;
    }

    public ResultCode getResult() {
        return result;
    }

    private void setContext(CardContext context) {
        this.context = context;
    }

    private void setPayload(byte[] data) {
        payload = data.clone();
    }
    private static CardProvider instance;
    private static final byte[] encodedTable = {};
    private static final int OFFSET_B = 13, OFFSET_A = 2;

    private static int stateA = 0;
    private static int stateB = 1;

}
