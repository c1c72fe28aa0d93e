/*
 * Keeps one shared MobilePinCheck that encrypts a PIN through EmvCryptoManager after Guard.check
 * and records the outcome as a PinState. Each process call first resets the state to IDLE, so
 * getState reports only the latest attempt. The static counter and mirror values are updated from
 * each other on every call and only pick branches; they do not affect the stored state.
 */
package app.payment;

public class MobilePinCheck {

    private static MobilePinCheck instance;
    // Counters that only steer the control-flow branches below.
    private static int counter = 1;
    /**
     * Always holds a value reduced modulo 128, written from counter and read back to update
     * counter.
     */
    private static int mirror;

    private PinState state;

    public static MobilePinCheck getInstance() {
        // With counter at its initial 1, next is 92 and parity 0, so the else-if branch runs: an
        // existing instance is kept and only a null one is replaced.
        int next = counter + 91;
        mirror = next % 128;
        int parity = next % 2;
        int zero = 0;
        create: {
            if ((parity != 0 ? 0 : 1) != 1) {
                Object[] args = new Object[1];
                args[1] = instance;
                if (!ArrayHelper.anyNull(args)) {
                    break create;
                }
            } else if (!ArrayHelper.anyNull(new Object[]{instance})) {
                break create;
            }
            instance = new MobilePinCheck();
        }
        MobilePinCheck result = instance;
        int next2 = counter + 91;
        mirror = next2 % 128;
        if ((next2 % 2 == 0 ? 1 : zero) != 1) {
            try {
                ((MobilePinCheck) null).baseHashCode();
                return result;
            } catch (Throwable e) {
                throw e;
            }
        }
        return result;
    }

    /**
     * A new instance starts in IDLE through reset.
     */
    protected MobilePinCheck() {
        this.reset();
    }

    public void process(byte[] plainPin, byte[] skPin) {
        int next = mirror + 119;
        counter = next % 128;
        int parity = next % 2;
        // State returns to IDLE before Guard.check and encryption, so if either throws no earlier
        // outcome remains.
        this.reset();
        Guard.check();
        byte[] encrypted = EmvCryptoManager.getInstance().encryptPinBlock(plainPin, skPin);
        // The result is INVALID when encryption returns null or an array whose length is not
        // exactly one, empty included.
        if ((encrypted != null ? 0 : 1) != 0 || (encrypted.length == 1 ? 1 : 0) != 1) {
            this.state = PinState.INVALID;
            int next2 = mirror + 15;
            counter = next2 % 128;
            int parity2 = next2 % 2;
        } else {
            int next2 = mirror + 99;
            counter = next2 % 128;
            // Otherwise a byte of the result is mapped to a state by PinState.fromByte.
            this.state = PinState.fromByte((next2 % 2 == 0 ? 27 : 19) != 19 ? encrypted[1] : encrypted[0]);
        }
    }

    /**
     * Returns IDLE until process has run.
     */
    public PinState getState() {
        int next = counter + 105;
        mirror = next % 128;
        PinState pinState;
        if ((next % 2 != 0 ? 59 : 77) != 77) {
            pinState = this.state;
            try {
                int unused = 77 / 0;
            } catch (Throwable e) {
                throw e;
            }
        } else {
            pinState = this.state;
        }
        return pinState;
    }

    public void reset() {
        int next = counter + 103;
        mirror = next % 128;
        int parity = next % 2;
        this.state = PinState.IDLE;
        int next2 = counter + 67;
        mirror = next2 % 128;
        if ((next2 % 2 != 0 ? 46 : 79) != 46) {
            return;
        }
        try {
            ((MobilePinCheck) null).baseHashCode();
            return;
        } catch (Throwable e) {
            throw e;
        }
    }

    /**
     * Returns the hash from the Object implementation.
     */
    private int baseHashCode() {
        return super.hashCode();
    }
}
