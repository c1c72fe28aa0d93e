/*
 * Presenter contract for SessionInfo views that declares no extra methods.
 */
package app.payment2;

public interface SessionListener<V extends SessionInfo> extends Presenter<V> {

}
