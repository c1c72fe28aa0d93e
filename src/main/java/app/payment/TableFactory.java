package app.payment;

/**
 * Hands out the key store's code table (PaymentDataCipher keeps it). No CodeTable implementation
 * ships with the app and none is registered here, so there is none to hand out.
 */
public final class TableFactory {

    private static CodeTable instance;

    private TableFactory() {
    }

    public static CodeTable getInstance() {
        return instance;
    }
}
