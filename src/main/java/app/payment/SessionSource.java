package app.payment;

/**
 * Supplies the payment session that the SDK works in.
 */
public interface SessionSource {

    Session getSession();
}
