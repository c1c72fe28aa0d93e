/*
 * Declares a single callback that receives a LifecycleHolder together with a ResultCallback.
 */
package vm;

public interface OnResultListener extends ResultBase {

    void onResult(LifecycleHolder lifecycleHolder, ResultCallbacks.ResultCallback resultCallback);
}
