package app.payment;

/** Whether the device lets the app use its location, as a session payload reports it (RequestSender). */
public enum Location {
    ENABLED,
    DISABLED
}
