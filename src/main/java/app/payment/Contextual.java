package app.payment;

/**
 * Something that has been given a context, returned by {@link ContextAware#setContext} so that
 * calls can be chained.
 */
public interface Contextual {
}
