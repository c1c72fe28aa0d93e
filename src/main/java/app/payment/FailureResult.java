/*
 * Supplies Failure.GENERIC as the result of a check: run returns what getFailure yields, and
 * process returns true. The static state and index fields are stepped modulo 128 by every method,
 * each call reading what another last wrote, and run's parity test on its second sum picks its
 * branch.
 */
package app.payment;

import com.cysafen.cbp.application.Failure;

public class FailureResult extends BaseChecker {

    private static int state;
    private static int index = 1;

    @Override
    public Object run() {
        int current = index;
        int masked = current & 0xb;
        int mixed = -(-(current ^ 0xb | masked));
        // The bit mix equals current + 11, so with index at 1 state becomes 12.
        int next = ((masked | mixed) << 1) - (mixed ^ masked);
        state = next % 128;
        Failure failure = getFailure();
        // getFailure has just set index to (state + 53) % 128, so from state 12 this reads 65;
        // next2 is current2 + 71 = 136, state becomes 8, and the even sum returns the failure
        // below.
        int current2 = index;
        int doubled = (current2 | 0x47) << 1;
        int negated = -(~current2 & 0x47 | current2 & ~0x47);
        int next2 = (doubled ^ negated) + ((negated & doubled) << 1);
        state = next2 % 128;
        if ((next2 % 2 != 0 ? 0 : 1) != 0) {
            return failure;
        }
        int quotient = 21 / 0;
        return failure;
    }

    @Override
    public boolean process() {
        int current = state;
        int masked = current & 0x6b;
        int next = masked - ~(current ^ 0x6b | masked) - 1;
        index = next % 128;
        int sum = index + 80;
        int next2 = (sum & ~0) + (sum | 0xffffffff);
        state = next2 % 128;
        return true;
    }

    public Failure getFailure() {
        int current = state;
        int masked = current & 0x77;
        int next = masked + (current ^ 0x77 | masked);
        index = next % 128;
        Failure failure = Failure.GENERIC;
        int current2 = state;
        int masked2 = current2 & 0x35;
        int partial = (current2 | 0x35) & ~masked2;
        int doubled = -(-(masked2 << 1));
        int next2 = ((partial | doubled) << 1) - (partial ^ doubled);
        index = next2 % 128;
        return failure;
    }
}
