package app.payment;

/**
 * Receives the outcome of a backend request that a service starts: the {@link ResponseCallback2}
 * contract under the name the services use.
 */
public interface ResultSink extends ResponseCallback2 {
}
