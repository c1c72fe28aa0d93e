package app.payment;

/**
 * PURE PIN CVM subscriber that the PURE scheme factory attaches to the EventBus. No file names a handling
 * method of it, so it holds none; it counts among the scheme's attached providers.
 */
public class PinCvmHandler {
}
