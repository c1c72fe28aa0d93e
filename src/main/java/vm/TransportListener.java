/*
 * Callback for events, with a nested session view of state.
 */
package vm;

public interface TransportListener {
  interface Session {
    State getState();

    boolean isActive();

    /**
     * The state change takes a delay given in milliseconds.
     */
    void setState(final State state, final int delayMillis);
  }

  void onEvent(final Event event);
}
