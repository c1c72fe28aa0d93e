/*
 * Callback for an operation whose outcome the presenter ignores: onSuccess and onFailure only
 * advance the static counters, and asBinder returns null after two counter steps.
 */
package app.payment2;

import android.os.IBinder;

import com.cysafen.cbp.application.Callback;
import com.cysafen.cbp.application.Failure;

class PaymentPresenterImpl$4
implements Callback {
    // Branch-steering counters kept modulo 128.
    private static int counter = 1;
    private static int shadowCounter;
    final PaymentPresenterImpl this$0;

    PaymentPresenterImpl$4(PaymentPresenterImpl paymentPresenter) {
        try {
            this.this$0 = paymentPresenter;
            return;
        }
        catch (Exception exception) {
            throw exception;
        }
    }

    @Override
    public IBinder asBinder() {
        int value = shadowCounter;
        // This equals shadowCounter + 39, and the next step adds 47 to the new counter, so a
        // shadowCounter of 0 becomes counter 39 and then shadowCounter 86.
        int next = ((value | 0x27) << 1) - (value ^ 0x27);
        counter = next % 128;
        value = counter;
        int low = value & 0x2f;
        next = low + (value ^ 0x2f | low);
        shadowCounter = next % 128;
        return null;
    }

    @Override
    public void onFailure(Failure failure) {
        int value = counter;
        // Both result methods compute counter plus a constant into shadowCounter: 29 here and 91
        // in onSuccess.
        int next = (value ^ 0x1d) + ((value & 0x1d) << 1);
        shadowCounter = next % 128;
    }

    @Override
    public void onSuccess() {
        int value = counter;
        int next = (value ^ 0x5b) + ((value & 0x5b) << 1);
        shadowCounter = next % 128;
    }
}
