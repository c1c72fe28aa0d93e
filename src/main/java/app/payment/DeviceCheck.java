package app.payment;

/**
 * Base of the device checks that expose a static support test (see DeviceSupportChecker).
 */
public abstract class DeviceCheck {
}
