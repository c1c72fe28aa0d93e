package vm;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The card pager of the card selection screen, under the name its layout and view binding give it.
 */
public class u268u26a extends ActionHandler {
    public u268u26a(Context context) {
        super(context);
    }

    public u268u26a(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
