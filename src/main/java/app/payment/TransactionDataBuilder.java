/*
 * Cuts a fixed-layout byte record into separate field arrays and wraps them, together with a
 * signature and a converted text value, in a TransactionData. Callers obtain a builder from
 * create, call parse to fill every field, then call toTransactionData; parse returns the builder
 * itself so the calls can be chained. The static opCounter and opStateFlag are stepped modulo 128
 * by each method and only pick between branches.
 */
package app.payment;

import com.cysafen.cbp.wallet.common.model.TransactionData;

public class TransactionDataBuilder {
    private static final int CURRENCY_LEN = 3;
    private static final int MERCHANT_OFFSET = 36;
    private static final int AMOUNT_OFFSET = 14;
    private static final int SENDER_OFFSET = 0;
    private static int opCounter;
    private static int opStateFlag = 1;
    private static final int DATE_OFFSET = 12;
    private static final int RECEIVER_LEN = 6;
    private static final int CURRENCY_CODE_LEN = 3;
    private static final int FLAGS_OFFSET = 20;
    private static final int FLAGS_LEN = 5;
    private static final int CHALLENGE_OFFSET = 21;
    private static final int SEQUENCE_LEN = 2;
    private static final int COUNTER_LEN = 3;
    private static final int RECEIVER_LEN_ALT = 6;
    private static final int SENDER_LEN = 6;
    private static final int TIME_LEN = 4;
    private static final int TERMINAL_OFFSET = 24;
    private static final int STATUS_LEN = 1;
    private static final int CRYPTO_OFFSET = 25;
    private static final int MERCHANT_DATA_OFFSET = 33;
    private static final int SEQUENCE_OFFSET = 2;
    private static final int STATUS_OFFSET = 29;
    private static final int CRYPTO_LEN_OFFSET = 30;
    private static final int STATUS_LEN_ALT = 1;
    private static final int TERMINAL_LEN = 19;
    /**
     * Every field array stays null, and flags stays 0, until parse runs; calling toTransactionData
     * earlier passes those values straight into TransactionData.
     */
    protected byte[] type;
    protected byte[] status;
    protected byte[] terminalId;
    protected byte[] signature;
    protected byte[] sequence;
    protected byte[] payload;
    protected byte[] currencyCode;
    protected byte[] time;
    protected byte[] hash;
    protected byte[] countryCode;
    protected byte[] merchantId;
    protected byte[] amount;
    protected byte[] date;
    protected byte flags;

    public static TransactionDataBuilder create() {
        TransactionDataBuilder builder = new TransactionDataBuilder();
        // Starting from opStateFlag's initial 1, step is 76, so opCounter becomes 76 and the even
        // result returns the builder directly.
        int step = opStateFlag + 75;
        opCounter = step % 128;
        boolean isEven = step % 2 == 0;
        if (!(isEven ? false : true)) {
            return builder;
        } else {
            try {
                ((TransactionDataBuilder) null).hashCode();
                return builder;
            } catch (Throwable e) {
                throw e;
            }
        }
    }

    // Splits the fixed-layout record into its fields
    public TransactionDataBuilder parse(byte[] data, String text, byte[] signatureBytes) {
        int step = opStateFlag + 63;
        boolean isEven = true;
        opCounter = step % 128;
        isEven = step % 2 == 0;

        // Bytes 0 through 55 are read with no gaps: date 0-5, time 6-11, currencyCode 12-13,
        // merchantId 14-18, countryCode 19-20, amount 21-23, type 24, status 25-28, flags 29,
        // terminalId 30-32, sequence 33-35 and payload 36-55. data must hold at least 56 bytes, or
        // System.arraycopy throws IndexOutOfBoundsException partway through, after the earlier
        // fields have already been replaced.
        System.arraycopy(data, 0, date = new byte[6], 0, 6);
        System.arraycopy(data, 6, time = new byte[6], 0, 6);
        System.arraycopy(data, 12, currencyCode = new byte[2], 0, 2);
        System.arraycopy(data, 14, merchantId = new byte[5], 0, 5);
        System.arraycopy(data, 19, countryCode = new byte[2], 0, 2);
        System.arraycopy(data, 21, amount = new byte[3], 0, 3);
        System.arraycopy(data, 24, type = new byte[1], 0, 1);
        System.arraycopy(data, 25, status = new byte[4], 0, 4);
        // flags is kept as a single byte rather than a one-element array.
        flags = data[29];
        System.arraycopy(data, 30, terminalId = new byte[3], 0, 3);
        System.arraycopy(data, 33, sequence = new byte[3], 0, 3);
        payload = new byte[20];
        // clone gives the builder its own copy, so later changes to signatureBytes do not reach
        // it; a null signatureBytes throws NullPointerException after the date through sequence
        // fields are already set.
        signature = signatureBytes.clone();
        System.arraycopy(data, 36, payload, 0, 20);
        // hash comes from converting text with ByteCodec rather than from the record bytes.
        hash = ByteCodec.textToBytes(text);
        int next = opStateFlag + 11;
        opCounter = next % 128;
        boolean isOdd = next % 2 != 0;
        if (isOdd) {
            try {
                ((TransactionDataBuilder) null).hashCode();
                return this;
            } catch (Throwable e) {
                throw e;
            }
        } else {
            return this;
        }
    }

    public TransactionData toTransactionData() {
        // The arrays are handed over as the builder holds them; a later parse assigns new arrays
        // instead of writing into these, so it does not alter a TransactionData built earlier.
        TransactionData data = new TransactionData(date, time, currencyCode, merchantId, countryCode, amount, type, status, flags, terminalId, sequence, payload, signature, hash);
        int step = opCounter + 101;
        boolean isOdd = true;
        opStateFlag = step % 128;
        isOdd = step % 2 != 0;
        if (!isOdd) {
            try {
                int unused = 99 / 0;
                return data;
            } catch (Throwable e) {
                throw e;
            }
        }
        return data;
    }
}
