/*
 * Handler whose getStatus yields MpaStatus.REGISTERED_RESETTING_PIN on both branches and whose
 * isReady returns true on both paths. isValid returns true only when counter + 37 is even. Every
 * call updates the shared counter and toggle statics.
 */
package app.payment;

import com.cysafen.cbp.wallet.common.model.MpaStatus;

public class PinResetState extends StatusHandler {
    private static int counter;
    private static int toggle = 1;
    public static final int LIMIT = 12;

    @Override
    public MpaStatus getStatus() {
        int current = toggle;
        // This is current + 55; starting from toggle 1 it gives 56, which is even, so the first
        // branch runs.
        int next = (current & 0x38) + (current | 0x38) + 0 - 1;
        counter = next % 128;
        MpaStatus status;
        if ((next % 2 != 0 ? 56 : 78) != 56) {
            status = MpaStatus.REGISTERED_RESETTING_PIN;
        } else {
            status = MpaStatus.REGISTERED_RESETTING_PIN;
            int length = ((Object[]) null).length;
        }
        int previous = counter;
        // Equal to previous + 39.
        int after = ((previous | 0x27) << 1) - (previous ^ 0x27);
        toggle = after % 128;
        if ((after % 2 == 0 ? 79 : 93) != 93) {
            int trap = 35 / 0;
            return status;
        }
        return status;
    }

    @Override
    public boolean isValid() {
        int current = counter;
        int mixed = current ^ 0x25;
        int carry = -(-((current & 0x25) << 1));
        // mixed + carry here is counter + 37, so counter 0 gives 37, which is odd, and isValid
        // returns false.
        int sum = ((mixed | carry) << 1) - (carry ^ mixed);
        toggle = sum % 128;
        return (sum % 2 == 0 ? 70 : 76) != 76;
    }

    @Override
    public boolean isReady() {
        int current = toggle;
        int doubled = (current ^ 0xf | current & 0xf) << 1;
        int negated = -(~current & 0xf | current & ~0xf);
        // The shifts and masks reduce to toggle + 15.
        int sum = (doubled ^ negated) + ((negated & doubled) << 1);
        counter = sum % 128;
        int parity = sum % 2;
        int previous = counter;
        int after = ((previous | 0xb) << 1) - (previous ^ 0xb);
        toggle = after % 128;
        if ((after % 2 != 0 ? 66 : 11) != 66) {
            int trap = 40 / 0;
            return true;
        }
        return true;
    }
}
