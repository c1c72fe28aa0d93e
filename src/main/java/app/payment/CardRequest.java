/*
 * CvmTask that its three-argument constructor sets up from an aid, a scheme id and a callback;
 * getValue reads through its status. Equality follows the canEqual pattern. equals, hashCode and
 * canEqual each also rewrite the static counters lastState and stateSeed, which feed one another
 * across calls.
 */
package app.payment;

import com.cysafen.cbp.application.Callback;
import com.cysafen.cbp.generic.common.model.CardScreen;

public class CardRequest extends CvmTask {

  private static int lastState = 1;
  private static int stateSeed;

  public CardRequest() {
  }

  @Override public boolean equals(Object obj) {
    int i = stateSeed;
    int i2 = i & 39;
    int i3 = i ^ 39 | i2;
    int i4 = (i2 ^ i3) + ((i3 & i2) << 1);
    lastState = i4 % 128;
    if (i4 % 2 == 0) {
      int length = ((Object[]) null).length;
    }
    if (obj == this) {
      int i5 = stateSeed + 29;
      lastState = i5 % 128;
      int i6 = stateSeed + 7;
      lastState = i6 % 128;
      return true;
    }
    if (!(obj instanceof CardRequest)) {
      int i5 = stateSeed;
      int i6 = i5 | 41;
      // Works out to stateSeed + 41, so with stateSeed at 0 this is 41 and the call returns false.
      int i7 = (i6 << 1) - ~-(~(i5 & 41) & i6) - 1;
      lastState = i7 % 128;
      // an even state value yields true here
      return i7 % 2 == 0;
    }
    // Letting the other object's canEqual decide keeps equals symmetric when a subclass narrows
    // what it accepts.
    if (((CardRequest) obj).canEqual(this)) {
      int i5 = stateSeed;
      int i6 = (i5 & 87) - ~(i5 | 87) - 1;
      lastState = i6 % 128;
      return true;
    }
    int i5 = stateSeed;
    int i6 = (i5 ^ 34) + ((i5 & 34) << 1) - 1;
    lastState = i6 % 128;
    return false;
  }

  @Override public int hashCode() {
    int i = lastState;
    int i2 = (i & 46) + (i | 46);
    // Equals lastState + 45 reduced mod 128. The returned hash is the constant 1, which stays
    // consistent with any equals result.
    stateSeed = (i2 - 1) % 128;
    return 1;
  }

  protected boolean canEqual(Object obj) {
    int i = stateSeed;
    int i2 = i & 123;
    int i3 = i ^ 123 | i2;
    lastState = (((i2 | i3) << 1) - (i3 ^ i2)) % 128;
    boolean bol = obj instanceof CardRequest;
    int i4 = stateSeed;
    int i5 = i4 ^ 53;
    int i6 = (i4 & 53 | i5) << 1;
    int i7 = -i5;
    lastState = (((i6 | i7) << 1) - (i6 ^ i7)) % 128;
    return bol;
  }

  public CardRequest(String str, String str2, Callback callback) {
    setAid(str);
    setService(callback);
    // The card list starts as a single DEFAULT screen.
    setCards(new CardScreen[]{CardScreen.DEFAULT});
    setScheme(CardScheme.forId(str2));
  }

  /** The value of the request's card scheme (stored beside the key by PaymentRequestHandler). */
  public String getValue() {
    return getStatus().getValue();
  }

}
