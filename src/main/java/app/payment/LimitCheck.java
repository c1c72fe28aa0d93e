package app.payment;

/**
 * A limit check run as a step of a RequestResult (see CheckStep): process tells whether the
 * limit is kept, run gives the result left when it is not.
 */
public abstract class LimitCheck extends CheckStep {
}
