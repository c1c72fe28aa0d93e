package app.payment;

/**
 * Whether a device's payment connection is up (CardPaymentService keeps one per device).
 */
public enum PaymentStatus {
    INACTIVE,
    ACTIVE
}
