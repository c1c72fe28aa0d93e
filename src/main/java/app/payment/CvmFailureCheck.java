/*
 * Checks, in a fixed order, whether the alternative CVM is approved and whether fingerprint
 * authentication is usable, and records the first failure it finds. process clears the previous
 * failure, then reads approval flags and the fingerprint authenticator from ServiceLocator. It
 * sets failure for the first condition that is not met, and a ServiceException becomes
 * SERVICE_ERROR. process returns true only when no failure was recorded. run and getFailure return
 * that recorded value, so they reflect the latest process call on the single lazily created
 * instance.
 */
package app.payment;

import com.cysafen.cbp.application.Failure;

public class CvmFailureCheck extends BaseProvider {

    private static CvmFailureCheck instance;
    private static final byte[] keyBytes = {53, -114, 95, -7, 10, -15, 14, 40, -41, 14, 2};
    private static int seed = 120;
    // Call counters driving the parity checks in every method.
    private static int savedIndex = 0;
    private static int index = 1;
    /**
     * Outcome of the last process call; null means every condition passed.
     */
    private Failure failure;

    @Override
    public Object run() {
        int i = savedIndex + 25;
        index = i % 128;
        Failure result = getFailure();
        if (i % 2 == 0) {
            int trap = 6 / 0;
        }
        return result;
    }

    /**
     * Private, so getInstance is the only way to obtain an object.
     */
    private CvmFailureCheck() {
    }

    public static CvmFailureCheck getInstance() {
        savedIndex = (index + 49) % 128;
        if (instance == null) {
            instance = new CvmFailureCheck();
            index = (savedIndex + 19) % 128;
        }
        CvmFailureCheck cvmFailureCheck = instance;
        index = (savedIndex + 17) % 128;
        return cvmFailureCheck;
    }

    @Override
    public boolean process() {
        try {
            int i = index + 49;
            savedIndex = i % 128;
            boolean z = true;
            try {
                // Cleared first so that a failure left by an earlier call is not reported when
                // every check passes now.
                this.failure = null;
                ApprovalFlags approvalFlags = ServiceLocator.getSettings().getApprovalFlags();
                FingerprintAuthenticator fingerprintAuthenticator = ServiceLocator.getFingerprintAuthenticator();
                boolean alternativeCvmApproved = approvalFlags.isAlternativeCvmApproved();
                if (i % 2 != 0) {
                    int length = ((Object[]) null).length;
                }
                // The order decides which failure is reported: an unapproved alternative CVM
                // yields ALTERNATIVE_CVM_NOT_APPROVED even when fingerprint permission is also
                // missing.
                if (!alternativeCvmApproved) {
                    this.failure = Failure.ALTERNATIVE_CVM_NOT_APPROVED;
                    index = (savedIndex + 29) % 128;
                } else if (!fingerprintAuthenticator.hasFingerprintPermission()) {
                    savedIndex = (index + 107) % 128;
                    this.failure = Failure.Fingerprint.NO_PERMISSION;
                    savedIndex = (index + 125) % 128;
                } else if (fingerprintAuthenticator.getRetryCount() == 12) {
                    savedIndex = (index + 57) % 128;
                    this.failure = Failure.Fingerprint.LOCKED_OUT;
                    index = (savedIndex + 121) % 128;
                } else if (fingerprintAuthenticator.getRetryCount() == 11) {
                    int j = index + 61;
                    savedIndex = j % 128;
                    this.failure = Failure.Fingerprint.RETRIES_EXHAUSTED;
                    if (j % 2 != 0) {
                        try {
                            Class<Object> cls = Object.class;
                            byte offset = (byte) -1;
                            byte count = (byte) (offset + 1);
                            ((Integer) cls.getMethod(decodeString(offset, count, (byte) count), (Class<?>[]) null)
                                    .invoke(null, (Object[]) null)).intValue();
                        } catch (Throwable e) {
                            Throwable cause = e.getCause();
                            if (cause != null) {
                                throw cause;
                            }
                            throw e;
                        }
                    }
                }
                savedIndex = (index + 7) % 128;
            } catch (ServiceException e) {
                this.failure = Failure.SERVICE_ERROR;
            }
            // Any recorded failure makes process return false, whichever branch set it.
            if (this.failure != null) {
                index = (savedIndex + 9) % 128;
                z = false;
            } else {
                savedIndex = (index + 71) % 128;
                index = (savedIndex + 21) % 128;
            }
            index = (savedIndex + 107) % 128;
            return z;
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    /**
     * Returns the stored failure without running the checks again; it is null before the first
     * process call.
     */
    public Failure getFailure() {
        index = (savedIndex + 107) % 128;
        Failure failure2 = this.failure;
        savedIndex = (index + 119) % 128;
        return failure2;
    }

    // Builds a name from keyBytes.
    private static String decodeString(byte offset, byte count, int salt) {
        int length = salt * 2 + 8;
        byte[] key = keyBytes;
        int k = 104 - count * 4;
        int currentPos = offset + 4;
        byte[] result = new byte[length];
        int j = -1;
        int last = length - 1;
        if (key == null) {
            j = -1;
            k = k + -currentPos + 3;
        }
        while (true) {
            j++;
            currentPos++;
            result[j] = (byte) k;
            if (j == last) {
                return new String(result, 0);
            }
            k = k + -key[currentPos] + 3;
        }
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
