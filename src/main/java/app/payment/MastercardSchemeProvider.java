/*
 * getMode returns a fixed card scheme constant and, as a side effect, updates counter from mirror.
 */
package app.payment;

public class MastercardSchemeProvider extends InitializedCardInfo {
    // Branch state that every method mixes and stores back
    private static int counter;
    private static int mirror = 1;

    @Override
    public CardScheme getMode() {
        int state = mirror;
        int masked = state & 0x23;
        // Both mixes reduce to mirror + 35 and then mirror + 29; mirror is never changed here, so
        // counter ends at 30.
        int mixed = masked - ~-(-(state ^ 0x23 | masked)) - 1;
        counter = mixed % 128;
        int parity = mixed % 2;
        CardScheme scheme = CardScheme.MASTERCARD;
        int next = mirror;
        int sum = ((next | 0x1e) << 1) - (next ^ 0x1e) + 0 - 1;
        counter = sum % 128;
        int sumParity = sum % 2;
        return scheme;
    }
}
