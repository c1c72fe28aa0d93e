/*
 * Prepares a key token and passes its transaction, cast to CardContext, and its value to the
 * shared CardPaymentManager instance for card activation. Around that it steps two static
 * counters, each kept in 0..127 by reducing mod 128.
 */
package app.payment;

import payment.CardContext;

public class RequestHandler {
  private static int stateA;
  private static int stateB = 1;

  @LookupAnnotation(ids = 5, status = CardScheme.MASTERCARD)
  public void handle(KeyToken token) {
    // Each branch runs the same prepare-then-activate sequence; only the parity of step picks the
    // branch. For example, stateA 0 gives step 29, stateB 29, and the odd branch.
    int step = stateA + 29;
    stateB = step % 128;
    boolean pare = step % 2 == 0;
    if (pare) {
      token.prepare();
      CardPaymentManager.getInstance().activateCard((CardContext) token.getTransaction(), token.getValue());
      // Throws a NullPointerException
      ((RequestHandler) null).superHashCode();
    } else {
      token.prepare();
      CardPaymentManager.getInstance().activateCard((CardContext) token.getTransaction(), token.getValue());
    }
    // With stateB 29, next is 52, stateA becomes 52, and the even result returns at once.
    int next = stateB + 23;
    stateA = next % 128;
    if (next % 2 == 0) {
      return;
    }
    // Throws a NullPointerException
    ((RequestHandler) null).superHashCode();
  }

  private int superHashCode() {
    return super.hashCode();
  }
}
