package app.payment;

import com.cysafen.cbp.wallet.common.model.TransactionData;

/**
 * Builds the card commands of a transaction: session keys, cryptograms and signatures.
 * {@link CommandProcessorImpl} implements it.
 */
public interface CommandProcessor {
    CardSessionParams setSessionKey(CardSessionParams cardInfo, String str);

    CryptoKeys generateCryptogram(String str, CardProfile cardInfo, TransactionData transactionData);

    CryptoResult computeSignature(byte[] bArr, byte[] bArr2, byte[] bArr3);
}
