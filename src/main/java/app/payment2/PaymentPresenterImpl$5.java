/*
 * Countdown timer for the payment. Each tick turns the remaining milliseconds into a 0 to 100
 * figure and sends it to the presenter's view through updateProgress. When the countdown ends, it
 * cancels the presenter's timers and ends the payment with true. The static counters are advanced
 * between steps and are shared by every instance.
 */
package app.payment2;

import android.os.CountDownTimer;

class PaymentPresenterImpl$5
extends CountDownTimer {
    // Branch-steering counters kept modulo 128.
    private static int counter = 1;
    private static int shadowCounter;
    final PaymentPresenterImpl this$0;
    private float maxProgress;
    private float progressPerMillis;

    PaymentPresenterImpl$5(PaymentPresenterImpl paymentPresenter, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.this$0 = paymentPresenter;
        this.maxProgress = 100.0f;
        // The rate is fixed at 100 per 30000 ms and does not use millisInFuture, so the figure
        // starts at 0 only when the timer spans 30000 ms.
        this.progressPerMillis = 100.0f / 30000.0f;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        int value = counter;
        int mixed = value & ~0x2b | ~value & 0x2b;
        int doubled = -(-((value & 0x2b) << 1));
        int next = (mixed & doubled) + (doubled | mixed);
        shadowCounter = next % 128;
        // Elapsed share of 30000 ms: with 12000 ms left, 100 - 12000 * 100 / 30000 = 60.
        float progress = this.maxProgress - millisUntilFinished * this.progressPerMillis;
        value = shadowCounter;
        int sum = ((value | 0x22) << 1) - (value ^ 0x22);
        // sum | -1 is -1, so next is sum - 1, that is shadowCounter + 33.
        next = ((sum | 0xffffffff) << 1) - ~sum;
        counter = next % 128;
        PaymentScreenView view = (PaymentScreenView) this.this$0.getView();
        // Rounded to the nearest integer, so 59.6 is sent as 60.
        int round = Math.round(progress);
        if (next % 2 == 0) {
            ((PaymentPresenterImpl$5) null).superHashCode();
        }
        view.updateProgress(round);
        value = shadowCounter;
        int low = value & 0x61;
        int rest = (value | 0x61) & ~low;
        doubled = -(-(low << 1));
        next = ((rest | doubled) << 1) - (rest ^ doubled);
        counter = next % 128;
        if (next % 2 == 0) {
            int quotient = 54 / 0;
        }
    }

    @Override
    public void onFinish() {
        int value = shadowCounter;
        int next = (value ^ 3) - ~((value & 3) << 1) - 1;
        counter = next % 128;
        this.this$0.cancelTimers();
        this.this$0.endPayment(Boolean.valueOf(true));
        value = counter;
        int low = value & 0xb;
        // The -(-x) and the ~ with the trailing - 1 cancel out, leaving counter + 11.
        next = low - ~-(-(value ^ 0xb | low)) - 1;
        shadowCounter = next % 128;
        if (next % 2 != 0) {
            ((PaymentPresenterImpl$5) null).superHashCode();
        }
    }

    private int superHashCode() {
        return super.hashCode();
    }
}
