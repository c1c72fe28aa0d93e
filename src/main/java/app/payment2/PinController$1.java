/*
 * Counts down on an Android timer and, when it finishes, tells the controller's connection, cast
 * to CarouselState, that PIN entry timed out; each tick only updates the parity counter.
 */
package app.payment2;

import android.os.CountDownTimer;

public class PinController$1 extends CountDownTimer {
    // Counters whose parity selects between the normal path and a deliberately failing one.
    private static int inputIdx;
    private static int outputIdx = 1;
    final PinController controller;

    PinController$1(PinController paramPinController, long paramLong1, long paramLong2) {
        super(paramLong1, paramLong2);
        this.controller = paramPinController;
    }

    @Override
    public void onFinish() {
        // (x & m) + (x | m) equals x + m, and inputIdx is never assigned in this class, so i is 0
        // + 51 = 51, which is odd, and the first branch runs.
        int i = (inputIdx & 0x33) + (inputIdx | 0x33);
        outputIdx = i % 128;
        try {
            if (i % 2 != 0) {
                ((CarouselState) this.controller.getConnection()).onTimeout();
            } else {
                ((CarouselState) this.controller.getConnection()).onTimeout();
                int k = 44 / 0;
            }
        } catch (Exception exception) {
            // Rethrown unchanged, so an exception from onTimeout reaches the timer's caller.
            throw exception;
        }
        i = (inputIdx & 0x5D) + (inputIdx | 0x5D);
        outputIdx = i % 128;
        if (i % 2 == 0) {
            int k = 24 / 0;
        }
    }

    @Override
    public void onTick(long paramLong) {
        int i = inputIdx;
        i += 75;

        outputIdx = i % 128;
        i = i % 2;
    }
}
