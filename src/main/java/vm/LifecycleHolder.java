package vm;

/**
 * Implemented by anything that can hand out its Lifecycle.
 */
public interface LifecycleHolder {
    Lifecycle getLifecycle();
}
