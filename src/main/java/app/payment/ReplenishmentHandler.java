package app.payment;

/**
 * The replenishment subscriber that EventBus registers among its providers. No event that it
 * handles is named by the code, so it holds no handler method.
 */
public class ReplenishmentHandler {
}
