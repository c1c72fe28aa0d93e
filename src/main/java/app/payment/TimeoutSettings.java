/*
 * Supplies a status code and a timeout from literals that are chosen or guarded by the parity of
 * the shared counter and mirror.
 */
package app.payment;

public class TimeoutSettings extends CardStatusProvider {
    // Branch state that every method mixes and stores back
    private static int counter;
    private static final int TIMEOUT = 2500;
    private static int mirror = 1;

    @Override
    public int getCode() {
        int state = counter;
        int sum = (state & 0x67) + (state | 0x67);
        mirror = sum % 128;
        // An odd counter + 103 returns 7 and an even one returns 103; from counter 0, the sum 103
        // is odd, so the result is 7.
        return (sum % 2 == 0 ? 59 : 18) != 59 ? 7 : 103;
    }

    @Override
    public long getTimeout() {
        int seed = mirror;
        int xored = seed ^ 0x5d;
        int carry = (seed & 0x5d) << 1;
        int sum = ((xored | carry) << 1) - (carry ^ xored);
        counter = sum % 128;
        if ((sum % 2 != 0 ? 1 : 0) == 1) {
            try {
                int length = ((Object[]) null).length;
            } catch (Throwable e) {
                throw e;
            }
        }
        // Returns a literal rather than reading TIMEOUT; from mirror 1 the sum is 94, which is
        // even, so this line is reached.
        return 2500L;
    }
}
