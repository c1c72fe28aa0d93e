/*
 * A parameter-carrying key whose instances all equal one another, built empty or from a parameter
 * map; equality defers to isCompatible on the other side and the hash code is fixed.
 */
package app.payment;

import java.util.Map;

public class CardRequestKey extends RequestContext {

  public CardRequestKey() {
  }

  /**
   * Equality below ignores the parameters, so keys holding different maps still compare equal.
   */
  public CardRequestKey(Map<String, String> parameters) {
    setParameters(parameters);
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) {
      return true;
    }
    // Calling isCompatible on the other object with this lets a subclass that narrows isCompatible
    // refuse the match, keeping the relation symmetric.
    return (other instanceof CardRequestKey) && ((CardRequestKey) other).isCompatible(this);
  }

  @Override
  public int hashCode() {
    // A constant value agrees with equals, which treats every compatible key as equal.
    return 1;
  }

  protected boolean isCompatible(Object other) {
    return other instanceof CardRequestKey;
  }

  // Rebuilds a string from the encoded byte table.
  private static String decodeString(byte lengthSeed, byte indexSeed, short valueSeed) {
    int length = lengthSeed * 4 + 8;
    int index = 3 - indexSeed * 3;
    byte[] source = keyBytes;
    int value = 104 - valueSeed * 3;
    byte[] result = new byte[length];
    int position = 0;
    if (source == null) {
      value = value + -index + 3;
    }

    while (true) {
      index++;
      result[position++] = (byte) value;
      if (position == length) {
        return new String(result, 0);
      }

      value = value + -source[index] + 3;
    }
  }

  private static final byte[] keyBytes = new byte[] {
      89, -104, 113, 37, 10, -15, 14, 40, -41, 14, 2
  };
}
