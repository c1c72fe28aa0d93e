package app.payment;

import com.cysafen.cbp.wallet.common.model.CvmType;
import com.cysafen.cbp.wallet.common.model.TransactionData;

import java.util.Map;

/**
 * The card cryptography that the payment flows use: cryptograms, MACs, CVM data and PIN blocks
 * computed with the keys of the card. {@link EmvCryptoManager} implements it.
 */
public interface CardCryptoService {
    byte[] generateSignature(Map<String, String> params);

    /** The PIN data for a request's parameters, under the name PinDataProvider reads it by. */
    default byte[] fetch(Map<String, String> params) {
        return generateSignature(params);
    }

    void releaseKey(byte[] tag);

    byte[] encryptData(byte[] plaintext, String alias, byte[] iv);

    void storeKeys(byte[] mk, byte[] sk);

    void restoreKeys(byte[] mk, byte[] sk);

    byte[] computeCryptogram(CvmType t, String alg, byte[] din, byte[] kd, byte[] auth, byte[] oth, byte[] cc, byte[] td, byte[] ctd, byte[] tt, byte[] un, byte[] tp, byte[] ic, byte[] isr, byte[] sn);

    byte[] computeMac(byte[] d, byte[] lk, byte[] rk, byte[] ir, byte[] cr, byte[] mk, byte[] cb, byte[] th, byte[] ti, byte[] sn, byte[] te);

    byte[] encryptBlock(byte[] block, byte[] key, byte[] iv);

    byte[] encryptCvmData(CvmType t, byte[] a, byte[] b, byte[] c, byte[] d, byte[] e, byte[] f, byte[] g, byte[] h, byte[] i, byte[] j, byte[] k, byte[] l);

    byte[] decryptCvmData(CvmType t, byte[] a, byte[] b, byte[] c, byte[] d, byte[] e, byte[] f, byte[] g, byte[] h, byte[] i, byte[] j, byte[] k, byte[] l);

    byte[] signCvmData(CvmType t, byte[] a, byte[] b, byte[] c, byte[] d, byte[] e, byte[] f, byte[] g, byte[] h, byte[] i, byte[] j, byte[] k, byte[] l);

    byte[] generateCryptogram(CvmType t, byte[] key, String alg, TransactionData txnData) throws SecurityException;

    byte[] generateCertificate(CvmType t, String alg, TransactionData d) throws SecurityException;

    byte[] generateTransactionCertificate(CvmType t, byte[] key, String alg, TransactionData txnData) throws SecurityException;

    byte[] decryptRecord(byte[] de, byte[] co, boolean cv) throws SecurityException;

    byte[] decryptPinBlock(byte[] de, byte[] co) throws SecurityException;

    byte[] encryptPinBlock(byte[] de, byte[] co) throws SecurityException;

    boolean verifySignature(byte[] hash);
}
