package app.payment;

/**
 * Visa card-event subscriber that the Visa scheme factory attaches to the EventBus. No file names a handling
 * method of it, so it holds none; it counts among the scheme's attached providers.
 */
public class CardEventHandler {
}
