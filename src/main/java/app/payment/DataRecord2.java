package app.payment;

/**
 * A bus event that asks for a record to be stored under its key (WalletEventHandler.storeData).
 */
public class DataRecord2 extends RequestContext {

    private final String key;
    private final ModelRecord value;

    public DataRecord2(String key, ModelRecord value) {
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
