package app.payment2;

/**
 * View contract for screens whose presenters implement InitFailureContract. It adds nothing beyond
 * ViewContract.
 */
public interface SessionState extends ViewContract {
}
