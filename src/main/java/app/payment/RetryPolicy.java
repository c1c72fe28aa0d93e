/*
 * Gives CardStatusProvider a fixed status code of 8 and a timeout of 6000, and each call also
 * updates the static lastResult.
 */
package app.payment;

public class RetryPolicy extends CardStatusProvider {
    private static int sequence = 1;
    private static int lastResult;
    private static final int DEFAULT_TIMEOUT = 6_000;

    @Override
    public int getCode() {
        int next = sequence + 50 - 1;
        lastResult = next % 128;
        int current = sequence;
        // The returned code is 8 whatever these lines compute; they only set lastResult, here to
        // sequence + 105 modulo 128.
        int mixed = (current & 0x69) - ~(current | 0x69) - 1;
        lastResult = mixed % 128;
        return 8;
    }

    @Override
    public long getTimeout() {
        int current = sequence;
        int shifted = ((current | 0x22) << 1) - (current ^ 0x22);
        int next = ((shifted | 0xffffffff) << 1) - ~shifted;
        lastResult = next % 128;
        current = sequence;
        int masked = current & 0x7b;
        // Equals sequence + 123. Since sequence is private and never written, it stays 1, which
        // gives 124; that sum is even, so 6000 is returned.
        int mixed = masked - ~(current ^ 0x7b | masked) - 1;
        lastResult = mixed % 128;
        if (!(mixed % 2 != 0)) {
            return 6_000L;
        }
        // Dereferencing null here deliberately throws a NullPointerException.
        try {
            int i = ((Object[]) null).length;
            return DEFAULT_TIMEOUT;
        } catch (Throwable error) {
            throw error;
        }
    }
}
