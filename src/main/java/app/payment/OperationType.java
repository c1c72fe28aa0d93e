package app.payment;

/**
 * Kind of operation a request or a subscriber is about: a CVM request or the unlocking of the
 * device.
 */
public enum OperationType {
    CVM,
    UNLOCK_DEVICE
}
