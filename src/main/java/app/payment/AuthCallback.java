package app.payment;

/**
 * The AuthListener that card activation hands to the authenticators.
 */
public interface AuthCallback extends AuthListener {
}
