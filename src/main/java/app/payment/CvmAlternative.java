package app.payment;

import a.SecureSettings;

/**
 * The alternative CVM, the fingerprint (ServiceLocator.getCvmStatus() and loadCvmRegistry()): it
 * is available when the device can hold the biometric key, configured when that key is made, and
 * enabled while the key can still be used (a new enrolment on the device voids it). A card brand
 * has it enrolled when it is available and configured.
 */
public final class CvmAlternative implements CvmStatus {

    private static CvmAlternative instance;

    private CvmAlternative() {
    }

    public static synchronized CvmAlternative getInstance() {
        if (instance == null) {
            instance = new CvmAlternative();
        }
        return instance;
    }

    @Override
    public boolean isAvailable() {
        return SecureSettings.getInstance().isAvailable();
    }

    @Override
    public boolean isEnabled() {
        return SecureSettings.getInstance().isKeyUsable();
    }

    @Override
    public boolean isConfigured() {
        return SecureSettings.getInstance().hasKey();
    }

    public boolean isEnrolled(String brand) {
        return isAvailable() && isConfigured();
    }

    /**
     * Makes the biometric key under the alias when it is missing and {@code create} is set, and
     * keeps its public key in the wallet store.
     */
    public void registerKey(String alias, boolean create) throws TextDecoderException {
        if (create && !isConfigured()) {
            ServiceLocator.getSecureWalletStore().matchBytes(SecureSettings.getInstance().generateAuthenticatedKey(alias));
        }
    }
}
