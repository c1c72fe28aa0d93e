/*
 * Result callback for the payment operation. onSuccess cancels the presenter's timers and calls
 * PaymentPresenterImpl.access$2600. onFailure reacts by failure type: it ends the payment, clears
 * the form, schedules MaxAttemptsTask or InvalidUserTask on the main thread, or only moves the
 * counters. Two package-visible helpers also act on the owning presenter. updateFingerprintState
 * passes a true or false flag to access$2500. hideTimeoutIfIdle cancels the timers and hides the
 * timeout view when access$2400 reports false.
 */
package app.payment2;

import android.os.IBinder;

import com.cysafen.cbp.application.Callback;
import com.cysafen.cbp.application.Failure;

/**
 * Result callback for the payment operation. Failures are routed by the case numbers set in
 * PaymentPresenterImpl$9.
 */
class PaymentPresenterImpl$7
implements Callback {
    // Branch-steering counters kept modulo 128.
    private static int shadowCounter;
    private static int counter = 1;
    final PaymentPresenterImpl this$0;

    PaymentPresenterImpl$7(PaymentPresenterImpl paymentPresenter) {
        try {
            this.this$0 = paymentPresenter;
            return;
        }
        catch (UnsupportedOperationException unsupportedOperationException) {
            throw unsupportedOperationException;
        }
    }

    @Override
    public IBinder asBinder() {
        int value = counter;
        int doubled = (value ^ 0x73 | value & 0x73) << 1;
        int negated = -(~value & 0x73 | value & ~0x73);
        // doubled is 2 * (v | 0x73) and negated is -(v ^ 0x73), so their sum is counter + 115. The
        // next step overwrites shadowCounter with counter + 21 in any case.
        int next = (doubled & negated) + (negated | doubled);
        shadowCounter = next % 128;
        value = counter;
        int low = value & 0x15;
        int rest = (value | 0x15) & ~low;
        int shifted = low << 1;
        next = (rest ^ shifted) + ((rest & shifted) << 1);
        shadowCounter = next % 128;
        if (next % 2 != 0) {
            int length = ((Object[]) null).length;
        }
        return null;
    }

    @Override
    public void onSuccess() {
        int value = shadowCounter;
        int low = value & 0x79;
        int rest = (value | 0x79) & ~low;
        int shifted = low << 1;
        // rest + shifted is shadowCounter + 121.
        int next = ((rest | shifted) << 1) - (rest ^ shifted);
        counter = next % 128;
        this.this$0.cancelTimers();
        PaymentPresenterImpl.access$2600(this.this$0);
        if (next % 2 == 0) {
            int length = ((Object[]) null).length;
        }
    }

    @Override
    public void onFailure(Failure failure) {
        int value = counter;
        // This equals counter + 67. With counter 1, shadowCounter becomes 68.
        int next = (value & ~0x43 | ~value & 0x43) - ~-(-((value & 0x43) << 1)) - 1;
        shadowCounter = next % 128;
        // Per the table in PaymentPresenterImpl$9: 1 is MOBILE_COMPROMISED, 4 is NFC_FEATURE_OFF,
        // 10 is TAP_AND_PAY_NEEDED, 12 to 14 are the CVM and fingerprint hardware or enrolment
        // errors, 15 is the fingerprint timeout, 16 is maximum failed attempts and 17 is invalid
        // user. Every other type, including UNKNOWN at 11, takes default.
        switch (PaymentPresenterImpl$9.$SwitchMap$com$cysafen$cbp$application$Failure$Type[failure.type.ordinal()]) {
            case 1: {
                value = counter;
                int low = value & 0x13;
                int high = -(-(value ^ 0x13 | low));
                next = ((low | high) << 1) - (high ^ low);
                shadowCounter = next % 128;
                break;
            }
            case 4:
            case 12:
            case 13:
            case 14: {
                // These four types share one path: endPayment(true) and then a counter step of
                // shadowCounter + 47.
                this.this$0.endPayment(Boolean.valueOf(true));
                value = shadowCounter;
                int low = value & 0x2f;
                next = low + (value ^ 0x2f | low);
                counter = next % 128;
                break;
            }
            case 10: {
                ((PaymentScreenView) this.this$0.getView()).clearForm();
                value = shadowCounter;
                int low = value & 0x6f;
                int high = -(-(value ^ 0x6f | low));
                next = (low & high) + (high | low);
                counter = next % 128;
                break;
            }
            case 15: {
                value = counter;
                int low = value & 0x77;
                next = low + (value ^ 0x77 | low);
                shadowCounter = next % 128;
                break;
            }
            case 16: {
                PaymentPresenterImpl.access$2500(this.this$0, true);
                MaxAttemptsTask maxAttemptsTask = new MaxAttemptsTask(this);
                value = shadowCounter;
                int low = value & 0x35;
                int high = -(-(value ^ 0x35 | low));
                // This equals shadowCounter + 53, and its parity picks the endPayment argument.
                // From counter 1, shadowCounter is 68 and next is 121, which is odd, so
                // endPayment(true) runs; an even value ends with false. Both paths first post the
                // task with a 150 ms delay.
                next = ((low | high) << 1) - (high ^ low);
                counter = next % 128;
                if (next % 2 == 0) {
                    MainThreadRunner.postToMainThreadDelayed(maxAttemptsTask, 150L);
                    this.this$0.endPayment(Boolean.valueOf(false));
                } else {
                    MainThreadRunner.postToMainThreadDelayed(maxAttemptsTask, 150L);
                    this.this$0.endPayment(Boolean.valueOf(true));
                }
                value = counter;
                next = ((value | 0x57) << 1) - (value ^ 0x57);
                shadowCounter = next % 128;
                break;
            }
            case 17: {
                InvalidUserTask invalidUserTask = new InvalidUserTask(this);
                int sum = counter + 30;
                // sum | -1 is -1, so next is counter + 29. The step after adds 103 to
                // shadowCounter.
                next = ((sum | 0xffffffff) << 1) - ~sum;
                shadowCounter = next % 128;
                // The task runs on the main thread 100 ms later. For this type the callback does
                // nothing else.
                MainThreadRunner.postToMainThreadDelayed(invalidUserTask, 100L);
                next = shadowCounter + 104 - 1;
                counter = next % 128;
                break;
            }
            default: {
                break;
            }
        }
        value = shadowCounter;
        int flipped = value ^ 0x33;
        int doubled = (value & 0x33) << 1;
        // flipped plus doubled is shadowCounter + 51.
        next = (flipped ^ doubled) + ((doubled & flipped) << 1);
        counter = next % 128;
        if (next % 2 != 0) {
            return;
        }
        ((PaymentPresenterImpl$7) null).superHashCode();
    }

    final void updateFingerprintState() {
        int value = shadowCounter;
        // The parity of shadowCounter + 119 chooses the flag. shadowCounter 1 gives 120, which is
        // even, so access$2500 gets true; shadowCounter 0 gives 119 and false.
        int next = value + 119;
        counter = next % 128;
        if (next % 2 == 0) {
            PaymentPresenterImpl.access$2500(this.this$0, true);
        } else {
            PaymentPresenterImpl.access$2500(this.this$0, false);
        }
    }

    final void hideTimeoutIfIdle() {
        int value = shadowCounter;
        int low = value & 0x7b;
        int high = value ^ 0x7b | low;
        int next = (low ^ high) + ((high & low) << 1);
        counter = next % 128;
        // The timers are cancelled and the timeout hidden only when access$2400 returns false.
        // Otherwise only the counters move.
        if (!PaymentPresenterImpl.access$2400(this.this$0)) {
            value = counter;
            low = value & 0xd;
            // low + (v | 0xd) is counter + 13.
            next = low - ~(value ^ 0xd | low) - 1;
            shadowCounter = next % 128;
            this.this$0.cancelTimers();
            PaymentScreenView view = (PaymentScreenView) this.this$0.getView();
            if (next % 2 != 0) {
                int length = ((Object[]) null).length;
            }
            value = shadowCounter;
            low = value & 0x27;
            next = low - ~-(-(value ^ 0x27 | low)) - 1;
            counter = next % 128;
            view.hideTimeout();
            if (next % 2 == 0) {
                int quotient = 56 / 0;
            }
        }
        value = counter;
        int flipped = value ^ 0x67;
        int doubled = (value & 0x67) << 1;
        // flipped plus doubled is counter + 103.
        next = (flipped & doubled) + (doubled | flipped);
        shadowCounter = next % 128;
        if (next % 2 == 0) {
            return;
        }
        int missingLength = ((Object[]) null).length;
    }

    private int superHashCode() {
        return super.hashCode();
    }
}
