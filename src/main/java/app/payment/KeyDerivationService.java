package app.payment;

import com.cysafen.cbp.wallet.common.model.TransactionData;

/**
 * Builds the cryptograms of a transaction (generic cryptogram, ARQC, TC) from the card's CVM entry.
 */
public interface KeyDerivationService {
    byte[] buildCryptogram(CvmEntry card, TransactionData tx);

    byte[] buildArqc(CvmEntry card, TransactionData tx);

    byte[] buildTc(CvmEntry card, TransactionData tx);
}
