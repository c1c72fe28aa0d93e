package vm;

import android.content.Context;
import android.util.AttributeSet;

/**
 * A content area of the screens under the name their layouts and view bindings give it (help, payment
 * and settings sections); the settings rows ({@link ContainerLayout}) are of this kind.
 */
public class u131u285 extends ContentLayout {
    public u131u285(Context context) {
        super(context);
    }

    public u131u285(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
