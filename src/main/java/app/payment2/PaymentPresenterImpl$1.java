/*
 * Callback for a load request. onSuccess reads the card data bytes from the card manager returned
 * by PaymentPresenterImpl.access$2200 and hands them, with the owning presenter, to access$2100.
 * onError only moves the static counters. A RemoteException from the card manager skips the
 * handoff.
 */
package app.payment2;

import android.os.RemoteException;

class PaymentPresenterImpl$1
implements LoadCallback {
    // Branch-steering counters kept modulo 128.
    private static int counter = 1;
    private static int shadowCounter;
    final PaymentPresenterImpl this$0;

    PaymentPresenterImpl$1(PaymentPresenterImpl paymentPresenter) {
        try {
            this.this$0 = paymentPresenter;
            return;
        }
        catch (NullPointerException nullPointerException) {
            throw nullPointerException;
        }
    }

    @Override
    public void onSuccess() {
        int value = counter;
        // This equals counter + 119. counter is only read in this class, so it stays 1 and next is
        // always 120.
        int next = ((value | 0x78) << 1) - (value ^ 0x78) - 0 - 1;
        shadowCounter = next % 128;
        try {
            PaymentPresenterImpl paymentPresenter = this.this$0;
            byte[] cardData = PaymentPresenterImpl.access$2200().getCardManager().getCardData();
            if (next % 2 != 0) {
                int length = ((Object[]) null).length;
            }
            PaymentPresenterImpl.access$2100(paymentPresenter, cardData);
            value = counter;
            int low = value & 3;
            int high = value ^ 3 | low;
            next = (low ^ high) + ((high & low) << 1);
            shadowCounter = next % 128;
        }
        catch (RemoteException remoteException) {
            // The card service is unreachable; the result is dropped.
        }
        value = counter;
        // (v & 0x59) + (v | 0x59) is v + 89, so shadowCounter ends at 90 on every call.
        next = (value & 0x59) + (value | 0x59);
        shadowCounter = next % 128;
    }

    @Override
    public void onError(String message) {
        int value = counter;
        int flipped = value ^ 0x17;
        int next = ((value & 0x17 | flipped) << 1) - flipped;
        shadowCounter = next % 128;
    }
}
