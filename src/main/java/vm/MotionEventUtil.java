/*
 * Checks whether a MotionEvent's source flags contain a whole bit mask.
 */
package vm;

import android.view.MotionEvent;

public final class MotionEventUtil {
    public static boolean hasSource(MotionEvent motionEvent, int n) {
        // Every bit of n must be set, so a mask of 0 yields true.
        return (n & motionEvent.getSource()) == n;
    }
}
