package app.payment;

import com.cysafen.cbp.wallet.common.model.TransactionData;

/**
 * The layout of the terminal data (CDOL1) that a card's cryptogram request carries, and the
 * builder that cuts a TransactionData out of it (BaseCard.initTransactionData). A subclass gives
 * the offset of each field; each field runs up to the next one, the unpredictable number has its
 * four bytes.
 */
public abstract class BaseLimits {

    private static final int UNPREDICTABLE_NUMBER_LENGTH = 4;

    private byte[] cvr;
    private byte[] data;
    private String aip;
    private byte[] atc;

    /** Offset of the amount authorised. */
    public abstract int getVersion();

    /** Offset of the other amount. */
    public abstract int getTimeout();

    /** Offset of the terminal country code. */
    public abstract int getRetryCount();

    /** Offset of the terminal verification results. */
    public abstract int getStatus();

    /** Offset of the transaction currency code. */
    public abstract int getMaxLength();

    /** Offset of the transaction date. */
    public abstract int getPort();

    /** Offset of the transaction type. */
    public abstract int getBufferSize();

    /** Offset of the unpredictable number. */
    public abstract int getChannel();

    public abstract int getFlags();

    /**
     * Takes the card verification results, the terminal data, the card's application interchange
     * profile (hex) and its transaction counter.
     */
    public BaseLimits send(byte[] cvr, byte[] data, String aip, byte[] atc) {
        this.cvr = cvr;
        this.data = data;
        this.aip = aip;
        this.atc = atc;
        return this;
    }

    /** Each offset is read once, in field order. */
    public TransactionData build() {
        int[] offsets = {getVersion(), getTimeout(), getRetryCount(), getStatus(), getMaxLength(), getPort(),
                getBufferSize(), getChannel()};
        int channel = offsets[7];
        return new TransactionData(field(offsets[0], offsets[1]), field(offsets[1], offsets[2]),
                field(offsets[2], offsets[3]), field(offsets[3], offsets[4]), field(offsets[4], offsets[5]),
                field(offsets[5], offsets[6]), field(offsets[6], channel),
                field(channel, channel + UNPREDICTABLE_NUMBER_LENGTH), ByteCodec.textToBytes(aip), atc, cvr, null);
    }

    private byte[] field(int from, int to) {
        return ArrayHelper.encodeSlice(data, from, to - from);
    }
}
