/*
 * Callback the controller registers for a PIN operation: success tells the CarouselState
 * connection to show the keypad, and failure shows a format error only when the failure type is
 * BAD_MOBILE_PIN_FORMAT. Every method also advances two shared static counters, and their parity
 * picks the branch, so results depend on the order of earlier calls on any instance.
 */
package app.payment2;

import android.os.IBinder;

import com.cysafen.cbp.application.Callback;
import com.cysafen.cbp.application.Failure;

class PinController$2 implements Callback {
    // Counters whose parity selects between the normal path and a deliberately failing one.
    private static int stateIndex;
    private static int outputIdx = 1;
    final PinController controller;

    PinController$2(PinController paramPinController) {
        this.controller = paramPinController;
    }

    @Override
    public void onSuccess() {
        int i = (stateIndex & 0x37) + (stateIndex | 0x37);

        outputIdx = i % 128;
        i = i % 2;
        ((CarouselState) this.controller.getConnection()).showKeypad();
        i = (stateIndex & 0x11) + (stateIndex | 0x11);

        outputIdx = i % 128;
        i = i % 2;
    }

    @Override
    public void onFailure(Failure paramFailure) {
        // Starting from outputIdx = 1, i is 1 + 27 = 28, which is even, so the else branch runs
        // and stateIndex becomes 28.
        int i = ((outputIdx & 0x1B) + (outputIdx | 0x1B));

        stateIndex = i % 128;
        boolean bool;
        if (i % 2 != 0) {
            bool = paramFailure.type == Failure.Type.BAD_MOBILE_PIN_FORMAT;
            int k = 86 / 0;
        } else {
            bool = paramFailure.type == Failure.Type.BAD_MOBILE_PIN_FORMAT;
        }
        // Any other failure type skips the view call and only advances the counters.
        if (bool) {
            ((CarouselState) this.controller.getConnection()).showInvalidPinFormat();
            i = (stateIndex & 0x13) + (stateIndex | 0x13);

            outputIdx = i % 128;
            i = i % 2;
        }
        i = stateIndex + 87;

        outputIdx = i % 128;
        i = i % 2;
    }

    @Override
    public IBinder asBinder() {
        int sum = ((outputIdx | 0x2D) + (outputIdx & 0x2D));

        stateIndex = sum % 128;
        sum = sum % 2;

        int next = (stateIndex & 0x31) + (stateIndex | 0x31);

        outputIdx = next % 128;
        if (next % 2 == 0) {
            int k = 14 / 0;
        }
        // No binder is provided, whatever the counters hold.
        return null;
    }
}
