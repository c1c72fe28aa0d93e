package app.payment;

import payment.CardContext;

import java.util.Arrays;

public final class KeyStateManager extends BaseProvider {

    private CardContext source;
    private KeyedTlvRecord keys;

    private static KeyStateManager instance;

    @Override
    public Object run() {
        return getResult();
    }

    public static KeyStateManager getInstance(final byte[] data, CardContext source) {
        if (instance == null) {
            instance = new KeyStateManager();
        }
        instance.setData(data);
        instance.setSource(source);
        return instance;
    }

    @Override
    public boolean process() {
        keys = null;
        if (Arrays.equals(getBytes(), this.source.getPaymentData().getChecksum())) {
            StoredRecord paymentData = this.source.getPaymentData();
            if (ArrayHelper.anyNull(paymentData.getKey(), paymentData.getNonce(), paymentData.getDigest(), paymentData.getChecksum()) || paymentData.getDomain().isEmpty()) {
                return false;
            }
            this.keys = new KeyedTlvRecord((byte[]) paymentData.getKey().clone(), (byte[]) paymentData.getNonce().clone(), (byte[]) paymentData.getDigest().clone(), (byte[]) paymentData.getChecksum().clone(), paymentData.getDomain());
        } else if (this.source.getCard() != null && this.source.getCard().getSecretBytes() != null && Arrays.equals(getBytes(), this.source.getCard().getSecretBytes())) {
            SessionToken2 card = this.source.getCard();
            if (ArrayHelper.anyNull(card.getUserIdBytes(), card.getTokenBytes(), card.getKeyBytes(), card.getSecretBytes()) || card.getSecret().isEmpty()) {
                return false;
            }
            this.keys = new KeyedTlvRecord(card.getUserIdBytes(), card.getTokenBytes(), card.getKeyBytes(), card.getSecretBytes(), card.getSecret());
        }
        return this.keys != null;
    }

    public ResultCode getResult() {
        return ResultCode.OK;
    }

    public KeyedTlvRecord getKeys() {
        return this.keys;
    }

    public void setSource(CardContext source) {
        this.source = source;
    }
}
