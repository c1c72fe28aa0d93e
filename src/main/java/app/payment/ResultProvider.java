package app.payment;

import vm.CharArrayShuffler;

/**
 * Provider implementation for {@link ResultCode} binding.
 */
public final class ResultProvider extends BaseProvider {

  private static ResultProvider instance;

  @Override
  public Object run() {
    return getCurrent();
  }

  private ResultCode current;

  /**
   * Argument passed to the {@link ApduFields} status checks.
   */
  private static int checkToken;

  /**
   * Returns the shared provider instance, creating it on first use, after
   * loading the given bytes into it.
   */

  public static ResultProvider forBytes(byte[] bytes) {
    if (instance != null) {
      instance.setData(bytes);
      return instance;
    }
    instance = new ResultProvider();
    instance.setData(bytes);
    return instance;
  }

  /**
   * Runs the status checks and stores the resulting code.
   *
   * @return {@code true} if no result code was set, {@code false} otherwise.
   */
  @Override
  public boolean process() {

    current = null;
    if (ApduFields.primaryStatus(checkToken) != 0) {
      current = ResultCode.PRIMARY;
    } else if (ApduFields.secondaryStatus(checkToken) == 0) {
      current = ResultCode.SECONDARY;
    } else if (!ByteOps.describe(ApduFields.secondaryValue(checkToken), (byte) 7)
        .equals(xorString(mixChars(0, new char[] {}, new char[] {}, '\u7bde', new char[] {}).intern()).intern())) {
      current = ResultCode.SECONDARY;
    }

    return current == null;
  }

  /**
   * Returns the current decoded {@link ResultCode}.
   *
   * @return Decoded result code, or {@code null} if not available.
   */
  public ResultCode getCurrent() {
    return current;
  }

  private static final byte FLAG_BYTE = 7;

  private static final byte ZERO_BYTE = 0;

  private static final String emptyText;

  private static long keyMask;

  private static char maskChar;

  private static int sessionStep;

  private static long sessionSeed;

  static void initState() {
    sessionStep = 0;
    maskChar = 22581;
    sessionSeed = 0L;
  }

  static {

    emptyText = null;
    try {
      initState();
      keyMask = 5588725356196052401L;

    } catch (Exception e) {
      throw e;
    }
  }

  private static String mixChars(int orderShift, char[] secretNative, char[] extraNative, char keyChar,
      char[] baseNative) {

    char[] state = baseNative.clone();
    char[] counters = extraNative.clone();

    state[0] = (char) (keyChar ^ state[0]);
    counters[2] += (char) orderShift;
    int length = secretNative.length;
    char[] chars = new char[length];

    for (int n = 0; n < length; n++) {
      CharArrayShuffler.shuffle(state, counters, n);
      chars[n] = (char) (secretNative[n] ^ state[(n + 3) % 4] ^ sessionSeed ^ sessionStep ^ maskChar);
    }
    return new String(chars);
  }

  private static String xorString(String v) {
    char[] chars = v != null ? v.toCharArray() : null;

    char firstChar = chars[0];
    char[] result = new char[chars.length - 1];

    for (int i = 1; i < chars.length; i++) {
      result[i - 1] = (char) (chars[i] ^ i * firstChar ^ keyMask);
    }
    return new String(result);
  }

}
