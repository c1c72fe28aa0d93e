package app.payment;

import java.io.Closeable;

/**
 * The open shell that an {@link AbstractRequest} runs in (bound by {@link AbstractRequest#bind});
 * closing it ends the session.
 */
public interface ShellSession extends Closeable {
}
