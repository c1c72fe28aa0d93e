package app.payment;

/**
 * Adds no members, so it behaves exactly like Binding.
 */
public class PaymentStub extends Binding {

}
