package app.payment;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.cysafen.cbp.wallet.common.model.MpaStatus;

import com.cysafen.cbp.generic.common.model.AppContext;

import payment.CardContext;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowNfcAdapter;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The contactless payment at a reader: the steps of the HCE job that run here (its start stops
 * where the SDK decodes its hidden strings) and the rules they rest on.
 */
@RunWith(RobolectricTestRunner.class)
public class HceContactlessPaymentTest {

    @After
    public void forgetDefaultBus() throws Exception {
        DefaultBus.forget();
    }

    private static byte[] apdu(int... bytes) {
        byte[] out = new byte[bytes.length];
        for (int i = 0; i < bytes.length; i++) {
            out[i] = (byte) bytes[i];
        }
        return out;
    }

    private static CardContext card(String title) {
        CardContext card = new CardContext();
        card.setTitle(title);
        return card;
    }

    @Test
    public void eachWalletStatusIsTheBusIdOfItsStateRecord() {
        for (MpaStatus status : MpaStatus.values()) {
            assertEquals(status, BaseRegistry.getInstance().getMpaRecord(status.getValue()).getStatus());
        }
    }

    @Test
    public void theMastercardRegistryGivesThePaymentBusIds() {
        ServiceLocator.getInstance().setScheme(CardScheme.MASTERCARD);
        assertEquals(6, Dispatcher.getInstance().lookup(6).getCode());
        assertEquals(7, Dispatcher.getInstance().lookup(7).getCode());
        assertEquals(8, Dispatcher.getInstance().lookup(8).getCode());
    }

    @Test
    public void aCommandWithoutHeaderOrWithAnUnknownClassIsRefused() {
        RequestProcessor handler = new CardResponseProcessor();
        assertArrayEquals(apdu(0x6D, 0x00), handler.processMessage(new ApduRequest(apdu(0x00, 0xA4), card("c1"))));
        assertArrayEquals(apdu(0x6E, 0x00), handler.processMessage(new ApduRequest(apdu(0x90, 0xA4, 0x04, 0x00), card("c1"))));
    }

    @Test
    public void aCryptogramIsRefusedForACardThatIsNotActiveOrNotEnabled() {
        RequestProcessor handler = new CardResponseProcessor();
        CardContext inactive = card("c1");
        inactive.setEnabled(true);
        assertArrayEquals(apdu(0x69, 0x85), handler.processMessage(new ApduRequest(apdu(0x80, 0xAE, 0x80, 0x00, 0x00), inactive)));
        CardContext disabled = card("c1");
        disabled.setActive(true);
        assertArrayEquals(apdu(0x69, 0x85), handler.processMessage(new ApduRequest(apdu(0x80, 0x2A, 0x8E, 0x80, 0x00), disabled)));
    }

    @Test
    public void aStatusWordWithItsHighBitSetReadsAsItsUnsignedValue() {
        assertEquals(0x9000, ArrayHelper.readUnsignedShort(apdu(0x90, 0x00)));
    }

    @Test
    public void textWithACharBelow0x10ReadsAsOneBytePerChar() throws Exception {
        assertArrayEquals(apdu(0x0A, 0x41), new CodecImpl().decodeText("\nA"));
    }

    @Test
    public void getProcessingOptionsIsAnsweredFromTheSelectedCardsRecord() throws Exception {
        byte[] template = apdu(0x77, 0x0A, 0x82, 0x02, 0x19, 0x80, 0x94, 0x04, 0x08, 0x01, 0x01, 0x00);
        SessionHolder2.setConfig(new KeyedTlvRecord(apdu(0x01), apdu(0x02), template, apdu(0xA0, 0x00), "c1"));
        try {
            byte[] answer = Dispatcher.getInstance().handleResponse(apdu(0x83, 0x00), card("c1"));
            assertArrayEquals(apdu(0x77, 0x0A, 0x82, 0x02, 0x19, 0x80, 0x94, 0x04, 0x08, 0x01, 0x01, 0x00, 0x90, 0x00), answer);
        } finally {
            SessionHolder2.setConfig(null);
        }
    }

    @Test
    public void aMastercardGetProcessingOptionsMovesTheCardsOwnBus() throws Exception {
        // buildResponse decodes a hidden session key first; its outcome (notifyOutcome) runs after that point.
        List<String> moves = new ArrayList<>();
        CardResponseProcessor handler = new CardResponseProcessor() {
            @Override
            protected void showNotification(String card, int busId) {
                moves.add(card + "->" + busId);
            }
        };
        CardContext card = card("c1");
        card.setLabel("Card c1");
        Method notifyOutcome = CardResponseProcessor.class.getDeclaredMethod("notifyOutcome", byte[].class, Transaction3.class);
        notifyOutcome.setAccessible(true);
        // No card session, and the AIP (0x1980) gives no on-device cardholder verification: bus 10.
        byte[] template = apdu(0x77, 0x0A, 0x82, 0x02, 0x19, 0x80, 0x94, 0x04, 0x08, 0x01, 0x01, 0x00);
        SessionHolder2.setSession(null);
        SessionHolder2.setConfig(new KeyedTlvRecord(apdu(0x01), apdu(0x02), template, apdu(0xA0, 0x00), "c1"));
        try {
            notifyOutcome.invoke(handler, apdu(0x90, 0x00), card);
        } finally {
            SessionHolder2.setConfig(null);
        }
        assertEquals(Collections.singletonList("c1->10"), moves);
    }

    @Test
    public void theMastercardCardsBusesEightAndTenAnswerTheReader() throws Exception {
        // READ RECORD, the reader's next command, is answered there: not supported, as no Mastercard file computes it.
        RequestProcessor[] handlers = {new CardCommandHandler(), new PaymentCommandHandler()};
        int[] buses = {8, 10};
        for (int i = 0; i < handlers.length; i++) {
            LookupAnnotation on = handlers[i].getClass().getMethod("processMessage", ApduRequest.class).getAnnotation(LookupAnnotation.class);
            assertArrayEquals(new int[]{buses[i]}, on.ids());
            assertEquals(CardScheme.MASTERCARD, on.status());
            assertArrayEquals(apdu(0x6D, 0x00), handlers[i].processMessage(new ApduRequest(apdu(0x00, 0xB2, 0x01, 0x0C, 0x00), card("c1"))));
        }
    }

    @Test
    public void theWalletAnswersTheReaderOnlyOnceRegistered() {
        ServiceLocator.initialize();
        WalletCache.getInstance().loadSnapshot(storedWallet(MpaEligibility.class));
        assertFalse(ServiceLocator.walletStatus().isActive());

        WalletCache.getInstance().loadSnapshot(storedWallet(MpaRegistrationStatus.class));
        try {
            assertTrue(ServiceLocator.walletStatus().isActive());
        } finally {
            WalletCache.getInstance().loadSnapshot(storedWallet(MpaEligibility.class));
        }
    }

    @Test
    public void theCardsAidsAreNotRegisteredOnADeviceWithoutNfc() {
        ShadowNfcAdapter.setNfcHardwareExists(false);
        assertFalse(KeyStoreFactory.getInstance().registerServiceAids(new ArrayList<>()));
    }

    @Test
    public void aCardWithoutItsOptionalCardEntryIsPrepared() throws Exception {
        CardContext card = card("c1");
        card.setHolder(new SignedRecord());
        card.setPaymentData(new StoredRecord());
        card.prepare();
    }

    private static AppContext storedWallet(Class<?> state) {
        AppContext stored = new AppContext();
        stored.setComponentClass(state);
        stored.setItems(new ArrayList<>());
        return stored;
    }
}
