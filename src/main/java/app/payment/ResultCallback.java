package app.payment;

import com.cysafen.cbp.application.Failure;
import com.cysafen.cbp.generic.common.model.CardScreen;

/**
 * onFailure carries a Failure, and onSuccess carries no data. Made for a pending transaction
 * manager, a failure is posted on the event bus; made for a connection, it also listens to a
 * request that yields no result value and logs its failure.
 */
public class ResultCallback extends ParameterHolder implements ResultHandler3, core.Listener<Void> {

  public ResultCallback() {
    this.manager = null;
    this.outer = null;
    this.callback = null;
  }


  final PendingTransactionManager manager;

  // The id of the request that this callback answers, unique per callback.
  private final String id = java.util.UUID.randomUUID().toString();

  public String getId() {
    return id;
  }

  ResultCallback(PendingTransactionManager manager) {
    this.manager = manager;
    this.outer = null;
    this.callback = null;
  }

  @Override
  @FailureCallback
  public void onFailure(Failure failure) {
    EventBus.getInstance().post(
        new BusEvent(CardScreen.of(CardScreen.SCREEN_A, CardScreen.SCREEN_B, CardScreen.SCREEN_C), failure));
  }

  @Override
  @CompletionCallback
  public void onSuccess() {
    // Nothing to do on completion.
  }

  // Fields.
  final PaymentSdk.Session.Connection outer;
  final core.Transaction.Callback2 callback;

  /**
   * Constructor.
   *
   * @param outer    Enclosing connection.
   * @param callback Transaction callback.
   */
  /**
   * Called when the request this callback waits for is cancelled; nothing else is reported.
   */
  public void onCancelled() {
  }

  ResultCallback(final PaymentSdk.Session.Connection outer, final core.Transaction.Callback2 callback) {
    super();
    this.outer = outer;
    this.callback = callback;
    this.manager = null;
  }

  @Override public void onSuccess(final Void value) {
    deliver(value);
  }

  @Override public void onFailure(final Exception exception) {
    if (!(exception instanceof core.ServiceException)) {
      PaymentSdk.Session.getLogger().log(decode(0x7f,
              new byte[]{},
              null, null)
              .intern(), exception);
    } else {
      PaymentSdk.Session.getLogger().log(decode(0x7f, new byte[]{}, null, null).intern(), exception);
      callback.finish();
    }
  }

  public void deliver(final Void ignore) {
    // Nothing to do.
  }

  private static boolean reversed = true;
  private static char[] table = new char[]{};
  private static boolean useIndexes = true;
  private static int shift = 0x5d;

  /**
   * Decodes a text whose characters are stored in reverse order as indexes into the table.
   */
  private static String decode(int len, byte[] array, int[] array2, char[] array3) {
    char[] result;

    if (reversed) {
      int length = array.length;
      result = new char[length];
      for (int i = 0; i < length; i++) {
        result[i] = (char) (table[array[length - 1 - i] + len] - shift);
      }
      return new String(result);
    }
    if (!useIndexes) {
      int length = array2.length;
      result = new char[length];
      for (int i = 0; i < length; i++) {
        result[i] = (char) (table[array2[length - 1 - i] - len] - shift);
      }
      return new String(result);
    }
    int length = array3.length;
    result = new char[length];
    for (int i = 0; i < length; i++) {
      result[i] = (char) (table[array3[length - 1 - i] - len] - shift);
    }
    return new String(result);
  }
}
