/*
 * Extends Presenter for a CarouselState subtype, adding four abstract operations.
 */
package app.payment2;

import android.os.Bundle;

public interface CarouselView<V extends CarouselState> extends Presenter<V> {

    void refresh();

    /**
     * Takes an Android Bundle, the platform's key-value state container.
     */
    void restoreState(Bundle bundle);

    void showMessage(String message);

    void dismiss();

}
