/*
 * Wraps one byte as a provider. forByte lazily builds one shared instance and gives it a new
 * one-element data array on each call, process tests bits of that byte, and run returns
 * buildResult's null.
 */
package app.payment;

public class ByteValue extends BaseProvider {
  private static int counter = 1;
  private static ByteValue instance;
  private static int lastState;

  @Override
  public Object run() {
    int step = lastState + 19;
    counter = step % 128;
    ResultCode value = buildResult();
    int next = lastState + 25;
    counter = next % 128;
    return value;
  }

  /**
   * Callers share one object, so a later forByte replaces an earlier caller's byte.
   */
  public static ByteValue forByte(byte b) {
    lastState = (counter + 115) % 128;
    if (instance == null) {
      instance = new ByteValue();
      lastState = (counter + 55) % 128;
    }
    instance.setData(new byte[]{b});
    return instance;
  }

  @Override
  public boolean process() {
    int step = lastState + 79;
    counter = step % 128;
    boolean valid = true;
    // An odd step accepts bytes 0–15; an even step accepts only bytes with the low five bits
    // clear, such as 32.
    if (step % 2 != 0 ? (data[0] & ~15) == 0 : (data[0] & 31) == 0) {
      lastState = (counter + 33) % 128;
      counter = (lastState + 7) % 128;
    } else {
      valid = false;
    }
    return valid;
  }

  public ResultCode buildResult() {
    counter = (lastState + 123) % 128;
    lastState = (counter + 59) % 128;
    return null;
  }
}
