package vm;

/**
 * The state of a {@link TransportListener.Session}.
 */
public interface State {
}
