/*
 * Base class for handlers that report an MpaStatus through getStatus; its concrete methods update
 * two shared static counters and return fixed results.
 */
package app.payment;

import com.cysafen.cbp.wallet.common.model.MpaStatus;

public abstract class StatusHandler {

    /**
     * Also returned, widened to long, as the value of getTimeout.
     */
    public static final int successCode = 59000;

    private static int stateA = 0;

    private static int stateB = 1;

    public abstract MpaStatus getStatus();

    public boolean isValid() {
        stateB = (stateA + 21) % 128;
        stateA = (stateB + 65) % 128;
        return true;
    }

    public boolean isReady() {
        stateA = (stateB + 89) % 128;
        // The result comes straight from isValid, which returns true.
        boolean status = isValid();
        int next = stateA + 5;
        stateB = next % 128;
        if (next % 2 == 0) {
            // always fails with an ArithmeticException
            int trap = 91 / 0;
        }
        return status;
    }

    public long getTimeout() {
        int next = stateB + 121;
        stateA = next % 128;
        if (next % 2 != 0) {
            // always fails with an ArithmeticException
            int trap = 12 / 0;
        }
        int check = stateA + 107;
        stateB = check % 128;
        if (check % 2 == 0) {
            // always fails with a NullPointerException
            int length = ((Object[]) null).length;
        }
        return successCode;
    }
}
