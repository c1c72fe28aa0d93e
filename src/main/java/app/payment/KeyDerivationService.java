package app.payment;

import com.cysafen.cbp.wallet.common.model.TransactionData;

/**
 * The card keys that a transaction derives from its CVM record and transaction data.
 * {@link KeyDerivationFactory} implements it.
 */
public interface KeyDerivationService {
    byte[] buildCryptogram(CvmRecord card, TransactionData tx);

    byte[] buildArqc(CvmRecord card, TransactionData tx);

    byte[] buildTc(CvmRecord card, TransactionData tx);
}
