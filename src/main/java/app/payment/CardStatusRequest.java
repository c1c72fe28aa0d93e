package app.payment;

/**
 * Asks, over the event bus, for the status of the current card.
 */
public class CardStatusRequest extends RequestContext {
}
