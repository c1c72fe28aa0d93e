/*
 * Callback holding the entered PIN bytes for one verification: success queries the view's PIN
 * state and failure shows a PIN error, then both clear the on-screen PIN through the controller
 * and overwrite the byte array with zeros. The constructor stores the caller's array reference
 * without copying, so the zeroing is visible to whoever passed it in.
 */
package app.payment2;

import android.os.IBinder;

import com.cysafen.cbp.application.Callback;
import com.cysafen.cbp.application.Failure;

import java.util.Arrays;

class PinController$3 implements Callback {
    // Counters whose parity selects between the normal path and a deliberately failing one.
    private static int outputIdx = 1;
    private static int inputIdx;
    final PinController controller;
    final byte[] pin;

    PinController$3(PinController paramPinController, byte[] paramArrayOfByte) {
        this.controller = paramPinController;
        this.pin = paramArrayOfByte;
    }

    @Override
    public void onSuccess() {
        // inputIdx starts at 0, so the first call gives 0 + 47 = 47, which is odd and takes the
        // first branch; the returned PinState is discarded.
        int i = (inputIdx & 0x2F) + (inputIdx | 0x2F);
        outputIdx = i % 128;
        try {
            if (i % 2 != 0) {
                ((CarouselState) this.controller.getConnection()).getPinState();
            } else {
                ((CarouselState) this.controller.getConnection()).getPinState();
                int k = 96 / 0;
            }
        } catch (Exception exception) {
            throw exception;
        }
        i = outputIdx + 73;
        inputIdx = i % 128;
        PinController.access$2100(this.controller).clearPin();
        // Zeroing runs only after the view call returns; if that call throws, the exception is
        // rethrown first and the bytes stay intact.
        Arrays.fill(this.pin, (byte) 0);
        i = (outputIdx & 0x6D) + (outputIdx | 0x6D);
        inputIdx = i % 128;
    }

    @Override
    public void onFailure(Failure paramFailure) {
        // From outputIdx = 1 this is 1 + 15 = 16, which is even, so showPinError runs on the first
        // branch.
        int i = (outputIdx & 0xF) + (outputIdx | 0xF);
        inputIdx = i % 128;
        try {
            if (i % 2 == 0) {
                ((CarouselState) this.controller.getConnection()).showPinError();
            } else {
                ((CarouselState) this.controller.getConnection()).showPinError();
                Object[] none = null;
                int k = none.length;
            }
        } catch (Exception exception) {
            throw exception;
        }
        PinController.access$2100(this.controller).clearPin();
        i = (inputIdx & 0x4B) + (inputIdx | 0x4B);
        outputIdx = i % 128;
        Arrays.fill(this.pin, (byte) 0);
        i = (inputIdx & 0x51) + (inputIdx | 0x51);
        outputIdx = i % 128;
        if (i % 2 == 0) {
            Object none = null;
            none.hashCode();
        }
    }

    @Override
    public IBinder asBinder() {
        // From outputIdx = 1 this gives 86, which is even, so null is returned.
        int i = outputIdx + 85;
        inputIdx = i % 128;
        if (i % 2 != 0) {
            int k = 2 / 0;
        }
        return null;
    }
}
