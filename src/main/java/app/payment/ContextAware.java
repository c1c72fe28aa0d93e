package app.payment;

/**
 * Takes the context object that it works in.
 */
public interface ContextAware<CONTEXT> {
    Contextual setContext(CONTEXT context);
}
