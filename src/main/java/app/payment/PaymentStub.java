package app.payment;

/**
 * A Binding that also carries the bus key it is resolved to (CommandDispatcher).
 */
public class PaymentStub extends Binding {

    private String result;

    public void setResult(String result) {
        this.result = result;
    }

    public String getResult() {
        return result;
    }
}
