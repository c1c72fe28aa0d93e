/*
 * Gives fixed answers for the overridden ResponseResult checks: not valid, ready, and ELIGIBLE.
 * Each call first moves two static counters shared by all instances, modulo 128, and isValid and
 * getStatus throw when a parity matches, so their outcome depends on earlier calls.
 */
package app.payment;

import com.cysafen.cbp.wallet.common.model.MpaStatus;

public class MpaEligibility extends ResponseResult {

    // Branch counters: each method advances them and throws on some parities.
    private static int flowState = 1;
    private static int flowCounter = 0;
    public static final int MAX_RETRIES = 10;

    @Override
    public boolean isValid() {
        // Computes flowState + 105; from the initial state 1 this is 106.
        int next = ((flowState & 105) - (~(flowState | 105)) - 1);
        flowCounter = (next % 128);
        next %= 2;
        int mixed = ((flowCounter & ~23) | (~flowCounter & 23));
        int carry = ((flowCounter & 23) << 1);
        // Computes flowCounter + 23, so 106 gives 129, which is odd, and nothing is thrown.
        int sum = ((mixed & carry) + (carry | mixed));
        flowState = (sum % 128);
        boolean even = ((sum % 2) == 0) ? true : false;
        if (even) {
            int trap = (57 / 0);
        }
        return false;
    }

    @Override
    public boolean isReady() {
        int next = (16 + flowCounter);
        next += -1;
        flowState = (next % 128);
        next %= 2;
        next = ((flowCounter ^ 67) + ((flowCounter & 67) << 1));
        flowState = (next % 128);
        next %= 2;
        return true;
    }

    @Override
    public MpaStatus getStatus() {
        int low = (flowCounter & 93);
        int next = ((flowCounter | 93) & ~low);
        next += (low << 1);
        flowState = (next % 128);
        MpaStatus status = MpaStatus.ELIGIBLE;
        // Throws only when flowCounter is odd on entry; otherwise flowState is odd here, so
        // flowState + 77 is even and the check below passes.
        if ((next % 2) == 0) {
            int trap = (((Object[])null).length);
        }
        low = (flowState & 77);
        next = ((flowState | 77) & ~low);
        next += (low << 1);
        flowCounter = (next % 128);
        boolean odd = ((next % 2) != 0) ? true : false;
        if (odd) {
            int trap = (((Object[])null).length);
        }

        return status;
    }
}
