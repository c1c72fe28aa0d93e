package app.payment;

import payment.CardContext;

public class KeyFactory2 {

    private static final int NONCE_LENGTH = 4;

    private static final int ZERO_OFFSET = 0;

    private byte[] primaryKey;

    private byte[] secondaryKey;

    private byte[] nonce;

    public static KeyFactory2 create() {
        return new KeyFactory2();
    }

    public KeyFactory2 withParams(CardContext source, byte[] response, String payload) {
        this.primaryKey = ByteCodec.textToBytes(source.getPaymentData().getLocale());
        this.nonce = new byte[NONCE_LENGTH];
        System.arraycopy(response, ZERO_OFFSET, this.nonce, ZERO_OFFSET, NONCE_LENGTH);
        this.secondaryKey = ByteCodec.textToBytes(payload);
        return this;
    }

    public  KeyBuffers build() {
        return new KeyBuffers( secondaryKey, nonce, primaryKey);
    }
}
