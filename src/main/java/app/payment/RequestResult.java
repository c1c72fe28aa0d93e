package app.payment;

/**
 * A list of checks run in order; the first one that fails leaves its result here.
 * The flows call the same three operations under several names: check, addCheck, addResult,
 * apply and setValue add a step; isSuccessful, isValid, isSuccess and isOk run the steps; getFailure,
 * getError, getValue and getState give the result of the first step that failed.
 */
public interface RequestResult<T> {

    RequestResult<T> add(CheckStep<T> task);

    boolean execute();

    void clear();

    T getResult();

    default RequestResult<T> check(CheckStep<T> task) {
        return add(task);
    }

    default RequestResult<T> addCheck(CheckStep<T> task) {
        return add(task);
    }

    default RequestResult<T> addResult(CheckStep<T> task) {
        return add(task);
    }

    default RequestResult<T> apply(CheckStep<T> task) {
        return add(task);
    }

    default RequestResult<T> setValue(CheckStep<T> task) {
        return add(task);
    }

    default RequestResult<T> setData(CheckStep<T> task) {
        return add(task);
    }

    default boolean isSuccessful() {
        return execute();
    }

    default boolean isValid() {
        return execute();
    }

    default boolean isSuccess() {
        return execute();
    }

    default boolean isOk() {
        return execute();
    }

    default boolean isReady() {
        return execute();
    }

    default T getFailure() {
        return getResult();
    }

    default T getError() {
        return getResult();
    }

    default T getValue() {
        return getResult();
    }

    default T getData() {
        return getResult();
    }

    default T getState() {
        return getResult();
    }
}
