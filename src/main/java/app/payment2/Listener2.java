/*
 * Declares the presenter contract for session views that adds one argument-free run action.
 */
package app.payment2;

public interface Listener2<V extends SessionModel> extends Presenter<V> {

    void run();

}
