package vm;

/**
 * Base of the listeners that receive a result.
 */
public interface ResultBase {
}
