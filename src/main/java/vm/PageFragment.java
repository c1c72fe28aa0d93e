package vm;

import android.content.Context;
import android.util.AttributeSet;

import androidx.cardview.widget.CardView;

/**
 * One card page of the card pager (an AndroidX CardView).
 */
public class PageFragment extends CardView {
    public PageFragment(Context context) {
        super(context);
    }

    public PageFragment(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** The elevation the card was laid out with. */
    public float getBaseElevation() {
        return getCardElevation();
    }
}
