package app.payment;

import com.cysafen.cbp.generic.common.model.BaseException;

public class ClassNameMessage extends BaseException {
  private static int[] lookup = {};

  @Override
  public String getMessage() {
    StringBuilder builder = new StringBuilder().append(decodeText(new int[]{}, 8).intern());
    Class<?> type;
    try {
      // Calls a no-argument method of Object, looked up by a decoded name, on this object.
      type = (Class<?>) Object.class.getMethod(decodeText(new int[]{}, 8).intern()).invoke(this);
    } catch (Throwable e) {
      Throwable cause = e.getCause();
      if (cause != null)
          throw sneakyThrow(cause);
      throw sneakyThrow(e);
    }
    return builder.append(type.getName()).append(decodeText(new int[]{}, 9).intern()).toString();
  }

  // Unpacks the ints into chars and deciphers them four at a time.
  private static String decodeText(int[] parts, int len) {
    char[] buf = new char[4];
    char[] out = new char[parts.length << 1];
    int[] keys = (int[]) lookup.clone();
    for (int i = 0; i < parts.length; i += 2) {
      buf[0] = (char) (parts[i] >> 16);
      buf[1] = (char) parts[i];
      buf[2] = (char) (parts[i + 1] >> 16);
      buf[3] = (char) parts[i + 1];
      CharBlockCipher.process(buf, keys, false);
      int pos = i << 1;
      out[pos] = buf[0];
      out[pos + 1] = buf[1];
      out[pos + 2] = buf[2];
      out[pos + 3] = buf[3];
    }
    return new String(out, 0, len);
  }

  // Rethrows any throwable without declaring it.
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
