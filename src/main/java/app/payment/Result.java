package app.payment;

/**
 * A RequestResult step under another name (see CheckStep): process tells whether the step
 * passes, run gives the result that a failing step leaves behind.
 */
public abstract class Result<T> extends CheckStep<T> {
}
