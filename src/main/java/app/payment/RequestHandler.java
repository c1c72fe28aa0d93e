package app.payment;

import payment.CardContext;

public class RequestHandler {
  private static int stateA;
  private static int stateB = 1;

  @Route(scheme = CardScheme.MASTERCARD, priority = 5)
  public void handle(KeyToken token) {
    int step = stateA + 29;
    stateB = step % 128;
    boolean pare = step % 2 == 0;
    if (pare) {
      token.prepare();
      Dispatcher.getInstance().submit((CardContext) token.getCard(), token.getValue());
      // Throws a NullPointerException
      ((RequestHandler) null).superHashCode();
    } else {
      token.prepare();
      Dispatcher.getInstance().submit((CardContext) token.getCard(), token.getValue());
    }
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
