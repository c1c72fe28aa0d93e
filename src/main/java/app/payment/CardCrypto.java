package app.payment;

import com.cysafen.cbp.wallet.common.model.TransactionData;

public interface CardCrypto {
    KeyMaterial deriveKey(KeyMaterial master, String label);

    byte[] computeMac(KeyMaterial key, byte[] data) throws SecurityException;

    byte[] buildCryptogram(KeyMaterial key, String tuning, TransactionData transactionData) throws SecurityException;
}
