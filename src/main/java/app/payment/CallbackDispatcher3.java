/*
 * Keeps one lazily created dispatcher that passes each callback straight to its completion method;
 * nothing here calls the error method.
 */
package app.payment;

public class CallbackDispatcher3 {
    public interface Callback2 {
        void onComplete();

        void onError(int errorCode, String message);
    }

    private static CallbackDispatcher3 instance;

    private CallbackDispatcher3() {
    }

    public static CallbackDispatcher3 getInstance() {
        if (instance == null) {
            instance = new CallbackDispatcher3();
        }
        return instance;
    }

    /**
     * Runs synchronously on the caller's thread, and a null callback throws NullPointerException.
     */
    public void dispatch(Callback2 callback2) {
        callback2.onComplete();
    }
}
