package app.payment;

/**
 * Why ServiceInitializer refused to start the module; carried by ModuleException.
 */
public enum DetectionMessages {
    BLOCKED,
    RESTRICTED,
    UNSUPPORTED;

    /** Code of the reason, as reported: its position in this list. */
    public int getCode() {
        return ordinal();
    }
}
