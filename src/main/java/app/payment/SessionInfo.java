package app.payment;

/**
 * The base of a session's descriptive text (LabelFormatter): a subclass gives its text through
 * toString.
 */
public class SessionInfo {
}
