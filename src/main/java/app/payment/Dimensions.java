package app.payment;

/**
 * Common type of the small value holders (IntPair, IntTriple, KeyIvPair) that serve as a
 * context object for ContextHolder and are kept per class by SessionManager4.
 */
public interface Dimensions {
}
