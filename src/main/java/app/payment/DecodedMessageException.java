package app.payment;

import com.cysafen.cbp.generic.common.model.BaseException;

public class DecodedMessageException extends BaseException {

  private static char[] cipherChars;
  private static long cipherKey;

  private static char[] sourceChars;

  static {
    initCipher();
    sourceChars = new char[] {};
  }

  @Override
  public String getMessage() {
    try {
      StringBuilder builder = new StringBuilder()
          .append(decode(false, xorDecode('\0', 0, 8).intern(), new int[] {}).intern());
      Class<?> messageClass;
      try {
        // reflective call on Object, looked up by an encoded method name
        messageClass = (Class<?>) Object.class
            .getMethod(decode(false, xorDecode('\0', 8, 8).intern(), new int[] {}).intern(),
                (Class<?>[]) null)
            .invoke(this, (Object[]) null);
      } catch (Throwable e) {
        Throwable cause = e.getCause();
        if (cause == null) {
          throw e;
        }
        throw cause;
      }
      return builder.append(messageClass.getName())
          .append(decode(false, xorDecode('\0', 16, 9).intern(), new int[] {}).intern())
          .toString();
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  private static void initCipher() {
    cipherChars = new char[] {};
    cipherKey = 7531239324738867437L;
  }

  /*
   * Copies a slice of sourceChars, then optionally rebuilds it from the flag
   * bits, rotates it, reverses it and subtracts a constant from every char.
   */
  private static String decode(boolean reverse, String flags, int[] params) {
    try {
      byte[] bits = null;
      if (flags != null) {
        bits = flags.getBytes(xorDecode('\ucfab', 25, 10).intern());
      }
      int start = params[0];
      int length = params[1];
      int subtract = params[2];
      int rotate = params[3];
      char[] chars = new char[length];
      System.arraycopy(sourceChars, start, chars, 0, length);
      if (bits != null) {
        char[] rebuilt = new char[length];
        char previous = '\0';
        for (int i = 0; i < length; i++) {
          if (bits[i] == 1) {
            rebuilt[i] = (char) ((chars[i] << 1) + 1 - previous);
          } else {
            rebuilt[i] = (char) ((chars[i] << 1) - previous);
          }
          previous = rebuilt[i];
        }
        chars = rebuilt;
      }
      if (rotate > 0) {
        char[] copy = new char[length];
        System.arraycopy(chars, 0, copy, 0, length);
        int split = length - rotate;
        System.arraycopy(copy, 0, chars, split, rotate);
        System.arraycopy(copy, rotate, chars, 0, split);
      }
      if (reverse) {
        char[] reversed = new char[length];
        for (int i = 0; i < length; i++) {
          reversed[i] = chars[length - i - 1];
        }
        chars = reversed;
      }
      if (subtract > 0) {
        for (int i = 0; i < length; i++) {
          chars[i] -= params[2];
        }
      }
      return new String(chars);
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  // XORs a slice of cipherChars with the key and the char position.
  private static String xorDecode(char key, int offset, int length) {
    char[] chars = new char[length];
    for (int i = 0; i < length; i++) {
      long value = cipherChars[offset + i];
      long position = i;
      chars[i] = (char) (int) (value ^ position * cipherKey ^ key);
    }
    return new String(chars);
  }

  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
