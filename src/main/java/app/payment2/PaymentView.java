package app.payment2;

/**
 * Presenter contract whose view type must be a PaymentPanel.
 */
public interface PaymentView<V extends PaymentPanel> extends Presenter<V> {

    void showProgress();

    void hideProgress();

    void showItem(Item info);

    void stop3();

    void start3();

}
