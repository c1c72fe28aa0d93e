package core;

/**
 * How HCE approval is decided: REMOTE asks the approval API, LOCAL answers from the defaults.
 */
public enum ApprovalMode {
    REMOTE,
    LOCAL
}
