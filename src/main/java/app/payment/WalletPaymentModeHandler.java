/*
 * Resolves, fetches and updates the wallet payment mode, falling back to MANUAL, while each call
 * advances the shared static counters flowCounter and flowState that pick its branch.
 */
package app.payment;

import com.cysafen.cbp.generic.common.model.CardScreen;
import com.cysafen.cbp.wallet.common.model.PaymentMode;

public class WalletPaymentModeHandler extends BaseActionHandler {
    // Opaque counters that steer the control flow of the methods below.
    private static int flowCounter = 1;

    private static int flowState;

    @LookupAnnotation(ids = {9, 3, 10, 7, 11})
    public PaymentMode resolveMode(SettingKey key) {
        flowState = ((flowCounter & 0x57) + (flowCounter | 0x57)) % 128;
        PaymentMode mode = PaymentMode.MANUAL;
        int next = ((flowState ^ 0x11) + ((flowState & 0x11) << 1)) % 128;
        flowCounter = next;
        if ((next & 1) != 0) {
            return mode;
        }
        // Even counter: deliberately throws a NullPointerException.
        Object[] none = null;
        int length = none.length;
        return mode;
    }

    @LookupAnnotation(ids = {12, 8, 4})
    public PaymentMode fetchMode(SettingKey key) {
        PaymentMode mode;
        // Adds 53 modulo 128, so which branch runs depends on the parity of the current counter.
        int next = (flowCounter + 54 - 1) % 128;
        flowState = next;
        boolean odd = (next & 1) != 0;
        try {
            mode = ServiceLocator.getInstance().getPaymentMode();
            if (odd) {
                // Odd counter: the NullPointerException falls back to MANUAL below.
                Object[] none = null;
                int length = none.length;
            }
            flowCounter = ((flowState & 0x43) + (flowState | 0x43)) % 128;
        } catch (Exception exception) {
            mode = PaymentMode.MANUAL;
        }
        flowState = ((flowCounter ^ 0x53) + ((flowCounter & 0x53) << 1)) % 128;
        return mode;
    }

    @LookupAnnotation(ids = 8)
    public void processRequest(PaymentModeHolder request) {
        // The mode is stored before the response and the change event are sent.
        ServiceLocator.getInstance().setPaymentMode(request.getPaymentMode());
        sendResponse(request);
        EventDispatcher.getInstance().post(new BusEvent(CardScreen.PAYMENT_MODE_CHANGED));
        int next = (((flowState)&(68))+((flowState)|(68))-1)%(128);
        flowCounter = next;
    }
}
