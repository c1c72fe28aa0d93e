/*
 * Holds one string value, writes it as a one-entry JSON object, and gives value-based equality and
 * hashing. The JSON key and the reflective method names are built at run time: decodeChars XORs a
 * slice of charTable, and decrypt maps the result's bytes, in reverse order, through charSet
 * shifted by offset. The static block must run initTables first so that charTable and mixKey are
 * set. It also fixes the flags that select decrypt's branch.
 */
package app.payment;

import java.io.UnsupportedEncodingException;

import org.json.JSONException;
import org.json.JSONObject;

public class StoredValue extends JsonBase {
  private static long mixKey;
  private static char[] charTable;
  private static boolean flagEnabled;
  private static boolean flagReady;
  private static char[] charSet = new char[0];
  private static int offset;

  static {
    initTables();
    offset = 245;
    // With flagEnabled true, decrypt always takes its byte branch, so the ints and chars branches
    // are not reached.
    flagReady = true;
    flagEnabled = true;
  }

  private String value;

  public StoredValue(String value) {
    super();
    this.value = value;
  }

  public void setValue(String value) {
    this.value = value;
  }

  public String getValue() {
    return value;
  }

  @Override public JSONObject toJson() throws JSONException {
    // The key is decoded again on every call.
    return new JSONObject().put(decrypt(null, decodeChars('\u2ca4', 0, 5).intern(), null, 127).intern(),
        this.value);
  }

  @Override public boolean equals(Object object) {
    if (object == this) {
      return true;
    }
    if (!(object instanceof StoredValue)) {
      return false;
    }
    StoredValue other = (StoredValue) object;
    // Asking the other object lets a subclass that overrides canEqual refuse equality, which keeps
    // equals symmetric.
    if (!other.canEqual(this)) {
      return false;
    }
    String thisValue = getValue();
    String otherValue = other.getValue();
    // Two null values are equal, but a null on one side only is not.
    if (thisValue == null) {
      return otherValue == null;
    }
    boolean same;
    try {
      // The comparison method is looked up through an encoded name.
      same = (Boolean) Object.class
          .getMethod(decrypt(null, decodeChars('\u55cb', 5, 6).intern(), null, 127).intern(),
              Object.class)
          .invoke(thisValue, new Object[] {
              otherValue
          });
    } catch (Throwable e) {
      // Reflection wraps the target's exception, so the cause is rethrown unwrapped when present.
      Throwable cause = e.getCause();
      if (cause != null) {
        throw sneakyThrow(cause);
      }
      throw sneakyThrow(e);
    }
    return same;
  }

  @Override public int hashCode() {
    String current = getValue();
    int valueHash;
    if (current == null) {
      // A null value hashes to 43 + 59 = 102.
      valueHash = 43;
    } else {
      try {
        // The hash method is looked up through an encoded name.
        valueHash = (Integer) Object.class
            .getMethod(decrypt(null, decodeChars('\0', 11, 8).intern(), null, 127).intern(),
                (Class<?>[]) null)
            .invoke(current, (Object[]) null);
      } catch (Throwable e) {
        Throwable cause = e.getCause();
        if (cause != null) {
          throw sneakyThrow(cause);
        }
        throw sneakyThrow(e);
      }
    }
    // The value's hash is offset by 59, so for example a hash of 1 gives 60.
    return valueHash + 59;
  }

  protected boolean canEqual(Object object) {
    return object instanceof StoredValue;
  }

  /** Decodes an obfuscated string by reversed lookup into the character table. */
  private static String decrypt(String string0, String string1, int[] ints, int modulus) {
    byte[] bytes;
    try {
      bytes = string1 != null
          ? string1.getBytes(decodeChars('\u4bf6', 19, 10).intern()) : null;
    } catch (UnsupportedEncodingException e) {
      throw sneakyThrow(e);
    }
    char[] chars = string0 != null ? string0.toCharArray() : null;
    char[] table = charSet;

    if (flagEnabled) {
      int length = bytes.length;
      char[] result = new char[length];
      for (int i = 0; i < length; i++) {
        // Output position i reads byte length-1-i, which reverses the order. For example, byte 3
        // with modulus 127 indexes entry 130, and an entry of 300 yields char 55.
        result[i] = (char) (table[bytes[length - 1 - i] + modulus] - offset);
      }
      return new String(result);
    }
    if (!flagReady) {
      int length = ints.length;
      char[] result = new char[length];
      for (int i = 0; i < length; i++) {
        result[i] = (char) (table[ints[length - 1 - i] - modulus] - offset);
      }
      return new String(result);
    }
    int length = chars.length;
    char[] result = new char[length];
    for (int i = 0; i < length; i++) {
      result[i] = (char) (table[chars[length - 1 - i] - modulus] - offset);
    }
    return new String(result);
  }

  private static String decodeChars(char key, int i, int length) {
    char[] c = new char[length];
    for (int j = 0; j < length; ++j) {
      // At j = 0 only the key applies, because the mixKey term is zero.
      c[j] = (char) (int) (charTable[i + j] ^ j * mixKey ^ key);
    }
    return new String(c);
  }

  private static void initTables() {
    charTable = new char[0];
    mixKey = 3546469018530869984L;
  }

  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
