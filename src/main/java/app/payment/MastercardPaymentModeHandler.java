/*
 * Posts a registry error to the card's event bus, picked by the holder's payment mode: entry 6 for
 * any mode but MANUAL, entry 5 for MANUAL. Each call also steps two static counters that every
 * instance shares, each kept from 0 to 127 by remainder.
 */
package app.payment;

import com.cysafen.cbp.wallet.common.model.PaymentMode;

public class MastercardPaymentModeHandler {


    private static int opIndex;
    private static int opState = 1;


    @LookupAnnotation(ids = {5, 6}, status = CardScheme.MASTERCARD)
    public void processPayment(PaymentModeHolder modeHolder) {
        modeHolder.getCardId();
        PaymentMode paymentMode = EventBus.getInstance().read(new SettingKey()).as(PaymentMode.class);
        if ((modeHolder.getPaymentMode() == PaymentMode.MANUAL ? 0 : 1) != 0) {
            EventBus.obtain(modeHolder.getCardId()).post(ErrorFactory.fromRegistry(6));
            int i = opIndex;
            int sum = (i ^ 0x1e) + ((i & 0x1e) << 1);
            // next works out to opIndex plus 29, so an opIndex of 0 gives 29.
            int next = (sum & ~0) + (sum | 0xffffffff);
            opState = next % 128;
            int parity = next % 2;
        } else {
            int i = opState;
            // next works out to opState plus 37, so the starting opState of 1 gives 38.
            int next = (i & 0x25) - ~-(-(i | 0x25)) - 1;
            opIndex = next % 128;
            int parity = next % 2;
            EventBus.obtain(modeHolder.getCardId()).post(ErrorFactory.fromRegistry(5));
            int current = opState;
            int xor = current ^ 0x2d;
            int doubled = (current & 0x2d | xor) << 1;
            int negated = -xor;
            // sum works out to opState plus 45.
            int sum = (doubled ^ negated) + ((doubled & negated) << 1);
            opIndex = sum % 128;
            int sumParity = sum % 2;
        }
        // Both branches end here and add 67 to opIndex.
        int last = opIndex + 67;
        opState = last % 128;
        int lastParity = last % 2;
    }
}
