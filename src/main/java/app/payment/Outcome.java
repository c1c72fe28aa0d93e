package app.payment;

/**
 * RequestResult under the names some flows use: check or run adds a step, isSuccess runs the
 * steps, getFailure and getCode give the result of the first step that failed.
 */
public interface Outcome<T> extends RequestResult<T> {

    default Outcome<T> check(CheckStep<T> step) {
        add(step);
        return this;
    }

    default Outcome<T> run(CheckStep<T> step) {
        add(step);
        return this;
    }

    default boolean isSuccess() {
        return execute();
    }

    default T getFailure() {
        return getResult();
    }

    default T getCode() {
        return getResult();
    }
}
