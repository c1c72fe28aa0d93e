package app.payment;

import java.util.Random;

/**
 * Generates random strings.
 */
public final class RandomStrings {

  private static final String esc = null;
  private static final Random rnd;
  private static int iDiv=1;
  private static int iNxt=0;

  private RandomStrings() {
  }

  public static String randomString(int sLen) {
    int step = iDiv + 17;
    iNxt = step % 128;
    int l = step % 2 != 0 ? sLen >>> 3 : sLen << 1;
    return buildRandomString(l);
  }

  public static String buildRandomString(int l) {
    try {

      final StringBuilder buff = new StringBuilder(l);


      for (int i = 0; i < l; i++) {
        int step = iNxt + 71;
        iDiv = step % 128;
        final String list;
        final Random r;
        final String s;
        if (step % 2 != 0) {
          list = decode(0,'\0',16).intern();
          r = rnd;
          s = decode(0,'\0',16);
        } else {
          list = decode(1,'\0',67).intern();
          r = rnd;
          s = decode(1,'\0',51);
        }
        int length = s.intern().length();
        int step2 = iNxt + 103;
        iDiv = step2 % 128;
        int index;
        try {
          // Reflective call with an encoded method name
          index = (Integer) Random.class.getMethod(decode(16,'\0',7).intern(), int.class).invoke(r, length);
        } catch (Throwable e) {
          Throwable cause = e.getCause();
          if (cause != null) {
            throw cause;
          }
          throw e;
        }
        buff.append(list.charAt(index));
      }
      return buff.toString();
    } catch (Throwable undeclared) {
      throw sneakyThrow(undeclared);
    }
  }

  private static String decode(int offset, char key, int length) {
    char[] decoded = new char[length];
    for (int i = 0; i < length; i++) {
      int step = iDiv + 81;
      iNxt = step % 128;
      decoded[i] = (char)(keyData[offset + i] ^ i * keyLong ^ key);
      step = iDiv + 5;
      iNxt = step % 128;
    }
    String result = new String(decoded);
    int step = iNxt + 77;
    iDiv = step % 128;
    return result;
  }


static {
  try {
    initKeys();
    int step = iDiv + 75;
    iNxt = step % 128;
    Random random;
    try {
      random = Random.class.getDeclaredConstructor().newInstance();
    } catch (Throwable e) {
      Throwable cause = e.getCause();
      if (cause != null) {
        throw cause;
      }
      throw e;
    }
    rnd = random;
    int step2 = iNxt + 65;
    iDiv = step2 % 128;
  } catch (Throwable undeclared) {
    throw sneakyThrow(undeclared);
  }
}
  private static char[] keyData;

  private static long keyLong;



  static void initKeys() {
    keyData = new char[]{
    };
    keyLong = -8947189218201033359L;
  }

  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    throw (T) thrown;
  }

}
