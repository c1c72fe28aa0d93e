package app.payment;

/**
 * One step of a RequestResult run: process tells whether the step passes, and run gives the
 * result that a failing step leaves behind.
 */
public abstract class CheckStep<T> {

    public abstract boolean process();

    public abstract T run();
}
