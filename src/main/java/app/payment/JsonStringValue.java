/*
 * Wraps one string and writes it into the JSON object from JsonBase under a key built at run time.
 * toJsonObject cuts three slices out of charTable with decodeChars and passes them to
 * decryptString, which XORs one slice against a key stream made from the other two.
 */
package app.payment;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonStringValue extends JsonBase {
/**
 * Shared source characters that decodeChars slices by position; set by the static initializer.
 */
private static char[] charTable;
  /**
   * These three values are XORed into every char that decryptString outputs.
   */
  private static int stepCount = 0;
  private static char mixChar = '\u062a';
  private static long seedTime = 0L;

  public void setText(String val) {
    this.text = val;
  }
	public JsonStringValue(String jsonName) {
		this.text = jsonName;
	}

	private String text;

	public String getText() {return text;}

	@Override
	public JSONObject toJsonObject() throws JSONException {
		// With offset 0 and key char zero, decryptString leaves both seed strings unchanged before
		// mixing.
		return super.toJsonObject().put(decryptString(decodeChars(new byte[]{}, new int[0], false).intern(), 0,
				decodeChars(new byte[]{}, new int[0], false).intern(), '\0',
				decodeChars(new byte[]{}, new int[0], false).intern()).intern(), text);
	}

  static {
    initTables();
  }

  static void initTables() {
		charTable = new char[]{};
	}

  // XORs the data with a key stream that CharMixer2 derives from the two seed strings.
  private static String decryptString(String key, int inputLen, String data, char keyLen, String input) {
    char[] inputChars = input != null ? input.toCharArray() : null;
    char[] dataChars = data != null ? data.toCharArray() : null;
    char[] keyChars = key != null ? key.toCharArray() : null;
    // Key and input must be non-null and input needs at least three chars, since both are cloned
    // and indexed.
    char[] state = keyChars.clone();
    char[] cachedKey = inputChars.clone();
    state[0] = (char) (keyLen ^ state[0]);
    cachedKey[2] += (char) inputLen;
    int len = dataChars.length;
    char[] output = new char[len];
    for (int index = 0; index < len; index++) {
      CharMixer2.mix(state, cachedKey, index);
      // Index 0 uses state[3], index 1 uses state[0], and so on round the four slots.
      output[index] = (char) (int) (dataChars[index] ^ state[(index + 3) % 4] ^ seedTime ^ stepCount ^ mixChar);
    }
    return new String(output);
  }

  // Cuts a slice out of charTable and undoes its masking, rotation, reversal and shift.
  private static String decodeChars(byte[] xorMask, int[] cParams, boolean reverse) {
    // cParams holds, in order, start, length, downward shift and left-rotation count.
    int cPos = cParams[0];
    int cLen = cParams[1];
    int wrapSize = cParams[2];
    int wrapStart = cParams[3];
    char[] array = charTable;
    char[] res = new char[cLen];
    System.arraycopy(array, cPos, res, 0, cLen);
    if (xorMask != null) {
      char[] temp = new char[cLen];
      char state0 = 0;
      for (int i = 0; i < cLen; i++) {
        if (xorMask[i] == 1) {
          // Each char doubles, adds its mask bit and subtracts the previous result, so every char
          // depends on the one before.
          temp[i] = (char) ((res[i] << 1) + 1 - state0);
        } else {
          temp[i] = (char) ((res[i] << 1) - state0);
        }
        state0 = temp[i];
      }
      res = temp;
    }
    if (wrapStart > 0) {
      char[] temp = new char[cLen];
      System.arraycopy(res, 0, temp, 0, cLen);
      int len = cLen - wrapStart;
      // Left rotation: with cLen 5 and wrapStart 2, abcde becomes cdeab.
      System.arraycopy(temp, 0, res, len, wrapStart);
      System.arraycopy(temp, wrapStart, res, 0, len);
    }
    if (reverse) {
      char[] temp = new char[cLen];
      for (int i = 0; i < cLen; i++) {
        temp[i] = res[cLen - i - 1];
      }
      res = temp;
    }
    if (wrapSize > 0)
      for (int i = 0; i < cLen; i++)
        res[i] = (char) (res[i] - cParams[2]);
    return new String(res);
  }
}
