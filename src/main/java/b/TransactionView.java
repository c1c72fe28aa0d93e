package b;

/**
 * The screen of a transaction, as its callbacks report to it.
 */
interface TransactionView {
    void onOperationSuccess();

    void onOperationFinished();

    void showCommonFailure();

    void showAlternateFailure();

    void showBlockingFailure();

    void showSecondaryFailure();
}
