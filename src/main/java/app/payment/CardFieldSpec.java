package app.payment;

import com.cysafen.cbp.wallet.common.model.TransactionData;

import java.util.Arrays;

/**
 * The transaction data of a Visa GET PROCESSING OPTIONS (CardTransaction): the reader's fields from the
 * command's PDOL data (amounts, terminal country, TVR, currency, date, type, unpredictable number, laid
 * out as Session reads them), with the card's AIP, ATC and issuer application data.
 */
public final class CardFieldSpec {

    private byte[] iad;
    private byte[] pdol;
    private String atc;
    private String aip;

    private CardFieldSpec() {
    }

    public static CardFieldSpec create() {
        return new CardFieldSpec();
    }

    /**
     * @param iad  the issuer application data (CardTransaction's MAC)
     * @param pdol the PDOL data of the command
     * @param atc  the application transaction counter, as hex
     * @param aip  the application interchange profile, as hex
     */
    public CardFieldSpec build(byte[] iad, byte[] pdol, String atc, String aip) {
        this.iad = iad;
        this.pdol = pdol;
        this.atc = atc;
        this.aip = aip;
        return this;
    }

    public TransactionData toTransactionData() {
        return new TransactionData(field(Session.PDOL_AMOUNT, 6), field(10, 6), field(16, 2), field(18, 5),
                field(Session.PDOL_CURRENCY, 2), field(25, 3), field(28, 1), field(29, 4),
                HexCodec.decode(aip), HexCodec.decode(atc), new byte[0], iad);
    }

    private byte[] field(int offset, int length) {
        return Arrays.copyOfRange(pdol, offset, offset + length);
    }
}
