package app.payment2;

/**
 * A presenter typed by the view it listens to.
 */
public interface Listener<V extends ViewContract> extends Presenter<V> {
}
