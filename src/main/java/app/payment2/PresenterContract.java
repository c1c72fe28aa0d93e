package app.payment2;

import payment.CvmView;

/**
 * Presenter contract of the fingerprint set-up screen.
 */
public interface PresenterContract<V extends CvmView> extends Presenter<V> {
    void start2();

    void stop2();
}
