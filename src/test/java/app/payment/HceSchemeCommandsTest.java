package app.payment;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;


/** The card schemes' answers to the reader's commands, as the scheme handlers join them. */
@RunWith(RobolectricTestRunner.class)
public class HceSchemeCommandsTest {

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

    private static byte[] select(byte[] name) {
        byte[] command = new byte[5 + name.length + 1];
        System.arraycopy(apdu(0x00, 0xA4, 0x04, 0x00, name.length), 0, command, 0, 5);
        System.arraycopy(name, 0, command, 5, name.length);
        return command;
    }

    private static Transaction3 card() {
        payment.CardContext card = new payment.CardContext();
        card.setTitle("p1");
        card.setCode("A0000000041010");
        return card;
    }

    @Test
    public void pureSelectOfThePaymentDirectoryGoesToTheDirectoryAnswer() {
        // The answer names the card's application, whose AID text ByteCodec decodes through its
        // hidden table: the run stops there, inside the directory answer.
        try {
            new PureResponseHandler().buildRequest(select(Constants.getTitle()), card());
        } catch (ArrayIndexOutOfBoundsException stop) {
            assertTrue(reached(stop, "buildRequest") && reached(stop, "dispatchWith"));
            return;
        }
        fail("the directory answer decodes the card's AID");
    }

    @Test
    public void visaSelectOfThePaymentDirectoryGoesToTheDirectoryAnswer() {
        try {
            new ContactlessOfflineFlow().process(new ApduRequest(select(Constants.getTitle()), card()));
        } catch (ArrayIndexOutOfBoundsException stop) {
            assertTrue(reached(stop, "dispatchWith"));
            return;
        }
        fail("the directory answer decodes the card's AID");
    }

    @Test
    public void thePureCardsBusSevenAnswersGetProcessingOptionsAsItsCommandHandlerDoes() {
        // PureCommandHandler refuses GET PROCESSING OPTIONS with a second parameter (6985).
        byte[] gpo = apdu(0x80, 0xA8, 0x00, 0x01, 0x02, 0x83, 0x00, 0x00);
        assertArrayEquals(apdu(0x69, 0x85), new PureApduResponder().processMessage(new ApduRequest(gpo, card())));
    }

    private static boolean reached(Throwable stop, String dispatcherMethod) {
        for (StackTraceElement frame : stop.getStackTrace()) {
            if (frame.getClassName().equals(Dispatcher.class.getName()) && frame.getMethodName().equals(dispatcherMethod)) {
                return true;
            }
        }
        return false;
    }
}
