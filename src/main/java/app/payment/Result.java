package app.payment;

/**
 * A RequestResult step under another name (see BaseProvider2): process tells whether the step
 * passes, run gives the result that a failing step leaves behind.
 */
public abstract class Result<T> extends BaseProvider2<T> {
}
