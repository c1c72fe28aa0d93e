package app.payment;

/**
 * The bus of one session (EventBus.forSession(id)): the message bus that serves that session's
 * requests.
 */
public interface SessionBus extends MessageBus {
}
