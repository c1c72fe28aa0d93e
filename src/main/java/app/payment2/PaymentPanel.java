package app.payment2;

import java.util.List;

/**
 * Declares the display calls a payment screen supports, so a presenter can show messages, item
 * choices, loading state and state changes without knowing the concrete view.
 */
public interface PaymentPanel extends ViewContract {

    void setFlag(Boolean flag);

    void setMessage(String message);

    void setItems(List<Item> items, Item selected);

    void clear();

    void showSpinner();

    void hideSpinner();

    void close();

    void refresh();

    void showError2();

    void reset();

    void showTitle(String title);

    void onStateChanged();
}
