package app.payment2;

import android.os.Bundle;

/**
 * Presenter contract of the initialisation (enrolment) screen.
 */
public interface PageContract<V extends PageView> extends Presenter<V> {
    void restoreState(Bundle extras);

    void release();

    void pause();

    void refresh();

    void detach();
}
