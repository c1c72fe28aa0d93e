/*
 * Countdown timer that reports the remaining share of a 30000 ms span to the presenter's view
 * through showStatus on each tick. When it runs out, it switches the view to the TIMEOUT screen
 * with a new ScreenOptions and a null third argument. Unlike the timer in PaymentPresenterImpl$5,
 * it only talks to the view and does not cancel timers or end the payment.
 */
package app.payment2;

import android.os.CountDownTimer;

import com.cysafen.lclpaiementmobile.ui.activity.PaymentActivity;

class PaymentPresenterImpl$6
extends CountDownTimer {
    // Branch-steering counters kept modulo 128.
    private static int counter = 1;
    private static int shadowCounter;
    final PaymentPresenterImpl this$0;
    private float maxProgress;
    private float progressPerMillis;

    PaymentPresenterImpl$6(PaymentPresenterImpl paymentPresenter, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.this$0 = paymentPresenter;
        this.maxProgress = 100.0f;
        this.progressPerMillis = 100.0f / 30000.0f;
    }

    @Override
    public void onFinish() {
        int value = counter;
        int sum = ((value | 0xa) << 1) - (value ^ 0xa);
        // sum | -1 is -1, so next is sum - 1, that is counter + 9. From counter 1 this gives 10.
        int next = ((sum | 0xffffffff) << 1) - ~sum;
        shadowCounter = next % 128;
        PaymentScreenView view = (PaymentScreenView) this.this$0.getView();
        PaymentActivity.Screen screen = PaymentActivity.Screen.TIMEOUT;
        if (next % 2 != 0) {
            ((PaymentPresenterImpl$6) null).superHashCode();
        }
        view.showScreen(screen, new ScreenOptions(), null);
        value = counter;
        next = ((value | 0x2d) << 1) - (value ^ 0x2d);
        shadowCounter = next % 128;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        int value = counter;
        int doubled = (value ^ 0x1f | value & 0x1f) << 1;
        int negated = -(~value & 0x1f | value & ~0x1f);
        // The sum of doubled and negated is counter + 31. On the first tick, with counter 1, this
        // gives 32, which is even, so the subtraction formula below is used.
        int next = (doubled ^ negated) + ((negated & doubled) << 1);
        shadowCounter = next % 128;
        float progress;
        if (next % 2 != 0) {
            progress = this.maxProgress % ((float) millisUntilFinished % this.progressPerMillis);
        } else {
            // With 6000 ms left this is 100 - 6000 * 100 / 30000 = 80.
            progress = this.maxProgress - millisUntilFinished * this.progressPerMillis;
        }
        PaymentScreenView view = (PaymentScreenView) this.this$0.getView();
        value = shadowCounter;
        int low = value & 0x49;
        // Twice (v | 0x49) minus (v ^ 0x49) is shadowCounter + 73.
        next = ((value ^ 0x49 | low) << 1) - ((value | 0x49) & ~low);
        counter = next % 128;
        view.showStatus(Math.round(progress));
        value = counter;
        low = value & 0x6b;
        int high = value ^ 0x6b | low;
        // low + high is counter + 107.
        next = (low ^ high) + ((high & low) << 1);
        shadowCounter = next % 128;
        if (next % 2 != 0) {
            int quotient = 9 / 0;
        }
    }

    private int superHashCode() {
        return super.hashCode();
    }
}
