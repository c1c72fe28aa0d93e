package app.payment;

import com.cysafen.cbp.application.Callback;
import com.cysafen.cbp.application.CardCommands;

/**
 * Passes a {@link Callback} either to the event dispatch or to the event bus.
 */
public final class CallbackDispatcher2 extends CardCommands {

  private static int[] keys = {};

  /**
   * Constructor is prohibited.
   */
  private CallbackDispatcher2() {
    throw new UnsupportedOperationException(
        decodeText(new int[] {}, 50).intern());
  }

  /**
   * Dispatches the given callback; a null callback is ignored.
   *
   * @param callback Callback to dispatch.
   */
  public static void dispatch(Callback callback) {
    if (callback != null) {
      if (!startReplenishment()) {
        reportFailure(EventCategory.DEFAULT, callback);
      } else {
        EventBus.getInstance().attach(new StartRequest(callback));
      }
    }
  }

  /**
   * Decode an encoded text.
   *
   * @param table  Encoded text, two characters per value.
   * @param charNo Number of characters of the decoded text.
   * @return Decoded text.
   */
  private static String decodeText(final int[] table, final int charNo) {
    final char[] buf = new char[4];
    final char[] result = new char[table.length << 1];
    final int[] keyCopy = keys.clone();
    int index = 0;
    while (index < table.length) {
      buf[0] = (char) (table[index] >> 16);
      buf[1] = (char) table[index];
      int next = index + 1;
      buf[2] = (char) (table[next] >> 16);
      buf[3] = (char) table[next];
      CharBlockCipher.transform(buf, keyCopy, false);
      int position = index << 1;
      result[position] = buf[0];
      result[position + 1] = buf[1];
      result[position + 2] = buf[2];
      result[position + 3] = buf[3];
      index += 2;
    }

    return new String(result, 0, charNo);
  }
}
