/*
 * Instances all compare equal to one another when both sides accept through canEqual, and the hash
 * code is fixed to match; building one shows the default screen.
 */
package app.payment;

public class CardRequest2 extends RequestContext {

  public CardRequest2() {
    showScreen(EventCategory.DEFAULT);
  }

  @Override
  public boolean equals(final Object o) {
    if (o == this) {
      return true;
    }
    if (!(o instanceof CardRequest2)) {
      return false;
    }
    final CardRequest2 other = (CardRequest2) o;
    // Asking the other object's canEqual keeps equals symmetric if a subclass overrides canEqual
    // to narrow the match.
    if (!other.canEqual((Object) this)) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = 1;
    return result;
  }

  protected boolean canEqual(final Object other) {
    return other instanceof CardRequest2;
  }
}
