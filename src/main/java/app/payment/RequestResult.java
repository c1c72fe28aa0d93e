package app.payment;

/**
 * A list of checks run in order; the first one that fails leaves its result here.
 */
public interface RequestResult<T> {

    RequestResult<T> add(BaseProvider2<T> task);

    boolean execute();

    void clear();

    T getResult();
}
