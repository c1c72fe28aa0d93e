package app.payment;

import com.cysafen.cbp.wallet.common.model.TransactionData;

/**
 * Builds the cryptograms of a transaction (generic cryptogram, ARQC, TC) from the card's CVM entry.
 */
public interface KeyDerivationService {
    byte[] buildCryptogram(CvmRecord card, TransactionData tx);

    byte[] buildArqc(CvmRecord card, TransactionData tx);

    byte[] buildTc(CvmRecord card, TransactionData tx);
}
