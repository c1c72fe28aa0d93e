/*
 * Exposes an androidx Lifecycle from any object that implements it.
 */
package vm;

import androidx.lifecycle.Lifecycle;

public interface LifecycleHolder {
    Lifecycle getLifecycle();
}
