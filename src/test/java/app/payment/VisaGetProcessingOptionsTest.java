package app.payment;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Parcel;

import com.cysafen.cbp.wallet.common.model.TransactionData;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The Visa answer to GET PROCESSING OPTIONS: what CardTransaction reads from the reader's command. */
@RunWith(RobolectricTestRunner.class)
public class VisaGetProcessingOptionsTest {

    @After
    public void forgetDefaultBus() throws Exception {
        DefaultBus.forget();
    }

    private static final byte[] AMOUNT = {0, 0, 0, 0, 0x12, 0x34};
    private static final byte[] COUNTRY = {0x02, 0x50};
    private static final byte[] CURRENCY = {0x09, 0x78};
    private static final byte[] NUMBER = {0x11, 0x22, 0x33, 0x44};

    // A GET PROCESSING OPTIONS command whose PDOL data starts with these terminal transaction qualifiers.
    private static byte[] command(byte[] ttq) {
        byte[] pdol = new byte[33];
        System.arraycopy(ttq, 0, pdol, 0, 4);
        System.arraycopy(AMOUNT, 0, pdol, 4, 6);
        System.arraycopy(COUNTRY, 0, pdol, 16, 2);
        System.arraycopy(CURRENCY, 0, pdol, 23, 2);
        System.arraycopy(NUMBER, 0, pdol, 29, 4);
        byte[] apdu = new byte[5 + 2 + pdol.length + 1];
        apdu[0] = (byte) 0x80;
        apdu[1] = (byte) 0xA8;
        apdu[4] = (byte) (pdol.length + 2);
        apdu[5] = (byte) 0x83;
        apdu[6] = (byte) pdol.length;
        System.arraycopy(pdol, 0, apdu, 7, pdol.length);
        return apdu;
    }

    @Test
    public void transactionDataTakesTheReadersFieldsAndTheCardsProfile() {
        byte[] iad = {0x1F, 0x43, 0x01};
        TransactionData data = CardFieldSpec.create()
                .build(iad, Session.pdolData(command(new byte[]{0x36, 0, 0x40, 0})), "0012", "2000")
                .toTransactionData();

        assertArrayEquals(AMOUNT, data.getAmountAuthorized());
        assertArrayEquals(COUNTRY, data.getTerminalCountryCode());
        assertArrayEquals(CURRENCY, data.getCurrencyCode());
        assertArrayEquals(NUMBER, data.getUnpredictableNumber());
        assertArrayEquals(new byte[]{0x20, 0x00}, data.getAip());
        assertArrayEquals(new byte[]{0x00, 0x12}, data.getAtc());
        assertArrayEquals(iad, data.getIad());
    }

    @Test
    public void transactionDataOfAGenerateAcWithoutCvrAndIadGoesThroughAParcel() {
        TransactionData data = new TransactionData(AMOUNT, new byte[6], COUNTRY, new byte[5], CURRENCY,
                new byte[3], new byte[1], NUMBER, (byte) 0x80, new byte[3], new byte[3], new byte[0],
                new byte[]{0x20, 0x00}, new byte[]{0x00, 0x12});
        Parcel parcel = Parcel.obtain();
        data.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);

        TransactionData read = TransactionData.CREATOR.createFromParcel(parcel);

        assertArrayEquals(NUMBER, read.getUnpredictableNumber());
        assertArrayEquals(new byte[]{0x00, 0x12}, read.getAtc());
    }

    @Test
    public void offlineApprovalOnlyWhenTheReaderDoesNotRequireAnOnlineCryptogram() {
        assertTrue(TerminalQualifierCheck.create(command(new byte[]{0x36, 0x00, 0x40, 0})).isValid());
        assertFalse(TerminalQualifierCheck.create(command(new byte[]{0x36, (byte) 0x80, 0x40, 0})).isValid());
        assertFalse(TerminalQualifierCheck.create(new byte[]{(byte) 0x80, (byte) 0xA8, 0, 0}).isValid());
    }
}
