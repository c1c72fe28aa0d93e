/*
 * Presenter contract over a PinView-bound Listener that adds reset and message display.
 */
package app.payment2;

public abstract interface PinPresenter<V extends PinView> extends Listener<V> {
    public abstract void reset();

    public abstract void showMessage(String paramString);
}
