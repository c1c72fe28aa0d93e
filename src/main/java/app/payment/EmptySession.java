/*
 * Result whose status is always MpaStatus.STOPPED; each call also advances static counters that do
 * not affect the returned value.
 */
package app.payment;

import com.cysafen.cbp.wallet.common.model.MpaStatus;

public class EmptySession extends ResponseResult {
    public static final int RETRY_LIMIT = 9;

    private static int lastState = 0;
    private static int state = 1;

    @Override
    public MpaStatus getStatus() {
        // The expression equals state + 0x11, for example 1 gives 18.
        int next = (state ^ 0x11) + ((state & 0x11) << 1);
        lastState = next % 128;
        MpaStatus mpaStatus = MpaStatus.STOPPED;
        int after = (lastState | 0x39) + (lastState & 0x39);
        state = after % 128;
        return mpaStatus;
    }
}
