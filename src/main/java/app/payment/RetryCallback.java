/*
 * Listens for the outcome of a token request and forwards it to a dispatcher together with the
 * transaction callback and retry value. A token arrives through deliver, is wrapped in a
 * PaymentSdk.Response and dispatched with code 0x02. Failures other than a ServiceException are
 * dispatched with code 0x03, while a ServiceException only logs and finishes the callback.
 */
package app.payment;

import vm.CharArrayShuffler;

/**
 * Passes the outcome of a token request on to the dispatcher.
 */
class RetryCallback implements core.Listener<TokenResult> {
  // Fields.
  final PaymentSdk.Session.SessionListener outer;
  final core.Dispatcher dispatcher;
  final core.Transaction.Callback2 callback;
  /**
   * Passed unchanged to every dispatch call; this class never changes it.
   */
  final int retries;

  /**
   * Constructor.
   *
   * @param outer      Enclosing session listener.
   * @param dispatcher Dispatcher that receives the result.
   * @param callback   Transaction callback.
   * @param retries    Value handed on to the dispatcher.
   */
  RetryCallback(final PaymentSdk.Session.SessionListener outer, final core.Dispatcher dispatcher,
      final core.Transaction.Callback2 callback, final int retries) {
    super();
    this.outer = outer;
    this.dispatcher = dispatcher;
    this.callback = callback;
    this.retries = retries;
  }

  @Override public void onSuccess(final TokenResult token) {
    deliver(token);
  }

  @Override public void onFailure(final Exception exception) {
    new PaymentSdk.Response();
    core.ResponseException response = null;
    byte code = 0;
    // A ServiceException ends the transaction at once, with no dispatch.
    if (exception instanceof core.ServiceException) {
      PaymentSdk.Session.getLogger().log(decrypt(0,
          new char[] {}, new char[] {}, (char) 0, new char[] {}).intern(), exception);
      callback.finish();
      return;
    } else if (exception instanceof core.ResponseException) {
      PaymentSdk.Session.getLogger().log(decrypt(0,
          new char[] {}, new char[] {}, (char) 0, new char[] {}).intern(), exception);
      response = (core.ResponseException) exception;
      code = 0x03;
    } else {
      PaymentSdk.Session.getLogger().log(decrypt(0,
          new char[] {}, new char[] {}, (char) 0, new char[] {}).intern(), exception);
      // Exceptions that are not ResponseExceptions are wrapped in one with code 6 and their own
      // message, so the dispatcher always receives a ResponseException.
      response = new core.ResponseException(6, exception.getMessage());
      code = 0x03;
    }
    try {
      dispatcher.dispatch(callback, response, code, retries);
    } catch (Exception e) {
      PaymentSdk.Session.getLogger().log(decrypt(0,
          new char[] {}, new char[] {}, '\uc5a8', new char[] {}).intern(), e);
      callback.finish();
    }
  }

  /**
   * Deliver the new token to the dispatcher.
   *
   * @param token New payment token.
   */
  public void deliver(final TokenResult token) {
    PaymentSdk.Response response = new PaymentSdk.Response();
    response.token = token;
    try {
      dispatcher.dispatch(callback, response, (byte) 0x02, retries);
    } catch (core.ServiceException exception) {
      PaymentSdk.Session.getLogger().log(decrypt(0,
          new char[] {}, new char[] {}, (char) 208, new char[] {}).intern(), exception);
      callback.finish();
    } catch (Exception e) {
      PaymentSdk.Session.getLogger().log(decrypt(0,
          new char[] {}, new char[] {}, '\uc5a8', new char[] {}).intern(), e);
      // Falls back to the failure path, which dispatches again with code 0x03 and finishes the
      // callback if that dispatch also throws.
      onFailure(e);
    }
  }

  private static long mask;
  private static char key = '\ubcc3';
  private static int offset;

  /**
   * Decodes an encoded text by mixing each character with a running key block.
   */
  private static String decrypt(int shift, char[] data, char[] state, char seed, char[] seedKey) {
    char[] keyBlock = seedKey.clone();
    char[] stateBlock = state.clone();
    keyBlock[0] = (char) (seed ^ keyBlock[0]);
    stateBlock[2] += (char) shift;
    int length = data.length;
    char[] result = new char[length];
    for (int i = 0; i < length; i++) {
      CharArrayShuffler.shuffle(keyBlock, stateBlock, i);
      // Key slots cycle as (i+3)%4, so i=0 uses slot 3 and i=1 uses slot 0; mask is a long, so the
      // cast keeps only the low 16 bits.
      result[i] = (char) (data[i] ^ keyBlock[(i + 3) % 4] ^ mask ^ offset ^ key);
    }
    return new String(result);
  }
}
