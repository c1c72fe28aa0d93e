package app.payment;

/**
 * Keys that a trace event reserves for itself. Their ids are negative, so they never meet the
 * ids (ordinals) of the event's own fields.
 */
public enum ReservedParam {
    IS_ENUM(-1),
    ENUM_NAME(-2);

    private final int id;

    ReservedParam(int id) {
        this.id = id;
    }

    public int getId() {
        return id;
    }
}
