package app.payment;

/**
 * Why ServiceInitializer refused to start the module; carried by ModuleException.
 */
public enum DetectionMessages {
    BLOCKED,
    RESTRICTED,
    UNSUPPORTED
}
