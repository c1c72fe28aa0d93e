/*
 * Callback whose results change no presenter or view state: onSuccess, onFailure and asBinder only
 * advance the two static counters, and asBinder returns null. The counters are static, so every
 * instance shares them, and each step reads the value left by an earlier one.
 */
package app.payment2;

import android.os.IBinder;

import com.cysafen.cbp.application.Callback;
import com.cysafen.cbp.application.Failure;

class PaymentPresenterImpl$2
implements Callback {
    // Branch-steering counters kept modulo 128.
    private static int counter = 1;
    private static int shadowCounter;
    final PaymentPresenterImpl this$0;

    PaymentPresenterImpl$2(PaymentPresenterImpl paymentPresenter) {
        try {
            this.this$0 = paymentPresenter;
            return;
        }
        catch (IndexOutOfBoundsException indexOutOfBoundsException) {
            throw indexOutOfBoundsException;
        }
    }

    @Override
    public IBinder asBinder() {
        int value = shadowCounter;
        // (v & 0x61) + (v | 0x61) is v + 97. From a fresh shadowCounter of 0 this gives 97, stored
        // as counter 97.
        int next = (value & 0x61) + (value | 0x61);
        counter = next % 128;
        if (next % 2 == 0) {
            int length = ((Object[]) null).length;
        }
        return null;
    }

    @Override
    public void onFailure(Failure failure) {
        int value = shadowCounter;
        // The added 1 from ~ and the trailing - 1 cancel, so next is shadowCounter + 7.
        int next = (value ^ 7) - ~((value & 7) << 1) - 1;
        counter = next % 128;
        // Case numbers come from the table in PaymentPresenterImpl$9: 6 is HARDWARE_UNAVAILBLE and 8
        // is NO_CARD_AVAILABLE. Other types fall to default.
        switch (PaymentPresenterImpl$9.$SwitchMap$com$cysafen$cbp$application$Failure$Type[failure.type.ordinal()]) {
            case 6: {
                next = shadowCounter + 7;
                counter = next % 128;
                break;
            }
            case 8: {
                value = counter;
                int low = value & 0x2f;
                int high = value | 0x2f;
                next = (low & high) + (high | low);
                shadowCounter = next % 128;
                break;
            }
            default: {
                break;
            }
        }
        value = counter;
        int doubled = (value ^ 0x51 | value & 0x51) << 1;
        int negated = -(~value & 0x51 | value & ~0x51);
        // doubled is 2 * (v | 0x51) and negated is -(v ^ 0x51), so their sum is v + 81. A counter
        // of 50 gives 131, stored as shadowCounter 3.
        next = (doubled ^ negated) + ((negated & doubled) << 1);
        shadowCounter = next % 128;
    }

    @Override
    public void onSuccess() {
        int value = shadowCounter;
        int sum = (value & 0x4e) + (value | 0x4e);
        // sum | -1 is -1, so next is sum - 1, which is shadowCounter + 77. With shadowCounter 0
        // that is 77, which is odd, so the method returns early.
        int next = (sum & ~0) + (sum | 0xffffffff);
        counter = next % 128;
        if (next % 2 != 0) {
            return;
        }
        int quotient = 34 / 0;
    }
}
