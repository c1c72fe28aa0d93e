package vm;

/**
 * Base of the callbacks that report on a view.
 */
public interface ViewCallback {
}
