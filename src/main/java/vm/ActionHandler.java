package vm;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.ViewPager;

/**
 * The card and help pager of the screens: a ViewPager that reports page changes to the screen
 * that registers itself as its callbacks.
 */
public class ActionHandler extends ViewPager {
    private ActionCallbacks callbacks;

    /** Page changes of the pager, as the screens receive them. */
    public interface ActionCallbacks extends ViewPager.OnPageChangeListener {
    }

    public ActionHandler(Context context) {
        super(context);
    }

    public ActionHandler(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Replaces the registered callbacks; null removes them. */
    public void setCallbacks(ActionCallbacks callbacks) {
        if (this.callbacks != null) {
            removeOnPageChangeListener(this.callbacks);
        }
        this.callbacks = callbacks;
        if (callbacks != null) {
            addOnPageChangeListener(callbacks);
        }
    }

    public void setActionCallbacks(ActionCallbacks callbacks) {
        setCallbacks(callbacks);
    }

    public int getCurrentPage() {
        return getCurrentItem();
    }
}
