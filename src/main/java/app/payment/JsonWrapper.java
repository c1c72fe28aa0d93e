package app.payment;

import org.json.JSONObject;

public class JsonWrapper extends RequestContext {
  private static final byte encodedNames[] = {};

  private static int offset = 82;
  private static int index = 0;
  private static int tempIndex = 1;

  private JSONObject json;

  public JsonWrapper() { }

  public JSONObject getJson() {

    try {
      JSONObject var;
      int current = index;
      int sum = (current ^ 9) + ((current & 9) << 1);

      tempIndex = sum % 128;
      if (sum % 2 == 0)

      {
        var = this.json;
        try {
          Class[]klazz=new Class[0];

          Object[]objectsArray;

          objectsArray=new Object[0];

          // Reflective lookup of an encoded method name on Object
          int fieldParam=Integer.class.cast(Object.class.getMethod(decodeName(0,0,(short)0),klazz).invoke(null,objectsArray)).intValue();
        } catch (Throwable t) {

          try {
            Throwable cause = t.getCause();
            if (cause != null) {
              throw cause;
            } else {
              throw t;
            }
          } catch (Throwable throwable) {
            throw throwable;
          }
        }
      }
      else {
        var = this.json;
      }
      int step = tempIndex + 37;
      index = step % 128;
      if (step % 2 != 0)

      {
        // Deliberately fails on this path
        try {
          int i = 19 / 0;
          return var;
        } catch (Throwable t) {

          throw t;
        }
      }
      return var;
    } catch (Throwable e) {

      throw sneakyThrow(e);
    }
  }

  public JsonWrapper(JSONObject json) {
    this.json = json;
  }

  private static String decodeName(int base, int size, short start) {
    int length = size * 2 + 8;
    byte[] names = encodedNames;
    int cursor = 3 - start * 3;
    int value = 104 - base * 4;
    byte[] bs = new byte[length];
    int pos = -1;
    int last = length - 1;
    if (names == null) {
      value = last + -cursor + 3;
      pos = -1;
    }
    while (true) {
      cursor++;
      pos++;
      bs[pos] = (byte) value;
      if (pos == last) {
        return new String(bs, 0);
      }
      value = value + -names[cursor] + 3;
    }
  }

  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
