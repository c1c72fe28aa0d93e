package app.payment2;

import android.os.CountDownTimer;
import android.os.IBinder;

import com.cysafen.cbp.application.Callback;
import com.cysafen.cbp.application.Failure;

import java.util.Arrays;

/**
 * Drives a PIN screen (a CarouselState): execute starts its entry timer, and the verification
 * callbacks (PinRequestCallback, PinVerifyCallback) report back to the attached screen.
 */
public class PinController extends BasePresenter<CarouselState> {

    private static final long TICK_MS = 1_000L;

    private PinTimer timer;

    public CarouselState getConnection() {
        return getView();
    }

    static CarouselState access$2100(PinController controller) {
        return controller.getView();
    }

    /**
     * (Re)starts the PIN entry timer.
     */
    public void execute() {
        if (timer != null) {
            timer.cancel();
        }
        timer = new PinTimer(this, ConfigConstants.timeoutMillis, TICK_MS);
        timer.start();
    }

    /**
     * Timer for the PIN screen; when it runs out, the view is told through onTimeout.
     */
    public static class PinTimer extends CountDownTimer {
        // Counters whose parity selects between the normal path and a deliberately failing one.
        private static int inputIdx;
        private static int outputIdx = 1;
        final PinController controller;

        PinTimer(PinController paramPinController, long paramLong1, long paramLong2) {
            super(paramLong1, paramLong2);
            this.controller = paramPinController;
        }

        @Override
        public void onFinish() {
            // (a & b) + (a | b) equals a + b. Nothing here assigns inputIdx, so i is 51, which is odd.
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
            // Ticks only advance the counter; nothing reaches the view until onFinish.
            int i = inputIdx;
            i += 75;

            outputIdx = i % 128;
            i = i % 2;
        }
    }

    /**
     * Result handler for the PIN request; on success the keypad is shown.
     */
    static class PinRequestCallback implements Callback {
        // Counters whose parity selects between the normal path and a deliberately failing one.
        private static int stateIndex;
        private static int outputIdx = 1;
        final PinController controller;

        PinRequestCallback(PinController paramPinController) {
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
            // Same as outputIdx + 27; from the initial value 1 this gives 28, which is even.
            int i = ((outputIdx & 0x1B) + (outputIdx | 0x1B));

            stateIndex = i % 128;
            boolean bool;
            if (i % 2 != 0) {
                bool = paramFailure.type == Failure.Type.BAD_MOBILE_PIN_FORMAT;
                int k = 86 / 0;
            } else {
                bool = paramFailure.type == Failure.Type.BAD_MOBILE_PIN_FORMAT;
            }
            // Only a bad PIN format gets a message; other failure types leave the view unchanged.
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
            return null;
        }
    }

    /**
     * Result handler for PIN verification. Both outcomes clear the on-screen entry and zero the PIN
     * bytes.
     */
    static class PinVerifyCallback implements Callback {
        // Counters whose parity selects between the normal path and a deliberately failing one.
        private static int outputIdx = 1;
        private static int inputIdx;
        final PinController controller;
        final byte[] pin;

        /**
         * Keeps the caller's array itself, not a copy, so the zeroing below also wipes the caller's
         * buffer.
         */
        PinVerifyCallback(PinController paramPinController, byte[] paramArrayOfByte) {
            this.controller = paramPinController;
            this.pin = paramArrayOfByte;
        }

        @Override
        public void onSuccess() {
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
            // Clears the displayed entry first, then overwrites every byte of the PIN with 0.
            PinController.access$2100(this.controller).clearPin();
            Arrays.fill(this.pin, (byte) 0);
            i = (outputIdx & 0x6D) + (outputIdx | 0x6D);
            inputIdx = i % 128;
        }

        @Override
        public void onFailure(Failure paramFailure) {
            // Same as outputIdx + 15; from the initial value 1 this gives 16, which is even.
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
            int i = outputIdx + 85;
            inputIdx = i % 128;
            if (i % 2 != 0) {
                int k = 2 / 0;
            }
            return null;
        }
    }
}
