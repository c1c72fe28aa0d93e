package vm;

import android.content.Context;
import android.util.AttributeSet;

import com.google.android.material.bottomnavigation.BottomNavigationView;

/**
 * The bottom navigation bar of the screens (Material's BottomNavigationView), under the name the
 * settings screen gives it; {@link DrawerHost} is of this kind.
 */
public class BottomNavigationBar extends BottomNavigationView {
    public BottomNavigationBar(Context context) {
        super(context);
    }

    public BottomNavigationBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
