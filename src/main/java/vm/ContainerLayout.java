package vm;

import android.content.Context;
import android.util.AttributeSet;

/**
 * A container of the screens' layouts (back button area, settings rows, home screen roots): a ConstraintLayout, of the content-area kind.
 */
public class ContainerLayout extends u131u285 {
    public ContainerLayout(Context context) {
        super(context);
    }

    public ContainerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
