package app.payment2;

/**
 * Callback reporting the failure or success of an operation.
 */
public interface ErrorCallback {
    void onError(String msg);

    void onSuccess();
}
