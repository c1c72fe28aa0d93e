package app.payment;

/** The fields a trace of an operation carries. */
public enum TraceField {
    PHASE
}
