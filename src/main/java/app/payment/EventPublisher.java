/*
 * Reports each received payment to analytics with its source and label, then hands the stub to the
 * shared PaymentHandler4 instance to send its request.
 */
package app.payment;

public class EventPublisher {
  private static int phase = 1;
  private static int lastState;

  @LookupAnnotation(ids = Integer.MIN_VALUE)
  public void publish(PaymentStub stub) {
    // XOR plus doubled AND equals the sum, so with phase 1 this stores 40 (38 + 2).
    lastState = ((phase ^ 39) + ((phase & 39) << 1)) % 128;
    Analytics.create(EventCategory.PAYMENT, Action.RECEIVED)
        .put(EventField.TYPE, stub.getSource())
        .put(EventField.ID, stub.getLabel())
        .send();
    PaymentHandler4.getInstance().sendRequest(stub);
    int step = phase + 11;
    lastState = step % 128;
    if (step % 2 != 0) {
      try {
        int length = ((Object[]) null).length;
      } catch (Throwable e) {
        throw e;
      }
    }
  }
}
