package app.payment;

/**
 * One of the handlers that EventBus registers at start-up (see EventBus.HandlerList). Nothing in
 * the code gives it subscriber methods, so it handles no event.
 */
public class GenericHandler {
}
