package app.payment;

import org.bouncycastle.crypto.Mac;
import org.bouncycastle.crypto.engines.DESEngine;
import org.bouncycastle.crypto.engines.DESedeEngine;
import org.bouncycastle.crypto.macs.CBCBlockCipherMac;
import org.bouncycastle.crypto.macs.ISO9797Alg3Mac;
import org.bouncycastle.crypto.paddings.ISO7816d4Padding;

/**
 * The MAC signer of the token cipher (TokenCipher.hmacOf): the primary MAC is the ISO 9797-1
 * algorithm 3 (retail) MAC over DES, the secondary the CBC-MAC over triple DES, both padded as
 * ISO 7816-4 and 8 bytes long.
 */
public final class CryptoUtil extends AbstractMacSigner {

    private static CryptoUtil instance;

    private CryptoUtil() {
    }

    public static synchronized CryptoUtil getInstance() {
        if (instance == null) {
            instance = new CryptoUtil();
        }
        return instance;
    }

    @Override
    protected Mac createPrimaryMac() {
        return new ISO9797Alg3Mac(new DESEngine(), MAC_LENGTH * 8, new ISO7816d4Padding());
    }

    @Override
    protected Mac createSecondaryMac() {
        return new CBCBlockCipherMac(new DESedeEngine(), MAC_LENGTH * 8, new ISO7816d4Padding());
    }
}
