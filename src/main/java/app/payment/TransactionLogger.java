package app.payment;

import com.cysafen.cbp.wallet.common.model.CvmType;
import com.cysafen.cbp.wallet.common.model.TransactionData;

/**
 * Logs a completed contactless transaction (ContactlessOnlineFlow): its card, amount, ATC, the
 * key it used and the CVM performed (none when no CVM was performed).
 */
public final class TransactionLogger {

    private static final TransactionLogger INSTANCE = new TransactionLogger();

    private TransactionLogger() {
    }

    public static TransactionLogger getInstance() {
        return INSTANCE;
    }

    public void record(Transaction3 transaction, TransactionData data, CryptoObject cryptoObject, CvmType cvmType) {
        RequestFactory.create(LogTag.PAYMENT_COMPLETE, LogLevel.INFO)
                .tag(transaction.getTitle())
                .putBytes(ParamKey.AMOUNT, data.getAmountAuthorized())
                .putBytes(ParamKey.ATC, data.getAtc())
                .putObject(ParamKey.KEY_OBJECT, cryptoObject)
                .putObject(ParamKey.CVM_TYPE, cvmType == null ? CvmType.NONE : cvmType)
                .log();
    }
}
