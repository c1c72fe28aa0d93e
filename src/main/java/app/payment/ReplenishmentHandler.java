package app.payment;

/**
 * The replenishment subscriber that EventBus registers among each card's bus providers. The
 * replenishment sync posts a CardActionEvent and a CvmSettings on a card's bus, but no file says what
 * replenishing a card computes from them, so it holds no handler method.
 */
public class ReplenishmentHandler {
}
