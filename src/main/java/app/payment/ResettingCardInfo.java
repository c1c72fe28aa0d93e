/*
 * Describes a card whose status is PERSONALIZED_RESETTING_PIN, normally with code 13, for the
 * ModelRecord base. Each getter also advances two shared static counters, and the parity of those
 * counters decides isEnabled's answer and whether isBlocked returns.
 */
package app.payment;

import com.cysafen.cbp.wallet.common.model.CardStatus;

public class ResettingCardInfo extends ModelRecord {
    // Control-flow guard counters
    private static int guardSeed = 1;
    public static final int CODE = 13;
    private static int guardState;

    @Override
    public int getCode() {
        int seed = guardSeed;
        int toggled = seed & ~0x57 | ~seed & 0x57;
        int carry = (seed & 0x57) << 1;
        // The bit expression equals guardSeed+87. From the initial seed 1 this is 88, which is
        // even, so 13 is returned; 69 is returned only when the sum is odd.
        int sum = (toggled & carry) + (carry | toggled);
        guardState = sum % 128;
        int code = sum % 2 != 0 ? 69 : 13;
        int next = guardState + 11;
        guardSeed = next % 128;
        return code;
    }

    @Override
    public CardStatus getStatus() {
        int seed = guardSeed;
        int sum = ((seed | 0x15) << 1) - (seed ^ 0x15);
        guardState = sum % 128;
        CardStatus cardStatus = CardStatus.PERSONALIZED_RESETTING_PIN;
        int step = guardState + 40;
        int next = (step & ~0) + (step | 0xffffffff);
        guardSeed = next % 128;
        return cardStatus;
    }

    @Override
    public boolean isEnabled() {
        int state = guardState;
        int common = state & 0x59;
        int doubled = (state ^ 0x59 | common) << 1;
        int negated = -((state | 0x59) & ~common);
        // Reduces to guardState+89, so the result is true exactly when that sum is odd. From the
        // initial state 0 it is 89, giving true.
        int sum = (doubled ^ negated) + ((negated & doubled) << 1);
        guardSeed = sum % 128;
        boolean enabled = sum % 2 != 0;
        int seed = guardSeed;
        int next = (seed ^ 0xd) - ~((seed & 0xd) << 1) - 1;
        guardState = next % 128;
        return enabled;
    }

    @Override
    public boolean isBlocked() {
        int seed = guardSeed;
        int union = seed | 0x55;
        int sum = (union << 1) - (~(seed & 0x55) & union);
        guardState = sum % 128;
        int state = guardState;
        int next = ((state | 0x3d) << 1) - (state ^ 0x3d);
        guardSeed = next % 128;
        // guardState+61 must be odd for the method to return; otherwise the division below throws,
        // so the method never returns false.
        if (next % 2 != 0) {
            return true;
        }
        // Guard branch: fails with an ArithmeticException
        int failure = 94 / 0;
        return true;
    }
}
