package app.payment;

/**
 * The configuration that a tracing api call is made under; the tracing workers report under DEFAULT.
 */
public enum ApiConfig {
    DEFAULT
}
