package core;

/**
 * Receives the outcome of an SDK request: its value, or the exception that ended it.
 */
public interface Listener<T> {

    void onSuccess(T value);

    void onFailure(Exception exception);
}
