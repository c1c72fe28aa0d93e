package vm;

/**
 * An event reported to a {@link TransportListener}.
 */
public interface Event {
}
