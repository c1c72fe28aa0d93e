package b;

/**
 * Told whether a load ended well or with an error message.
 */
interface ResultListener {
    void onSuccess();

    void onError(String message);
}
