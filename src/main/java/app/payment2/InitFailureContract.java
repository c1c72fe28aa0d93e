/*
 * Presenter contract for SessionState views that adds a refresh operation.
 */
package app.payment2;

public interface InitFailureContract<V extends SessionState> extends Presenter<V> {

    void refresh();
}
