package app.payment;

/**
 * Encrypts the CVM data of a card (ServiceLocator.loadCryptoService()) with the card's key, named
 * by its token number, in the SDK's crypto library: the mobile PIN with the wallet's CVM challenge,
 * or the challenge itself for the fingerprint.
 */
public final class CvmCipher {

    private static CvmCipher instance;

    private CvmCipher() {
    }

    public static synchronized CvmCipher getInstance() {
        if (instance == null) {
            instance = new CvmCipher();
        }
        return instance;
    }

    public byte[] encryptPin(String tokenNumber, byte[] pin, byte[] challenge) {
        return EmvCryptoManager.getInstance().encryptData(pin, tokenNumber, challenge);
    }

    /** The PIN block of the PIN under the given key (the second form of the mobile PIN data). */
    public byte[] decryptPin(String tokenNumber, byte[] pin, byte[] key) {
        return EmvCryptoManager.getInstance().decryptPinBlock(pin, key);
    }

    public byte[] encrypt(String tokenNumber, byte[] data) {
        return EmvCryptoManager.getInstance().encryptData(data, tokenNumber, null);
    }
}
