package app.payment;

/** Bus event naming, by its label, the pending transaction to delete. */
public class ValueRecord extends RequestContext {

    private final String label;

    public ValueRecord(String label) {
        this.label = label;
    }

    public String getLabel() {
        return label;
    }
}
