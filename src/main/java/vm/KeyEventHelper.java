package vm;

import android.view.KeyEvent;
import android.view.View;

/**
 * Offers a key event to the unhandled-key listeners of a view before the view hierarchy or the
 * window callback sees it. The app registers no such listener, so no event is consumed here and the
 * normal dispatch goes on.
 */
final class KeyEventHelper {
    private KeyEventHelper() {
    }

    static boolean dispatchKeyEventToView(View view, KeyEvent keyEvent) {
        return false;
    }

    static boolean dispatchKeyEventToDecor(View decorView, KeyEvent keyEvent) {
        return false;
    }
}
