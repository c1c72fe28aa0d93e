/*
 * Turns key material and transaction data into cryptograms, MACs and derived keys, choosing the
 * keyHelper call by whether the VTS scheme is enabled. One instance is created lazily by
 * getInstance. Its helpers are fetched once at class load and shared by every call. Each operation
 * first converts the key material's name text to bytes with ByteCodec. deriveKey writes its result
 * back into the KeyMaterial it receives.
 */
package app.payment;

import com.cysafen.cbp.wallet.common.model.CvmType;
import com.cysafen.cbp.wallet.common.model.PinType;
import com.cysafen.cbp.wallet.common.model.TransactionData;

public class PaymentDataCipher implements CardCrypto {

    private static final String EMPTY = "";

    private static int counterA = 0;
    private static int counterB = 1;
    private static CardCrypto instance;

    private static final CodeTable keyStore = TableFactory.getInstance();
    private static final CardCryptoService keyHelper = EmvCryptoManager.getInstance();
    private static final GacProcessor dataHelper = new GacProcessor();

    static {
        counterB = (counterA + 125) % 128;
    }

    /**
     * Created on the first call; later calls return the same object.
     */
    public static CardCrypto getInstance() {
        counterA = (counterB + 67) % 128;
        if (instance == null) {
            instance = new PaymentDataCipher();
            counterB = (counterA + 43) % 128;
        }
        return instance;
    }

    @Override
    public byte[] buildCryptogram(KeyMaterial keyMaterial, String data, TransactionData transactionData) throws SecurityException {
        byte[] base = ByteCodec.textToBytes(keyMaterial.getName());

        // Without VTS, the plain cryptogram call receives the key bytes.
        if (!ServiceLocator.getInstance().isSchemeEnabled(CardScheme.VTS)) {
            byte[] result = keyHelper.generateCryptogram(keyMaterial.getType(), base, data, transactionData);
            counterA = (counterB + 59) % 128;
            return result;
        }

        counterA = (counterB + 73) % 128;
        // With VTS enabled, outside debug mode generateCertificate is called with the key type
        // only. In debug mode control falls through to generateTransactionCertificate, which also
        // receives the key bytes.
        if ((counterA % 2 != 0 ? 72 : 1) != 72) {
            if (!PinType.isDebug()) {
                return keyHelper.generateCertificate(keyMaterial.getType(), data, transactionData);
            }
        } else {
            boolean debug = PinType.isDebug();
            boolean shouldFallback = false;
            try {
                int unused = ((Object[]) null).length;
                shouldFallback = !debug;
            } catch (Throwable t) {
                throw t;
            }
            if (shouldFallback) {
                return keyHelper.generateCertificate(keyMaterial.getType(), data, transactionData);
            }
        }

        return keyHelper.generateTransactionCertificate(keyMaterial.getType(), base, data, transactionData);
    }

    @Override
    public byte[] computeMac(KeyMaterial keyMaterial, byte[] input) throws SecurityException {
        counterA = (counterB + 23) % 128;
        byte[] base;
        CvmType cvm;
        // Both branches take the same key bytes and session CVM type. When VTS is enabled the
        // input goes to decryptPinBlock and the CVM type is not used.
        if (counterA % 2 != 0) {
            base = ByteCodec.textToBytes(keyMaterial.getName());
            cvm = SessionVault.getSession().getType();
            boolean vts = ServiceLocator.getInstance().isSchemeEnabled(CardScheme.VTS);
            boolean useVtsMac = false;
            try {
                int unused = ((Object[]) null).length;
                useVtsMac = vts;
            } catch (Throwable t) {
                throw t;
            }
            if (useVtsMac) {
                return keyHelper.decryptPinBlock(base, input);
            }
        } else {
            base = ByteCodec.textToBytes(keyMaterial.getName());
            cvm = SessionVault.getSession().getType();
            if ((ServiceLocator.getInstance().isSchemeEnabled(CardScheme.VTS) ? 50 : 79) != 79) {
                return keyHelper.decryptPinBlock(base, input);
            }
        }
        boolean cvmRequired = false;
        // Any CVM type other than NONE passes true to decryptRecord, and NONE passes false.
        if (cvm != CvmType.NONE) {
            counterB = (counterA + 83) % 128;
            cvmRequired = true;
        }
        return keyHelper.decryptRecord(base, input, cvmRequired);
    }

    @Override
    public KeyMaterial deriveKey(KeyMaterial keyMaterial, String data) {
        counterB = (counterA + 103) % 128;
        // getBytes uses the platform default charset, so non-ASCII data can give different payload
        // bytes on different devices.
        byte[] payload = data.getBytes();
        byte[] base = ByteCodec.textToBytes(keyMaterial.getName());
        byte[] derived = dataHelper.xorWithKey(base, payload);
        // The KeyMaterial passed in is changed in place: its name becomes the hex text of the
        // combined bytes.
        keyMaterial.setName(ByteCodec.bytesToHexText(derived));
        counterA = (counterB + 73) % 128;
        return keyMaterial;
    }
}
