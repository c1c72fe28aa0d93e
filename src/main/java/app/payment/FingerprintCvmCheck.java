/*
 * Tests whether the current card session uses fingerprint as its CVM, gated by bit 0x20 of a mode
 * byte held on a shared instance. Both getInstance overloads reuse one lazily created instance and
 * overwrite its mode; the no-argument form sets 32 (0x20), which turns the check on. process
 * returns false when the bit is clear or the card session is not ready, and otherwise compares the
 * session's CVM type with FINGERPRINT.
 */
package app.payment;

import com.cysafen.cbp.wallet.common.model.CvmType;

public class FingerprintCvmCheck extends BaseProvider {

    // Call counters driving the parity checks in every method.
    private static int index = 1;
    private static int savedIndex;
    private static FingerprintCvmCheck instance;
    /**
     * Only bit 0x20 of this byte is read: for example, 0x21 turns the check on and 0x01 does not.
     */
    private byte mode;
    private ResultCode cvmResult;

    @Override
    public Object run() {
        index = (savedIndex + 75) % 128;
        ResultCode resultCode = getCvmResult();
        int i = index + 75;
        savedIndex = i % 128;
        if (i % 2 != 0) {
            int trap = 12 / 0;
        }
        return resultCode;
    }

    public static FingerprintCvmCheck getInstance(byte mode) {
        int i = savedIndex + 99;
        index = i % 128;
        if (i % 2 == 0) {
            int length = ((Object[]) null).length;
        }
        if (instance != null) {
            instance.setMode(mode);
            return instance;
        }
        instance = new FingerprintCvmCheck();
        savedIndex = (index + 107) % 128;
        instance.setMode(mode);
        return instance;
    }

    public static FingerprintCvmCheck getInstance() {
        index = (savedIndex + 31) % 128;
        if (instance == null) {
            instance = new FingerprintCvmCheck();
            index = (savedIndex + 17) % 128;
        }
        instance.setMode((byte) 32);
        return instance;
    }

    @Override
    public boolean process() {
        boolean z = true;
        // isCardSessionReady is evaluated only when the mode bit is set, and it is checked before
        // getCardSession is called below.
        if ((mode & 0x20) != 0 && TerminalContext.isCardSessionReady()) {
            int i = index + 49;
            savedIndex = i % 128;
            // equals is called on the session's CVM type, so a null type throws instead of
            // returning false.
            boolean fingerprint = TerminalContext.getCardSession().getCvmType().equals(CvmType.FINGERPRINT);
            if (i % 2 != 0) {
                int length = ((Object[]) null).length;
            }
            if (!fingerprint) {
                z = false;
            } else {
                savedIndex = (index + 67) % 128;
            }
        } else {
            z = false;
        }
        int i = index + 95;
        savedIndex = i % 128;
        if (i % 2 != 0) {
            int trap = 5 / 0;
        }
        return z;
    }

    public void setMode(byte mode2) {
        index = (savedIndex + 123) % 128;
        this.mode = mode2;
        index = (savedIndex + 41) % 128;
    }

    public ResultCode getCvmResult() {
        int i = savedIndex + 105;
        index = i % 128;
        ResultCode resultCode = this.cvmResult;
        if (i % 2 == 0) {
            int trap = 89 / 0;
        }
        return resultCode;
    }
}
