/*
 * Reports a code and a timeout: getCode returns 50 or 6 depending on the parity of state2 + 77,
 * and getTimeout returns 30000.
 */
package app.payment;

public class RequestConfig extends WalletCardState {

    private static int counter = 1;
    private static int state2;

    @Override
    public int getCode() {
        int current = state2;
        int flipped = current & ~0x4d | ~current & 0x4d;
        int doubled = -(-((current & 0x4d) << 1));
        // Equivalent to state2 + 77: from state2 0 next is 77, odd, so the code is 6.
        int next = (flipped ^ doubled) + ((doubled & flipped) << 1);
        counter = next % 128;
        int code = (next % 2 != 0 ? 0 : 1) != 0 ? 50 : 6;
        int step = counter + 9;
        state2 = step % 128;
        return code;
    }

    @Override
    public long getTimeout() {
        int current = counter;
        int sum = ((current | 0x68) << 1) - (current ^ 0x68);
        // Net result is counter + 103; from counter 1 next is 104, even, and 30000 is returned.
        int next = ((sum | 0xffffffff) << 1) - ~sum;
        state2 = next % 128;
        if ((next % 2 != 0 ? 0 : 1) != 1) {
            int length = ((Object[]) null).length;
        }
        return 30000L;
    }
}
