package app.payment;

/**
 * How a card's stored record stands: one value, several values, an installed applet, or an
 * applet still pending.
 */
public enum ResultType {
    SINGLE,
    MULTIPLE,
    INSTALLED,
    PENDING
}
