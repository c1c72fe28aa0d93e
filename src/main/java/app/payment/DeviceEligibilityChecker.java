/*
 * Sets up a card presenter for device-eligibility checks. Each constructor installs one default
 * card screen and a callback. Instances are equal to each other unless a subclass overrides
 * canEqual, and all share one hash code.
 */
package app.payment;

import com.cysafen.cbp.generic.common.model.CardScreen;
import com.cysafen.cbp.usecase.enrollment.eligibility.check.callback.DeviceEligibilityCallback;

import vm.ResultCallback;

public class DeviceEligibilityChecker extends CardPresenterBase {

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (!(o instanceof DeviceEligibilityChecker)) {
      return false;
    }
    // Asking the other object's canEqual keeps equality symmetric when a subclass narrows it.
    return ((DeviceEligibilityChecker) o).canEqual(this);
  }

  @Override
  public int hashCode() {
    return 1;
  }

  protected boolean canEqual(Object other) {
    return other instanceof DeviceEligibilityChecker;
  }

  @Deprecated
  public DeviceEligibilityChecker(ResultCallback callback) {
    setCards(new CardScreen[] {CardScreen.DEFAULT});
    setCallback(callback);
  }

  /**
   * Unlike the deprecated constructor, this one also tags events with the device-eligibility
   * category and then calls applyState.
   */
  public DeviceEligibilityChecker(DeviceEligibilityCallback callback) {
    setCards(new CardScreen[] {CardScreen.DEFAULT});
    setCallback(callback);
    setCategory(EventCategory.DEVICE_ELIGIBILITY);
    applyState();
  }
}
