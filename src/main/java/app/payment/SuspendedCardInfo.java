/*
 * Describes a suspended card for the ModelRecord base: code 9, status SUSPENDED, enabled and
 * blocked both true, and a timeout of 30000. Each getter advances the shared guardState and
 * guardSeed counters. getStatus and getTimeout throw a NullPointerException when their final
 * counter value is odd.
 */
package app.payment;

import com.cysafen.cbp.wallet.common.model.CardStatus;

public class SuspendedCardInfo extends ModelRecord {
    public static final int CODE = 9;
    // Control-flow guard counters
    private static int guardSeed = 1;
    private static int guardState;

    @Override
    public int getCode() {
        int seed = guardSeed;
        int common = seed & 0x69;
        int doubled = (seed ^ 0x69 | common) << 1;
        int negated = -((seed | 0x69) & ~common);
        int sum = (doubled ^ negated) + ((negated & doubled) << 1);
        guardState = sum % 128;
        // This reads guardSeed again rather than the first result, so guardState ends as
        // guardSeed+19 and the value from the first write is lost.
        int current = guardSeed;
        int combined = ((current | 0x14) << 1) - (current ^ 0x14);
        int next = ((combined | 0xffffffff) << 1) - ~combined;
        guardState = next % 128;
        return 9;
    }

    @Override
    public CardStatus getStatus() {
        int state = guardState;
        int toggled = state & ~0x17 | ~state & 0x17;
        int carry = (state & 0x17) << 1;
        int sum = (toggled & carry) + (carry | toggled);
        guardSeed = sum % 128;
        CardStatus cardStatus = CardStatus.SUSPENDED;
        int seed = guardSeed;
        int common = seed & 0x5f;
        int union = -(-(seed | 0x5f));
        // Reduces to guardSeed+95. From the initial state 0, guardSeed becomes 23 and this sum
        // becomes 118, which is even, so SUSPENDED is returned.
        int next = ((common | union) << 1) - (union ^ common);
        guardState = next % 128;
        if (next % 2 != 0) {
            // Guard branch: fails with a NullPointerException
            int length = ((Object[]) null).length;
        }
        return cardStatus;
    }

    @Override
    public boolean isEnabled() {
        int seed = guardSeed;
        int doubled = (seed | 0x69) << 1;
        int negated = -(~seed & 0x69 | seed & ~0x69);
        int sum = (doubled ^ negated) + ((negated & doubled) << 1);
        guardState = sum % 128;
        return true;
    }

    @Override
    public boolean isBlocked() {
        int state = guardState;
        int union = state | 0x2f;
        int sum = (union << 1) - (~(state & 0x2f) & union);
        guardSeed = sum % 128;
        return true;
    }

    @Override
    public long getTimeout() {
        int state = guardState;
        int common = state & 0x55;
        // Reduces to guardState+85. guardSeed+31 must then be even for the constant to be
        // returned.
        int sum = ((state ^ 0x55 | common) << 1) - ~-((state | 0x55) & ~common) - 1;
        guardSeed = sum % 128;
        int seed = guardSeed;
        int next = (seed ^ 0x1f) - ~((seed & 0x1f) << 1) - 1;
        guardState = next % 128;
        if (next % 2 != 0) {
            // Guard branch: fails with a NullPointerException
            int length = ((Object[]) null).length;
        }
        return 30000L;
    }
}
