/*
 * Callback for a load request that, on success, shows the stored record for the current card. The
 * card id comes from the card manager behind PaymentPresenterImpl.access$2200, the record is
 * looked up in the database returned by access$2300, and the view receives it through showRequest.
 * A RemoteException skips both the lookup and the display. onError only advances the static
 * counters.
 */
package app.payment2;

import android.os.RemoteException;

import com.cysafen.lclpaiementmobile.data.db.AppDatabase;

class PaymentPresenterImpl$3
implements LoadCallback {
    // Branch-steering counters kept modulo 128.
    private static int counter = 1;
    private static int shadowCounter;
    final PaymentPresenterImpl this$0;

    PaymentPresenterImpl$3(PaymentPresenterImpl paymentPresenter) {
        try {
            this.this$0 = paymentPresenter;
            return;
        }
        catch (IllegalStateException illegalStateException) {
            throw illegalStateException;
        }
    }

    @Override
    public void onSuccess() {
        int value = counter;
        int low = value & 0x7b;
        int high = -(-(value | 0x7b));
        // low + high equals counter + 123. From the initial counter of 1 this puts 124 in
        // shadowCounter.
        int next = (low & high) + (high | low);
        shadowCounter = next % 128;
        try {
            String cardId = PaymentPresenterImpl.access$2200().getCardManager().getCardId();
            AppDatabase database = PaymentPresenterImpl.access$2300();
            value = shadowCounter;
            low = value & 0x1d;
            // This is shadowCounter + 29. With 124 it gives 153, so counter becomes 25, and
            // because 153 is odd the even-only block below is skipped.
            next = low + (value ^ 0x1d | low);
            counter = next % 128;
            Item card = database.findByKey(cardId);
            ((PaymentScreenView) this.this$0.getView()).showRequest(card);
            if (next % 2 == 0) {
                int quotient = 45 / 0;
            }
        }
        catch (RemoteException remoteException) {
            // The card service is unreachable; the card is not shown.
        }
        value = shadowCounter;
        low = value & 3;
        high = -(-(value ^ 3 | low));
        // Both forms reduce to low + high, that is shadowCounter + 3.
        next = ((low | high) << 1) - (high ^ low);
        counter = next % 128;
        if (next % 2 != 0) {
            return;
        }
        ((PaymentPresenterImpl$3) null).superHashCode();
    }

    @Override
    public void onError(String message) {
        int value = shadowCounter;
        int mixed = value & ~9 | ~value & 9;
        int doubled = -(-((value & 9) << 1));
        // mixed is v ^ 9 and doubled is twice v & 9, so the sum is shadowCounter + 9.
        int next = (mixed ^ doubled) + ((doubled & mixed) << 1);
        counter = next % 128;
        if (next % 2 != 0) {
            return;
        }
        ((PaymentPresenterImpl$3) null).superHashCode();
    }

    private int superHashCode() {
        return super.hashCode();
    }
}
