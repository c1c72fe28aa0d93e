package app.payment;

/**
 * A bus event that asks for a record to be stored under its key (WalletEventHandler.storeData).
 */
public class StoreRecordRequest extends RequestContext {

    private final String key;
    private final ModelRecord value;

    public StoreRecordRequest(String key, ModelRecord value) {
        this.key = key;
        this.value = value;
    }

    public String getKey() {
        return key;
    }

    public ModelRecord getValue() {
        return value;
    }
}
