/*
 * Reports a fixed 6000 ms timeout and a code of 7 for a CardStatusProvider subclass; both
 * overrides also rewrite static counters that each step keeps in 0..127 by reducing modulo 128.
 */
package app.payment;

public class ChannelLimits extends CardStatusProvider {

    private static final int DEFAULT_DELAY_MS = 6000;

    private static int nextState = 1;

    private static int stateIndex = 0;

    @Override
    public long getTimeout() {
        int step = stateIndex + 75;
        nextState = step % 128;
        if (step % 2 == 0) {
            int length = ((Object[]) null).length;
        }
        stateIndex = (nextState + 117) % 128;
        return DEFAULT_DELAY_MS;
    }

    @Override
    public int getCode() {
        nextState = (stateIndex + 121) % 128;
        nextState = (stateIndex + 27) % 128;
        return 7;
    }
}
