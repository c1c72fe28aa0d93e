package app.payment2;

import android.content.Intent;

/**
 * Presenter contract of the card selection screen.
 */
public interface IntentHandler<V extends ItemView> extends Presenter<V> {
    void handleIntent(Intent intent);
}
