/*
 * Callback in which onSuccess calls PaymentPresenterImpl.access$2600 and asBinder returns null.
 * onFailure clears the view's form for four failure types and only moves the static counters for
 * the rest. Unlike the callback in PaymentPresenterImpl$7, it never cancels timers or ends the
 * payment.
 */
package app.payment2;

import android.os.IBinder;

import com.cysafen.cbp.application.Callback;
import com.cysafen.cbp.application.Failure;

class PaymentPresenterImpl$8
implements Callback {
    // Branch-steering counters kept modulo 128.
    private static int shadowCounter;
    private static int counter = 1;
    final PaymentPresenterImpl this$0;

    PaymentPresenterImpl$8(PaymentPresenterImpl paymentPresenter) {
        try {
            this.this$0 = paymentPresenter;
            return;
        }
        catch (NullPointerException nullPointerException) {
            throw nullPointerException;
        }
    }

    @Override
    public IBinder asBinder() {
        int value = counter;
        int low = value & 5;
        int rest = (value | 5) & ~low;
        int doubled = -(-(low << 1));
        // rest plus doubled is counter + 5, and the next step adds 49. So counter 1 ends as
        // shadowCounter 6 and counter 55.
        int next = (rest ^ doubled) + ((rest & doubled) << 1);
        shadowCounter = next % 128;
        value = shadowCounter;
        doubled = (value ^ 0x31 | value & 0x31) << 1;
        int negated = -(~value & 0x31 | value & ~0x31);
        next = (doubled & negated) + (negated | doubled);
        counter = next % 128;
        return null;
    }

    @Override
    public void onSuccess() {
        int value = counter;
        int doubled = (value ^ 0x15 | value & 0x15) << 1;
        int negated = -(~value & 0x15 | value & ~0x15);
        // The expression equals doubled + negated, that is counter + 21.
        int next = ((doubled | negated) << 1) - (negated ^ doubled);
        shadowCounter = next % 128;
        PaymentPresenterImpl.access$2600(this.this$0);
        value = shadowCounter;
        doubled = (value ^ 0x1d | value & 0x1d) << 1;
        negated = -(~value & 0x1d | value & ~0x1d);
        // This equals shadowCounter + 29. An odd value returns at once.
        next = (doubled ^ negated) + ((negated & doubled) << 1);
        counter = next % 128;
        if (next % 2 != 0) {
            return;
        }
        int length = ((Object[]) null).length;
    }

    @Override
    public void onFailure(Failure failure) {
        int value = counter;
        int doubled = (value | 0x7b) << 1;
        int negated = -(~value & 0x7b | value & ~0x7b);
        // doubled is twice (v | 0x7b) and negated is -(v ^ 0x7b), so the result is counter + 123.
        int next = ((doubled | negated) << 1) - (negated ^ doubled);
        shadowCounter = next % 128;
        // Case numbers come from PaymentPresenterImpl$9. Cases 1 to 6 only advance counters.
        switch (PaymentPresenterImpl$9.$SwitchMap$com$cysafen$cbp$application$Failure$Type[failure.type.ordinal()]) {
            case 1: {
                // sum | -1 is -1, so next is sum - 1, that is shadowCounter + 5.
                int sum = shadowCounter + 7 - 1;
                next = ((sum | 0xffffffff) << 1) - ~sum;
                counter = next % 128;
                break;
            }
            case 2: {
                value = shadowCounter;
                doubled = (value ^ 0x6f | value & 0x6f) << 1;
                negated = -(~value & 0x6f | value & ~0x6f);
                next = ((doubled | negated) << 1) - (negated ^ doubled);
                counter = next % 128;
                break;
            }
            case 3: {
                // Each counter-only case adds a fixed amount: 111 for case 2, 77 here and 123 for
                // case 4 to shadowCounter, while cases 5 and 6 add 111 and 47 to counter instead.
                next = shadowCounter + 78 - 1;
                counter = next % 128;
                break;
            }
            case 4: {
                value = shadowCounter;
                int low = value & 0x7b;
                int rest = (value | 0x7b) & ~low;
                int shifted = -(-(low << 1));
                next = ((rest | shifted) << 1) - (rest ^ shifted);
                counter = next % 128;
                break;
            }
            case 5: {
                value = counter;
                doubled = (value ^ 0x6f | value & 0x6f) << 1;
                negated = -(~value & 0x6f | value & ~0x6f);
                next = (doubled & negated) + (negated | doubled);
                shadowCounter = next % 128;
                break;
            }
            case 6: {
                value = counter;
                next = (value ^ 0x2f) + ((value & 0x2f) << 1);
                shadowCounter = next % 128;
                break;
            }
            // Per PaymentPresenterImpl$9 these are CONDITION_NOT_MET_TO_PAY, NO_CARD_AVAILABLE,
            // NO_CREDENTIAL and TAP_AND_PAY_NEEDED. Types 11 to 17, such as UNKNOWN and the
            // fingerprint errors, fall to default and change nothing.
            case 7:
            case 8:
            case 9:
            case 10: {
                ((PaymentScreenView) this.this$0.getView()).clearForm();
                value = shadowCounter;
                // This equals shadowCounter + 84 - 1, that is shadowCounter + 83.
                next = (value ^ 0x54) + ((value & 0x54) << 1) - 1;
                counter = next % 128;
                break;
            }
            default: {
                break;
            }
        }
        value = shadowCounter;
        // Twice (v | 0x33) minus (v ^ 0x33) is shadowCounter + 51. An odd result returns.
        next = ((value | 0x33) << 1) - (~value & 0x33 | value & ~0x33);
        counter = next % 128;
        if (next % 2 != 0) {
            return;
        }
        int quotient = 53 / 0;
    }
}
