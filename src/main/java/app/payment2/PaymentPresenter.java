package app.payment2;

import android.os.Parcelable;

import java.util.ArrayList;

/**
 * PaymentPresenter contract.
 */
public interface PaymentPresenter<V extends PaymentScreenView> extends Presenter<V> {

    /**
     * Callback on resume screen.
     */
    void onResume();

    /**
     * Called on start.
     */
    void onStart();

    /**
     * Called on pause.
     */
    void onPause();

    /**
     * Callback on destroy.
     */
    void onDestroy();

    /**
     * Load the cards.
     */
    void loadCards();

    /**
     * Refreshes.
     */
    void refresh();

    /**
     * Called when we want to show a loading.
     * @param loading Boolean
     */
    void showLoading(Boolean loading);

    /**
     * Called when we want to show an error.
     * @param error String
     */
    void showError(String error);

    /**
     * Called when we want to show items.
     * @param items ArrayList<Parcelable>
     */
    void showItems(ArrayList<Parcelable> items);
}
