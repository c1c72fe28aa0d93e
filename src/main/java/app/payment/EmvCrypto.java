package app.payment;

import android.content.Context;

/**
 * Binding of the EMV cryptogram, certificate and PIN block routines that run in the SDK's native crypto library; {@link EmvCryptoManager}
 * calls them holding {@link CipherEngineLock#LOCK}. The library must be loaded first, or calls throw.
 */
public class EmvCrypto {
    public native byte[] cryptogram(Context context, byte[] key, byte[] atc, byte[] amountAuthorized, byte[] amountOther, byte[] terminalCountryCode, byte[] tvr, byte[] currencyCode, byte[] transactionDate, byte[] transactionType, byte[] unpredictableNumber, byte[] aip, byte[] iad, int cvmType, String alg);

    public native byte[] certificate(Context context, byte[] atc, byte[] amountAuthorized, byte[] amountOther, byte[] terminalCountryCode, byte[] tvr, byte[] currencyCode, byte[] transactionDate, byte[] transactionType, byte[] unpredictableNumber, byte[] aip, byte[] iad);

    public native byte[] transactionCertificate(Context context, byte[] key, byte[] atc, byte[] amountAuthorized, byte[] amountOther, byte[] terminalCountryCode, byte[] tvr, byte[] currencyCode, byte[] transactionDate, byte[] transactionType, byte[] unpredictableNumber, byte[] aip, byte[] iad, int cvmType, String alg);

    public native byte[] decryptRecord(Context context, byte[] data, byte[] counter, boolean cvm);

    public native byte[] decryptPinBlock(Context context, byte[] data, byte[] counter);

    public native byte[] encryptPinBlock(Context context, byte[] data, byte[] counter);
}
