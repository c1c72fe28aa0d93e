package app.payment2;

import android.content.Context;

/**
 * Runs a card session step: the step itself checks the service and the network and updates the
 * home screen.
 */
public class CardLoader {

    public void load(Context context, PageLoader step) {
        step.refresh();
    }
}
