/*
 * Reports a card's payment mode by posting one ErrorFactory registry event to that card's
 * EventBus: code 6 when the mode is not MANUAL and code 5 when it is. The annotation on
 * handlePayment lists ids 5 and 6, matching those two codes. Static counters step on each call,
 * and their parity selects the branch taken.
 */
package app.payment;

import com.cysafen.cbp.wallet.common.model.PaymentMode;

public class PaymentModeHandler {

    // Opaque branch counters; some parities lead into paths that always throw
    private static int branchSeed = 1;
    private static int branchState;

    /**
     * The card id picks the bus each post goes to; the extra getCardId calls in the branches
     * discard their result.
     */
    @LookupAnnotation(ids = {5, 6}, status = CardScheme.VISA)
    public void handlePayment(PaymentModeHolder paymentModeHolder) {
        int state = branchState;
        // combined is state ^ 0x5f, so next is state + 0x5f; from branchState 0 this gives 95,
        // which is odd, so the first branch runs.
        int combined = state & ~0x5f | ~state & 0x5f;
        int carry = (state & 0x5f) << 1;
        int next = (combined ^ carry) + ((carry & combined) << 1);
        branchSeed = next % 128;
        boolean manual;
        if (next % 2 != 0) {
            paymentModeHolder.getCardId();
            manual = paymentModeHolder.getPaymentMode() == PaymentMode.MANUAL;
        } else {
            paymentModeHolder.getCardId();
            PaymentMode mode = paymentModeHolder.getPaymentMode();
            int trap = 83 / 0;
            manual = mode == PaymentMode.MANUAL;
        }
        // Exactly one of the two branches posts, so each completed call sends one event.
        if (!manual) {
            EventBus.obtain(paymentModeHolder.getCardId()).post(ErrorFactory.fromRegistry(6));
            int seed = branchSeed;
            int shared = seed & 0x7b;
            int any = -(-(seed ^ 0x7b | shared));
            next = ((shared | any) << 1) - (any ^ shared);
            branchState = next % 128;
        } else {
            int seed = branchSeed;
            int shared = seed & 9;
            int any = -(-(seed | 9));
            next = (shared ^ any) + ((any & shared) << 1);
            branchState = next % 128;
            // The counter steps around this post do not change which code is posted.
            EventBus.obtain(paymentModeHolder.getCardId()).post(ErrorFactory.fromRegistry(5));
            seed = branchSeed;
            shared = seed & 0x1d;
            int shifted = (seed ^ 0x1d | shared) << 1;
            int negated = -((seed | 0x1d) & ~shared);
            next = (shifted & negated) + (negated | shifted);
            branchState = next % 128;
        }
        state = branchState;
        int shared = state & 9;
        int rest = (state | 9) & ~shared;
        carry = shared << 1;
        next = ((rest | carry) << 1) - (rest ^ carry);
        branchSeed = next % 128;
        if (next % 2 != 0) {
            return;
        }
        // Calling through a null reference throws a NullPointerException
        ((PaymentModeHandler) null).baseHashCode();
    }

    private int baseHashCode() {
        return super.hashCode();
    }
}
