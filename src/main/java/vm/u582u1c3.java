package vm;

import android.content.Context;
import android.util.AttributeSet;

import com.google.android.material.bottomnavigation.BottomNavigationView;

/**
 * The bottom navigation bar of the screens (Material's BottomNavigationView), under the name the
 * settings screen gives it; {@link DrawerHost} is of this kind.
 */
public class u582u1c3 extends BottomNavigationView {
    public u582u1c3(Context context) {
        super(context);
    }

    public u582u1c3(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
