package app.payment2;

/**
 * Presenter contract of the CVM set-up screen.
 */
public interface ErrorView<V extends CvmView> extends Presenter<V> {
}
